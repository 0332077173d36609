package com.zenbedor.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * 9块9 头部的 专场 入口（打开 NineGatherSnapGoodsListActivity）
 */
public class NineGatherEntryBean implements Serializable {

    private String tag;
    private String title;

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
}
