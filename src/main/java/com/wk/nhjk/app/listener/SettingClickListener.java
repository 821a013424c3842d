package com.wk.nhjk.app.listener;

/**
 * 设置页点击事件
 */
public interface SettingClickListener {

    /**
     * 打开系统设置
     */
    void openSystemSetting();

    /**
     * 编辑桌面
     */
    void editDesktop();

    /**
     * 打开文档
     *
     * @param type 1 隐私政策，2 用户协议
     * @param url  文档链接
     */
    void showDocs(int type, String url);

    /**
     * 关于我们
     */
    void openAboutMe();

    /**
     * 退出应用
     */
    void exitApp();
}
