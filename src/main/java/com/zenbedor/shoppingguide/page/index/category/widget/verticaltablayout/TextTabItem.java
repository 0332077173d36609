package com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtk.lib_base.dimen.DensityUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 文字（可带图片）的竖直 tab：选中时白底、红字、左侧红条
 */
public class TextTabItem extends CheckableTabItem {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private static final int COLOR_NORMAL_TEXT = Color.parseColor("#333333");
    private static final int COLOR_CHECKED_TEXT = Color.parseColor("#FF2E4A");
    private static final int COLOR_NORMAL_BAC = Color.parseColor("#F5F5F5");
    private static final int COLOR_CHECKED_BAC = Color.WHITE;

    private final TextView tvTitle;
    private final SuperDraweeView imgIcon;
    private final View indicator;
    private boolean checked;

    public TextTabItem(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        int iconSize = DensityUtil.dp2px(context, 18);
        imgIcon = new SuperDraweeView(context);
        imgIcon.setVisibility(View.GONE);
        content.addView(imgIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setSingleLine(true);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        content.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        indicator = new View(context);
        indicator.setBackgroundColor(COLOR_CHECKED_TEXT);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(context, 3),
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL);
        indicatorParams.topMargin = DensityUtil.dp2px(context, 12);
        indicatorParams.bottomMargin = indicatorParams.topMargin;
        addView(indicator, indicatorParams);

        setClickable(true);
        updateState();
    }

    public TextTabItem setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /** 有图片时显示在文字上方 */
    public TextTabItem setIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            imgIcon.setVisibility(View.GONE);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setImageUrl(url);
        }
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            updateState();
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    private void updateState() {
        tvTitle.setTextColor(checked ? COLOR_CHECKED_TEXT : COLOR_NORMAL_TEXT);
        tvTitle.getPaint().setFakeBoldText(checked);
        setBackgroundColor(checked ? COLOR_CHECKED_BAC : COLOR_NORMAL_BAC);
        indicator.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
