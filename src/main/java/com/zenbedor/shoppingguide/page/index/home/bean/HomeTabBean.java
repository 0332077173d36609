/*
 * One home tab entry: id, display name, a type string and a URL. Only the type string says whether
 * the URL is used.
 */
package com.zenbedor.shoppingguide.page.index.home.bean;

/** 首页栏目：type 为 "pick"（精选）或 "web"（网页栏目，url 为网页地址） */
public class HomeTabBean {

    private String id;
    private String name;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
