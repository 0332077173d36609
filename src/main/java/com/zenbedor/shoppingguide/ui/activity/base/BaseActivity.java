package com.zenbedor.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类：onCreate 中 setContentView(getLayoutId())、绑定、取 intent，
 * 然后 initPresenter() → initData() → initViews(Bundle) → loadData()。
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected Intent intent;
    /** 页面标记（统计用） */
    protected String pageTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Bound after setContentView so the views to bind already exist.
        ButterKnife.bind(this);
        intent = getIntent();
        // Subclasses rely on this order: the presenter is attached before anything loads, initData
        // values exist before initViews, and loadData runs last with views ready.
        initPresenter();
        initData();
        initViews(savedInstanceState);
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates both getIntent() and the field. initData is not run again, so values taken from
        // the old intent stay.
        setIntent(intent);
        this.intent = intent;
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    protected void initData() {
    }

    public void initViews(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }
}
