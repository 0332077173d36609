/*
 * Binds the home fragment's view fields by resource id with ButterKnife, and clears them again. In
 * bind, each field is looked up with findRequiredView. The string passed along names the field in
 * the error thrown when the id is missing from the layout. The fragment must call bind after its
 * views exist and unbind when they go, so the fields never hold views of a destroyed layout.
 */
package com.zenbedor.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661147.R;

public class IndexHomeNewFragment$$ViewBinder<T extends IndexHomeNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the fragment's layout must contain all 24 ids or binding fails on
   * the first missing one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.frame_index_home_tab_base = finder.findRequiredView(source, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
    target.relative_index_home_sign_base = finder.findRequiredView(source, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
    target.linear_index_home_not_sign_base = finder.findRequiredView(source, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
    target.img_index_home_not_sign_pic = finder.findRequiredView(source, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
    target.gf_index_home_sign_pic = finder.findRequiredView(source, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
    target.linear_index_home_sign_base = finder.findRequiredView(source, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
    target.tv_index_home_not_sign_remind = finder.findRequiredView(source, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
    target.linear_index_home_msg_base = finder.findRequiredView(source, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
    target.v_index_home_msg_point = finder.findRequiredView(source, R.id.v_index_home_msg_point, "field 'v_index_home_msg_point'");
    target.v_p_holder = finder.findRequiredView(source, R.id.v_p_holder, "field 'v_p_holder'");
    target.index_home_strategy_base = finder.findRequiredView(source, R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
    target.linear_index_home_search_base = finder.findRequiredView(source, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
    target.tv_index_home_search_recommend = finder.findRequiredView(source, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
    target.tv_index_home_pick_fixation = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation, "field 'tv_index_home_pick_fixation'");
    target.linear_index_home_pick_fixation_base = finder.findRequiredView(source, R.id.linear_index_home_pick_fixation_base, "field 'linear_index_home_pick_fixation_base'");
    target.tv_index_home_pick_fixation1 = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation1, "field 'tv_index_home_pick_fixation1'");
    target.tv_index_home_pick_fixation2 = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation2, "field 'tv_index_home_pick_fixation2'");
    target.linear_index_home_strategy_btn = finder.findRequiredView(source, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
    target.linear_index_home_category_pick_open = finder.findRequiredView(source, R.id.linear_index_home_category_pick_open, "field 'linear_index_home_category_pick_open'");
    // This field's name does not match its id: imageFloatContent is bound to image_float_index_ad.
    // Renaming either side means updating this pairing by hand.
    target.imageFloatContent = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
    // These fields use layout-wide ids for the network error view and the float close button, not
    // ids prefixed for this page.
    target.linearErrorReload = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.btnErrorReload = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.tvNetErrorGoNetSetting = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.linearFloatClose = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
  }

  /**
   * Sets each field that bind filled back to null so the fragment keeps no view references. A
   * field added to bind must also be added here.
   */
  @Override public void unbind(T target) {
    target.frame_index_home_tab_base = null;
    target.relative_index_home_sign_base = null;
    target.linear_index_home_not_sign_base = null;
    target.img_index_home_not_sign_pic = null;
    target.gf_index_home_sign_pic = null;
    target.linear_index_home_sign_base = null;
    target.tv_index_home_not_sign_remind = null;
    target.linear_index_home_msg_base = null;
    target.v_index_home_msg_point = null;
    target.v_p_holder = null;
    target.index_home_strategy_base = null;
    target.linear_index_home_search_base = null;
    target.tv_index_home_search_recommend = null;
    target.tv_index_home_pick_fixation = null;
    target.linear_index_home_pick_fixation_base = null;
    target.tv_index_home_pick_fixation1 = null;
    target.tv_index_home_pick_fixation2 = null;
    target.linear_index_home_strategy_btn = null;
    target.linear_index_home_category_pick_open = null;
    target.imageFloatContent = null;
    target.linearErrorReload = null;
    target.btnErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.linearFloatClose = null;
  }
}
