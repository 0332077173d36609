package com.zenbedor.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * 悬浮按钮：滑动时显示 当前/总数，停下时显示回到顶部，点击回到顶部。
 * 线性列表滑动时自己按最后一个可见条目更新；其他列表由页面调 update。
 */
public class FloatBtnHelper {

    /** 超过一屏（这么多条）后才显示悬浮按钮 */
    private static final int SHOW_AFTER = 6;

    private final RecyclerView list;
    private final View floatBtn;
    private final View numLayout;
    private final TextView current;
    private final TextView total;
    private final View toTopLayout;
    private boolean scrolling;

    public FloatBtnHelper(RecyclerView list, View floatBtn, View numLayout, TextView current,
                          TextView total, View toTopLayout) {
        this.list = list;
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.current = current;
        this.total = total;
        this.toTopLayout = toTopLayout;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                showState();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    update(((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition());
                }
            }
        });
    }

    /** 本列表的商品设好后调用：线性列表的悬浮按钮马上跟上本列表（空的或不够一屏时隐藏） */
    public void setTotal(int total) {
        this.total.setText(String.valueOf(total));
        if (list.getLayoutManager() instanceof LinearLayoutManager) {
            int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
            update(Math.min(last, list.getAdapter().getItemCount() - 1));
        }
    }

    /** 悬浮按钮可能由几页列表共用：每次更新都让它回到本列表的顶部 */
    public void update(int lastVisiblePosition) {
        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
                update(0);
            }
        });
        current.setText(String.valueOf(lastVisiblePosition + 1));
        floatBtn.setVisibility(lastVisiblePosition >= SHOW_AFTER ? View.VISIBLE : View.GONE);
        showState();
    }

    private void showState() {
        numLayout.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(scrolling ? View.GONE : View.VISIBLE);
    }
}
