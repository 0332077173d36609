package com.zenbedor.shoppingguide.page.brand.bean;

/**
 * 品牌特卖倒计时结束：列表页收到后重新加载
 */
public class CountdownTimerFinishEvent {
}
