/*
 * Lets a presenter reach the brand detail screen's activity and its title, loading, error, retry,
 * pull-to-refresh and list views without touching the activity's fields.
 */
package com.zenbedor.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Brand接口
 */

public interface BrandDetailView {

    BaseActivity getBaseActivity();

    /**
     * Returns the title container, not a text view.
     */
    LinearLayout getTitleLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();

    LinearLayout getLoadingLayout();

    SwipeToLoadLayout getSwipeLayout();

    BetterRecyclerView getRecyclerView();


}
