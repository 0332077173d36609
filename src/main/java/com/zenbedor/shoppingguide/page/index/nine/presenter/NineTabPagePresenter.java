/*
 * Loads the nine-yuan category tabs and turns them into pages. loadTabs ignores calls while a
 * request is in flight. Otherwise it shows the content area's loading view and sends a signed
 * nine/tabs request. On status 0, showTabs installs a FragmentPagerAdapter with one
 * NineNewListFragment per tab and links the scrollable tab strip to it; any other outcome shows
 * the error view.
 */
package com.zenbedor.shoppingguide.page.index.nine.presenter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.nine.NineNewListFragment;
import com.zenbedor.shoppingguide.page.index.nine.NineTabPageView;
import com.zenbedor.shoppingguide.page.index.nine.bean.NineNewTabBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 9块9 父页面：加载分类 tab，每个 tab 一页 NineNewListFragment
 */
public class NineTabPagePresenter {

    private final NineTabPageView view;
    /**
     * Guards against overlapping tab requests; both the success and error callbacks clear it.
     */
    private boolean loading;

    public NineTabPagePresenter(NineTabPageView view) {
        this.view = view;
    }

    public void loadTabs() {
        if (loading) {
            return;
        }
        loading = true;
        // 分页加入之前，取内容区自己的加载中 / 出错视图（分页里也有同 id 的视图）
        View loadingView = view.getContentLayout().findViewById(R.id.linear_loading);
        // The error view is the reload button's parent layout, found through the button rather
        // than by id.
        View errorView = (View) view.getReloadButton().getParent();
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "nine/tabs");
        // A status other than 0 and a thrown error both end in the error view, and each callback
        // resets loading first so a later reload is accepted.
        ApiClient.create("http://mapi.guide-api.example/")
                .getNineTabs(RequestSignUtils.getSignedParams(maps, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    loadingView.setVisibility(View.GONE);
                    if (result.getStatus() == 0) {
                        showTabs(result.getData());
                    } else {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    loading = false;
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }

    private void showTabs(List<NineNewTabBean> tabs) {
        // Each tab fragment receives its tab bean, its position and the source string nine.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NineNewListFragment.newInstance(tabs.get(position), position, "nine");
            }

            @Override
            public int getCount() {
                // An empty tab list gives a pager with no pages while the tab container is still
                // revealed.
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        // Scrollable mode lets any number of tabs fit by scrolling instead of squeezing.
        view.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
        view.getTabLayout().setupWithViewPager(view.getViewPager());
        view.getTabContainerLayout().setVisibility(View.VISIBLE);
    }
}
