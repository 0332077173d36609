package com.zenbedor.shoppingguide.page.index.category.adapter;

import android.content.Context;

import com.zenbedor.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout.TabAdapter;
import com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout.TextTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧一级分类 tab：名称，有图片时带图片
 */
public class CategoryLevel1TabAdapter implements TabAdapter {

    private final Context context;
    private final List<CategoryLevel1> level1Items = new ArrayList<>();

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> level1Items) {
        this.context = context;
        if (level1Items != null) {
            this.level1Items.addAll(level1Items);
        }
    }

    @Override
    public int getCount() {
        return level1Items.size();
    }

    public CategoryLevel1 getItem(int position) {
        return level1Items.get(position);
    }

    @Override
    public CheckableTabItem getTab(Context context, int position) {
        CategoryLevel1 item = level1Items.get(position);
        return new TextTabItem(context != null ? context : this.context)
                .setTitle(item.getName())
                .setIcon(item.getImage());
    }
}
