/*
 * Shows a web page inside a home tab with pull-to-refresh, a loading panel and a network-error
 * panel. The loading itself is left to a WebColumnPresenter, which reads these views and the page
 * parameter through the WebColumnView getters. newInstance stores the name, parameter and index in
 * the arguments. initView reads the parameter back, wires the refresh listener, initializes the
 * presenter and then calls lazyLoad. lazyLoad refreshes only the first time the prepared page is
 * visible; later reloads come from pull-to-refresh.
 */
package com.zenbedor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.home.presenter.WebColumnPresenter;
import com.zenbedor.shoppingguide.page.index.home.presenter.WebColumnPresenterImpl;
import com.zenbedor.shoppingguide.page.index.home.view.ExtendedWebView;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;

public class HomeWebColumnFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener,
        WebColumnView {

    private static final String PAGE_STR_NAME = "page_name";
    /**
     * The page parameter is saved under this key; newInstance and initView must use the same key.
     */
    private static final String PAGE_STR_ID = "PAGE_STR_PARAM1";
    private static final String PAGE_INT_INDEX = "page_index";
    /**
     * Read from the arguments in initView and handed to the presenter through getPageParam; it
     * stays null until initView runs.
     */
    String pageParam;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private WebColumnPresenter presenter;
    /**
     * Set after the first refresh, so becoming visible again doesn't reload the page.
     */
    private boolean loaded = false;

    public static HomeWebColumnFragment newInstance(String pageName, String pageParam, int index) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns a null name or parameter into the text "null" instead of
        // storing null.
        bundle.putString(PAGE_STR_NAME, "" + pageName);
        bundle.putString(PAGE_STR_ID, "" + pageParam);
        bundle.putInt(PAGE_INT_INDEX, index);
        HomeWebColumnFragment f = new HomeWebColumnFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * 网络错误监听
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // Hides the parent page's floating views while this column is shown; any exception
                // from these calls is ignored, so the load below still runs.
                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            if (!loaded) {
                presenter.refresh();
                loaded = true;
            }

        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        try {
            // If the arguments can't be read, pageParam stays null.
            pageParam = getArguments().getString(PAGE_STR_ID);
        } catch (Exception e) {

        }

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // init is called before isPrepared is set and lazyLoad runs, so it always comes before the
        // first refresh.
        presenter.init();
        // INVISIBLE hides the back link but keeps its space in the layout.
        linear_left_back.setVisibility(View.INVISIBLE);

        isPrepared = true;
        lazyLoad();

        setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view and reaches the web view and panels
        // through the getters below.
        presenter = new WebColumnPresenterImpl(this);
    }


    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);


    }


    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh bypasses the loaded flag and always asks the presenter to reload.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds into the view the base class returned; the fields stay set until
        // onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
