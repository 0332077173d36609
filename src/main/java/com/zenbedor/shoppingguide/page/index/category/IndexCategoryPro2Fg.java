/*
 * Shows the category screen: a vertical tab list of top-level categories beside a paging view of
 * their pages, plus a search bar and a retry panel for network errors. lazyLoad runs only when the
 * fragment is visible and prepared; it fills the search hint and, if the pager has no adapter yet,
 * calls loadCategories. That fetches the list off the main thread and hands the result, on the
 * main thread, to the static setupTabs and refreshLevelTwo. Tabs, pager, activity and pager
 * adapter are static fields shared by all instances, so onDestroyView clears them only when they
 * still belong to this instance.
 */
package com.zenbedor.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.category.adapter.CategoryLevel1TabAdapter;
import com.zenbedor.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.zenbedor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.zenbedor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.zenbedor.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.zenbedor.shoppingguide.page.index.home.presenter.HomePresenter;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.intent.SearchJumpUtils;
import com.zenbedor.shoppingguide.util.network.NetworkSettingUtil;
import com.zenbedor.shoppingguide.util.stat.event.core.StatEventBuilder;
import com.zenbedor.shoppingguide.util.stat.event.core.PageStatHelper;
import com.zenbedor.shoppingguide.util.stat.StatisticsUtil;
import com.dtk.lib_net.util.RequestSignUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @功能描述 : 【首页】—— 分类
 */
public class IndexCategoryPro2Fg extends BaseFragment implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {

    /**
     * UI 控件
     */
    LinearLayout topBase;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;

    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    /**
     * Static so the static setupTabs and refreshLevelTwo can reach them; each initViews call
     * replaces them with the latest instance's views.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Placeholder over linearCategoryBase while categories load; null until the first
     * showSkeleton.
     */
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;
    /**
     * Latest category request, disposed in onDestroyView so its callbacks do not run against
     * unbound views.
     */
    private Disposable categoryRequest;

