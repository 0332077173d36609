/*
 * Getters that the home frame fragment exposes to HomePresenter. They cover the search and sign-in
 * areas, the message dot, the strategy views, the tab layout and view pager, the category grid,
 * the error view and the float ad.
 */
package com.zenbedor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.zenbedor.shoppingguide.ui.widget.HackyViewPager;
import com.zenbedor.shoppingguide.ui.widget.MyGridView;
import com.zenbedor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/** 首页框架（IndexHomeNewFragment）给 HomePresenter 的视图 */
public interface IndexHomeView {

    LinearLayout getStrategyContainer();

    TextView getSearchRecommend();

    RelativeLayout getSignRelative();

    LinearLayout getNotSignBase();

    LinearLayout getSignBase();

    View getPlaceholder();

    View getMsgPoint();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    /**
     * Returns a Fragment, not a FragmentManager.
     */
    Fragment getChildManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadBase();

    /**
     * getFloatBase, getFloatCloseBase and getFloatContentImage are the float ad's container, its
     * close button and its image.
     */
    LinearLayout getFloatBase();

    LinearLayout getFloatCloseBase();

    SuperDraweeView getFloatContentImage();
}
