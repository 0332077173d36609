/*
 * Contract for a parent screen holding category tabs. It gives a presenter the host activity and
 * its FragmentManager, the pull-to-refresh layout and list, and the app bar. It also exposes the
 * content frame, header and tab container, the CustomTabLayout and ViewPager that show the tabs,
 * and a reload button.
 */
package com.zenbedor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenbedor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * NAME: NineTabPageView
 * DESC: 9块9分类 父 View 接口
 */
public interface NineTabPageView {

    Activity getActivity();

    FragmentManager getFragmentManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getContentLayout();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getHeaderLayout();

    LinearLayout getTabContainerLayout();

    Button getReloadButton();
}
