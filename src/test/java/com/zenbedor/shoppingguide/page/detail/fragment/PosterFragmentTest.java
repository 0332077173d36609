/*
 * Robolectric tests of the share posters. They host a poster fragment in an empty activity, check
 * the price, coupon, title and end-date texts built from goods JSON, and decode the drawn QR code
 * with zxing's reader to confirm it holds the URL.
 */
package com.zenbedor.shoppingguide.page.detail.fragment;

import static com.zenbedor.shoppingguide.GuideTestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dataoke.shoppingguide.app661147.R;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zenbedor.shoppingguide.page.detail.bean.GoodsShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Native graphics give bitmaps real pixels, which the QR decoding needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterFragmentTest {

    /**
     * These are three picture names passed to every poster.
     */
    private static final ArrayList<String> PICS = new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"));

    /**
     * commitNow attaches the fragment synchronously, so its view exists when this returns.
     */
    private static View show(Fragment poster) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, poster).commitNow();
        return poster.getView();
    }

    private static GoodsShareBean goods(String json) {
        // Gson parses these JSON strings with single quotes and unquoted keys leniently.
        return new Gson().fromJson(json, GoodsShareBean.class);
    }

    @Test
    public void posterOneWithCouponShowsTextsDateAndDecodableQr() throws Exception {
        Calendar end = Calendar.getInstance();
        // The end time is noon on 15 June 2030 in local time. It is passed in seconds, and the
        // poster is expected to show it as the date text checked below.
        end.set(2030, Calendar.JUNE, 15, 12, 0);
        PosterOneFragment poster = PosterOneFragment.newInstance(goods("{title: '纯棉T恤', price: '19.9',"
                + " original_price: '39.90', quan_price: '20', goods_price_text: '券后价', is_tmall: 1,"
                + " goods_end_time: " + end.getTimeInMillis() / 1000 + "}"), PICS, true);
        View root = show(poster);
        assertTrue(visibleTexts(root).containsAll(
                Arrays.asList("券后价¥", "19.9", "¥39.9", "20元券", "纯棉T恤", "6月15日前有效")));

        String url = "http://mapi.guide-api.example/goods?id=42";
        // After loading the QR code, the poster's image is read back pixel by pixel and decoded,
        // and the result must equal the URL exactly.
        poster.loadQrCode(url, true);
        Bitmap qr = ((BitmapDrawable) poster.getQrImageView().getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(url, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void posterThreeWithoutCouponHidesCouponBlock() {
        // A coupon price of '0' is used here together with the false flag.
        View root = show(PosterThreeFragment.newInstance(
                goods("{price: '9.9', quan_price: '0', goods_price_type: '在售价'}"), PICS, false));
        // isShown checks the coupon block and all its ancestors, so the test fails if the block is
        // visible in any way.
        assertFalse(root.findViewById(R.id.layout_coupon).isShown());
        assertTrue(visibleTexts(root).containsAll(Arrays.asList("在售价¥", "9.9")));
    }
}
