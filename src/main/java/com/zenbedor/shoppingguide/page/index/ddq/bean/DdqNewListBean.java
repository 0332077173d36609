package com.zenbedor.shoppingguide.page.index.ddq.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * 咚咚抢 场次中的商品：通用商品 + 已抢百分比
 */
public class DdqNewListBean extends NormGoodsBean {

    private int sold_percent;

    public int getSold_percent() {
        return sold_percent;
    }
}
