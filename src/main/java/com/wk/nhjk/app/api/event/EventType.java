/*
 * Constant event names passed as Event.event_name, grouped by screen or feature in nested classes
 * so callers write e.g. EventType.DeskTop.CLICK_APP. Only the string values reach the stored
 * record, not the Java names, and some values differ from their names, such as SHOW_SYS_BROADCAST
 * = "broadcast_show".
 */
package com.wk.nhjk.app.api.event;

/**
 * Description：用户交互事件标识
 */

public class EventType {

    public static class SystemNotice {//系统通告
        public static final String SYS_POPUP_SHOW = "sys_popup_show";
        public static final String SHOW_SYS_BROADCAST = "broadcast_show";
        public static final String CLICK_SYS_BROADCAST = "broadcast_click";
        public static final String SYS_POPUP_CLICK = "sys_popup_click";
        public static final String SYS_POPUP_CLOSE = "popup_close";
    }

    /**
     * The TIPS_ and FORCE_ sets each cover show, click and close for both a download step and an
     * install step.
     */
    public static class Update {//版本更新
        public static final String TIPS_DL_SHOW = "tips_dl_show";
        public static final String TIPS_DL_CLICK = "tips_dl_click";
        public static final String TIPS_DL_CLOSE = "tips_dl_close";
        public static final String TIPS_INSTALL_SHOW = "tips_install_show";
        public static final String TIPS_INSTALL_CLICK = "tips_install_click";
        public static final String TIPS_INSTALL_CLOSE = "tips_install_close";

        public static final String FORCE_DL_SHOW = "force_dl_show";
        public static final String FORCE_DL_CLICK = "force_dl_click";
        public static final String FORCE_DL_CLOSE = "force_dl_close";
        public static final String FORCE_INSTALL_SHOW = "force_install_show";
        public static final String FORCE_INSTALL_CLICK = "force_install_click";
        public static final String FORCE_INSTALL_CLOSE = "force_install_close";
        public static final String SILENT_UPDATE = "silent_update";
    }

    /**
     * This nested class is also named Function but is unrelated to io.reactivex.functions.Function
     * used in FileDownLoader; code that imports both must qualify one of them.
     */
    public static class Function {//功能模块
        public static final String AGREE_SHOW = "agree_show";
        public static final String AGREE_CLICK = "agree_click";
        public static final String AGREE_CLOSE = "agree_close";
        public static final String APP_DISABLE_SHOW = "app_disable_show";
        public static final String APP_UPDATE_SHOW = "app_update_show";
    }

    public static class DeskTop {//桌面
        public static final String QUICK_CLICK = "quick_click";
        public static final String STORE_SHOW = "store_show";
        public static final String STORE_CLOSE = "store_close";
        public static final String STORE_CLICK = "store_click";
        public static final String CLICK_APP = "click_app";
    }

    /**
     * APP_DURATION is the name addTimeEvent gives the record it sends straight to addDurationLog.
     */
    public static class Ap {//应用使用
        /**
         * These values are plain words with no feature prefix, unlike most values in the other
         * groups.
         */
        public static final String APP_START = "start";
        public static final String APP_EXIT = "exit";
        public static final String APP_DURATION = "duration";
    }

    public static class AD {//广告
        /**
         * Values here put the feature first and the action second, while the constant names put
         * the action first.
         */
        public static final String SHOW_WEATHER = "weather_show";
        public static final String CLICK_WEATHER_AD = "weather_click";
        public static final String SHOW_SPLASH_AD = "splash_show";
        public static final String SKIP_SPLASH_AD = "splash_skip";
        public static final String CLICK_SPLASH_AD = "splash_click";

    }

    public static class Edit {//编辑
        public static final String DESKTOP_CLICK = "desktop_click";
        public static final String APP_ADD = "app_add";
        public static final String APP_DEL = "app_del";
        public static final String APP_AUTO_ADD = "app_auto_add";
    }

    public static class Setting {//设置帮助
        /**
         * Same string as Edit.DESKTOP_CLICK, so a stored event does not show which of the two
         * constants was used.
         */
        public static final String GO_EDIT_DESKTOP = "desktop_click";
        public static final String GO_ABOUT_PAGE = "about_click";
        public static final String GO_SYS_SETTING = "sys_set";

        public static final String GO_AGREEMENT= "agreement_click";//隐私协议政策
        public static final String GO_PRIVACY= "privacy_click";//个人权限列表
        public static final String GO_QUIT = "quit_click";
    }
}
