/*
 * Goods record shared by lists such as brand rows and ranking boards: an id, a title, an image,
 * price strings, a sales count and the is_tmall flag. Only id, title and image have setters, so
 * Gson sets the rest.
 */
package com.dtk.lib_base.entity.goods;

import java.io.Serializable;

/**
 * 通用商品：所有商品列表共用
 */
public class NormGoodsBean implements Serializable {
    private String id;
    private String title;
    private String image;
    /**
     * Prices and the sales count stay as the server's strings; BrandListAdapter shows price
     * unchanged after a ¥ sign.
     */
    private String price;
    private String original_price;
    private String quan_price;
    private String sales_num;
    private int is_tmall;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    public String getPrice() { return price; }

    public String getOriginal_price() { return original_price; }

    public String getQuan_price() { return quan_price; }

    public String getSales_num() { return sales_num; }

    public int getIs_tmall() { return is_tmall; }
}
