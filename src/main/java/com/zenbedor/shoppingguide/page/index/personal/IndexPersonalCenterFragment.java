/*
 * Shows the personal-center tab of the home screen. It inflates the layout, sizes two top strips
 * to the status bar height, wires a settings button and a scroll listener, and exposes each bound
 * view to a presenter through the IndexPersonalCenterView getters. initPresenter creates the
 * presenter, and the fragment decides when init, loadData, refreshData and destroy are called,
 * using visibility and lifecycle flags inherited from BaseFragment. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView, so presenter work that uses the getters needs to
 * happen between those two points.
 */
package com.zenbedor.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.zenbedor.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.zenbedor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.MyGridView;
import com.zenbedor.shoppingguide.ui.widget.NotifyingScrollView;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;
import com.zenbedor.shoppingguide.util.ScrollUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页 - 个人中心
 *
 */


public class IndexPersonalCenterFragment extends BaseFragment implements
        View.OnClickListener, IndexPersonalCenterView {

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;


    /**
     * P - V
     */
    private IndexPersonalCenterPresenter presenter;

    // Base
    View indexPersonalTopBase;
    View indexPersonalTopBase1;

    /**
     * Fragment 实例化参数
     *
     * @param tag tag
     * @return Fragment 实例对象
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {

        // The tag is stored under the "tag" key. No code in this class reads it back.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to false, the container only supplies layout parameters. The
        // inflated tree is kept in the inherited rootView.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        indexPersonalTopBase = rootView.findViewById(R.id.index_personal_top_base);
        indexPersonalTopBase1 = rootView.findViewById(R.id.index_personal_top_base1);
        // This must run after both findViewById calls, since setTopBaseHeight dereferences both
        // fields.
        setTopBaseHeight(statusBarHeight);
    }

    /**
     * 设置顶部背景的高度，宽度铺满父布局
     */
    private void setTopBaseHeight(int statusBarHeight) {
        // Both views receive the same LayoutParams instance, with full parent width and a height
        // equal to the status bar. For example, a status bar of 72 px makes both strips 72 px
        // tall.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        lp.width = RelativeLayout.LayoutParams.FILL_PARENT;
        lp.height = statusBarHeight;
        indexPersonalTopBase.setLayoutParams(lp);
        indexPersonalTopBase1.setLayoutParams(lp);
    }

    @Override
    protected void initView() {
        // This dereferences the bound setting view and the presenter, so it needs ButterKnife
        // binding and initPresenter to have run first. The fragment itself is the click listener,
        // and onClick dispatches on the view id.
        linear_personal_to_setting.setOnClickListener(IndexPersonalCenterFragment.this);
        presenter.init();
        bindScrollListener();
        // isPrepared is set only after the presenter is initialised and the scroll listener is
        // attached. lazyLoad then checks it together with isVisibleToUser.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 绑定 scroll 监听
     */
    private void bindScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Both views get the same current and previous vertical offsets, so the top strip
                // and the title bar react to each scroll event together. The x offsets are not
                // used.
                ScrollUtil.handleScrollChange(getContext(), y, oldy, indexPersonalTopBase);
                ScrollUtil.handleScrollChange(getContext(), y, oldy, linear_personal_title_base);
            }
        });
    }

    @Override
    public void initPresenter() {
        // Passing this links the presenter to the fragment as its IndexPersonalCenterView. Every
        // presenter call elsewhere in this class depends on this assignment.
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onClick(View view) {

        // Only the settings id is handled. Any other view routed here falls through to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
            default:
                break;

        }
    }

    /**
     * 跳转 - 用户设置页面
     */
    private void openUserSetting() {
        // The intent and the start call both go through getActivity(), so this runs only while the
        // fragment is attached.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // When the tab becomes visible before initialisation, nothing happens, not even page
        // tracking. Once initialised, tracking runs even if the presenter is null.
        if (isInitialized) {
            if (presenter != null) {
                // loadData is called before refreshData on every visible transition.
                presenter.loadData();
                presenter.refreshData();
            }
            StatisticsUtil.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInitialized) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume refreshes only a tab that is initialised and currently visible. A hidden tab is
        // refreshed later, through onVisible.
        if (isInitialized && isVisibleToUser && presenter != null) {
            presenter.refreshData();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by the base class. That view is the source the
        // ViewBinder searches, and it is returned unchanged.
        ButterKnife.bind(IndexPersonalCenterFragment.this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed while the view fields are still bound. The unbind call after
        // it nulls each of them.
        presenter.destroy();
        ButterKnife.unbind(IndexPersonalCenterFragment.this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from BaseFragment rather than getActivity().
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return IndexPersonalCenterFragment.this;
    }

    @Override
    public ImageView getUserLogo() {
        // Each view getter from here to getToolsGrid returns a @Bind field unchanged, so it yields
        // null before binding and after onDestroyView.
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemind() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignIn() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindBase() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemind() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoBase() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointInfoRules() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNum() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointInfoWithdraw() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreBase() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonth() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonth() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatus() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrder() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollect() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprint() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActBase() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK. The event argument is never read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

}
