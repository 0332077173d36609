/*
 * Favorites response that pairs the goods rows with the ids marking which of them are invalid,
 * matched against each row's id.
 */
package com.zenbedor.shoppingguide.page.favorite.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * 收藏列表：商品和其中失效商品的 id
 */
public class CollectListBean {

    private List<NormGoodsBean> list;
    private List<String> invalid_ids;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public List<String> getInvalid_ids() {
        return invalid_ids;
    }
}
