/*
 * Holds the fields of one statistics event: type, name, page, module, click type and route, plus
 * extra key-value pairs. It has only getters and setters and no build or send step. Every string
 * field starts as null until it is set.
 */
package com.zenbedor.shoppingguide.util.stat.event.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计事件
 */
public class StatEventBuilder {

    private String eventType;
    private String eventName;
    private String pageName;
    private String moduleName;
    private String clickType;
    private String eventRoute;
    /**
     * Each instance gets its own map. getExtra returns this same map, so callers add entries to it
     * directly.
     */
    private final Map<String, String> extra = new HashMap<>();

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
