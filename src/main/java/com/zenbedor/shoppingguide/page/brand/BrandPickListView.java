/*
 * Lets a brand list presenter read the page's arguments (id, name, two parameters, stat source and
 * background url). It also lets the presenter reach the page's host activity and its list,
 * pull-to-refresh, error, background and root views.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface BrandPickListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getPageId();

    String getPageName();

    String getParam1();

    String getParam2();

    String getPageStat();

    //背景
    ImageView getBackgroundImage();

    /**
     * A second background view, a RecyclerView, alongside the single ImageView above.
     */
    RecyclerView getBackgroundRecycler();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();

    String getPageUrl();

    FrameLayout getRootLayout();

}
