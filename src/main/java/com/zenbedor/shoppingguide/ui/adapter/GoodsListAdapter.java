package com.zenbedor.shoppingguide.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.zenbedor.shoppingguide.model.IntentGoodsDetailBean;
import com.zenbedor.shoppingguide.util.navigation.GoodsDetailNavigator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 通用商品列表适配器：精选、9.9、咚咚抢、收藏、品牌详情共用
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<NormGoodsBean> data = new ArrayList<>();
    /**
     * Holds beans, not positions, so checks follow items through addData. Membership uses
     * NormGoodsBean's equals and hashCode.
     */
    private final Set<NormGoodsBean> checked = new HashSet<>();
    private boolean editMode;
    private OnItemClickListener onItemClickListener;
    private Runnable onCheckChangeListener;

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NormGoodsBean> goods) {
        data.clear();
        // New data drops all checks, even for beans that come back in the new list.
        checked.clear();
        if (goods != null) {
            data.addAll(goods);
        }
        notifyDataSetChanged();
    }

    public void addData(List<NormGoodsBean> goods) {
        if (goods != null && !goods.isEmpty()) {
            // The old size is the first new index. For example, 20 items plus 10 new notifies
            // positions 20 to 29.
            int start = data.size();
            data.addAll(goods);
            notifyItemRangeInserted(start, goods.size());
        }
    }

    /**
     * Live list. Changing it directly skips the notify calls.
     */
    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnCheckChangeListener(Runnable listener) {
        this.onCheckChangeListener = listener;
    }

    /** 编辑模式：显示勾选框，点击切换勾选 */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Switching mode either way clears the checks.
        checked.clear();
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setChecked(int position, boolean isChecked) {
        if (isChecked) {
            checked.add(data.get(position));
        } else {
            checked.remove(data.get(position));
        }
        notifyItemChanged(position);
        // Runs after every call, even when the check state did not change.
        if (onCheckChangeListener != null) {
            onCheckChangeListener.run();
        }
    }

    public boolean isChecked(int position) {
        return checked.contains(data.get(position));
    }

    public List<NormGoodsBean> getCheckedGoods() {
        // Walks data, so the result is in list order, not the order items were checked.
        List<NormGoodsBean> result = new ArrayList<>();
        for (NormGoodsBean goods : data) {
            if (checked.contains(goods)) {
                result.add(goods);
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        NormGoodsBean goods = data.get(position);
        holder.title.setText(goods.getTitle());
        holder.price.setText("¥" + NumberUtil.formatNumber(goods.getPrice()));
        // The coupon tag shows only when quan_price is above 0. Zero or less hides it.
        boolean hasCoupon = NumberUtil.toDouble(goods.getQuan_price()) > 0;
        holder.coupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        holder.coupon.setText(NumberUtil.formatNumber(goods.getQuan_price()) + "元券");
        holder.originalPrice.setText("¥" + NumberUtil.formatNumber(goods.getOriginal_price()));
        // setFlags replaces all paint flags, so anti-aliasing is listed again next to the
        // strike-through.
        holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind because rows are recycled and would otherwise keep another item's
        // check.
        holder.check.setChecked(checked.contains(goods));
        Glide.with(context).load(goods.getImage()).placeholder(R.drawable.placeholder_pic).into(holder.pic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the position passed to bind goes stale
                // after inserts.
                int pos = holder.getAdapterPosition();
                // getAdapterPosition is -1 while the row is being removed or not yet laid out.
                if (pos < 0) {
                    return;
                }
                // Edit mode takes precedence. Otherwise a set listener replaces the default detail
                // page.
                if (editMode) {
                    setChecked(pos, !isChecked(pos));
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos);
                } else {
                    openGoodsDetail(data.get(pos));
                }
            }
        });
    }

    private void openGoodsDetail(NormGoodsBean goods) {
        // Only id, image and title are passed to the detail page.
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        GoodsDetailNavigator.toGoodsDetail(context, bean);
    }

    static class GoodsViewHolder extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;
        final CheckBox check;

        GoodsViewHolder(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            originalPrice = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
            coupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            check = (CheckBox) itemView.findViewById(R.id.cb_goods_check);
        }
    }
}
