/*
 * Supplies the left-hand level-one tabs. getCount gives the number of categories, and getTab
 * builds a TextTabItem from the name and image at that position. A new tab object is created on
 * every call. The list is kept by reference, so later changes to it show through.
 */
package com.zenbedor.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.zenbedor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout.TextTabItem;

import java.util.List;

/**
 * 左侧一级分类 tab：名称，有图片时带图片
 */
public class CategoryLevel1TabAdapter {

    private final List<CategoryLevel1> level1Items;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> level1Items) {
        this.level1Items = level1Items;
    }

    public int getCount() {
        return level1Items.size();
    }

    public CheckableTabItem getTab(Context context, int position) {
        return new TextTabItem(context, level1Items.get(position).getName(), level1Items.get(position).getImage());
    }
}
