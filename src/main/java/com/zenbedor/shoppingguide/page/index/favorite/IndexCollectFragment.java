/*
 * Shows the page of collected goods. The fragment inflates its layout, binds its views with
 * ButterKnife, and exposes them to a CollectPresenter through the CollectView getters so the
 * presenter can drive the management, invalid-item, select-all, delete, loading, error and
 * not-logged-in panels. Data loads start from initData, from onVisible and onResume once the
 * fragment is initialized, and from pull-to-refresh in onRefresh. The first time the page is shown
 * while logged out, it opens UserLoginActivity. The presenter is created in initPresenter and
 * destroyed in onDestroyView before the views are unbound.
 */
package com.zenbedor.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.favorite.CollectView;
import com.zenbedor.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.zenbedor.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.zenbedor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;

public class IndexCollectFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, CollectView {
    /**
     * This is only the initial value: initData overwrites it with an empty string before writing
     * it to tvGoodsListTitle.
     */
    private String title = "Title";
    /**
     * Replaced with a fresh container in initViews each time the layout is inflated.
     */
    protected io.reactivex.disposables.CompositeDisposable subscriptions;
    /**
     * The tag is stored in the arguments Bundle under the key "tag", so it stays with the fragment
     * if the framework re-creates it.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands this view back to the framework, which
        // attaches it to the container itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        subscriptions = new io.reactivex.disposables.CompositeDisposable();
        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        // The top bar is padded by the status bar height so its content starts below the status
        // bar. For example, a height of 63 px gives a top padding of 63 px.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void initData() {
        // isPrepared must be set before lazyLoad runs, because lazyLoad returns early unless both
        // isPrepared and isVisibleToUser are true.
        isPrepared = true;
        // Pull-to-refresh gestures on this layout call onRefresh below. This needs
        // mSwipeToLoadLayout to be bound already.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // The presenter must exist, from initPresenter, and be initialized before the first load.
        // The first load passes 70002, while every later reload passes 70001, and each code is
        // handled inside the presenter.
        presenter.init();
        presenter.loadCollectData(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Guarded because visibility can change before the views and presenter are set up. Without
        // the check, presenter would be used too early.
        if (isInitialized) {
            presenter.loadCollectData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            // The page is recorded with an empty page name.
            StatisticsUtil.trackPage(this.getContext(), "");
        }
    }

    /**
     * 检查登录
     */
    private void checkLogin() {
        // loginChecked makes the redirect happen at most once per fragment instance, because both
        // branches set it. For example, if the first onVisible finds the user logged out, it opens
        // the login screen. If the user comes back still logged out, onResume sees loginChecked as
        // true and does not open it again.
        if (!loginChecked) {
            if (!LoginChecker.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitialized) {
            // Reloads and checks login only when the fragment is both initialized and visible to
            // the user, so a resume while hidden triggers no load.
            if (isVisibleToUser) {
                presenter.loadCollectData(70001);
                checkLogin();
            }
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        // Returns without doing anything until initData has set isPrepared and the fragment is
        // visible.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            isVisibleToUser = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    // :::::::::::::::::::::::::::::::::::::::::控件::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    private LinearLayout topBase;

    // 收藏管理
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    // 失效栏
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    // 全选栏
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;

    // 删除按钮栏
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    // 如果未登录
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    // 刷新
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields against the view that super.onCreateView returns. Every
        // CollectView getter returns null until this has run.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed before unbinding, so while it tears down it can still reach
        // the views through the getters. ButterKnife.unbind then nulls them.
        presenter.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * Per-instance flag read and set only by checkLogin.
     */
    private boolean loginChecked = false;

    @Override
    public void onClick(View v) {
        v.getId();
    }

    // :::::::::::::::::::::::::::::::::::::::::控件::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    //:::::::::::::::::::::::::::::::::implements CollectView::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached, so the presenter must allow
        // for a null host.
        return getActivity();
    }

    @Override
    public LinearLayout getManageLayout() {
        // Each getter returns the bound field as it is. After onDestroyView they all return null,
        // so the presenter must not touch views once destroy has been called.
        return linear_collect_manage;
    }

    @Override
    public TextView getManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getInvalidCheckbox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracketLeft() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracketRight() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckbox() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getAllBracketLeft() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracketRight() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public void onRefresh() {
        // Uses the same load code, 70001, as onVisible and onResume.
        presenter.loadCollectData(70001);
    }
    //:::::::::::::::::::::::::::::::::implements CollectView::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::

    protected CollectPresenter presenter;

}
