/*
 * Float ad shown on the home page: an image string and the URL opened when the ad is clicked.
 */
package com.zenbedor.shoppingguide.page.index.home.bean;

/** 首页悬浮广告：图片与点击打开的网址 */
public class HomeFloatAdBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
