package com.zenbedor.shoppingguide.page.index.home;

import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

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
        assertTrue(waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null));
        IndexHomeNewFragment.viewPager.setCurrentItem(index, false);
        waitFor(() -> false, 100);
        for (Fragment page : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getUserVisibleHint()) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void picksShowPageOneThenAddPageTwoAtTheEnd() {
        RecyclerView list = homePage(0, HomePickNewFragment.class).getRecyclerView();
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10));
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        assertEquals("1001", adapter.getData().get(0).getId());

        list.scrollBy(0, 10000);
        assertTrue(waitFor(() -> adapter.getItemCount() == 20));
        assertEquals("1011", adapter.getData().get(10).getId());
    }

    @Test
    public void webColumnShowsItsUrlEachTimeAndPicksBringTheAdBack() {
        HomeWebColumnFragment column = homePage(1, HomeWebColumnFragment.class);
        String url = server.url() + "column/women";
        assertTrue(waitFor(() -> url.equals(shadowOf(column.getWebView()).getLastLoadedUrl())));
        assertFalse(IndexHomeNewFragment.getDragFloatView().isShown());

        // 两页之外再回来：广告回到精选，栏目网页仍在
        IndexHomeNewFragment.viewPager.setCurrentItem(3, false);
        IndexHomeNewFragment.viewPager.setCurrentItem(0, false);
        assertTrue(waitFor(() -> IndexHomeNewFragment.linearFloatBase.isShown()));
        IndexHomeNewFragment.viewPager.setCurrentItem(1, false);
        assertTrue(waitFor(() -> url.equals(shadowOf(column.getWebView()).getLastLoadedUrl())));
    }
}
