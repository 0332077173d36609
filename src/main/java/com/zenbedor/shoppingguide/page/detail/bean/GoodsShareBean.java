/*
 * Read-only holder for the goods fields a share poster needs; it has only getters, and because it
 * is Serializable it can travel in a Bundle or Intent. Prices are kept as strings, is_tmall as an
 * int flag and goods_end_time as a long.
 */
package com.zenbedor.shoppingguide.page.detail.bean;

import java.io.Serializable;

/**
 * 分享海报用的商品信息（goods_end_time 以秒计，quan_price 为 0 或空即无券）
 */
public class GoodsShareBean implements Serializable {

    private String title;
    private String price;
    private String original_price;
    private String quan_price;
    private String goods_price_type;
    private String goods_price_text;
    private int is_tmall;
    private long goods_end_time;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
