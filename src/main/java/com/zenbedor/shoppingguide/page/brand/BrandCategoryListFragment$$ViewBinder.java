/*
 * Connects BrandCategoryListFragment's view fields to views inside the fragment's inflated view
 * for ButterKnife. The fragment calls bind from onCreateView and unbind from onDestroyView, so
 * these fields are only valid between those two calls. bind resolves eight ids, and unbind clears
 * the same eight fields.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661147.R;

public class BrandCategoryListFragment$$ViewBinder<T extends BrandCategoryListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if the source view lacks one of these ids, or a view cannot be cast
   * to its field's type, binding fails with an error that quotes the field description. The list
   * is bound from the id swipe_target into recyclerList.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_brand_bac, "field 'img_brand_bac'");
    target.img_brand_bac = finder.castView(view, R.id.img_brand_bac, "field 'img_brand_bac'");
    view = finder.findRequiredView(source, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
    target.recycler_brand_bac = finder.castView(view, R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerList'");
    target.recyclerList = finder.castView(view, R.id.swipe_target, "field 'recyclerList'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    view = finder.findRequiredView(source, R.id.layout_root1, "field 'rootLayout'");
    target.rootLayout = finder.castView(view, R.id.layout_root1, "field 'rootLayout'");
  }

  /**
   * Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
   * itself may stay alive.
   */
  @Override public void unbind(T target) {
    target.img_brand_bac = null;
    target.recycler_brand_bac = null;
    target.mSwipeToLoadLayout = null;
    target.recyclerList = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.rootLayout = null;
  }
}
