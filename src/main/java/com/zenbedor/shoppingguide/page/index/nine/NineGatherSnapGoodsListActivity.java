/*
 * Shows a titled goods list with pull-to-refresh, floating count and back-to-top controls, and
 * loading and network-error panels, and hands all list work to a NineGatherSnapGoodsPresenter. The
 * activity itself reads the title and tag from its intent, wires the back and network-settings
 * clicks, and passes itself to the presenter as a NineSnapGoodsView. The view's getters give the
 * presenter the bound views. Data is requested with 70002 on first load while the list has no
 * adapter, and with 70001 on each pull-to-refresh. initPresenter must set presenter before either
 * path runs, or the call throws a NullPointerException.
 */
package com.zenbedor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.zenbedor.shoppingguide.page.index.nine.presenter.NineGatherSnapGoodsPresenter;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;

/**
 * 描述：9块9页面 商品列表 Activity
 */
public class NineGatherSnapGoodsListActivity extends BaseActivity implements OnRefreshListener,
        NineSnapGoodsView {

    @Bind(R.id.linear_left_back) LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title) TextView tvGoodsListTitle;

    @Bind(R.id.swipe_target) RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;

    /*悬浮按钮*/
    @Bind(R.id.relative_float_btn) RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num) LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current) TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total) TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top) LinearLayout linearFloatBtnToTop;


    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message) TextView tvLoadingMessage;
    @Bind(R.id.ll_title_bar) LinearLayout ll_title_bar;

    private NineGatherPresenter presenter;
    private String title = "Title";

    /**
     * Sends taps on the network-settings text to NetworkSettingUtil with this activity as context.
     * tvNetErrorGoNetSetting must already be bound, or setOnClickListener throws a
     * NullPointerException.
     */
    public void bindNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkSettingUtil.openNetworkSetting(NineGatherSnapGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherSnapGoodsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The tag is the intent extra with an underscore in front; without that extra, Java string
     * concatenation yields "_null".
     */
    @Override
    protected void initData() {
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    /**
     * The adapter check makes this a first-load step only: once the presenter has set an adapter
     * on the list, later calls leave the list and its data alone.
     */
    @Override
    protected void loadData() {
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initRecyclerView();
            presenter.requestData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    /**
     * title replaces the "Title" default with the intent extra and is shown in the header. Passing
     * this as the back row's click listener relies on BaseActivity implementing
     * View.OnClickListener; onClick below handles that row.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        StatusBarUtil.adjustTitleBar(this, ll_title_bar, true);
        bindNetSettingButton();
    }

    /**
     * Pull-to-refresh asks the presenter for data with 70001, not the first-load 70002. It skips
     * the adapter check, so it runs on every refresh gesture.
     */
    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    /**
     * Only the back row is matched, and it closes the activity; clicks from any other view fall
     * through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this activity so the presenter can use it wherever it needs an Activity.
     */
    @Override
    public Activity getActivity() {
        return NineGatherSnapGoodsListActivity.this;
    }

    /**
     * These getters return the fields set by the ViewBinder, so they give null before binding or
     * after unbind.
     */
    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrentView() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotalView() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }
}
