/*
 * FrameLayout that wraps page content from XML and switches between content, loading, empty and
 * error states. Each state view is built on first use, added as a full-size white child and kept
 * for reuse; show() then hides every other child. Tapping the error view switches to loading and
 * calls the retry listener, but only when one is set.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载状态布局：包着页面内容（xml 中的子 View），按状态显示 内容 / 加载中 / 空 / 出错（可重试）。
 */
public class LoadStatusView extends FrameLayout {

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View.OnClickListener retryClickListener;

    /**
     * Only the two-argument constructor exists, so callers must pass attributes, as XML inflation
     * does.
     */
    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        this.retryClickListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(new ProgressBar(getContext()));
            layout.addView(makeText("加载中..."));
            loadingView = addStateView(layout);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = addStateView(makeText("暂无数据"));
        }
        show(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.addView(makeText("网络不给力，点击重新加载"));
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing and the error stays on screen.
                    if (retryClickListener != null) {
                        // Loading is shown before the callback, so the listener can still switch
                        // to content or error itself.
                        showLoading();
                        retryClickListener.onClick(v);
                    }
                }
            });
            errorView = addStateView(layout);
        }
        show(errorView);
    }

    /** 显示 state（为 null 时显示内容），其余隐藏 */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are told apart by identity; any child that is not a state view counts as
            // content, including several XML children.
            boolean isState = child == loadingView || child == emptyView || child == errorView;
            // E.g. for showEmpty, only emptyView becomes VISIBLE, and the content and the other
            // states go GONE.
            boolean visible = state == null ? !isState : child == state;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private View addStateView(View view) {
        view.setBackgroundColor(Color.WHITE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private TextView makeText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.GRAY);
        return textView;
    }
}
