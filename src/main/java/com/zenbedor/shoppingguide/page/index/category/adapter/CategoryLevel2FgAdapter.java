/*
 * Feeds the right-hand ViewPager with one page per level-one category, each a three-column grid of
 * its level-two categories. getItem passes the category to a fresh CategoryLevel2Fragment through
 * its arguments Bundle, which works because CategoryLevel1 is Serializable. setCategoryData swaps
 * the list. Because getItemPosition always returns POSITION_NONE, every existing page is rebuilt.
 */
package com.zenbedor.shoppingguide.page.index.category.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.zenbedor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.zenbedor.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * 右侧二级分类页：每个一级分类一页
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel1> level1Items;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> level1Items, ViewPager viewPager,
                                   String pageName) {
        super(fm);
        this.level1Items = level1Items;
    }

    public void setCategoryData(List<CategoryLevel1> data) {
        level1Items = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The category is serialized into the arguments, so the state adapter can recreate the
        // fragment from them after it was destroyed.
        args.putSerializable(BundleKeys.KEY_BEAN, level1Items.get(position));
        Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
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

    /** 一个一级分类下的二级分类宫格（名称、图片） */
    public static class CategoryLevel2Fragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Reads back the category stored by getItem; getChildren never returns null, so an
            // empty category gives an empty grid.
            CategoryLevel1 level1 = (CategoryLevel1) getArguments().getSerializable(BundleKeys.KEY_BEAN);
            GridView grid = new GridView(getContext());
            grid.setNumColumns(3);
            // Resource id 0 is never inflated, because getView is overridden and inflates the item
            // layout itself.
            grid.setAdapter(new ArrayAdapter<CategoryLevel2>(getContext(), 0, level1.getChildren()) {
                @Override
                public View getView(int position, View view, ViewGroup parent) {
                    // Recycled row views are reused as they are; only the text and image are
                    // rebound.
                    if (view == null) {
                        view = LayoutInflater.from(getContext()).inflate(R.layout.item_category_level2, parent, false);
                    }
                    ((TextView) view.findViewById(R.id.tv_category_level2_name)).setText(getItem(position).getName());
                    ((SuperDraweeView) view.findViewById(R.id.img_category_level2)).setImageUrl(getItem(position).getImage());
                    return view;
                }
            });
            return grid;
        }
    }
}
