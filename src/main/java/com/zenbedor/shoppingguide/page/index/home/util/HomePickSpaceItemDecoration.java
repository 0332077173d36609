/*
 * A SpaceItemDecoration whose only addition is a constructor that fixes the first spacing argument
 * at 0 and passes spaceDp through.
 */
package com.zenbedor.shoppingguide.page.index.home.util;

import android.content.Context;

import com.zenbedor.shoppingguide.util.recycler.SpaceItemDecoration;

/** 首页精选两列瀑布流的间距：四周各留 spaceDp 的一半 */
public class HomePickSpaceItemDecoration extends SpaceItemDecoration {

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 0, spaceDp);
    }
}
