/*
 * Binds the brand pick list fragment's fields to views in its layout and clears them again. The
 * fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, and
 * these calls run bind and unbind here. Each lookup is required, so a missing id or wrong type
 * throws rather than leaving a field null.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class BrandPickListFragment$$ViewBinder<T extends BrandPickListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;

        //背景相关
        view = (View) finder.findRequiredView(source, R.id.img_brand_bac, "field 'img_brand_bac'");
        // Background image that initView fills from the page url with Glide.
        target.img_brand_bac = finder.castView(view, R.id.img_brand_bac, "field 'img_brand_bac'");

        view = (View) finder.findRequiredView(source, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
        target.recycler_brand_bac = finder.castView(view, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");


        //listener相关
        view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerList'");
        // The id swipe_target is bound to recyclerList, so the field name differs from the id.
        target.recyclerList = finder.castView(view, R.id.swipe_target, "field 'recyclerList'");

        //无网络
        view = (View) finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");

        view = (View) finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");

        view = (View) finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");

        //根布局
        view = (View) finder.findRequiredView(source, R.id.layout_root1, "field 'rootLayout'");
        // layout_root1 becomes rootLayout, which the fragment hands out through getRootLayout.
        target.rootLayout = finder.castView(view, R.id.layout_root1, "field 'rootLayout'");

    }

    /**
     * Nulls each of the eight fields bind sets, so views are not referenced after onDestroyView; a
     * new binding needs a matching line here.
     */
    @Override
    public void unbind(T target) {

        //背景相关
        target.img_brand_bac = null;
        target.recycler_brand_bac = null;

        //listener相关
        target.mSwipeToLoadLayout = null;
        target.recyclerList = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;

        //根布局
        target.rootLayout = null;

    }
}
