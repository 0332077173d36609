/*
 * Data a goods detail screen opens with: a goods id, an image, a name and an event route, each
 * with a getter and setter. Because it is Serializable, it can travel whole in an Intent extra.
 */
package com.zenbedor.shoppingguide.model;

import java.io.Serializable;

/**
 * 打开商品详情时带的数据
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private String image;
    private String goodsName;
    private String eventRoute;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
