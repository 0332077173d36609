package com.zenbedor.shoppingguide.page.rank.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.zenbedor.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;

/**
 * 疯抢榜列表：第一条是前三名大块（relative_rank_1/2/3_base 可点），之后每条一件商品（linear_snap_up_item_base 可点）
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    private static final int[] RANK_BASE_IDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base,
            R.id.relative_rank_3_base};
    private static final int[] RANK_PIC_IDS = {R.id.img_rank_1_pic, R.id.img_rank_2_pic, R.id.img_rank_3_pic};
    private static final int[] RANK_TITLE_IDS = {R.id.tv_rank_1_title, R.id.tv_rank_2_title,
            R.id.tv_rank_3_title};
    private static final int[] RANK_PRICE_IDS = {R.id.tv_rank_1_price, R.id.tv_rank_2_price,
            R.id.tv_rank_3_price};
    private static final int[] RANK_SALES_IDS = {R.id.tv_rank_1_sales, R.id.tv_rank_2_sales,
            R.id.tv_rank_3_sales};

    /** 重新加载榜单 */
    public interface OnReloadListener {
        void onReload();
    }

    private final int pageId;
    private OnReloadListener onReloadListener;

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        this.pageId = pageId;
        addItemType(SnapUpListMultiItemPhp.TYPE_RANK_TOP, R.layout.item_snap_up_rank_top);
        addItemType(SnapUpListMultiItemPhp.TYPE_RANK_LIST, R.layout.item_snap_up_list);
    }

    public int getPageId() {
        return pageId;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == SnapUpListMultiItemPhp.TYPE_RANK_TOP) {
            convertTop(helper, item.getRankTopSnap());
        } else {
            convertItem(helper, item.getRankListSnap(), getData().indexOf(item) + 3);
        }
    }

    private void convertTop(BaseViewHolder helper, SnapUpListItemEntityPhp top) {
        long left = top == null ? 0 : top.getDeadline() - top.getServer_time();
        helper.setVisible(R.id.tv_snap_up_update_tip, left > 0);
        if (left > 0) {
            helper.setText(R.id.tv_snap_up_update_tip, "榜单实时更新，距下次更新约 " + Math.max(1, left / 60) + " 分钟");
        }
        helper.getView(R.id.tv_snap_up_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload();
                }
            }
        });
        ImageView banner = helper.getView(R.id.img_snap_up_banner);
        if (top != null && !TextUtils.isEmpty(top.getBanner())) {
            banner.setVisibility(View.VISIBLE);
            ImageLoader.loadWithRadius(top.getBanner(), banner, 0);
        } else {
            banner.setVisibility(View.GONE);
        }
        List<NormGoodsBean> goods = top == null ? null : top.getData();
        for (int i = 0; i < RANK_BASE_IDS.length; i++) {
            View base = helper.getView(RANK_BASE_IDS[i]);
            if (goods == null || i >= goods.size()) {
                base.setVisibility(View.INVISIBLE);
                base.setOnClickListener(null);
                continue;
            }
            NormGoodsBean bean = goods.get(i);
            base.setVisibility(View.VISIBLE);
            helper.setText(RANK_TITLE_IDS[i], bean.getTitle());
            helper.setText(RANK_PRICE_IDS[i], "¥" + bean.getPrice());
            helper.setText(RANK_SALES_IDS[i], "已抢" + bean.getSales_num() + "件");
            ImageLoader.loadWithRadius(bean.getImage(), (ImageView) helper.getView(RANK_PIC_IDS[i]), 4);
            helper.addOnClickListener(RANK_BASE_IDS[i]);
        }
    }

    private void convertItem(BaseViewHolder helper, NormGoodsBean bean, int rank) {
        if (bean == null) {
            return;
        }
        helper.setText(R.id.tv_snap_up_item_rank, String.valueOf(rank));
        helper.setText(R.id.tv_snap_up_item_title, bean.getTitle());
        helper.setText(R.id.tv_snap_up_item_price, "¥" + bean.getPrice());
        boolean hasCoupon = !TextUtils.isEmpty(bean.getQuan_price()) && !"0".equals(bean.getQuan_price());
        helper.setVisible(R.id.tv_snap_up_item_original_price, hasCoupon);
        helper.setVisible(R.id.tv_snap_up_item_coupon, hasCoupon);
        if (hasCoupon) {
            helper.setText(R.id.tv_snap_up_item_original_price, "¥" + bean.getOriginal_price());
            helper.setText(R.id.tv_snap_up_item_coupon, bean.getQuan_price() + "元券");
        }
        helper.setText(R.id.tv_snap_up_item_sales, "已抢" + bean.getSales_num() + "件");
        ImageLoader.loadWithRadius(bean.getImage(), (ImageView) helper.getView(R.id.img_snap_up_item_pic), 4);
        helper.addOnClickListener(R.id.linear_snap_up_item_base);
    }
}
