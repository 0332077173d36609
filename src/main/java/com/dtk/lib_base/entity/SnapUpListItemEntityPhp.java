/*
 * One ranking board as returned by getSnapUpList: a banner image, a deadline, the server time and
 * the list of goods. Gson fills the fields, which also have setters.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 疯抢榜某分类的榜单：按排名排好的商品
 */
public class SnapUpListItemEntityPhp implements Serializable {

    private String banner;
    private long deadline;
    /**
     * The underscore name matches the JSON key; Gson maps by field name, so renaming the field
     * would leave it unfilled.
     */
    private long server_time;
    /**
     * SnapUpListMultiItemPhp wraps either this whole board or a single goods item from this list
     * as a row.
     */
    private List<NormGoodsBean> data;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setData(List<NormGoodsBean> data) {
        this.data = data;
    }
}
