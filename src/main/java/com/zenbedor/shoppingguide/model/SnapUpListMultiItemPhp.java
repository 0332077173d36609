/*
 * Row model for a multi-type list adapter. getItemType reports TYPE_RANK_TOP or TYPE_RANK_LIST,
 * and the matching field holds the data: a whole board for the top block or one goods item for a
 * ranked row.
 */
package com.zenbedor.shoppingguide.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * 疯抢榜列表条目：前三名大块或第四名起的一件商品
 */
public class SnapUpListMultiItemPhp implements MultiItemEntity {

    public static final int TYPE_RANK_TOP = 1;
    public static final int TYPE_RANK_LIST = 2;

    /**
     * Fixed at construction; nothing ties it to which data field is set, so callers must set the
     * one that matches the type.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
