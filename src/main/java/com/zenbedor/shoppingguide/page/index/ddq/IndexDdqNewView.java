/*
 * Gives a presenter what it needs to build a paged page, namely its activity, a fragment manager
 * and its views, without depending on a fragment type.
 */
package com.zenbedor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenbedor.shoppingguide.ui.widget.HackyViewPager;
import com.zenbedor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    Activity getHostActivity();

    FragmentManager getFragmentManagerCompat();

    RelativeLayout getRelativeTabBac();

    RecyclerIndicatorView getRecIndicator();

    HackyViewPager getViewpager();

}
