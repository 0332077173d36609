package com.zenbedor.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心 presenter
 */
public interface IndexPersonalCenterPresenter {

    /** 显示骨架屏，初始化三个宫格和各入口 */
    void init();

    /** 加载工具宫格和活动图 */
    void loadData();

    /** 刷新用户部分：登录状态、昵称头像、积分、预估、签到 */
    void refreshData();

    /** 页面销毁：取消请求 */
    void destroy();
}