    /**
     * global objects、variable、widget、layout.
     */
    static FragmentActivity activity;
    /**
     * Replaced with a new, empty adapter on every loadCategories call, then filled by
     * refreshLevelTwo once data arrives.
     */
    static CategoryLevel2FgAdapter levelTwoAdapter;
    /**
     * Set by showHotSearchKeyword; the search click passes its name to the search page.
     */
    Goods_Search_Hot_New  hotSearchKeyword;

    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        // The arguments bundle stays empty; nothing is read from it.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns false only for the back key and true for every other key code; event is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return true;
        }
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkSettingUtil.openNetworkSetting(getActivity());
            }
        });
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        /* init variable */
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        int padding = StatusBarUtil.getStatusBarHeight();
        // Top padding equal to the status bar height keeps the header from sitting under the
        // status bar.
        topBase.setPadding(0, padding, 0, 0);

        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Stored statically so the static setupTabs can build its adapter with it.
        activity = getActivity();

        // lazyLoad does nothing until this flag is set, so the views it uses already exist when it
        // runs.
        isPrepared = true; // 标记:视图初始化完毕。
    }

    @Override
    protected void initView() {
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  统计事件上报
                StatEventBuilder builder = new StatEventBuilder();
                builder.setEventType("click");
                builder.setEventName("超级分类搜索");
                builder.setPageName("超级分类");
                builder.setClickType("normal");
                // Reports the click first, then builds preUrl from the same page and event names
                // and opens the search page with the current hint keyword.
                PageStatHelper.reportEvent(activity.getApplicationContext(),
                        builder.getEventType(), builder.getEventName(), builder.getPageName(), builder.getClickType(), builder.getExtra());
                //  跳转到搜索页面
                String preUrl = PageStatHelper.buildPageStat(false, builder.getPageName(), builder.getEventName());
                SearchJumpUtils.toSearch(activity, "intent_search_from_normal_start",
                        preUrl, hotSearchKeyword.getName());
            }
        });

        // Relies on tabLayout and viewPager having been set in initViews.
        bindTabListeners();

        bindNetSettingClick();
    }

    @Override
    public void initData() {
        lazyLoad(); // 触发更新数据（控件绑定之后）。
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    private void showHotSearchKeyword() {
        // tvSearch is null after ButterKnife.unbind, so nothing happens once the view is gone.
        if (tvSearch != null) {

            List<Goods_Search_Hot_New> hotSearchList = HomePresenter.hotSearchList;

            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());

            // Starts from an empty item so the hint falls back to the default when no entry is
            // assigned. The loop has no break, so the last entry with assign 1 wins; assign values
            // 0, 1, 1 pick the third entry.
            hotSearchKeyword = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New gshn : hotSearchList) {
                if (gshn.getAssign() == 1) {
                    hotSearchKeyword = gshn;
                }
            }

            String keyword = hotSearchKeyword.getName();
            // TextUtils.isEmpty treats null and "" alike, so an empty item falls through to the
            // default text.
            if (!TextUtils.isEmpty(keyword)) {
                tvSearch.setText(keyword);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * 左边菜单添加点击监听器
     */
    private void bindTabListeners() {
        // 标题绑定
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabItem tab, int position) {
                // 设置 viewpager 当前页面
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItem tab, int position) {

            }
        });

        // VP 绑定
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Picks the column split. If any item has a non-empty image, tabs get weight 0.3 and the pager
     * 0.7; otherwise 0.25 and 0.75. Three items where only the second has an image give 0.3 and
     * 0.7. Width 0 lets the weights alone decide the widths.
     */
    public static void setupTabs(List<CategoryLevel1> level1Items) {
        // setup tab layout
        boolean hasImage = false;
        for (CategoryLevel1 item : level1Items) {
            if (!TextUtils.isEmpty(item.getImage())) {
                hasImage = true;
                break;
            }
        }
        if (hasImage) {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
                    .MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
                    .MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
                    .MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
                    .MATCH_PARENT, 0.75f));
        }
        // Every tab gets a fixed 45 dp height before the adapter is set.
        tabLayout.setTabHeight(StatusBarUtil.dpToPx(45.0));
        // 分类适配器
        CategoryLevel1TabAdapter categoryLevel1TabAdapter = new CategoryLevel1TabAdapter(activity, level1Items);
        tabLayout.setTabAdapter(categoryLevel1TabAdapter);
    }

    public static void refreshLevelTwo(List<CategoryLevel1> level1Items) {
        // refresh category module : 刷新分类
        if (levelTwoAdapter != null) {
            levelTwoAdapter.setCategoryData(level1Items);
        }
    }

    private void loadCategories() {
        showSkeleton();
        // INVISIBLE rather than GONE keeps the area's space in the layout while the skeleton
        // shows.
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel1> categoryLevel1Item = new ArrayList<>();
        // The empty adapter is attached at once, so viewPager.getAdapter() is no longer null and a
        // later lazyLoad will not start a second load; the real data arrives through
        // refreshLevelTwo.
        levelTwoAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel1Item, viewPager, "超级分类");
        viewPager.setAdapter(levelTwoAdapter);
        viewPager.setPageMargin(StatusBarUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R
                .color.color_white)));

        // Hides any error panel left by a failed attempt, since retry comes back through this
        // method.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "list/cates");
        // The request runs on the IO scheduler and both callbacks run on the main thread, where
        // they change views.
        categoryRequest = ApiClient.create("http://mapi.guide-api.example/")
                .getCategoryList(RequestSignUtils.getSignedParams(maps, getActivity()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew response) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" +
                                response.getStatus());

                        if (response != null) {
                            // The same list goes to both the tab adapter and the pager adapter.
                            List<CategoryLevel1> categoryLevel1Item = response.getData();
                            hideSkeleton(); // 关闭骨架屏，显示加载的数据
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // show left categories
                            IndexCategoryPro2Fg.setupTabs(categoryLevel1Item);
                            // show right categories
                            IndexCategoryPro2Fg.refreshLevelTwo(categoryLevel1Item);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On any failure the skeleton is hidden and the retry panel shown, while
                        // the category area stays invisible.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" +
                                throwable.toString());

                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 加载出错显示
     */
    private void showErrorView() {
        // Skipped once ButterKnife.unbind has cleared the bound fields.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            // Retry calls loadCategories again, which hides this panel and shows the skeleton
            // before the new request.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * 页面骨架屏
     */
    private void showSkeleton() {
        // Hides any earlier skeleton first, so repeated loads do not leave an old one on screen.
        hideSkeleton();
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold; isPrepared is set at the end of initViews.
        if (isVisibleToUser && isPrepared) {
            showHotSearchKeyword();
            try {
                // A null adapter means categories were never loaded for the current pager, so the
                // load starts once; later calls only refresh the search hint.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                // Any exception thrown while starting the load is logged and swallowed, leaving
                // the screen as it was.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which the null checks in showHotSearchKeyword and
        // showErrorView depend on.
        ButterKnife.unbind(this);
        // 离开页面：不再回调已解绑的视图；静态的控件若还是本页的，也不再留住
        if (categoryRequest != null) {
            categoryRequest.dispose();
        }
        // Clears the statics only if viewPager is still this instance's view; if a newer instance
        // has replaced them in its own initViews, they are left in place.
        if (viewPager == rootView.findViewById(R.id.vertical_viewpager_category_level1)) {
            activity = null;
            tabLayout = null;
            viewPager = null;
            levelTwoAdapter = null;
        }
    }

    /**
     * Records a page view under the screen name each time the fragment becomes visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        //  页面统计
        StatisticsUtil.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isInitialized) {
        }
    }

    /* 刷新时重新加载数据 */
    @Override
    public void onRefresh() {
        /* 加载分类数据 */
        loadCategories();
    }
}
