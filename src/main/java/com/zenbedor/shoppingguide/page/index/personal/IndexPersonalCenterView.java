/*
 * Declares what a personal-center presenter can ask of its screen: the host Activity and Fragment,
 * and one getter for each view it may fill, show or hide. IndexPersonalCenterFragment implements
 * it by returning its ButterKnife-bound fields, so each view getter yields null before binding and
 * after unbinding.
 */
package com.zenbedor.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbedor.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

public interface IndexPersonalCenterView {

    Activity getHostActivity();

    Fragment getFragment();

    ImageView getUserLogo();

    TextView getLoginRegister();

    RelativeLayout getSignBase();

    TextView getSignRemind();

    LinearLayout getSignIn();

    LinearLayout getNotSignRemindBase();

    TextView getNotSignRemind();

    LinearLayout getPointInfoBase();

    LinearLayout getPointInfoRules();

    TextView getPointNum();

    LinearLayout getPointInfoWithdraw();

    LinearLayout getPointStoreBase();

    TextView getEstimateThisMonth();

    TextView getEstimateLastMonth();

    LinearLayout getGoodsStatus();

    LinearLayout getMyOrder();

    LinearLayout getCollect();

    LinearLayout getFootprint();

    LinearLayout getConfigActBase();

    SuperDraweeView getConfigActImage();

    LinearLayout getSkeletonRoot();

    LinearLayout getTkToolsBase();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityBase();

    MyGridView getActivityGrid();

    LinearLayout getToolsBase();

    MyGridView getToolsGrid();

}
