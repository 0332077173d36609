package com.zenbedor.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.core.state.AppStateTracker;
import com.zenbedor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.network.ApiService;
import com.zenbedor.shoppingguide.page.index.home.HomePickNewFragment;
import com.zenbedor.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.zenbedor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.zenbedor.shoppingguide.page.index.home.IndexHomeView;
import com.zenbedor.shoppingguide.page.index.home.bean.HomeFloatAdBean;
import com.zenbedor.shoppingguide.page.index.home.bean.HomeSignBean;
import com.zenbedor.shoppingguide.page.index.home.bean.HomeTabBean;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;
import com.zenbedor.shoppingguide.util.common.LogUtil;
import com.zenbedor.shoppingguide.util.common.LoginChecker;
import com.zenbedor.shoppingguide.util.intent.SearchJumpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页框架：栏目（精选 + 网页栏目）、搜索推荐词、签到状态、悬浮广告、消息红点、分类弹层
 */
public class HomePresenter {

    private static final String BASE_URL = "http://mapi.guide-api.example/";

    /** 搜索推荐词（分类页也用） */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<HomeTabBean> tabs = new ArrayList<>();
    private final List<BaseFragment> fragments = new ArrayList<>();
    /** 栏目重建的次数：新的一组栏目页用新的 item id */
    private int tabGeneration = 0;
    private Goods_Search_Hot_New hotSearchKeyword;

    public HomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private ApiService api() {
        return ApiClient.create(BASE_URL);
    }

    private Map<String, String> params(String route, boolean withUser) {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", route);
        if (withUser) {
            maps.put("user", LoginChecker.getUserId(view.getHostActivity()));
        }
        return RequestSignUtils.getSignedParams(maps, view.getHostActivity());
    }

    private boolean isLoggedIn() {
        return LoginChecker.isLoggedIn(view.getHostActivity());
    }

    /** 首页栏目：填 tab 与 ViewPager；失败显示错误页，重新加载再来 */
    public void loadHomeData() {
        if (view.getHostActivity() == null) {
            return;
        }
        disposables.add(api().getHomeTabs(params("home/tabs", false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<HomeTabBean>>>() {
                    @Override
                    public void accept(BaseResult<List<HomeTabBean>> result) {
                        if (result.getStatus() == 0 && result.getData() != null && !result.getData().isEmpty()) {
                            showTabs(result.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePresenter-loadHomeData-->" + throwable);
                        showError();
                    }
                }));
    }

    private void showError() {
        if (view.getErrorReloadBase() == null) {
            return;
        }
        view.getErrorReloadBase().setVisibility(View.VISIBLE);
        view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadHomeData();
                    }
                });
    }

    private boolean sameTabs(List<HomeTabBean> newTabs) {
        if (newTabs.size() != tabs.size() || fragments.isEmpty()) {
            return false;
        }
        for (int i = 0; i < newTabs.size(); i++) {
            HomeTabBean a = newTabs.get(i);
            HomeTabBean b = tabs.get(i);
            if (!TextUtils.equals(a.getId(), b.getId()) || !TextUtils.equals(a.getType(), b.getType())
                    || !TextUtils.equals(a.getUrl(), b.getUrl())) {
                return false;
            }
        }
        return true;
    }

