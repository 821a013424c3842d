/*
 * Tree-adapter node for an app installed on the phone, holding its label, icon, package name and
 * whether it is already on the desktop.
 */
package com.wk.nhjk.app.entity;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 手机上已安装的应用
 */
public class LocalApp extends BaseNode {

    /**
     * Name shown for the app in the list.
     */
    private String appName;
    private Drawable appIconDrawable;
    /**
     * Package name that identifies the installed app.
     */
    private String appPackageName;

    /**
     * 是否已添加到桌面
     */
    private boolean isAdd;

    /**
     * Used when the icon has already been loaded from the package manager.
     */
    public LocalApp(String appName, Drawable appIconDrawable, String appPackageName) {
        this.appName = appName;
        this.appIconDrawable = appIconDrawable;
        this.appPackageName = appPackageName;
    }

    /**
     * Leaves the icon null, so views must handle a missing drawable.
     */
    public LocalApp(String appName, String appPackageName) {
        this.appName = appName;
        this.appPackageName = appPackageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIconDrawable() {
        return appIconDrawable;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    /**
     * False until setAdd is called, because both constructors leave it unset.
     */
    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * 叶子节点，没有子节点
     */
    @Override
    public List<BaseNode> getChildNode() {
        // null rather than an empty list, so callers of getChildNode must check for it.
        return null;
    }

    @Override
    public String toString() {
        // Leaves out the drawable, which has no useful text form.
        return "LocalApp{" +
                "appName='" + appName + '\'' +
                ", appPackageName='" + appPackageName + '\'' +
                ", isAdd=" + isAdd +
                '}';
    }
}
