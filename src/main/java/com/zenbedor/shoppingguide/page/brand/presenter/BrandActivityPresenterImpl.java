package com.zenbedor.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.util.RequestSignUtils;
import com.zenbedor.shoppingguide.network.ApiClient;
import com.zenbedor.shoppingguide.page.brand.BrandPickListFragment;
import com.zenbedor.shoppingguide.page.brand.BrandTabView;
import com.zenbedor.shoppingguide.page.brand.bean.BrandCategoryBean;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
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
        final BaseActivity activity = view.getBaseActivity();
        String title = activity.getIntent().getStringExtra("intent_title");
        view.getTitleText().setText(TextUtils.isEmpty(title) ? activity.getString(R.string.brand_page_title) : title);
        view.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        view.getErrorLayout().setVisibility(View.GONE);
        view.getTitleLayout().setVisibility(View.VISIBLE);

        Map<String, String> maps = new HashMap<>();
        maps.put("r", "brand/cates");
        disposables.add(ApiClient.create("http://mapi.guide-api.example/")
                .getBrandCategories(RequestSignUtils.getSignedParams(maps, activity.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResult<List<BrandCategoryBean>>>() {
                    @Override
                    public void accept(BaseResult<List<BrandCategoryBean>> result) {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (result.getStatus() != 0 || result.getData() == null || result.getData().isEmpty()) {
                            showError();
                            return;
                        }
                        showCategories(result.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (!activity.isFinishing()) {
                            showError();
                        }
                    }
                }));
    }

    private void showError() {
        view.getTitleLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
    }

    private void showCategories(final List<BrandCategoryBean> categories) {
        view.getTitleLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.GONE);
        BaseActivity activity = view.getBaseActivity();
        if (!TextUtils.isEmpty(categories.get(0).getPic())) {
            Glide.with(activity).load(categories.get(0).getPic()).into(view.getBackgroundImage());
        }
        final List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            BrandCategoryBean category = categories.get(i);
            pages.add(BrandPickListFragment.newInstance(category.getId(), category.getName(),
                    String.valueOf(category.getId()), "", i, category.getPic(), "品牌特卖"));
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        view.getViewPager().setAdapter(new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }
}
