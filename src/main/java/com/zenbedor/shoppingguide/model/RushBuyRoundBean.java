/*
 * Read-only rush-buy round filled by Gson from getDdqRounds.
 */
package com.zenbedor.shoppingguide.model;

import java.io.Serializable;

/**
 * 咚咚抢 场次：显示时间、状态（抢购中 / 已开抢 / 即将开抢）、是否当前场次
 */
public class RushBuyRoundBean implements Serializable {

    private String round_id;
    private String round_show;
    private String state_text;
    private int is_current;

    public String getRound_id() {
        return round_id;
    }

    public String getRound_show() {
        return round_show;
    }

    public String getState_text() {
        return state_text;
    }

    public boolean isCurrent() {
        // Only the value 1 counts as current; 0 or any other number reads as false.
        return is_current == 1;
    }
}
