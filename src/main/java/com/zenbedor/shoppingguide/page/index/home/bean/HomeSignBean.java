/*
 * Sign-in state or sign-in result: whether today is already signed, the points just added, and the
 * point total.
 */
package com.zenbedor.shoppingguide.page.index.home.bean;

/** 签到状态 / 签到结果：今天是否已签到、本次加的积分、总积分 */
public class HomeSignBean {

    private boolean signed;
    private int added;
    private int points;

    public boolean isSigned() {
        return signed;
    }

    public int getAdded() {
        return added;
    }

    public int getPoints() {
        return points;
    }
}
