/*
 * Robolectric tests of the pages inside the home tab's ViewPager: the picks list's paging, a web
 * column's URL and the floating ad, two picks tabs refreshing on their own, and tabs that change
 * after a refresh. Pages are reached by setting the static viewPager's current item and then
 * searching the home fragment's child manager for the visible page of the wanted type. Tests that
 * change the store's "home_tabs" array keep a deep copy and put it back in finally, so later tests
 * see the original five tabs.
 */
package com.zenbedor.shoppingguide.page.index.home;

import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenbedor.shoppingguide.GuideTestSupport;
import com.zenbedor.shoppingguide.page.index.aindex.IndexActivity;
import com.zenbedor.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 首页精选（分页）与网页栏目 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabPagesTest extends GuideTestSupport {

    /** 首页第 index 个栏目页（已显示） */
    private static <T extends Fragment> T homePage(int index, Class<T> type) {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The pager's adapter is set only once the tabs have loaded, so the test must wait before
        // switching pages.
        assertTrue(waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null));
        return shownPage(activity, index, type);
    }

    private static <T extends Fragment> T shownPage(IndexActivity activity, int index, Class<T> type) {
        // Switching without animation makes the target page current at once.
        IndexHomeNewFragment.viewPager.setCurrentItem(index, false);
        // The condition never holds, so this only gives the new page up to 100 to settle.
        waitFor(() -> false, 100);
        for (Fragment page : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            // Pages that have left the pager can stay in the manager detached, so only an
            // attached, visible page of the requested type is returned.
            if (type.isInstance(page) && page.getUserVisibleHint() && !page.isDetached()) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** 商店的首页栏目加一个精选栏目「热卖」，或去掉「女装」 */
    private static void changeTabs(boolean addPicks) {
        // The array is changed in place, so the change shows up in what the server serves next.
        JsonArray tabs = server.store().getAsJsonArray("home_tabs");
        if (addPicks) {
            // Gson parses this relaxed JSON, with unquoted keys and single quotes, into an object
            // with id "hot" and name "热卖".
            tabs.add(new Gson().fromJson("{id: 'hot', name: '热卖'}", JsonObject.class));
        } else {
            // Index 1 is "女装". Removing it shifts "美食" into position 1.
            tabs.remove(1);
        }
    }

    @Test
    public void picksShowPageOneThenAddPageTwoAtTheEnd() {
        RecyclerView list = homePage(0, HomePickNewFragment.class).getRecyclerView();
        // Page one holds 10 goods, and the first has id 1001.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        assertEquals("1001", adapter.getData().get(0).getId());

        list.scrollBy(0, 10000);
        // Scrolling to the end loads page two, which brings the count from 10 to 20.
        assertTrue(waitFor(() -> adapter.getItemCount() == 20));
        // Index 10 holds 1011, so page two is appended after page one rather than replacing it.
        assertEquals("1011", adapter.getData().get(10).getId());
    }

    @Test
    public void webColumnShowsItsUrlEachTimeAndPicksBringTheAdBack() {
        HomeWebColumnFragment column = homePage(1, HomeWebColumnFragment.class);
        // Position 1 is the "女装" column, which loads server.url() + "column/women".
        String url = server.url() + "column/women";
        assertTrue(waitFor(() -> url.equals(shadowOf(column.getWebView()).getLastLoadedUrl())));
        // The floating ad is hidden while a web column is shown.
        assertFalse(IndexHomeNewFragment.getDragFloatView().isShown());

        // 两页之外再回来：广告回到精选，栏目网页仍在
        IndexHomeNewFragment.viewPager.setCurrentItem(3, false);
        // Going three pages away and back must show the ad again on picks.
        IndexHomeNewFragment.viewPager.setCurrentItem(0, false);
        assertTrue(waitFor(() -> IndexHomeNewFragment.linearFloatBase.isShown()));
        IndexHomeNewFragment.viewPager.setCurrentItem(1, false);
        // The same column object still has its URL loaded after the round trip.
        assertTrue(waitFor(() -> url.equals(shadowOf(column.getWebView()).getLastLoadedUrl())));
    }

    /** 两个精选栏目同时在：第一个的下拉刷新由它自己完成 */
    @Test
    public void eachPicksPageRefreshesItself() {
        // A deep copy is needed because changeTabs changes the live array. In finally,
        // JsonObject.add replaces the member with this copy.
        JsonArray saved = server.store().getAsJsonArray("home_tabs").deepCopy();
        changeTabs(true);
        try {
            HomePickNewFragment picks = homePage(0, HomePickNewFragment.class);
            assertTrue(waitFor(() -> picks.getRecyclerView().getAdapter() != null));
            // With a second picks tab present, the first page's refresh must still finish on its
            // own.
            picks.getRefreshLayout().setRefreshing(true);
            assertTrue(waitFor(() -> !picks.getRefreshLayout().isRefreshing()));
        } finally {
            server.store().add("home_tabs", saved);
        }
    }

    /** 刷新后栏目变了：各位置显示新栏目的页面 */
    @Test
    public void changedTabsAfterRefreshShowTheirOwnPages() {
        JsonArray saved = server.store().getAsJsonArray("home_tabs").deepCopy();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertTrue(waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null));
        changeTabs(false);
        try {
            // The refresh reloads the tabs from the changed store.
            IndexHomeNewFragment.refreshPresenter();
            // Four tabs remain after one of the five is removed.
            assertTrue(waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter().getCount() == 4));
            HomeWebColumnFragment column = shownPage(activity, 1, HomeWebColumnFragment.class);
            // Position 1 is now "美食", so its column must load column/food rather than the earlier
            // women page.
            String url = server.url() + "column/food";
            assertTrue(waitFor(() -> url.equals(shadowOf(column.getWebView()).getLastLoadedUrl())));
        } finally {
            server.store().add("home_tabs", saved);
        }
    }
}
