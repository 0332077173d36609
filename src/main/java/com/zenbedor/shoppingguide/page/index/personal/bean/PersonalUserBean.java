/*
 * User section of the personal center: nickname, avatar, a point total, this and last month's
 * estimates, sign-in state and a reminder text. Getters return fields unchanged.
 */
package com.zenbedor.shoppingguide.page.index.personal.bean;

/**
 * 个人中心 - 用户信息：昵称、头像、积分、本月/上月预估、签到状态和提醒
 */
public class PersonalUserBean {

    private String nickname;
    private String avatar;
    private int points;
    /**
     * Both estimates are kept as strings, so any number formatting comes from the data, not from
     * this class.
     */
    private String estimate_this_month;
    private String estimate_last_month;
    private boolean signed;
    private String sign_remind;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getPoints() {
        return points;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }

    public boolean isSigned() {
        return signed;
    }

    public String getSign_remind() {
        return sign_remind;
    }
}
