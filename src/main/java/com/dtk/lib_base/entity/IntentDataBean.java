/*
 * Carries data from one screen to another: a numeric type, a URL, a title and an event route, each
 * with a getter and setter. Because it is Serializable, it can be put whole into an Intent or
 * Bundle extra.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * 页面间跳转携带的数据（推送、消息等）
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;
    private String title;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
