/*
 * Data holder with getters and setters for the current round, a started flag, a banner list of
 * unspecified element type and a list of DdqNewListBean items. Nothing in it checks or converts
 * its values.
 */
package com.zenbedor.shoppingguide.page.index.ddq.bean;

import java.util.List;

public class DdqNewDataBean {
    private String current_round;

    private int is_started;

    /**
     * The wildcard type means callers can read banner elements only as Object.
     */
    private List<?> banner;

    private List<DdqNewListBean> list;

    public String getCurrent_round() {
        return current_round;
    }

    public void setCurrent_round(String current_round) {
        this.current_round = current_round;
    }

    public int getIs_started() {
        return is_started;
    }

    public void setIs_started(int is_started) {
        this.is_started = is_started;
    }

    public List<DdqNewListBean> getList() {
        return list;
    }

    public void setList(List<DdqNewListBean> list) {
        this.list = list;
    }

    public List<?> getBanner() {
        return banner;
    }

    public void setBanner(List<?> banner) {
        this.banner = banner;
    }
}
