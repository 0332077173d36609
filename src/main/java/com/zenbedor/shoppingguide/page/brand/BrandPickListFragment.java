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
import com.zenbedor.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandListPresenter;
import com.zenbedor.shoppingguide.page.brand.presenter.BrandPickListPresenterImpl;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.zenbedor.shoppingguide.util.log.LogUtil;
import com.zenbedor.shoppingguide.util.net.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.page.path.PageStatHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BrandList商品列表
 */

public class BrandPickListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, BrandPickListView {

    // listener相关
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//swipe
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList; // 商品列表

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//无网络
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//去设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载

    @Bind(R.id.layout_root1)
    FrameLayout rootLayout;

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;//当前背景
    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;//背景轮播


    //visiable
    public static int pageVisible = 0;


    //分页相关
    private BrandListPresenter presenter;

    private int pageId;
    private String pageName;
    private String param1;
    private String param2;
    private int pageIndex;

    private String pageStat;
    private String pageUrl;

    private int retryCount = 0;

    public BrandPickListFragment() {
    }

    public static BrandPickListFragment newInstance(int pageId, String pageName, String param1, String param2, int pageIndex, String pageUrl, String pageStat) {
        BrandPickListFragment fragment = new BrandPickListFragment();
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", param1);
        args.putSerializable("PAGE_STR_PARAM2", param2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageStat);
        args.putString("page_url", pageUrl);
        fragment.g(args);
        return fragment;
    }

    public void bindErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openSetting(p());
            }
        });
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initArguments() {
        pageId = T_().getInt("page_id", -1);
        pageName = T_().getString("page_name");
        param1 = T_().getString("PAGE_STR_PARAM1");
        param2 = T_().getString("PAGE_STR_PARAM2");
        pageIndex = T_().getInt("page_index", 1);
        pageStat = PageStatHelper.buildPageStat(false,T_().getString("page_from_stat"), "品牌特卖栏目页/品牌特卖分类" + (pageIndex+1));
        pageUrl = T_().getString("page_url");

        //背景图
        Glide.with(p())
                .a(pageUrl)
                .c(R.drawable.icon_brand_item_bac1)
                .a(img_brand_bac);


        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindErrorListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isInitialized) {
            LogUtil.log("BrandPickListFragment--onVisible--pageName-->" + pageName);
            if (pageName == null) {
                pageId = T_().getInt("page_id", -1);
                pageName = T_().getString("page_name");
                param1 = T_().getString("PAGE_STR_PARAM1");
                param2 = T_().getString("PAGE_STR_PARAM2");
                pageIndex = T_().getInt("page_index", 1);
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
        LogUtil.log("BrandPickListFragment-lazyLoad-isVisible-->" + isVisible);
        if (isVisible && isPrepared) {
            try {
                if (recyclerList.getAdapter() == null && mActivity != null) {
                    presenter.init();
                    //首次加载
                    presenter.loadData(70004);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandPickListPresenterImpl(this);
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        EventBus.getDefault().a(this);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void i() {
        super.i();
        ButterKnife.unbind(this);
    }

    @Override
    public void C_() {
        super.C_();
        pageVisible = 0;
    }

    @Override
    public void B_() {
        super.B_();
        pageVisible = 1;
    }

    @Override
    public void H_() {
        EventBus.getDefault().c(this);
        presenter.destroy();
        super.H_();
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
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
        return param1;
    }

    @Override
    public String getParam2() {
        return param2;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CountdownTimerFinishEvent event) {
        presenter.loadData(70004);
    }

    @Override
    public FrameLayout getRootLayout() {
        return rootLayout;
    }
}
