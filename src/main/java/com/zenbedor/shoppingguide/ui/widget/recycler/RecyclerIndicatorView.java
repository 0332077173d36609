package com.zenbedor.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向 RecyclerView，做抢购场次的指示器：选中项可滚到中间
 */
public class RecyclerIndicatorView extends RecyclerView {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** 把 position 项滚到中间 */
    public void scrollToCenter(int position) {
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            scrollToPosition(position);
            return;
        }
        View child = manager.findViewByPosition(position);
        int itemWidth = child != null ? child.getWidth() : 0;
        ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, (getWidth() - itemWidth) / 2);
    }
}
