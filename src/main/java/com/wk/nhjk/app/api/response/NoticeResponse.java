/*
 * Holds the two optional notices, each a Notice whose fields have getters but no setters in this
 * class.
 */
package com.wk.nhjk.app.api.response;

/**
 * 公告：顶部滚动播报与弹窗公告，未配置时为 null
 */
public class NoticeResponse {

    private Notice broadcast;
    private Notice popup;

    public Notice getBroadcast() {
        return broadcast;
    }

    public Notice getPopup() {
        return popup;
    }

    /**
     * One notice entry; it pairs linkType with linkParams, the same pair that ResourceResponse
     * carries.
     */
    public static class Notice {

        private long id;
        private String title;
        private String content;
        private String picUrl;
        /**
         * 2：每次都展示；其他：同一公告只展示一次
         */
        private int showType;
        private int linkType;
        private LinkParams linkParams;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        /**
         * Only the value 2 means show every time; any other value, including 0 for an int left
         * unset, means show once.
         */
        public int getShowType() {
            return showType;
        }

        public int getLinkType() {
            return linkType;
        }

        public LinkParams getLinkParams() {
            return linkParams;
        }
    }
}
