package com.zenbedor.shoppingguide.page.index.ddq.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * 咚咚抢 场次中的商品
 */
public class DdqNewListBean extends NormGoodsBean {
}
