/*
 * Binds the snap-up ranking list with two row types: a top block that shows up to three goods in
 * fixed slots plus a refresh action, and ordinary rows that each show one good. Both types fill
 * the same child ids through the static bind helper, so rank, title, price and picture are set by
 * shared code. Slot and row clicks are registered as child clicks for the adapter's listener. The
 * refresh text calls the OnReloadListener set through setOnReloadListener.
 */
package com.zenbedor.shoppingguide.page.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app661147.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.zenbedor.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;

/**
 * 疯抢榜列表：第一条是前三名大块（relative_rank_1/2/3_base 可点），之后每条一件商品（linear_snap_up_item_base 可点）
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * Slot containers of the top block in rank order; their count caps the top block at three
     * goods.
     */
    private static final int[] RANK_BASE_IDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base,
            R.id.relative_rank_3_base};

    /** 重新加载榜单 */
    public interface OnReloadListener {
        void onReload();
    }

    private OnReloadListener onReloadListener;

    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(SnapUpListMultiItemPhp.TYPE_RANK_TOP, R.layout.item_snap_up_rank_top);
        addItemType(SnapUpListMultiItemPhp.TYPE_RANK_LIST, R.layout.item_snap_up_list);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == SnapUpListMultiItemPhp.TYPE_RANK_LIST) {
            // Rank labels assume the top block sits at position 0 and holds three goods: layout
            // position 1 shows 4, and position 2 shows 5.
            bind(helper.itemView, String.valueOf(helper.getLayoutPosition() + 3), item.getRankListSnap());
            // The coupon text is hidden on every list row.
            helper.getView(R.id.tv_goods_coupon).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
            return;
        }
        // onReloadListener is read at click time, so it needs to be set before the user taps
        // refresh.
        helper.getView(R.id.tv_snap_up_refresh).setOnClickListener(v -> onReloadListener.onReload());
        List<NormGoodsBean> goods = item.getRankTopSnap().getData();
        for (int i = 0; i < RANK_BASE_IDS.length; i++) {
            View base = helper.getView(RANK_BASE_IDS[i]);
            // With two goods, slots 1 and 2 are filled while slot 3 is INVISIBLE, keeping its
            // space; only filled slots get click listeners.
            base.setVisibility(i < goods.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < goods.size()) {
                bind(base, "TOP" + (i + 1), goods.get(i));
                helper.addOnClickListener(RANK_BASE_IDS[i]);
            }
        }
    }

    /** 名次、标题、价格、图片：前三名的格子和列表条目用同样的 id */
    private static void bind(View view, String rank, NormGoodsBean bean) {
        ((TextView) view.findViewById(R.id.tv_snap_up_rank)).setText(rank);
        ((TextView) view.findViewById(R.id.tv_goods_title)).setText(bean.getTitle());
        ((TextView) view.findViewById(R.id.tv_goods_price)).setText("¥" + bean.getPrice());
        ImageLoader.loadWithRadius(bean.getImage(), (ImageView) view.findViewById(R.id.img_goods_pic), 4);
    }
}
