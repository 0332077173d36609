/*
 * A checkable vertical tab cell. The title TextView fills the cell and is centred. When a
 * non-empty image string is given, an 18dp icon is also added, centred vertically. The checked
 * state is kept in a field and shown through colours: red text on white when checked, dark grey
 * text on a transparent background when not.
 */
package com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.dtk.lib_base.dimen.DensityUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 文字（有图片时左侧带图片）的竖直 tab：选中时白底、红字
 */
public class TextTabItem extends CheckableTabItem {

    private final TextView tvTitle;
    /**
     * Kept separately because the state cannot be read back from the colours; isChecked and toggle
     * both rely on it.
     */
    private boolean checked;

    public TextTabItem(Context context, String title, String image) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(image)) {
            SuperDraweeView icon = new SuperDraweeView(context);
            icon.setImageUrl(image);
            int size = DensityUtil.dp2px(context, 18);
            // Added after the title, so the icon is drawn on top of it at the cell's vertical
            // centre.
            addView(icon, new LayoutParams(size, size, Gravity.CENTER_VERTICAL));
        }
        // Applies the unchecked colours at once, so a new tab never shows the TextView's default
        // colour before the layout first selects a tab.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        tvTitle.setTextColor(checked ? Color.RED : Color.DKGRAY);
        setBackgroundColor(checked ? Color.WHITE : Color.TRANSPARENT);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
