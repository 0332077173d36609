package com.zenbedor.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢 场次：显示时间、状态（已开抢 / 即将开抢）、是否当前场次
 */
public class RushBuyRoundBean implements Serializable {

    public static final int STATE_COMING = 0;
    public static final int STATE_STARTED = 1;

    private String round_id;
    private String round_show;
    private int state;
    private String state_text;
    private int is_current;

    public String getRound_id() {
        return round_id;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    public String getRound_show() {
        return round_show;
    }

    public void setRound_show(String round_show) {
        this.round_show = round_show;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getState_text() {
        return state_text;
    }

    public void setState_text(String state_text) {
        this.state_text = state_text;
    }

    public boolean isCurrent() {
        return is_current == 1;
    }

    public void setIs_current(int is_current) {
        this.is_current = is_current;
    }
}
