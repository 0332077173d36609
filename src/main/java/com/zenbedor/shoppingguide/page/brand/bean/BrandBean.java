/*
 * Read-only brand record filled by Gson: id, name, banner URL, sale end time and goods.
 */
package com.zenbedor.shoppingguide.page.brand.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * 品牌：横幅图、商品、特卖结束时间（毫秒）
 */
public class BrandBean {

    private String id;
    private String name;
    private String banner;
    /**
     * The brand list compares it directly with System.currentTimeMillis, so it must be epoch
     * milliseconds.
     */
    private long end_time;
    private List<NormGoodsBean> goods;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }

    public long getEnd_time() {
        return end_time;
    }

    public List<NormGoodsBean> getGoods() {
        return goods;
    }
}
