/*
 * A ViewPager subclass that adds no behaviour of its own and pages exactly like its parent.
 */
package com.zenbedor.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 分类右侧的二级分类页，与左侧竖直 tab 联动
 */
public class DummyViewPager extends ViewPager {

    /**
     * Only the two-argument constructor exists, so this pager can be inflated from a layout but
     * not built with a Context alone.
     */
    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
