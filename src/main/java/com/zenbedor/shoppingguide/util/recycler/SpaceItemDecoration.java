/*
 * Adds spacing around RecyclerView items. In the TYPE_LINEAR_VERTICAL mode, each item gets space
 * only below it. Every other type value gets half the space on all four sides, so two neighbouring
 * items end up about one full space apart.
 */
package com.zenbedor.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：TYPE_LINEAR_VERTICAL 在每项下方留 space dp，其它类型四周各留一半
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_LINEAR_VERTICAL = 10018;

    private final int type;
    private final int spacePx;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // The dp value is converted once, with rounding. For example, 10 dp at density 3.0 gives
        // 30 px.
        this.spacePx = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == TYPE_LINEAR_VERTICAL) {
            outRect.set(0, 0, 0, spacePx);
        } else {
            // Integer halving drops odd pixels. With spacePx 5, each side gets 2, so two
            // neighbours sit 4 px apart.
            int half = spacePx / 2;
            outRect.set(half, half, half, half);
        }
    }
}
