/*
 * Holds the view of an empty item in a RecyclerView. The constructor binds frame_empty_base
 * through ButterKnife and keeps both the activity and its application context.
 */
package com.zenbedor.shoppingguide.page.index.ddq.adapter.vh;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app661147.R;

public class ModulesEmptyVH extends RecyclerView.ViewHolder {

    private Context context;
    @Bind(R.id.frame_empty_base)
    FrameLayout frame_empty_base;

    private Activity activity;

    public ModulesEmptyVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        // The application context is taken from the activity passed in, so a null activity makes
        // construction fail here.
        context = this.activity.getApplicationContext();
    }

}
