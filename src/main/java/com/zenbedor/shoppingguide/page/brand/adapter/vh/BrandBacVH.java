/*
 * Holder for a RecyclerView row showing a brand background image. ButterKnife fills the image
 * field in the constructor. loadBrandImage then sets the image to full screen width and has Glide
 * load it from a URL, or from a bundled drawable when no URL is given.
 */
package com.zenbedor.shoppingguide.page.brand.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;

/**
 * 品牌背景图片
 */
public class BrandBacVH extends RecyclerView.ViewHolder {

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;

    private Activity activity;
    private Context context;

    public BrandBacVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // Glide requests made with the application context follow the app's lifetime, not the
        // activity's. The activity passed in must not be null.
        context = this.activity.getApplicationContext();
    }

    public void loadBrandImage(String topImgUrl) {
        int w = StatusBarUtil.getScreenWidth();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is the screen width in pixels. The height wraps the loaded image.
        layoutParams.width = w;
        img_brand_bac.setLayoutParams(layoutParams);
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // drawable.
        if (!TextUtils.isEmpty(topImgUrl)) {
            Glide.with(context).load(topImgUrl).into(img_brand_bac);
        } else {
            // no URL: fall back to the bundled default background
            Glide.with(context).load(R.drawable.icon_brand_item_bac1).into(img_brand_bac);
        }
    }
}
