/*
 * Room entity for one app entry in table t_app. It records how the entry is shown (name, icon,
 * colours, desktop visibility, order) and the targets it can open (package, mini-program ids and
 * paths, quick-app and H5 links). Room builds instances through the no-argument constructor and
 * the setters, while the two ignored constructors serve code that creates rows by hand;
 * DataBaseRequest uses the two-argument one. Each column name is set explicitly in ColumnInfo, so
 * renaming a field alone keeps the stored column name.
 */
package com.wk.nhjk.app.db.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "t_app")
public class APP {

    /**
     * 应用id
     */
    @PrimaryKey(autoGenerate = true)
    private long appId;

    /**
     * 应用名称
     */
    @ColumnInfo(name = "appName")
    private String appName;

    /**
     * 应用跳转的链接类型
     */
    @ColumnInfo(name = "linkType")
    private int linkType;

    /**
     * 应用包名
     */
    @ColumnInfo(name = "packageName")
    private String packageName;

    /**
     * 微信小程序原始ID
     */
    @ColumnInfo(name = "wxMiniId")
    private String wxMiniId;

    /**
     * 微信小程序拉起路径
     */
    @ColumnInfo(name = "wxMiniPath")
    private String wxMiniPath;

    /**
     * 微信AppId
     */
    @ColumnInfo(name = "wxAppId")
    private String wxAppId;

    /**
     * 微信jssdk链接
     */
    @ColumnInfo(name = "wxMiniUrl")
    private String wxMiniUrl;

    /**
     * 支付宝小程序链接
     */
    @ColumnInfo(name = "aliMiniUrl")
    private String aliMiniUrl;

    /**
     * 手机快应用链接
     */
    @ColumnInfo(name = "qiuckappUrl")
    private String qiuckappUrl;

    /**
     * H5链接
     */
    @ColumnInfo(name = "h5Url")
    private String h5Url;
    /**
     * 是否浏览器打开
     */
    @ColumnInfo(name = "isBrowser")
    private int isBrowser;
    /**
     * 应用图标URL字符串
     */
    @ColumnInfo(name = "iconUrl")
    private String iconUrl;
    /**
     * 是否允许删除
     */
    @ColumnInfo(name = "isDel")
    private int isDel;
    /**
     * 是否允许拖动
     */
    @ColumnInfo(name = "isDrag")
    private int isDrag;

    /**
     * 应用名称字体颜色
     */
    @ColumnInfo(name = "appNameColor")
    private String appNameColor = "#000000";

    /**
     * 应用图标背景颜色(起始)
     */
    @ColumnInfo(name = "iconBgColorStart")
    private String iconBgColorStart;

    /**
     * 应用图标背景颜色(终点)
     */
    @ColumnInfo(name = "iconBgColorEnd")
    private String iconBgColorEnd;

    /**
     * 是否显示在桌面
     */
    @ColumnInfo(name = "showDesktop")
    private boolean showDesktop = true;

    /**
     * 应用组件顺序
     */
    @ColumnInfo(name = "position")
    private long position = 0L;

    /**
     * Used by Room to create instances when reading rows. It must stay public and take no
     * arguments while the other constructors are ignored.
     */
    public APP() {
    }

    /**
     * Ignored by Room. It fills only the id, name, link type, icon and the delete and drag flags,
     * leaving the package, links and start and end colours null and the other fields at their
     * defaults.
     */
    @Ignore
    public APP(long appId, String appName, int linkType, String iconUrl, int isDel, int isDrag) {
        this.appId = appId;
        this.appName = appName;
        this.linkType = linkType;
        this.iconUrl = iconUrl;
        this.isDel = isDel;
        this.isDrag = isDrag;
    }

    /**
     * Ignored by Room. It builds a row for an app known only by name and package, with link type
     * 8, an empty icon URL and both the delete and drag flags set to 1. appId stays 0, so
     * insertion gets a generated id, and position stays 0 until setPosition is called, as
     * DataBaseRequest does with the current time.
     */
    @Ignore
    public APP(String appName, String packageName) {
        this.appName = appName;
        this.linkType = 8;
        this.packageName = packageName;
        this.iconUrl = "";
        this.isDel = 1;
        this.isDrag = 1;
    }

    public long getPosition() {
        return position;
    }

    /**
     * Takes a long, so a millisecond timestamp such as the one DataBaseRequest stores fits without
     * truncation.
     */
    public void setPosition(long position) {
        this.position = position;
    }

    public String getAppNameColor() {
        return appNameColor;
    }

    public void setAppNameColor(String appNameColor) {
        this.appNameColor = appNameColor;
    }

    public String getIconBgColorStart() {
        return iconBgColorStart;
    }

    public void setIconBgColorStart(String iconBgColorStart) {
        this.iconBgColorStart = iconBgColorStart;
    }

    public String getIconBgColorEnd() {
        return iconBgColorEnd;
    }

    public void setIconBgColorEnd(String iconBgColorEnd) {
        this.iconBgColorEnd = iconBgColorEnd;
    }

    public boolean isShowDesktop() {
        return showDesktop;
    }

    public void setShowDesktop(boolean showDesktop) {
        this.showDesktop = showDesktop;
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

    /**
     * Lists every field in declaration order, printing unset strings as null, for logging.
     */
    @Override
    public String toString() {
        return "APP{" +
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
                ", appNameColor='" + appNameColor + '\'' +
                ", iconBgColorStart='" + iconBgColorStart + '\'' +
                ", iconBgColorEnd='" + iconBgColorEnd + '\'' +
                ", showDesktop=" + showDesktop +
                ", position=" + position +
                '}';
    }
}
