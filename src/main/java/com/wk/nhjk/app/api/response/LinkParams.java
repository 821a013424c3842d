/*
 * Carries the target details for one link: a package name, several wx-prefixed and ali-prefixed
 * identifier and URL strings, qiuckappUrl, h5Url and an int isBrowser flag. Values are stored and
 * returned exactly as set, with no checks between them, and toString lists them all.
 */
package com.wk.nhjk.app.api.response;

public class LinkParams {

    private String appPkgName;
    private String wxMiniId;
    private String wxMiniPath;
    private String wxAppId;
    private String wxMiniUrl;
    private String aliMiniUrl;
    /**
     * The field, its accessors and the toString label all share this spelling, so a rename has to
     * touch every one of them.
     */
    private String qiuckappUrl;
    private String h5Url;
    private int isBrowser;

    public String getAppPkgName() {
        return appPkgName;
    }

    public void setAppPkgName(String appPkgName) {
        this.appPkgName = appPkgName;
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

    /**
     * Returns the stored int rather than a boolean; it is 0 until set, and any other value passes
     * through unchanged.
     */
    public int isBrowser() {
        return isBrowser;
    }

    /**
     * The parameter name differs from the field, so the plain assignment works without this.
     */
    public void setBrowser(int browser) {
        isBrowser = browser;
    }

    @Override
    public String toString() {
        return "LinkParams{" +
                "appPkgName='" + appPkgName + '\'' +
                ", wxMiniId='" + wxMiniId + '\'' +
                ", wxMiniPath='" + wxMiniPath + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", wxMiniUrl='" + wxMiniUrl + '\'' +
                ", aliMiniUrl='" + aliMiniUrl + '\'' +
                ", qiuckappUrl='" + qiuckappUrl + '\'' +
                ", h5Url='" + h5Url + '\'' +
                ", isBrowser=" + isBrowser +
                '}';
    }
}
