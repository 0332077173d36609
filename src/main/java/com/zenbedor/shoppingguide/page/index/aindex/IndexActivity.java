/*
 * Hosts the six bottom tabs in one content frame. Each tab fragment is created the first time it
 * is shown and after that only hidden and shown. Fragments sit in an array indexed by tab number
 * and are tagged "index_tab_" plus that number, which is how initViews finds them again after the
 * activity is recreated. loadData opens the home tab, and tab-bar clicks map a view id to its
 * index. showTab is the only place that changes currentTab, and the back key and new intents are
 * routed by the current tab.
 */
package com.zenbedor.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.zenbedor.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.zenbedor.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.zenbedor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.zenbedor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.zenbedor.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.zenbedor.shoppingguide.ui.activity.base.BaseActivity;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 首页：底部六个标签切换 首页、分类、9.9、咚咚抢、收藏、我的
 */
public class IndexActivity extends BaseActivity {

    /**
     * Tab indexes; they match positions in TAB_IDS, slots in the fragment array and the cases in
     * createFragment.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_NINE = 2;
    public static final int TAB_DDQ = 3;
    public static final int TAB_FAVORITE = 4;
    public static final int TAB_PERSONAL = 5;

    private static final int[] TAB_IDS = {R.id.tv_index_tab_home, R.id.tv_index_tab_category,
            R.id.tv_index_tab_nine, R.id.tv_index_tab_ddq, R.id.tv_index_tab_favorite,
            R.id.tv_index_tab_personal};

    private final BaseFragment[] fragments = new BaseFragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab call always goes ahead and
     * getCurrentFragment returns null before it.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData() {
        pageTag = "index";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 重建时系统已放回之前加过的标签页：接着用它们，不再另加
        for (int i = 0; i < fragments.length; i++) {
            // A null slot means that tab was never added; showTab creates it on first use.
            fragments[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag("index_tab_" + i);
        }
        LinearLayout bar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every child of the bar gets the click handler, but only views whose id is in TAB_IDS
            // change the tab.
            bar.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void loadData() {
        showTab(TAB_HOME);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public BaseFragment getCurrentFragment() {
        return currentTab < 0 ? null : fragments[currentTab];
    }

    /** 显示第 index 个标签，隐藏其他标签，并设置可见提示以触发懒加载 */
    public void showTab(int index) {
        // Re-selecting the current tab does nothing, so a tab is never re-added or re-hinted.
        if (index == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
                fragments[i].setUserVisibleHint(false);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            // The tag written here is the one initViews searches for after recreation.
            transaction.add(R.id.frame_index_content, fragments[index], "index_tab_" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // A synchronous commit attaches the fragment before it gets the visible hint below. The
        // state-loss variant also lets a switch go through after the activity state has been
        // saved.
        transaction.commitNowAllowingStateLoss();
        fragments[index].setUserVisibleHint(true);
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setSelected(i == index);
        }
        currentTab = index;
    }

    private BaseFragment createFragment(int index) {
        switch (index) {
            case TAB_HOME:
                return IndexHomeNewFragment.newInstance("home");
            case TAB_CATEGORY:
                return IndexCategoryPro2Fg.newInstance();
            case TAB_NINE:
                return IndexNineNewFragment.newInstance();
            case TAB_DDQ:
                return IndexDdqNewFragment.newInstance("ddq");
            case TAB_FAVORITE:
                return IndexCollectFragment.newInstance("favorite");
            default:
                // TAB_PERSONAL and any out-of-range index both fall into the default branch.
                return IndexPersonalCenterFragment.newInstance("personal");
        }
    }

    /** 返回键先交给当前标签处理，否则离开应用 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean notBack;
        switch (currentTab) {
            case TAB_HOME:
                // On the home tab the fragment gets the back press first; if it consumes it, the
                // activity does nothing more.
                if (keyCode == KeyEvent.KEYCODE_BACK && IndexHomeNewFragment.handleBackKey(keyCode, event)) {
                    return true;
                }
                notBack = keyCode != KeyEvent.KEYCODE_BACK;
                break;
            case TAB_CATEGORY:
                notBack = IndexCategoryPro2Fg.isNotBackKey(keyCode, event);
                break;
            case TAB_DDQ:
                notBack = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case TAB_PERSONAL:
                notBack = IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
                break;
            default:
                // TAB_NINE and TAB_FAVORITE have no check of their own, so there only KEYCODE_BACK
                // counts as back.
                notBack = keyCode != KeyEvent.KEYCODE_BACK;
        }
        // Non-back keys go to the default handling; a back press that no tab consumed finishes
        // this activity.
        if (notBack) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent before the current tab is
        // told about it.
        setIntent(intent);
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.onNewIntent(intent);
        }
    }

    /** 首页下拉刷新后：收起悬浮按钮 */
    public void resetIndexState() {
        // Each static getter can return null, so each step is skipped on its own when its view is
        // absent.
        if (IndexHomeNewFragment.getFloatBtn() != null) {
            IndexHomeNewFragment.getFloatBtn().setVisibility(View.INVISIBLE);
        }
        if (IndexHomeNewFragment.getDragFloatView() != null) {
            IndexHomeNewFragment.getDragFloatView().setVisibility(View.VISIBLE);
        }
    }

    /** 首页下拉刷新后：顶部栏回到初始状态 */
    public void restoreTopBar() {
        if (IndexHomeNewFragment.getBannerBac() != null) {
            IndexHomeNewFragment.getBannerBac().setVisibility(View.VISIBLE);
            // Opposite alphas: the banner background is fully opaque and the plain background
            // fully transparent.
            IndexHomeNewFragment.getBannerBac().setAlpha(1f);
        }
        if (IndexHomeNewFragment.getHomeAllBacNor() != null) {
            IndexHomeNewFragment.getHomeAllBacNor().setAlpha(0f);
        }
    }
}
