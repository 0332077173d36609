/*
 * Brand category list page shown as a lazily loaded fragment. newInstance packs the page id, name,
 * two string parameters, index, background image URL and stat source into arguments, and initData
 * reads them back, loads the background image with Glide and triggers lazyLoad. Loading starts
 * only once the fragment is both prepared and visible and no adapter is set yet.
 * BrandListPresenterImpl then fills the list and background views it reaches through the
 * BrandPickListView getters. Pull-to-refresh asks the presenter to load again, and onDestroyView
 * destroys the presenter and unbinds the views.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandListPresenterImpl;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;

/**
 * 品牌分类列表
 */
public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, BrandPickListView {

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.layout_root1)
    FrameLayout rootLayout;

    private String strParam1;
    private String strParam2;
    private int pageIndex;
    private int pageCount = 0;
    /**
     * Static, so it is shared by every instance: it is set to 1 in onResume and 0 in onPause, so
     * it reflects whichever instance changed lifecycle state last.
     */
    public static int visibleFlag = 0;
    private BrandListPresenter presenter;
    private String pageUrl;
    private int pageId;
    private String pageName;
    private String pageStat;

    /**
     * 实例化
     */
    public static BrandCategoryListFragment newInstance(int pageId, String pageName, String param1, String param2, int pageIndex, String pageUrl, String pageStat) {
        // The two string parameters and the stat source are stored with putSerializable but read
        // back with getString, which works because the stored values are Strings.
        BrandCategoryListFragment fragment = new BrandCategoryListFragment();
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", param1);
        args.putSerializable("PAGE_STR_PARAM2", param2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageStat);

        args.putString("page_url", pageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置网络错误时"跳转网络设置"的按钮
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    /**
     * 赋值布局
     */
    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Missing arguments fall back to -1 for the id and 1 for the index. The stat string is
        // built from the index plus one, so index 0 gives "1" and a missing index gives "2".
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        strParam1 = getArguments().getString("PAGE_STR_PARAM1");
        strParam2 = getArguments().getString("PAGE_STR_PARAM2");
        pageStat = PageStatHelper.buildPageStat(false, getArguments().getString("page_from_stat"), (pageIndex + 1) + "");

        pageUrl = getArguments().getString("page_url");
        // The placeholder drawable is shown in the background image until the image at pageUrl
        // arrives.
        Glide.with(getActivity())
                .load(pageUrl)
                .placeholder(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);

        // isPrepared must be set before lazyLoad, which returns without loading while it is false;
        // if the fragment is not visible yet, this call does nothing.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetErrorListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            LogUtil.debug("BrandCategoryListFragment--onVisible--pageName-->" + pageName);
            // 参数丢失时重新读取
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                strParam1 = getArguments().getString("PAGE_STR_PARAM1");
                strParam2 = getArguments().getString("PAGE_STR_PARAM2");
                pageIndex = getArguments().getInt("page_index", 1);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {

        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("BrandCategoryListFragment-lazyLoad-isVisible-->" + isVisibleToUser);
        // Loads only when the fragment is visible and prepared, and only while the list has no
        // adapter and activity is non-null, so a page that already shows data is not reloaded on
        // later visibility changes. 70004 is the code passed for this first load, and onRefresh
        // passes 70001. Any exception is logged and swallowed, which leaves the page without data.
        if (isVisibleToUser && isPrepared) {
            try {
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } catch (Exception e) {
                LogUtil.error("BrandCategoryListFragment-lazyLoad-error-->" + e.toString());
            }
        }
    }


    @Override
    public void initPresenter() {
        presenter = new BrandListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent i) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout through the listener set in initData; unlike lazyLoad, it
        // reloads whether or not an adapter is already set.
        presenter.loadData(70001);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, which supplies the view holding the bound ids;
        // the @Bind fields stay null until this line runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the view is torn down and before ButterKnife.unbind
        // nulls the bound fields.
        presenter.destroy();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }


    @Override
    public Activity getHostActivity() {
        // activity is a base-class field; lazyLoad skips loading while it is null.
        return activity;
    }


    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getParam1() {
        return strParam1;
    }

    @Override
    public String getParam2() {
        return strParam2;
    }

    @Override
    public String getPageStat() {
        return pageStat;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBackgroundRecycler() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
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
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public FrameLayout getRootLayout() {
        return rootLayout;
    }

}
