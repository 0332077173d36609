/*
 * RecyclerView adapter with one banner per brand. setData replaces the adapter's own copy of the
 * list and refreshes everything. Each row inflates item_brand_bac with the Activity passed to
 * BrandBacVH, and binding hands the brand's banner URL to loadBrandImage.
 */
package com.zenbedor.shoppingguide.page.brand.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.brand.adapter.vh.BrandBacVH;
import com.zenbedor.shoppingguide.page.brand.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表的背景轮播：每个品牌一张横幅
 */
public class BrandBacAdapter extends RecyclerView.Adapter<BrandBacVH> {

    private final Activity activity;
    private final List<BrandBean> brands = new ArrayList<>();

    public BrandBacAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<BrandBean> data) {
        brands.clear();
        // Copies into the adapter's own list, so later changes to the caller's list do not reach
        // it; null data throws.
        brands.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public BrandBacVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandBacVH(LayoutInflater.from(activity).inflate(R.layout.item_brand_bac, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(BrandBacVH holder, int position) {
        holder.loadBrandImage(brands.get(position).getBanner());
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }
}
