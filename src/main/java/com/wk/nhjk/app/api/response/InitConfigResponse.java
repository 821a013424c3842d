/*
 * Describes a start-up configuration as a tree of mutable holders. It holds a version-info object,
 * a ResourceInfo grouping a Screen and a Weather section, and an API object with seven string
 * values. Every member is a plain getter/setter pair with no checks, and toString on the top level
 * renders each section through its own toString. The four nested types are inner (non-static)
 * classes, so each instance is tied to an enclosing InitConfigResponse. Outside this class one can
 * only be made with an expression such as config.new Screen().
 */
package com.wk.nhjk.app.api.response;

public class InitConfigResponse {

    private UpdateResponse versionInfo;
    private ResourceInfo resourceInfo;
    /**
     * Holds a single API object, not a collection; its seven strings are set one by one.
     */
    private API apiList;

    public UpdateResponse getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(UpdateResponse versionInfo) {
        this.versionInfo = versionInfo;
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public void setResourceInfo(ResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public API getApiList() {
        return apiList;
    }

    public void setApiList(API apiList) {
        this.apiList = apiList;
    }

    @Override
    public String toString() {
        // Unset sections print as null; set ones expand through ResourceInfo, API and the version
        // object's own toString.
        return "InitConfigResponse{" +
                "versionInfo=" + versionInfo +
                ", resourceInfo=" + resourceInfo +
                ", apiList=" + apiList +
                '}';
    }

    /**
     * Being a non-static inner class, each ResourceInfo keeps a hidden reference to the
     * InitConfigResponse it was created from.
     */
    public class ResourceInfo {

        private Screen screen;
        private Weather weather;

        public Screen getScreen() {
            return screen;
        }

        public void setScreen(Screen screen) {
            this.screen = screen;
        }

        public Weather getWeather() {
            return weather;
        }

        public void setWeather(Weather weather) {
            this.weather = weather;
        }

        @Override
        public String toString() {
            return "ResourceInfo{" +
                    "screen=" + screen +
                    ", weather=" + weather +
                    '}';
        }
    }

    /**
     * Like the other nested sections, needs an enclosing InitConfigResponse to be constructed.
     */
    public class Screen {

        /**
         * All three ints default to 0 until set, and no range or meaning is enforced here.
         */
        private int flag;
        private int loadType;
        private int screenJumpTime;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getLoadType() {
            return loadType;
        }

        public void setLoadType(int loadType) {
            this.loadType = loadType;
        }

        public int getScreenJumpTime() {
            return screenJumpTime;
        }

        public void setScreenJumpTime(int screenJumpTime) {
            this.screenJumpTime = screenJumpTime;
        }

        @Override
        public String toString() {
            return "Screen{" +
                    "flag=" + flag +
                    ", loadType=" + loadType +
                    ", screenJumpTime=" + screenJumpTime +
                    '}';
        }
    }

    public class Weather {

        /**
         * flag and count are raw ints with 0 as the unset value; count is not checked for being
         * negative.
         */
        private int flag;
        private int count;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public String toString() {
            return "Weather{" +
                    "flag=" + flag +
                    ", count=" + count +
                    '}';
        }
    }

    /**
     * Every field is an independent string with no format check, and an absent value stays null.
     */
    public class API {

        private String queryNotice;
        private String queryResource;
        private String queryNewVersion;
        private String queryDoc;
        private String adDurationLog;
        private String addEventLog;
        private String queryList;

        public String getQueryNotice() {
            return queryNotice;
        }

        public void setQueryNotice(String queryNotice) {
            this.queryNotice = queryNotice;
        }

        public String getQueryResource() {
            return queryResource;
        }

        public void setQueryResource(String queryResource) {
            this.queryResource = queryResource;
        }

        public String getQueryNewVersion() {
            return queryNewVersion;
        }

        public void setQueryNewVersion(String queryNewVersion) {
            this.queryNewVersion = queryNewVersion;
        }

        public String getQueryDoc() {
            return queryDoc;
        }

        public void setQueryDoc(String queryDoc) {
            this.queryDoc = queryDoc;
        }

        public String getAdDurationLog() {
            return adDurationLog;
        }

        public void setAdDurationLog(String adDurationLog) {
            this.adDurationLog = adDurationLog;
        }

        public String getAddEventLog() {
            return addEventLog;
        }

        public void setAddEventLog(String addEventLog) {
            this.addEventLog = addEventLog;
        }

        public String getQueryList() {
            return queryList;
        }

        public void setQueryList(String queryList) {
            this.queryList = queryList;
        }

        @Override
        public String toString() {
            // Each value is wrapped in single quotes, so an empty string shows as '' while null
            // shows as 'null'.
            return "API{" +
                    "queryNotice='" + queryNotice + '\'' +
                    ", queryResource='" + queryResource + '\'' +
                    ", queryNewVersion='" + queryNewVersion + '\'' +
                    ", queryDoc='" + queryDoc + '\'' +
                    ", adDurationLog='" + adDurationLog + '\'' +
                    ", addEventLog='" + addEventLog + '\'' +
                    ", queryList='" + queryList + '\'' +
                    '}';
        }
    }
}
