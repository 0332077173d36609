/*
 * A scrollable vertical tab bar. It holds one LinearLayout strip filled from a
 * CategoryLevel1TabAdapter. Clicking a tab or calling setTabSelected checks that tab and unchecks
 * the one before it. Each listener is told first, so the old tab is still checked during the
 * callbacks. Call setTabHeight before setTabAdapter, because the height is only read while the
 * tabs are being added.
 */
package com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zenbedor.shoppingguide.page.index.category.adapter.CategoryLevel1TabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直 tab 栏：一列 CheckableTabItem，点击选中，选中的 tab 处于 checked 状态
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {

        void onTabSelected(CheckableTabItem tab, int position);

        void onTabReselected(CheckableTabItem tab, int position);
    }

    /**
     * Single child of the ScrollView, since a ScrollView accepts only one direct child; all tabs
     * go in here.
     */
    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Null after a rebuild, so the first selection is reported as onTabSelected rather than
     * onTabReselected.
     */
    private CheckableTabItem selectedTab;
    /**
     * Zero until setTabHeight is called, which would make every tab added before that call zero
     * pixels tall.
     */
    private int tabHeight;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /** 按 adapter 重建全部 tab，选中第一个 */
    public void setTabAdapter(CategoryLevel1TabAdapter adapter) {
        tabStrip.removeAllViews();
        selectedTab = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Each tab captures its own position, so a click maps straight to its index in the
            // strip.
            CheckableTabItem tab = adapter.getTab(getContext(), i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, LayoutParams.MATCH_PARENT, tabHeight);
        }
        // With an empty adapter there is no child 0, so setTabSelected returns without selecting
        // anything.
        setTabSelected(0);
    }

    public void setTabSelected(int position) {
        CheckableTabItem tab = (CheckableTabItem) tabStrip.getChildAt(position);
        // Any position outside the strip gets null from getChildAt and is ignored, so listeners
        // are not called.
        if (tab == null) {
            return;
        }
        for (OnTabSelectedListener listener : listeners) {
            // Tapping the tab that is already selected fires onTabReselected for every listener.
            // The checked state is then set again, with no visible change.
            if (tab == selectedTab) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
        if (selectedTab != null) {
            selectedTab.setChecked(false);
        }
        selectedTab = tab;
        tab.setChecked(true);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }
}
