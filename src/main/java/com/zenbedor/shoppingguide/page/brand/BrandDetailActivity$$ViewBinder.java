/*
 * Binds the brand detail activity's view fields to views in its layout and releases them again.
 * bind looks up each id in source through the finder and stores the cast result into the matching
 * field of target. unbind sets every one of those fields back to null. Both methods must keep the
 * same set of fields. Each id has to exist in the layout, because a required lookup that finds
 * nothing throws instead of leaving the field null.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Brand绑定
 */

public class BrandDetailActivity$$ViewBinder<T extends BrandDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Reused as a scratch holder for each lookup; only the cast result is kept in the target.
        View view;

        //标题相关
        view = (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        // castView checks the found view against the field's type; the quoted field name only
        // appears in the error thrown when the id is missing or the type does not match.
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");

        view = (View) finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
        target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");

        view = (View) finder.findRequiredView(source, R.id.linear_brand_change_title_base, "field 'linear_brand_change_title_base'");
        // This container is what the activity returns to the presenter from getTitleLayout.
        target.linear_brand_change_title_base = finder.castView(view, R.id.linear_brand_change_title_base, "field 'linear_brand_change_title_base'");

        view = (View) finder.findRequiredView(source, R.id.linear_left_back1, "field 'linear_left_back1'");
        // The second back button and title (suffix 1) get the same handling as the first pair in
        // the activity.
        target.linear_left_back1 = finder.castView(view, R.id.linear_left_back1, "field 'linear_left_back1'");

        view = (View) finder.findRequiredView(source, R.id.tv_top_title1, "field 'tv_top_title1'");
        target.tv_top_title1 = finder.castView(view, R.id.tv_top_title1, "field 'tv_top_title1'");

        view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The field name differs from the id here, so the message names the field, not the id.
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
        // swipe_target is the id SwipeToLoadLayout uses for its content view; here that view is a
        // BetterRecyclerView.
        target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");

        //无网络加载相关
        view = (View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");

        view = (View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");


        view = (View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");

        view = (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");

        view = (View) finder.findRequiredView(source, R.id.relative_brand_detail_title_base, "field 'relative_brand_detail_title_base'");
        // Title bar container later passed to StatusBarUtil.adjustTitleBar in initViews.
        target.relative_brand_detail_title_base = finder.castView(view, R.id.relative_brand_detail_title_base, "field 'relative_brand_detail_title_base'");

    }

    /**
     * Clears each field set by bind so the activity stops referring to views after unbinding; any
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        //标题相关
        target.linear_left_back = null;
        target.tv_top_title = null;
        target.linear_brand_change_title_base = null;
        target.linear_left_back1 = null;
        target.tv_top_title1 = null;
        target.mSwipeToLoadLayout = null;
        target.swipe_target = null;

        //无网络相关
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;

        target.linearLoading = null;
        target.relative_brand_detail_title_base = null;

    }
}
