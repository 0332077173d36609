/*
 * Getters that the home pick page exposes to HomePickPresenter. They cover the host activity, the
 * refresh layout, the goods RecyclerView with its staggered layout manager, the float-button and
 * float-ad views, and the tab and title views.
 */
package com.zenbedor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/** 首页精选（HomePickNewFragment）给 HomePickPresenter 的视图 */
public interface HomePickView {

    Activity getHostActivity();

    LinearLayout getTabBar();

    View getBannerBac();

    View getHomeAllBacNor();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackground();

    View getRecyclerTargetView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    /**
     * HomePickPresenter takes a null return as a sign the page's views are gone, and then drops
     * the reply.
     */
    SwipeToLoadLayout getRefreshLayout();

    /**
     * While this returns true, HomePickPresenter does not move the float button's position.
     */
    boolean isCategoryOpen();

    /**
     * May return null; HomePickPresenter checks before showing it.
     */
    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleLine();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleLine();

    /**
     * Must have at least two spans, because the presenter reads two entries from
     * findLastVisibleItemPositions.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
