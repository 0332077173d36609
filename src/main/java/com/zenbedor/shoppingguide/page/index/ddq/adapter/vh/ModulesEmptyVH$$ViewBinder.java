/*
 * Binds the single view field of ModulesEmptyVH for ButterKnife and clears it again. bind finds
 * the FrameLayout by id in source and assigns it, and unbind nulls it.
 */
package com.zenbedor.shoppingguide.page.index.ddq.adapter.vh;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661147.R;

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The lookup is required, so ButterKnife throws if the id is missing from source or the
        // view there is not a FrameLayout.
        target.frame_empty_base = finder.castView(finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'"), R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
