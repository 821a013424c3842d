/*
 * Read-only ad resource entry: an id, a picture address, and a link type with its parameters, all
 * exposed through getters only.
 */
package com.wk.nhjk.app.api.response;

/**
 * 自定义广告资源（type 1 开屏图，type 2 天气位广告）
 */
public class ResourceResponse {

    private long id;
    private String picUrl;
    private int linkType;
    private LinkParams linkParams;

    public long getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public LinkParams getLinkParams() {
        return linkParams;
    }
}
