package com.zenbedor.shoppingguide.page.index.home.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.google.gson.Gson;
import com.zenbedor.shoppingguide.core.state.AppStateTracker;
import com.zenbedor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.network.ApiService;
import com.zenbedor.shoppingguide.page.index.home.HomePickNewFragment;
import com.zenbedor.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.zenbedor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.zenbedor.shoppingguide.page.index.home.IndexHomeView;
import com.zenbedor.shoppingguide.page.index.home.bean.HomeTabBean;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.intent.SearchJumpUtils;
import com.zenbedor.shoppingguide.util.navigation.UrlNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页框架：栏目（精选 + 网页栏目）、搜索推荐词、签到状态、悬浮广告、消息红点、分类弹层
 */
public class HomePresenter {

    /** 搜索推荐词（分类页也用） */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One service instance is shared by all requests of this presenter.
     */
    private final ApiService api = ApiClient.create("http://mapi.guide-api.example/");
    private final List<BaseFragment> fragments = new ArrayList<>();
    private List<HomeTabBean> tabs = new ArrayList<>();
    private String tabsJson = "";
    /** 下一批栏目页的第一个 id：栏目变了，新页面不沿用旧页面 */
    private long nextItemId;
    private String keyword = "";

    public HomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /** 签过名的参数：route 与登录用户（未登录为空） */
    private Map<String, String> params(String route) {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", route);
        maps.put("user", LoginChecker.getUserId(view.getHostActivity()));
        return RequestSignUtils.getSignedParams(maps, view.getHostActivity());
    }

    /** 成功（status 0 且有数据）交给 ok，否则 fail */
    private <T> void request(Observable<BaseResult<T>> call, Consumer<T> ok, Runnable fail) {
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == 0 && result.getData() != null) {
                        ok.accept(result.getData());
                    } else {
                        fail.run();
                    }
                }, e -> fail.run()));
    }

    /** 首页栏目：填 tab 与 ViewPager；失败显示错误页，重新加载再来 */
    public void loadHomeData() {
        // Every failure rebinds the retry button to load again.
        request(api.getHomeTabs(params("home/tabs")), this::showTabs, () -> {
            view.getErrorReloadBase().setVisibility(View.VISIBLE);
            view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> loadHomeData());
        });
    }

    private void showTabs(List<HomeTabBean> newTabs) {
        view.getErrorReloadBase().setVisibility(View.GONE);
        // Tabs are compared by their JSON. Equal JSON means the same ids, names, types and urls in
        // the same order.
        String json = new Gson().toJson(newTabs);
        if (json.equals(tabsJson)) {
            return; // 栏目没变（下拉刷新）：不重建页面
        }
        tabsJson = json;
        tabs = newTabs;
        // New fragment instances are made for every tab, and the old ones are dropped from the
        // list.
        fragments.clear();
        for (int i = 0; i < tabs.size(); i++) {
            HomeTabBean tab = tabs.get(i);
            // Each tab passes its index i, so a page knows its position.
            fragments.add("web".equals(tab.getType())
                    ? HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), i)
                    : HomePickNewFragment.newInstance(tab.getName(), tab.getId(), i, "home"));
        }
        // Ids continue from the previous batch. FragmentPagerAdapter looks fragments up by item
        // id, so an old page is never reused for a new tab. Example: a first batch of 4 uses ids
        // 0–3, and the next batch starts at 4.
        long firstItemId = nextItemId;
        nextItemId += fragments.size();
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildManager().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the held instances. getTabFragment hands out the same objects.
                return fragments.get(position);
            }

            @Override
            public long getItemId(int position) {
                return firstItemId + position;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // tabs and fragments are replaced together above, so they always have the same
                // size.
                return tabs.get(position).getName();
            }
        });
        view.getViewPager().setOffscreenPageLimit(fragments.size()); // 栏目页保留视图，网页不白屏
        // Called after the adapter is set, so the tabs are built from the new titles.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }

    /** 第 i 个栏目页 */
    public BaseFragment getTabFragment(int i) {
        // An index out of range throws. The list is empty until the tabs first load.
        return fragments.get(i);
    }

    /** 搜索推荐词：存入 hotSearchList，搜索框显示指定的词 */
    public void loadSearchRecommend() {
        request(api.getSearchRecommend(params("search/recommend")), words -> {
            // Replaces the shared list with the response list itself.
            hotSearchList = words;
            for (Goods_Search_Hot_New word : words) {
                // If several words are assigned, the last one is shown and searched. If none is,
                // the previous keyword stays.
                if (word.getAssign() == 1) {
                    keyword = word.getName();
                    view.getSearchRecommend().setText(keyword);
                }
            }
        }, () -> { });
    }

    /** 打开搜索，带上指定的推荐词 */
    public void openSearch() {
        // keyword is empty until an assigned word arrives.
        SearchJumpUtils.toSearch(view.getHostActivity(), "intent_search_from_normal_start", "", keyword);
    }

    /** 签到按钮：今天已签到为已签到，否则（含未登录）未签到 */
    public void loadSignState() {
        // Any failure shows the not-signed state.
        request(api.getSignState(params("sign/state")), sign -> showSignState(sign.isSigned()),
                () -> showSignState(false));
    }

    private void showSignState(boolean signed) {
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /** 悬浮广告：商店里有就显示，可关闭；没有就隐藏 */
    public void loadFloatAd() {
        request(api.getHomeFloatAd(params("home/float_ad")), ad -> {
            view.getFloatBase().setVisibility(View.VISIBLE);
            view.getFloatContentImage().setImageUrl(ad.getImage());
            view.getFloatContentImage().setOnClickListener(v -> openUrl(ad.getUrl()));
            // Closing only hides the ad until the next loadFloatAd.
            view.getFloatCloseBase().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
        }, () -> view.getFloatBase().setVisibility(View.GONE));
    }

    /** 消息红点：有未读消息时显示（未登录时请求被拒，不显示） */
    public void refreshMessagePoint() {
        // Any failure hides the dot.
        request(api.getUnreadMessageCount(params("msg/unread")),
                unread -> view.getMsgPoint().setVisibility(unread > 0 ? View.VISIBLE : View.GONE),
                () -> view.getMsgPoint().setVisibility(View.GONE));
    }

    /** 分类弹层：列出首页栏目，点击选中该页 */
    public void loadCategoryGrid() {
        // Uses the tabs from the last successful load. The list is empty before the first one.
        List<String> names = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            names.add(tab.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_index_home_category_grid, names));
    }

    public void onHomeVisible() {
        // Sets a static flag and the global app state. onHomeInvisible must undo both.
        IndexHomeNewFragment.homeShowing = true;
        AppStateTracker.setState("home");
    }

    public void onHomeInvisible() {
        IndexHomeNewFragment.homeShowing = false;
        // "-1" is the state used whenever home is hidden.
        AppStateTracker.setState("-1");
    }

    /** 用系统打开网址 */
    public void openUrl(String url) {
        UrlNavigator.openUrl(view.getHostActivity(), url);
    }

    public void release() {
        // clear() cancels requests but keeps the container usable for later loads.
        disposables.clear();
    }
}
