/*
 * Contract a new-goods list tab implements so its presenter can reach the host activity, list,
 * loading, error and empty views, scroll container, tab data and stat tag. NineNewListFragment
 * implements it and takes its floating layouts from IndexNineNewFragment.
 */
package com.zenbedor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenbedor.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface NineNewListView {

    Activity getActivity();

    LinearLayout getLoadingLayout();

    BetterRecyclerView getRecyclerView();

    NineNewTabBean getTabBean();

    String getStatTag();

    RelativeLayout getEmptyLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatToTopLayout();

    NestedScrollView getScrollView();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

}
