/*
 * Declares what a brand tab screen hands to its presenter: the host activity, loading and error
 * layouts with a retry button, a tab layout and view pager, a title text and a background image.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.ui.widget.HackyViewPager;
import com.zenbedor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 描述：菜单
 */

public interface BrandTabView {

    BaseActivity getBaseActivity();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleText();

    //背景
    ImageView getBackgroundImage();

}
