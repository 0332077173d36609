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

    View getIndexHeaderView();

    View getIndexTabView();

    View getIndexBannerView();

    View getIndexSpaceView();

    View getPickBackground();

    View getRecyclerTargetView();

    View getIndexTopView();

    View getIndexBottomView();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getRefreshLayout();

    boolean isTopShown();

    LinearLayout getIndexFilterBar();

    RelativeLayout getIndexTitleLayout();

    LinearLayout getIndexTabBar();

    TextView getIndexFindTitle();

    TextView getIndexPickedTitle();

    LinearLayout getIndexHeaderBar();

    RelativeLayout getFindTitleLayout();

    TextView getFindTitleText();

    View getFindTitleLine();

    RelativeLayout getPickedTitleLayout();

    TextView getPickedTitleText();

    View getPickedTitleLine();

    StaggeredGridLayoutManager getLayoutManager();
}
