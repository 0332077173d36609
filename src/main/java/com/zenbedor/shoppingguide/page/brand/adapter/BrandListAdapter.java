/*
 * Adapter for brand rows. Each full bind sets the name, the banner, up to three goods thumbnails
 * with prices, and a click that opens BrandDetailActivity with brand_id. The countdown is
 * refreshed on every bind, so notifyItemChanged with any payload updates only the timer.
 * hasFinishedBrand tells a caller whether any brand's end time has passed.
 */
package com.zenbedor.shoppingguide.page.brand.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.zenbedor.shoppingguide.page.brand.BrandDetailActivity;
import com.zenbedor.shoppingguide.page.brand.bean.BrandBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表：横幅、名称、特卖倒计时、前三件商品；点击进入品牌详情
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {

    private final Activity activity;
    private final List<BrandBean> brands = new ArrayList<>();

    public BrandListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<BrandBean> data) {
        brands.clear();
        brands.addAll(data);
        notifyDataSetChanged();
    }

    public boolean hasFinishedBrand() {
        for (BrandBean brand : brands) {
            // end_time is compared with the device clock in milliseconds, so an end time of 0
            // counts as finished; an empty list gives false.
            if (brand.getEnd_time() <= System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_brand_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position, List<Object> payloads) {
        holder.showCountdown(brands.get(position).getEnd_time());
        // Empty payloads mean a full bind, which the two-argument overload handles for the rest of
        // the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        final BrandBean brand = brands.get(position);
        holder.tvName.setText(brand.getName());
        Glide.with(activity).load(brand.getBanner()).placeholder(R.drawable.icon_brand_item_bac1).into(holder.imgBanner);
        // Cleared first because a recycled holder still has the previous brand's goods views.
        holder.linearGoods.removeAllViews();
        // Capped at three; e.g. five goods show the first three and two goods show both. A null
        // goods list throws.
        for (NormGoodsBean goods : brand.getGoods().subList(0, Math.min(3, brand.getGoods().size()))) {
            View item = LayoutInflater.from(activity).inflate(R.layout.item_brand_goods, holder.linearGoods, false);
            Glide.with(activity).load(goods.getImage()).placeholder(R.drawable.icon_brand_item_bac1).into((ImageView) item.findViewById(R.id.img_brand_goods_pic));
            ((TextView) item.findViewById(R.id.tv_brand_goods_price)).setText("¥" + goods.getPrice());
            holder.linearGoods.addView(item);
        }
        // The lambda captures this bind's brand; the next bind replaces the listener.
        holder.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, BrandDetailActivity.class).putExtra("brand_id", brand.getId())));
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    /**
     * Looks up its four views once per inflated row, so binds do not repeat findViewById.
     */
    static class BrandViewHolder extends RecyclerView.ViewHolder {

        final ImageView imgBanner;
        final TextView tvName;
        final TextView tvCountdown;
        final LinearLayout linearGoods;

        BrandViewHolder(View itemView) {
            super(itemView);
            imgBanner = (ImageView) itemView.findViewById(R.id.img_brand_banner);
            tvName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            tvCountdown = (TextView) itemView.findViewById(R.id.tv_brand_countdown);
            linearGoods = (LinearLayout) itemView.findViewById(R.id.linear_brand_goods);
        }

        void showCountdown(long endTime) {
            // A past end time clamps to 0; the whole seconds then split into days, hours, minutes
            // and seconds, e.g. 90061 s gives 1, 1, 1, 1.
            long seconds = Math.max(0, endTime - System.currentTimeMillis()) / 1000;
            tvCountdown.setText(itemView.getContext().getString(R.string.brand_countdown,
                    seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60));
        }
    }
}
