package com.zenbedor.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载页面 Fragment：页面可见且视图准备好时才加载数据。
 * onCreateView 顺序：initPresenter() → initViews(...)（填充 rootView）→ 绑定 → initView() → initData()。
 * 可见性来自 setUserVisibleHint（ViewPager 中）或 onHiddenChanged（show/hide 切换）。
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected FragmentActivity activity;
    /** 视图已初始化完毕（页面自己置 true） */
    protected boolean isPrepared;
    /** 当前对用户可见 */
    protected boolean isVisibleToUser;
    /** onCreateView 已走完 */
    protected boolean isInitialized;
    /** 上次回调的可见性，null 为还没回调过 */
    private Boolean lastDispatched;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) {
            activity = getActivity();
        }
        // 没在 ViewPager 中的页面不会收到 setUserVisibleHint，用当前状态
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        initPresenter();
        initViews(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        isInitialized = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isInitialized = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible(isVisibleToUser && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(!hidden && getUserVisibleHint());
    }

    /** 可见性真的变化时才回调 onVisible()/onInvisible()（hide/show 与 setUserVisibleHint 可能同时来） */
    private void dispatchVisible(boolean visible) {
        isVisibleToUser = visible;
        if (lastDispatched != null && lastDispatched == visible) {
            return;
        }
        lastDispatched = visible;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** 创建 presenter */
    public void initPresenter() {
    }

    /** 填充 rootView */
    protected abstract void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** 绑定之后：初始化控件、监听 */
    protected void initView() {
    }

    /** initView 之后：初始数据 */
    protected void initData() {
    }

    /** 可见且 isPrepared 时加载数据 */
    protected void lazyLoad() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /** 宿主 Activity 收到新 Intent */
    public void onNewIntent(Intent intent) {
    }
}
