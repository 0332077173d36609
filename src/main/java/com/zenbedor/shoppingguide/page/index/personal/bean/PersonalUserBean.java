package com.zenbedor.shoppingguide.page.index.personal.bean;

import java.util.Map;

/**
 * 个人中心 - 用户信息：昵称、头像、积分、本月/上月预估、签到状态、各入口链接
 */
public class PersonalUserBean {

    private String user_id;
    private String nickname;
    private String avatar;
    private int points;
    private String estimate_this_month;
    private String estimate_last_month;
    private boolean signed;
    private String sign_remind;
    private Map<String, String> links;

    public String getUser_id() {
        return user_id;
    }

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

    public Map<String, String> getLinks() {
        return links;
    }
}
