/*
 * Abstract FrameLayout declaring Checkable, so every concrete subclass must supply the
 * checked-state methods itself.
 */
package com.zenbedor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * Description : 支持Checked的tab item
 *
 */
public abstract class CheckableTabItem extends FrameLayout implements Checkable {

    public CheckableTabItem(Context context) {
        super(context);
    }

}
