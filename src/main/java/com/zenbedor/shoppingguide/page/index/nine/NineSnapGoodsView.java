/*
 * Contract a goods list screen implements so its presenter can reach the host activity, the
 * pull-to-refresh layout and list, the floating count and back-to-top controls, and the loading
 * and error panels. NineGatherSnapGoodsListActivity implements it by returning its bound view
 * fields.
 */
package com.zenbedor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 描述：9块9页面 商品列表接口
 */

public interface NineSnapGoodsView {

    Activity getActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerView();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();

    TextView getFloatBtnNumCurrentView();

    TextView getFloatBtnNumTotalView();

    LinearLayout getFloatBtnToTopLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageView();
}
