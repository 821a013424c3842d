/*
 * Plain in-memory app model, not a Room entity. It mirrors the fields of APP, leaves out the
 * colour fields and adds a drawable resource for the icon background. Its field defaults match
 * what the two-argument APP constructor produces: link type 8, an empty icon URL, delete and drag
 * flags of 1, and display on the desktop switched on.
 */
package com.wk.nhjk.app.db.bean;

import com.wk.nhjk.app.R;

/**
 * Here position is an int while APP uses a long, so values larger than Integer.MAX_VALUE, such as
 * millisecond timestamps, do not fit when copying between the two.
 */
public class LocalAPP {

    /**
     * 应用id
     */
    private long appId;

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 应用跳转的链接类型
     */
    private int linkType = 8;

    /**
     * 应用包名
     */
    private String packageName;

    /**
     * 微信小程序原始ID
     */
    private String wxMiniId;

    /**
     * 微信小程序拉起路径
     */
    private String wxMiniPath;

    /**
     * 微信AppId
     */
    private String wxAppId;

    /**
     * 微信jssdk链接
     */
    private String wxMiniUrl;

    /**
     * 支付宝小程序链接
     */
    private String aliMiniUrl;

    /**
     * 手机快应用链接
     */
    private String qiuckappUrl;

    /**
     * H5链接
     */
    private String h5Url;
    /**
     * 是否浏览器打开
     */
    private int isBrowser;
    /**
     * 应用图标URL字符串
     */
    private String iconUrl = "";
    /**
     * 是否允许删除
     */
    private int isDel = 1;
    /**
     * 是否允许拖动
     */
    private int isDrag = 1;
    /**
     * 是否显示在桌面
     */
    private boolean showDesktop = true;
    /**
     * 应用组件顺序
     */
    private int position;
    /**
     * 应用图标背景资源文件ID
     */
    private int background = R.drawable.nanhai_app_item_bg;

    /**
     * Leaves every field at its declared default: id 0, names and links null.
     */
    public LocalAPP() {
    }

    /**
     * Sets only the id, name and package. All other fields keep their defaults, so the object
     * carries link type 8, an empty icon URL and the default item background.
     */
    public LocalAPP(long appId, String appName, String packageName) {
        this.appId = appId;
        this.appName = appName;
        this.packageName = packageName;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getWxMiniId() {
        return wxMiniId;
    }

    public void setWxMiniId(String wxMiniId) {
        this.wxMiniId = wxMiniId;
    }

    public String getWxMiniPath() {
        return wxMiniPath;
    }

    public void setWxMiniPath(String wxMiniPath) {
        this.wxMiniPath = wxMiniPath;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public String getWxMiniUrl() {
        return wxMiniUrl;
    }

    public void setWxMiniUrl(String wxMiniUrl) {
        this.wxMiniUrl = wxMiniUrl;
    }

    public String getAliMiniUrl() {
        return aliMiniUrl;
    }

    public void setAliMiniUrl(String aliMiniUrl) {
        this.aliMiniUrl = aliMiniUrl;
    }

    public String getQiuckappUrl() {
        return qiuckappUrl;
    }

    public void setQiuckappUrl(String qiuckappUrl) {
        this.qiuckappUrl = qiuckappUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getIsBrowser() {
        return isBrowser;
    }

    public void setIsBrowser(int isBrowser) {
        this.isBrowser = isBrowser;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIsDel() {
        return isDel;
    }

    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    public int getIsDrag() {
        return isDrag;
    }

    public void setIsDrag(int isDrag) {
        this.isDrag = isDrag;
    }

    public boolean isShowDesktop() {
        return showDesktop;
    }

    public void setShowDesktop(boolean showDesktop) {
        this.showDesktop = showDesktop;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Accepts any int, including negative values; no ordering rule is enforced here.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getBackground() {
        return background;
    }

    /**
     * Takes a drawable resource ID that defaults to R.drawable.nanhai_app_item_bg. Any int is
     * accepted without checking that it names a drawable.
     */
    public void setBackground(int background) {
        this.background = background;
    }

    /**
     * Prints every field, with background shown as the raw resource integer rather than a resource
     * name.
     */
    @Override
    public String toString() {
        return "LocalAPP{" +
                "appId=" + appId +
                ", appName='" + appName + '\'' +
                ", linkType=" + linkType +
                ", packageName='" + packageName + '\'' +
                ", wxMiniId='" + wxMiniId + '\'' +
                ", wxMiniPath='" + wxMiniPath + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", wxMiniUrl='" + wxMiniUrl + '\'' +
                ", aliMiniUrl='" + aliMiniUrl + '\'' +
                ", qiuckappUrl='" + qiuckappUrl + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", isBrowser=" + isBrowser +
                ", iconUrl='" + iconUrl + '\'' +
                ", isDel=" + isDel +
                ", isDrag=" + isDrag +
                ", showDesktop=" + showDesktop +
                ", position=" + position +
                ", background=" + background +
                '}';
    }
}
