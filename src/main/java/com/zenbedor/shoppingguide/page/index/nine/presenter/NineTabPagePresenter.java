package com.zenbedor.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.zenbedor.shoppingguide.page.index.nine.NineNewListFragment;
import com.zenbedor.shoppingguide.page.index.nine.NineTabPageView;
import com.zenbedor.shoppingguide.page.index.nine.bean.NineGatherEntryBean;
import com.zenbedor.shoppingguide.page.index.nine.bean.NineNewTabBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 9块9 父页面：加载分类 tab（每个 tab 一个 NineNewListFragment）和头部的专场入口
 */
public class NineTabPagePresenter {

    private static final String FROM_STAT = "nine";

    private final NineTabPageView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final List<NineNewTabBean> tabs = new ArrayList<>();
    private final List<NineGatherEntryBean> gathers = new ArrayList<>();
    private View loadingView;
    private View errorView;

    public NineTabPagePresenter(NineTabPageView view) {
        this.view = view;
    }

    /** 70004 首次加载 / 70002 带加载视图 / 70001 下拉刷新 */
    public void loadTabs(int mode) {
        if (mode != 70001) {
            showStatus(R.id.linear_loading);
        }
        loadGathers();
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "nine/tabs");
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getNineTabs(RequestSignUtils.getSignedParams(maps, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<NineNewTabBean>>>() {
                    @Override
                    public void accept(BaseResult<List<NineNewTabBean>> result) {
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        if (result.getStatus() != 0 || result.getData() == null || result.getData().isEmpty()) {
                            showStatus(R.id.linear_net_error_reload);
                            return;
                        }
                        showTabs(result.getData());
                        showStatus(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        showStatus(R.id.linear_net_error_reload);
                    }
                }));
    }

    private void showTabs(List<NineNewTabBean> data) {
        if (view.getViewPager().getAdapter() != null && sameTabs(data)) {
            return;
        }
        tabs.clear();
        tabs.addAll(data);
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return NineNewListFragment.newInstance(tabs.get(position), position, FROM_STAT);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        view.getTabLayout().setTabMode(TabLayout.MODE_SCROLLABLE);
        view.getTabLayout().setupWithViewPager(view.getViewPager());
        view.getTabContainerLayout().setVisibility(View.VISIBLE);
    }

    private boolean sameTabs(List<NineNewTabBean> data) {
        if (data.size() != tabs.size()) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() != tabs.get(i).getId()) {
                return false;
            }
        }
        return true;
    }

    /** 头部的专场入口：点击打开专场商品列表 */
    private void loadGathers() {
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "nine/gathers");
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getNineGathers(RequestSignUtils.getSignedParams(maps, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<NineGatherEntryBean>>>() {
                    @Override
                    public void accept(BaseResult<List<NineGatherEntryBean>> result) {
                        gathers.clear();
                        if (result.getStatus() == 0 && result.getData() != null) {
                            gathers.addAll(result.getData());
                        }
                        showGathers();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        gathers.clear();
                        showGathers();
                    }
                }));
    }

    private void showGathers() {
        RecyclerView recycler = view.getRecyclerView();
        view.getHeaderLayout().setVisibility(gathers.isEmpty() ? View.GONE : View.VISIBLE);
        if (recycler.getAdapter() != null) {
            recycler.getAdapter().notifyDataSetChanged();
            return;
        }
        recycler.setLayoutManager(new LinearLayoutManager(view.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        parent.getResources().getDisplayMetrics());
                text.setPadding(padding, padding, padding, padding);
                text.setGravity(Gravity.CENTER);
                text.setTextColor(parent.getResources().getColor(R.color.color_theme));
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final NineGatherEntryBean entry = gathers.get(position);
                ((TextView) holder.itemView).setText(entry.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(view.getActivity(), NineGatherSnapGoodsListActivity.class);
                        intent.putExtra("intent_title", entry.getTitle());
                        intent.putExtra("intent_tag", entry.getTag());
                        view.getActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return gathers.size();
            }
        });
    }

    /** 内容区只显示 加载中 / 出错 之一；0 时显示分页 */
    private void showStatus(int shownId) {
        if (loadingView == null) {
            // 分页加入之前取内容区自己的状态视图（分页里也有同 id 的视图）
            loadingView = view.getContentLayout().findViewById(R.id.linear_loading);
            errorView = (View) view.getReloadButton().getParent();
        }
        loadingView.setVisibility(shownId == R.id.linear_loading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(shownId == R.id.linear_net_error_reload ? View.VISIBLE : View.GONE);
    }

    public void release() {
        disposables.clear();
    }
}
