/*
 * Drives the brand screen through BrandTabView. loadData sets the title from the intent, shows
 * loading and requests the signed category list on an IO thread. On the main thread it then builds
 * the tab pager or shows the error layout, whose button reruns loadData. Each request goes into a
 * CompositeDisposable that destroy() clears, which cancels pending requests.
 */
package com.zenbedor.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.brand.BrandCategoryListFragment;
import com.zenbedor.shoppingguide.page.brand.BrandPickListFragment;
import com.zenbedor.shoppingguide.page.brand.BrandTabView;
import com.zenbedor.shoppingguide.page.brand.bean.BrandCategoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 品牌主页：标题、品牌分类 tab，每个分类一页品牌列表
 */
public class BrandActivityPresenterImpl implements BrandActivityPresenter {

    private final BrandTabView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BrandActivityPresenterImpl(BrandTabView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        String title = view.getBaseActivity().getIntent().getStringExtra("intent_title");
        if (title != null) {
            view.getTitleText().setText(title);
        }
        // Set again on each call, which replaces the listener rather than adding another.
        view.getErrorButton().setOnClickListener(v -> loadData());
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, String> maps = new HashMap<>();
        maps.put("r", "brand/cates");
        // The guide.api.url property can override this base URL inside ApiClient.create; observeOn
        // puts both callbacks on the main thread, so they can touch views.
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getBrandCategories(RequestSignUtils.getSignedParams(maps, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showCategories(result.getData()), e -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                }));
    }

    @Override
    public void destroy() {
        // clear() disposes pending requests but keeps the container usable, so loadData can still
        // run afterwards.
        disposables.clear();
    }

    private void showCategories(List<BrandCategoryBean> categories) {
        view.getLoadingLayout().setVisibility(View.GONE);
        // FragmentPagerAdapter keeps created fragments in the activity's fragment manager, so
        // getItem runs only for a page that has none yet.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // 第一个分类是精选栏目，其余是品牌分类列表
                BrandCategoryBean category = categories.get(i);
                // Both fragment types get the category id and name, two empty strings, the index,
                // the picture and the same fixed page label.
                return i == 0
                        ? BrandPickListFragment.newInstance(category.getId(), category.getName(), "", "", i, category.getPic(), "品牌特卖")
                        : BrandCategoryListFragment.newInstance(category.getId(), category.getName(), "", "", i, category.getPic(), "品牌特卖");
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return categories.get(i).getName();
            }
        });
        // Runs after the adapter is set, so the tab layout builds one tab per category from
        // getPageTitle.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }
}
