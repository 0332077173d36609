/*
 * One page of nine-yuan goods: the count across all pages, and this page's items.
 */
package com.zenbedor.shoppingguide.page.index.nine.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * 9块9 商品分页：总数 + 本页商品
 */
public class NineGoodsListBean {

    private int total;
    private List<NormGoodsBean> list;

    public int getTotal() {
        return total;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }
}
