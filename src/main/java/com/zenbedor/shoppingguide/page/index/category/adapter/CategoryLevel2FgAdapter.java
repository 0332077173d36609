package com.zenbedor.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.zenbedor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.zenbedor.shoppingguide.page.index.category.fragment.CategoryLevel2Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧二级分类页：每个一级分类一页
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private final List<CategoryLevel1> level1Items = new ArrayList<>();
    private final ViewPager viewPager;
    private final String pageName;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> level1Items, ViewPager viewPager,
                                   String pageName) {
        super(fm);
        if (level1Items != null) {
            this.level1Items.addAll(level1Items);
        }
        this.viewPager = viewPager;
        this.pageName = pageName;
    }

    public void setCategoryData(List<CategoryLevel1> data) {
        level1Items.clear();
        if (data != null) {
            level1Items.addAll(data);
        }
        notifyDataSetChanged();
        if (viewPager != null && viewPager.getCurrentItem() >= level1Items.size()) {
            viewPager.setCurrentItem(0, false);
        }
    }

    public List<CategoryLevel1> getCategoryData() {
        return level1Items;
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(level1Items.get(position), pageName);
    }

    @Override
    public int getCount() {
        return level1Items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据刷新后重建各页
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return level1Items.get(position).getName();
    }
}
