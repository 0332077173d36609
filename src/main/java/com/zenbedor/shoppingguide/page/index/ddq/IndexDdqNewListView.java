/*
 * Lets a presenter reach a list page's activity, round data and views without depending on the
 * fragment class. Most getters return views the page owns itself, while the coordinator, app bar
 * and floating-button getters may return views owned by another page.
 */
package com.zenbedor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenbedor.shoppingguide.model.RushBuyRoundBean;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    /**
     * Title, subtitle and description are separate from getRoundBean; an implementation may return
     * null for them.
     */
    String getRoundTitle();

    String getRoundSubtitle();

    String getRoundDesc();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    LinearLayout getLinearFloatBtnToTop();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();
    Button getBtnErrorReload();

}
