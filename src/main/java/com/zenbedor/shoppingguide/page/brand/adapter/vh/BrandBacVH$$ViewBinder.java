/*
 * Binds the holder's img_brand_bac field to the view of that id found in the given source, and
 * sets the field back to null when unbound.
 */
package com.zenbedor.shoppingguide.page.brand.adapter.vh;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661147.R;

public class BrandBacVH$$ViewBinder<T extends BrandBacVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the layout has no view with this id, so a bad layout fails at
        // bind time.
        target.img_brand_bac = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_brand_bac, "field 'img_brand_bac'"), R.id.img_brand_bac, "field 'img_brand_bac'");
    }

    @Override
    public void unbind(T target) {
        target.img_brand_bac = null;
    }
}
