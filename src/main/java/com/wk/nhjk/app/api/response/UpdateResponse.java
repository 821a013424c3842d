/*
 * Version check result read through getters; type is the one field that can also be changed,
 * through setType.
 */
package com.wk.nhjk.app.api.response;

/**
 * 新版本信息。type：1 无更新，2 提示更新，3 强制更新
 */
public class UpdateResponse {

    private int versionCode;
    private String versionName;
    private String desc;
    private String url;
    private int type;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * Lets a caller overwrite the type, for example setting 1 to treat the result as no update.
     */
    public void setType(int type) {
        this.type = type;
    }
}
