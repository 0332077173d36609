/*
 * Personal center tool data: three lists of entries and one activity picture, with every entry
 * holding a title, icon and url. Getters return the stored values unchanged, with no defaults, so
 * an absent list or entry comes back null.
 */
package com.zenbedor.shoppingguide.page.index.personal.bean;

import java.util.List;

/**
 * 个人中心 - 工具宫格（淘客工具、活动、常用工具）和活动图
 */
public class PersonalToolsBean {

    private List<Item> tk_tools;
    private List<Item> activities;
    private List<Item> tools;
    /**
     * A single entry rather than a list; it reuses Item for the activity picture.
     */
    private Item config_act;

    public List<Item> getTk_tools() {
        return tk_tools;
    }

    public List<Item> getActivities() {
        return activities;
    }

    public List<Item> getTools() {
        return tools;
    }

    public Item getConfig_act() {
        return config_act;
    }

    /** 一个入口：标题、图片、链接 */
    public static class Item {
        private String title;
        private String icon;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
