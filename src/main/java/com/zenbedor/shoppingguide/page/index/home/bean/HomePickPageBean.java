/*
 * One page of home pick goods: the goods on this page, the total count and whether another page
 * exists.
 */
package com.zenbedor.shoppingguide.page.index.home.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/** 首页精选商品的一页：本页商品、总数、是否还有下一页 */
public class HomePickPageBean {

    private List<NormGoodsBean> list;
    /**
     * HomePickPresenter shows this as the float button's total, so it counts all goods, not just
     * this page.
     */
    private int total;
    /**
     * Once a page reports false, HomePickPresenter stops asking for further pages on scroll.
     */
    private boolean has_more;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasMore() {
        return has_more;
    }
}
