/*
 * One desktop page: a flag for whether it is the first page, plus the apps it shows.
 */
package com.wk.nhjk.app.entity;

import com.wk.nhjk.app.api.response.APPResponse;

import java.util.List;

/**
 * 桌面的一页应用
 */
public class AppPages {

    /**
     * 是否是首页（首页带天气头部）
     */
    private boolean index;

    /**
     * 本页的应用
     */
    private List<APPResponse.APP> allApps;

    /**
     * The list is stored as given, so later changes to the caller's list show up on this page.
     */
    public AppPages(boolean index, List<APPResponse.APP> allApps) {
        this.index = index;
        this.allApps = allApps;
    }

    public boolean isIndex() {
        return index;
    }

    public List<APPResponse.APP> getAllApps() {
        return allApps;
    }
}
