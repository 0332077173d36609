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
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表：横幅、名称、特卖倒计时、前几件商品；点击进入品牌详情
 */
public class BrandListAdapter extends RecyclerView.Adapter<BrandListAdapter.BrandViewHolder> {

    /** 品牌条目上展示的商品数 */
    private static final int GOODS_SHOWN = 3;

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

    public List<BrandBean> getData() {
        return brands;
    }

    /** 有品牌的特卖已到结束时间 */
    public boolean hasFinishedBrand() {
        long now = System.currentTimeMillis();
        for (BrandBean brand : brands) {
            if (brand.getEnd_time() <= now) {
                return true;
            }
        }
        return false;
    }

    /** 刷新屏幕上各条目的倒计时文字 */
    public void updateCountdowns(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            int position = holder.getAdapterPosition();
            if (holder instanceof BrandViewHolder && position >= 0 && position < brands.size()) {
                ((BrandViewHolder) holder).showCountdown(brands.get(position));
            }
        }
    }

    /** 剩余时间，如 "1天 02:03:04"、"00:00:05" */
    public static String formatRemain(long remainMillis) {
        long seconds = Math.max(0, remainMillis) / 1000;
        long days = seconds / 86400;
        String time = String.format("%02d:%02d:%02d", (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        return days > 0 ? days + "天 " + time : time;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_brand_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        final BrandBean brand = brands.get(position);
        holder.tvName.setText(brand.getName());
        holder.tvIntro.setText(brand.getIntro());
        Glide.with(activity).load(brand.getBanner()).placeholder(R.drawable.icon_brand_item_bac1).into(holder.imgBanner);
        Glide.with(activity).load(brand.getLogo()).placeholder(R.drawable.icon_brand_item_bac1).into(holder.imgLogo);
        holder.showCountdown(brand);
        holder.linearGoods.removeAllViews();
        List<NormGoodsBean> goods = brand.getGoods();
        int size = StatusBarUtil.dpToPx(90);
        for (int i = 0; goods != null && i < goods.size() && i < GOODS_SHOWN; i++) {
            View item = LayoutInflater.from(activity).inflate(R.layout.item_brand_goods, holder.linearGoods, false);
            ImageView pic = (ImageView) item.findViewById(R.id.img_brand_goods_pic);
            pic.getLayoutParams().height = size;
            Glide.with(activity).load(goods.get(i).getImage()).placeholder(R.drawable.icon_brand_item_bac1).into(pic);
            ((TextView) item.findViewById(R.id.tv_brand_goods_price)).setText("¥" + goods.get(i).getPrice());
            holder.linearGoods.addView(item);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BrandDetailActivity.class);
                intent.putExtra("brand_id", brand.getId());
                intent.putExtra("intent_title", brand.getName());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    static class BrandViewHolder extends RecyclerView.ViewHolder {

        final ImageView imgBanner;
        final ImageView imgLogo;
        final TextView tvName;
        final TextView tvIntro;
        final TextView tvCountdown;
        final LinearLayout linearGoods;

        BrandViewHolder(View itemView) {
            super(itemView);
            imgBanner = (ImageView) itemView.findViewById(R.id.img_brand_banner);
            imgLogo = (ImageView) itemView.findViewById(R.id.img_brand_logo);
            tvName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            tvIntro = (TextView) itemView.findViewById(R.id.tv_brand_intro);
            tvCountdown = (TextView) itemView.findViewById(R.id.tv_brand_countdown);
            linearGoods = (LinearLayout) itemView.findViewById(R.id.linear_brand_goods);
        }

        void showCountdown(BrandBean brand) {
            long remain = brand.getEnd_time() - System.currentTimeMillis();
            tvCountdown.setText(remain > 0
                    ? itemView.getContext().getString(R.string.brand_countdown, formatRemain(remain))
                    : itemView.getContext().getString(R.string.brand_sale_end));
        }
    }
}
