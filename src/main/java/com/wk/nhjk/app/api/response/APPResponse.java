/*
 * Holds a versioned list of entries as plain mutable fields. An outer record has a long version
 * code, a title and a description, and wraps a list of APP entries. Each entry carries an id, a
 * name, an int link type with a LinkParams object, an icon URL, three color strings and two int
 * flags. Nothing is validated or derived: values come back exactly as set, and unset fields stay
 * null or zero. The only logic is toString, which walks down into the list, each entry and its
 * LinkParams.
 */
package com.wk.nhjk.app.api.response;

import java.util.List;

public class APPResponse {

    private long versionCode;
    private String desc;
    private String title;
    /**
     * The getter and setter hand over the same list reference, so changes made through either side
     * show up in this object; it stays null until set.
     */
    private List<APP> list;

    @Override
    public String toString() {
        // String concatenation prints unset references as null, and the list is rendered by its
        // own toString, which for standard lists calls APP.toString on each element.
        return "APPResponse{" +
                "versionCode=" + versionCode +
                ", desc='" + desc + '\'' +
                ", title='" + title + '\'' +
                ", list=" + list +
                '}';
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<APP> getList() {
        return list;
    }

    public void setList(List<APP> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static, so entries can be created without an APPResponse instance.
     */
    public static class APP {

        private long appId;
        private String appName;
        /**
         * linkType is kept alongside linkParams with no check that the two agree.
         */
        private int linkType;
        private LinkParams linkParams;
        private String iconUrl;
        private String appNameColor;
        private String iconBgColorStart;
        private String iconBgColorEnd;
        /**
         * Both flags are ints, not booleans; any value is accepted and the default is 0.
         */
        private int isDel;
        private int isDrag;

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

        public LinkParams getLinkParams() {
            return linkParams;
        }

        public void setLinkParams(LinkParams linkParams) {
            this.linkParams = linkParams;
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

        @Override
        public String toString() {
            return "APP{" +
                    "appId=" + appId +
                    ", appName='" + appName + '\'' +
                    ", linkType=" + linkType +
                    ", linkParams=" + linkParams +
                    ", iconUrl='" + iconUrl + '\'' +
                    ", appNameColor='" + appNameColor + '\'' +
                    ", iconBgColorStart='" + iconBgColorStart + '\'' +
                    ", iconBgColorEnd='" + iconBgColorEnd + '\'' +
                    ", isDel=" + isDel +
                    ", isDrag=" + isDrag +
                    '}';
        }
    }
}
