package com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;

/**
 * VerticalTabLayout 的 tab 数据源
 */
public interface TabAdapter {

    int getCount();

    CheckableTabItem getTab(Context context, int position);
}
