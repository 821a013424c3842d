/*
 * Server paths passed as @Url arguments to ApiService; each starts with "/", so each resolves from
 * the root of the configured base URL's host.
 */
package com.wk.nhjk.app.api;

/**
 * 接口地址常量
 */
public class ApiUrl {

    public static final String INIT = "/api/show/queryInit";
    public static final String ADD_DURATION_LOG = "/api/collect/addDurationLog";
    /**
     * Shared by ApiServerRequest.event and event2, which post the same "event" field to one
     * endpoint.
     */
    public static final String EVENT = "/api/collect/addEventLog";
    public static final String APP_LIST = "/api/desktop/queryList";

    public static final String NOTICE = "/api/show/queryNotice";
    public static final String WEATHER = "/api/show/queryWeather";
    public static final String RESOURCE = "/api/show/queryResource";
    public static final String AGREEMENT = "/api/show/queryAgreement";
    public static final String UPDATE = "/api/upgrade/queryNewVersion";
    /**
     * Used by downloadDataReporting, which posts the version code and type here.
     */
    public static final String DOWNLOAD = "/api/collect/dataReporting";
}
