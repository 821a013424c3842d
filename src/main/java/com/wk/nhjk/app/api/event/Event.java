/*
 * Plain data record for one user event, which EventManager serializes with a default Gson into the
 * JSON list it stores and uploads. Each constructor fills the name and time plus one group of
 * extra fields, and the rest keep their defaults. With default Gson, null strings are left out of
 * the JSON while unset numbers are written as 0, and field names, underscores included, become the
 * keys unchanged.
 */
package com.wk.nhjk.app.api.event;

/**
 * Description：事件上报
 */

public class Event {
    private String event_name;//事件名称标识
    private long event_time;//事件发生的毫秒数
    private String app_id;//应用 id
    private String app_name;//应用名称
    /**
     * Set together with ad_type by the four-argument constructor for ad events.
     */
    private String ad_id;
    private int ad_type;
    /**
     * Among the constructors, only the notice one fills this; other events carry 0.
     */
    private long notice_id;
    private int version_code;
    private String version_name;
    /**
     * Seconds, set only through setDuration; addTimeEvent stores the elapsed app time here.
     */
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Name and time only; used for custom events and for the duration record.
     */
    public Event(String eventName, long eventTime) {
        this.event_name = eventName;
        this.event_time = eventTime;

    }

    /**
     * Differs from the app constructor only in its last parameter type, so passing an int picks
     * this one and a String picks the app one.
     */
    public Event(String event_name, long event_time, String ad_id, int ad_type) {
        this.event_name = event_name;
        this.event_time = event_time;
        this.ad_id = ad_id;
        this.ad_type = ad_type;

    }

    public Event(String event_name, long event_time, long notice_id) {
        this.event_name = event_name;
        this.event_time = event_time;
        this.notice_id = notice_id;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public Event(String event_name, long event_time, int version_code, String version_name) {
        this.event_name = event_name;
        this.event_time = event_time;
        this.version_code = version_code;
        this.version_name = version_name;
    }

    public Event(String event_name, long event_time, String app_id, String app_name) {
        this.event_name = event_name;
        this.event_time = event_time;
        this.app_id = app_id;
        this.app_name = app_name;
    }

    public String getAd_id() {
        return ad_id;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public long getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(long notice_id) {
        this.notice_id = notice_id;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public long getEvent_time() {
        return event_time;
    }

    public void setEvent_time(long event_time) {
        this.event_time = event_time;
    }

    /**
     * Used for logging in addEvent; labels such as adId do not match the JSON keys, which keep the
     * underscored field names.
     */
    @Override
    public String toString() {
        return "Event{" +
                "event_name='" + event_name + '\'' +
                ", event_time=" + event_time +
                ", app_id='" + app_id + '\'' +
                ", app_name='" + app_name + '\'' +
                ", adId='" + ad_id + '\'' +
                ", adType=" + ad_type +
                ", noticeId=" + notice_id +
                ", versionCode=" + version_code +
                ", versionName='" + version_name + '\'' +
                ", duration=" + duration +
                '}';
    }
}
