package com.zenbedor.shoppingguide.page.favorite.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * 收藏列表：商品、其中失效商品的 id、全部数量、失效数量
 */
public class CollectListBean {

    private List<NormGoodsBean> list;
    private List<String> invalid_ids;
    private int total;
    private int invalid_num;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public List<String> getInvalid_ids() {
        return invalid_ids;
    }

    public int getTotal() {
        return total;
    }

    public int getInvalid_num() {
        return invalid_num;
    }
}
