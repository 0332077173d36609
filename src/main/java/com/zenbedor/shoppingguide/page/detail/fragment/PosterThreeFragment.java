/*
 * Renders a three-picture share poster: one large square image and two smaller squares, with the
 * same price, coupon, channel tag, title, expiry and QR sections as the one-picture poster.
 * newInstance stores the bean, the URL list and a QR-tip flag as arguments. initViews sizes all
 * three pictures, loads them only when at least three URLs exist, sets tip visibility and then
 * fills in product details. Afterwards the host supplies the QR code through loadQrCode or
 * showQrError.
 */
package com.zenbedor.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.zenbedor.shoppingguide.util.picload.QrCodeUtil;
import com.zenbedor.shoppingguide.util.common.StatusBarUtil;
import com.zenbedor.shoppingguide.util.time.DateFormatter;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.dimen.DensityUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterThreeFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;


    /**
     * Read by updateGoodsInfo for the end time, so initViews assigns it before calling that
     * method.
     */
    private GoodsShareBean goodsShareBean;

    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The "pics" and "show" keys and BundleKeys.KEY_BEAN written here must match the ones
     * initViews reads back.
     */
    public static PosterThreeFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> pics, boolean showQrTip) {
        Bundle args = new Bundle();
        PosterThreeFragment fragment = new PosterThreeFragment();
        args.putSerializable(BundleKeys.KEY_BEAN, goodsShare);
        args.putStringArrayList("pics", pics);
        args.putBoolean("show", showQrTip);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View view) {

        // The main picture is forced to a 260 dp square, with the height copied from the width.
        ViewGroup.LayoutParams pic1Params = posterPic1.getLayoutParams();
        pic1Params.width = StatusBarUtil.dpToPx(260.0);
        pic1Params.height = pic1Params.width;
        posterPic1.setLayoutParams(pic1Params);

        ViewGroup.LayoutParams pic2Params = posterPic2.getLayoutParams();
        // Each small square is half the main width less 20 dp. If dpToPx(260.0) gives 780 and
        // dpToPx(20.0) gives 60, the width is 390 - 60 = 330. The integer division drops any odd
        // pixel.
        pic2Params.width = StatusBarUtil.dpToPx(260.0) / 2 - StatusBarUtil.dpToPx(20.0);
        pic2Params.height = pic2Params.width;
        posterPic2.setLayoutParams(pic2Params);

        ViewGroup.LayoutParams pic3Params = posterPic3.getLayoutParams();
        pic3Params.width = StatusBarUtil.dpToPx(260.0) / 2 - StatusBarUtil.dpToPx(20.0);
        pic3Params.height = pic3Params.width;
        posterPic3.setLayoutParams(pic3Params);

        Bundle arguments = getArguments();
        if (arguments != null) {
            goodsShareBean = (GoodsShareBean) arguments.getSerializable(BundleKeys.KEY_BEAN);

            picUrls = arguments.getStringArrayList("pics");
            // All three images load only when the list holds more than two URLs, each with radius
            // 5. With zero to two URLs none are loaded, and any URLs past the third are ignored.
            if (picUrls != null && picUrls.size() > 2) {
                com.dtk.lib_view.imageview.ImageLoader.loadWithRadius(picUrls.get(0), posterPic1, 5.0F);
                com.dtk.lib_view.imageview.ImageLoader.loadWithRadius(picUrls.get(1), posterPic2, 5.0F);
                com.dtk.lib_view.imageview.ImageLoader.loadWithRadius(picUrls.get(2), posterPic3, 5.0F);
            }

            // Defaults to false, hiding the tip and QR area when no flag was stored.
            boolean showQrTip = arguments.getBoolean("show", false);
            setTipVisible(showQrTip);
            updateGoodsInfo(goodsShareBean);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make3;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * A coupon amount that converts to more than zero, such as "10", selects the coupon layout: a
     * visible coupon box, a struck-through original price and a prefix from the price text. Zero
     * selects the plain layout, which uses the price type as the prefix. A null bean is ignored.
     */
    private void updateGoodsInfo(GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            double couponPrice = NumberUtil.toDouble(goodsShare.getQuan_price());
            boolean hasCoupon = couponPrice > 0;

            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                //原价
                String hopePrice =
                        "¥" + NumberUtil.formatNumber(goodsShare.getOriginal_price());
                tvPriceOrigin.setText(hopePrice);

                //删除线
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                //预估价
                tvPrice.setText(goodsShare.getPrice());

                String priceP = "%s¥";
                tvPricePre.setText(String.format(Locale.CHINESE, priceP, goodsShare.getGoods_price_text()));

                //优惠券
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(goodsShare.getQuan_price())));
            } else {
                // Hidden with INVISIBLE, so the coupon box still takes its space and nearby views
                // stay in place.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_type() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }

            //淘宝？天猫？
            boolean isTmall = (goodsShare.getIs_tmall() == 1);
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            String goodsName = goodsShare.getTitle();
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString spannableString = new SpannableString(goodsName);
                //要加首行缩进样式
                int indent = DensityUtil.dp2px(tvGoodsName.getContext(), 23);
                //只向第一行添加缩进效果
                LeadingMarginSpan span = new LeadingMarginSpan.Standard(indent, 0);
                // The leading margin applies 23 dp to the first line only and 0 to wrapped lines.
                // The title is skipped entirely when it is null or empty.
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            //结束时间以秒为单位
            long limitTime = goodsShareBean.getGoods_end_time() * 1000L;
            String dealLine =
                    DateFormatter.getMonth(limitTime) + "月" + DateFormatter.getDay(limitTime) + "日前有效";

            tvLimitDate.setText(dealLine);
        }
    }


    public void showQrError() {
        // Changes the image but not its visibility.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }


    public void setTipVisible(boolean show) {
        // Tip and QR image are toggled together. INVISIBLE keeps the poster layout fixed whichever
        // way the flag is set.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An empty URL only forces the view visible and draws nothing new. A non-empty URL is encoded
     * into a bitmap by QrCodeUtil and shown, with visibility following the flag.
     */
    public void loadQrCode(String url, boolean visible) {
        if (TextUtils.isEmpty(url)) {
            imgQrShare.setVisibility(View.VISIBLE);
        } else {
            imgQrShare.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            Bitmap bmp = QrCodeUtil.createQrBitmap(url);
            imgQrShare.setImageBitmap(bmp);
        }
    }

    /**
     * Returns the bound view itself, which is null after unbind.
     */
    public AppCompatImageView getQrImageView() {
        return imgQrShare;
    }
}
