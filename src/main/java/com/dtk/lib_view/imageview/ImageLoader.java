/*
 * Loads a URL into an ImageView with Glide, center-cropping first and then rounding each corner by
 * its own dp radius. CornersTransformation converts the radii to pixels once in its constructor,
 * then paints the source bitmap through a rounded-rect path with a bitmap shader. Its getId
 * string, built from the pixel radii, lets Glide tell apart results that differ only in corners.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * 图片加载：Glide 3.7.0，圆角（半径单位 dp）
 */
public class ImageLoader {

    public static void loadWithRadius(String url, ImageView imageView, float radiusDp) {
        // Uses the same radius on all four corners.
        loadWithCorners(url, imageView, radiusDp, radiusDp, radiusDp, radiusDp);
    }

    /** 四个角分别的圆角：左上、右上、右下、左下（dp） */
    public static void loadWithCorners(String url, ImageView imageView, float topLeft, float topRight,
                                       float bottomRight, float bottomLeft) {
        Context context = imageView.getContext();
        // CenterCrop runs before the corner pass, so the corners are cut from the cropped image
        // that fills the view.
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(context),
                        new CornersTransformation(context, topLeft, topRight, bottomRight, bottomLeft))
                .into(imageView);
    }

    /** 把图片裁成带圆角的 Bitmap */
    public static class CornersTransformation extends BitmapTransformation {

        private final float[] radii;
        private final String id;

        public CornersTransformation(Context context, float topLeft, float topRight,
                                     float bottomRight, float bottomLeft) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            float tl = topLeft * density;
            float tr = topRight * density;
            float br = bottomRight * density;
            float bl = bottomLeft * density;
            // addRoundRect takes x,y radius pairs clockwise from top-left, so each corner appears
            // twice; e.g. 4 dp at density 2 gives 8,8.
            radii = new float[]{tl, tl, tr, tr, br, br, bl, bl};
            id = "CornersTransformation(" + tl + "," + tr + "," + br + "," + bl + ")";
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Reuses a pooled ARGB_8888 bitmap of the source size when one is available, and
            // otherwise allocates a new one.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP only affects areas outside the source, which the path never reaches because it
            // matches the bitmap size.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
            canvas.drawPath(path, paint);
            return result;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
