package com.zenbedor.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 页面用的 TabLayout：可设 tab 文字大小（普通 / 选中，sp），可设选中 tab 滚动位置的偏移（px）
 */
public class CustomTabLayout extends TabLayout {

    private int scrollOffset;
    private float selectedTextSizePx = -1;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** tab 文字大小（sp）：normal 给所有 tab，selected 给选中的 tab */
    public void setTabTextSize(float normalSp, float selectedSp) {
        float normalPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, normalSp,
                getResources().getDisplayMetrics());
        selectedTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selectedSp,
                getResources().getDisplayMetrics());
        try {
            // TabView 测量时用 mTabTextSize，所以改这个字段
            Field field = TabLayout.class.getDeclaredField("mTabTextSize");
            field.setAccessible(true);
            field.setFloat(this, normalPx);
        } catch (Exception ignored) {
        }
        for (int i = 0; i < getTabCount(); i++) {
            applyTextSize(i, i == getSelectedTabPosition() ? selectedTextSizePx : normalPx);
        }
        if (selectedSp != normalSp) {
            final float normal = normalPx;
            addOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(Tab tab) {
                    applyTextSize(tab.getPosition(), selectedTextSizePx);
                }

                @Override
                public void onTabUnselected(Tab tab) {
                    applyTextSize(tab.getPosition(), normal);
                }

                @Override
                public void onTabReselected(Tab tab) {
                }
            });
        }
    }

    /** 选中 tab 滚动到的位置再偏移 offset（px） */
    public void setScrollOffset(int offset) {
        this.scrollOffset = offset;
    }

    @Override
    public void scrollTo(int x, int y) {
        // 只偏移 TabLayout 自己算出的位置；x 等于当前位置的调用（布局时的重新认领）不偏移
        if (scrollOffset != 0 && x != getScrollX()) {
            x += scrollOffset;
        }
        super.scrollTo(x, y);
    }

    private void applyTextSize(int position, float sizePx) {
        if (getChildCount() == 0 || !(getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        ViewGroup strip = (ViewGroup) getChildAt(0);
        if (position < 0 || position >= strip.getChildCount()) {
            return;
        }
        TextView textView = findTextView(strip.getChildAt(position));
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
        }
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
