/*
 * View contract for the favorites page: the presenter reaches each widget through a getter and
 * sets visibility, text and check state itself. The widgets form the manage toggle and the
 * invalid-count and all-count rows, each a checkbox, label and bracketed number. The rest are the
 * delete bar, the list with its swipe layout, and the error, loading and not-logged-in panels.
 */
package com.zenbedor.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏页面：presenter 通过这些控件驱动页面
 */
public interface CollectView {

    Activity getHostActivity();

    LinearLayout getManageLayout();

    TextView getManageText();

    LinearLayout getInvalidBase();

    LinearLayout getInvalidCheckboxLayout();

    CheckBox getInvalidCheckbox();

    TextView getInvalidRemind();

    TextView getInvalidBracketLeft();

    TextView getInvalidNum();

    TextView getInvalidBracketRight();

    LinearLayout getAllBase();

    LinearLayout getAllCheckboxLayout();

    CheckBox getAllCheckbox();

    TextView getAllRemind();

    TextView getAllBracketLeft();

    TextView getAllNum();

    TextView getAllBracketRight();

    LinearLayout getDeleteLayout();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessage();

    LinearLayout getNotLoginLayout();
}
