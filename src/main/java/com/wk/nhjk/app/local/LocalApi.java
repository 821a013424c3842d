/*
 * Named getters and setters over MVUtils: each value is read from or written to one fixed key, so
 * it survives restarts. Unset keys read as false, an empty string or 0. Nothing is cached here;
 * every call goes to storage again.
 */
package com.wk.nhjk.app.local;

/**
 * 本地保存的应用数据（重启后仍在）
 */
public class LocalApi {

    /**
     * Key strings are the stored names; changing one makes the value saved under the old name
     * unreachable.
     */
    private static final String ALREADY_SHOW_POLICY = "alreadyShowPolicy";
    private static final String CHANNEL = "channel";
    private static final String EVENT_RECORD = "eventRecord";
    /**
     * Time of the last event upload, read as 0 before any is saved.
     */
    private static final String LAST_REPORT_EVENT_TIME = "lastReportEventTime";
    /**
     * Id of the popup notice currently shown, 0 when none is saved.
     */
    private static final String CURRENT_SHOW_POPUP_NOTICE_ID = "currentShowPopupNoticeId";
    /**
     * The two permission keys keep separate request times, so each permission is tracked on its
     * own.
     */
    private static final String LAST_APPLY_EXTERNAL_PERMISSION_TIME = "lastApplyExternalPermissionTime";
    private static final String LAST_APPLY_LOCATION_PERMISSION_TIME = "lastApplyLocationPermissionTime";
    /**
     * Time of the last app-list request, read as 0 before the first one.
     */
    private static final String LAST_TIME_REQUEST_APP_DATA_TIME = "lastTimeRequestAppDataTime";
    //服务器应用列表版本及其更新说明
    private static final String INIT_APP_LIST_VERSION_CODE = "initAppListVersionCode";
    /**
     * Title and description shown with the server app-list version; both read as an empty string
     * until saved.
     */
    private static final String INIT_APP_LIST_TITLE = "initAppListTitle";
    private static final String INIT_APP_LIST_DESC = "initAppListDesc";
    //桌面最后展示的应用列表版本，请求应用列表时作为 appModifyVersionCode 上送（ApiServerRequest 直接读取此键）
    private static final String APP_MODIFY_VERSION_CODE = "appModifyVersionCode";

    /**
     * The holder class is loaded only on the first getInstance call, which creates the single
     * instance once without explicit locking.
     */
    private static class SingletonHolder {
        private static LocalApi instance = new LocalApi();
    }

    public static LocalApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * MVUtils is fetched on each call instead of being kept in a field.
     */
    private MVUtils mv() {
        return MVUtils.getInstance();
    }

    /**
     * False until set, so a new install reads as not having shown the policy yet.
     */
    public boolean isAlreadyShowPolicy() {
        return mv().getBoolean(ALREADY_SHOW_POLICY, false);
    }

    public void setAlreadyShowPolicy(boolean alreadyShowPolicy) {
        mv().put(ALREADY_SHOW_POLICY, alreadyShowPolicy);
    }

    /**
     * Empty string when no channel has been saved.
     */
    public String getChannel() {
        return mv().getString(CHANNEL, "");
    }

    public void setChannel(String channel) {
        mv().put(CHANNEL, channel);
    }

    /**
     * Event records are kept as one string; empty string when none is saved.
     */
    public String getEventRecord() {
        return mv().getString(EVENT_RECORD, "");
    }

    public void setEventRecord(String eventRecord) {
        mv().put(EVENT_RECORD, eventRecord);
    }

    /**
     * Removes the key, after which getEventRecord returns the empty-string default again.
     */
    public void clearEventRecord() {
        mv().remove(EVENT_RECORD);
    }

    public long getLastReportEventTime() {
        return mv().getLong(LAST_REPORT_EVENT_TIME, 0);
    }

    public void setLastReportEventTime(long time) {
        mv().put(LAST_REPORT_EVENT_TIME, time);
    }

    public long getCurrentShowPopupNoticeId() {
        return mv().getLong(CURRENT_SHOW_POPUP_NOTICE_ID, 0);
    }

    public void setCurrentShowPopupNoticeId(long id) {
        mv().put(CURRENT_SHOW_POPUP_NOTICE_ID, id);
    }

    public long getLastApplyExternalPermissionTime() {
        return mv().getLong(LAST_APPLY_EXTERNAL_PERMISSION_TIME, 0);
    }

    public void setLastApplyExternalPermissionTime(long time) {
        mv().put(LAST_APPLY_EXTERNAL_PERMISSION_TIME, time);
    }

    public long getLastApplyLocationPermissionTime() {
        return mv().getLong(LAST_APPLY_LOCATION_PERMISSION_TIME, 0);
    }

    public void setLastApplyLocationPermissionTime(long time) {
        mv().put(LAST_APPLY_LOCATION_PERMISSION_TIME, time);
    }

    public long getLastTimeRequestAppDataTime() {
        return mv().getLong(LAST_TIME_REQUEST_APP_DATA_TIME, 0);
    }

    public void setLastTimeRequestAppDataTime(long time) {
        mv().put(LAST_TIME_REQUEST_APP_DATA_TIME, time);
    }

    /**
     * 0 until the first server app-list version is saved.
     */
    public long getInitAppListVersionCode() {
        return mv().getLong(INIT_APP_LIST_VERSION_CODE, 0);
    }

    public void setInitAppListVersionCode(long versionCode) {
        mv().put(INIT_APP_LIST_VERSION_CODE, versionCode);
    }

    public String getInitAppListTitle() {
        return mv().getString(INIT_APP_LIST_TITLE, "");
    }

    public void setInitAppListTitle(String title) {
        mv().put(INIT_APP_LIST_TITLE, title);
    }

    public String getInitAppListDesc() {
        return mv().getString(INIT_APP_LIST_DESC, "");
    }

    public void setInitAppListDesc(String desc) {
        mv().put(INIT_APP_LIST_DESC, desc);
    }

    /**
     * Reads the appModifyVersionCode key, so this pair and any code reading that key directly
     * share one stored value.
     */
    public long getInitAppListLastVersionCode() {
        return mv().getLong(APP_MODIFY_VERSION_CODE, 0);
    }

    /**
     * The value written here is what is read back under appModifyVersionCode.
     */
    public void setInitAppListLastVersionCode(long versionCode) {
        mv().put(APP_MODIFY_VERSION_CODE, versionCode);
    }
}