    private void showTabs(List<HomeTabBean> newTabs) {
        if (view.getViewPager() == null || view.getTabLayout() == null) {
            return;
        }
        view.getErrorReloadBase().setVisibility(View.GONE);
        if (sameTabs(newTabs)) {
            // 栏目没变（例如下拉刷新）：只更新标题，不重建页面
            tabs.clear();
            tabs.addAll(newTabs);
            for (int i = 0; i < tabs.size() && i < view.getTabLayout().getTabCount(); i++) {
                view.getTabLayout().getTabAt(i).setText(tabs.get(i).getName());
            }
            return;
        }
        tabs.clear();
        tabs.addAll(newTabs);
        fragments.clear();
        for (int i = 0; i < tabs.size(); i++) {
            HomeTabBean tab = tabs.get(i);
            if (HomeTabBean.TYPE_WEB.equals(tab.getType())) {
                fragments.add(HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), i));
            } else {
                fragments.add(HomePickNewFragment.newInstance(tab.getName(), tab.getId(), i, "home"));
            }
        }
        tabGeneration++;
        final long idBase = tabGeneration * 1000L;
        Fragment home = view.getChildManager();
        view.getViewPager().setAdapter(new FragmentPagerAdapter(home.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                return idBase + position;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }

    /** 第 i 个栏目页 */
    public BaseFragment getTabFragment(int i) {
        return fragments.get(i);
    }

    /** 搜索推荐词：存入 hotSearchList，搜索框显示指定的词 */
    public void loadSearchRecommend() {
        disposables.add(api().getSearchRecommend(params("search/recommend", false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void accept(BaseResult<List<Goods_Search_Hot_New>> result) {
                        if (result.getStatus() != 0 || result.getData() == null) {
                            return;
                        }
                        hotSearchList = result.getData();
                        hotSearchKeyword = null;
                        for (Goods_Search_Hot_New word : hotSearchList) {
                            if (word.getAssign() == 1) {
                                hotSearchKeyword = word;
                            }
                        }
                        if (view.getSearchRecommend() != null) {
                            view.getSearchRecommend().setText(hotSearchKeyword != null
                                    && !TextUtils.isEmpty(hotSearchKeyword.getName())
                                    ? hotSearchKeyword.getName() : "搜索");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePresenter-loadSearchRecommend-->" + throwable);
                    }
                }));
    }

    /** 打开搜索，带上指定的推荐词 */
    public void openSearch() {
        String keyword = hotSearchKeyword == null ? "" : hotSearchKeyword.getName();
        SearchJumpUtils.toSearch(view.getHostActivity(), "intent_search_from_normal_start", "", keyword);
    }

    /** 签到按钮的样子：已登录且今天已签到为已签到，否则未签到 */
    public void loadSignState() {
        if (!isLoggedIn()) {
            showSignState(false);
            return;
        }
        disposables.add(api().getSignState(params("sign/state", true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<HomeSignBean>>() {
                    @Override
                    public void accept(BaseResult<HomeSignBean> result) {
                        showSignState(result.getStatus() == 0 && result.getData() != null
                                && result.getData().isSigned());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePresenter-loadSignState-->" + throwable);
                        showSignState(false);
                    }
                }));
    }

    private void showSignState(boolean signed) {
        if (view.getSignBase() == null || view.getNotSignBase() == null) {
            return;
        }
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    /** 悬浮广告：商店里有就显示，可关闭；没有就隐藏 */
    public void loadFloatAd() {
        disposables.add(api().getHomeFloatAd(params("home/float_ad", false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<HomeFloatAdBean>>() {
                    @Override
                    public void accept(BaseResult<HomeFloatAdBean> result) {
                        final HomeFloatAdBean ad = result.getData();
                        if (view.getFloatBase() == null) {
                            return;
                        }
                        if (result.getStatus() != 0 || ad == null || TextUtils.isEmpty(ad.getImage())) {
                            view.getFloatBase().setVisibility(View.GONE);
                            return;
                        }
                        view.getFloatBase().setVisibility(View.VISIBLE);
                        view.getFloatContentImage().setImageUrl(ad.getImage());
                        view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openUrl(ad.getUrl());
                            }
                        });
                        view.getFloatCloseBase().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                view.getFloatBase().setVisibility(View.GONE);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePresenter-loadFloatAd-->" + throwable);
                        if (view.getFloatBase() != null) {
                            view.getFloatBase().setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /** 消息红点：有未读消息时显示 */
    public void refreshMessagePoint() {
        if (!isLoggedIn()) {
            showMessagePoint(false);
            return;
        }
        disposables.add(api().getUnreadMessageCount(params("msg/unread", true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<Integer>>() {
                    @Override
                    public void accept(BaseResult<Integer> result) {
                        showMessagePoint(result.getStatus() == 0 && result.getData() != null
                                && result.getData() > 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("HomePresenter-refreshMessagePoint-->" + throwable);
                        showMessagePoint(false);
                    }
                }));
    }

    private void showMessagePoint(boolean show) {
        if (view.getMsgPoint() != null) {
            view.getMsgPoint().setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** 分类弹层：列出首页栏目，点击选中该页 */
    public void loadCategoryGrid() {
        if (view.getCategoryGrid() == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            names.add(tab.getName());
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_index_home_category_grid, R.id.tv_item_index_home_category_name, names));
    }

    public void onHomeVisible() {
        IndexHomeNewFragment.homeShowing = true;
        AppStateTracker.setState("home");
    }

    public void onHomeInvisible() {
        IndexHomeNewFragment.homeShowing = false;
        AppStateTracker.setState("-1");
    }

    /** 用系统打开网址 */
    public void openUrl(String url) {
        Activity activity = view.getHostActivity();
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            LogUtil.error("HomePresenter-openUrl-->" + e);
        }
    }

    public void release() {
        disposables.clear();
    }
}
