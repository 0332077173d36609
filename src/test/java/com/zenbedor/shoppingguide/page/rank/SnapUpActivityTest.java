/*
 * Robolectric tests of SnapUpActivity. Its tabs come from the store's categories, and each tab's
 * pager page lists goods by sales rank, with special marks on the top three. Each goods item seen
 * while scrolling a tab is recorded once across tabs. Clicking a row opens its detail, and a
 * refused refresh shows a retry view. Each test starts from startWithList, which waits until the
 * first rank rows are on screen.
 */
package com.zenbedor.shoppingguide.page.rank;

import static com.zenbedor.shoppingguide.GuideTestSupport.findShown;
import static com.zenbedor.shoppingguide.GuideTestSupport.visibleTexts;
import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.GuideTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SnapUpActivityTest extends GuideTestSupport {

    /** A fresh SnapUpActivity once its first rank list is shown. */
    private static SnapUpActivity startWithList() {
        SnapUpActivity activity = Robolectric.buildActivity(SnapUpActivity.class).setup().get();
        // Only rows of the linear_snap_up_item_base type count as loaded, so the wait ends once
        // one of them is shown.
        assertTrue(waitFor(() -> findShown(pager(activity), "linear_snap_up_item_base") != null));
        return activity;
    }

    private static View pager(SnapUpActivity activity) {
        return activity.findViewById(R.id.viewpager_snap_up);
    }

    @Test
    public void showsStoreCategoriesAndTopThreeThenFourthInRankOrder() {
        SnapUpActivity activity = startWithList();
        assertEquals(Arrays.asList("全部", "日用", "数码", "美妆"), visibleTexts(activity.findViewById(R.id.tab_snap_up)));
        // category "全部" ranked by sales: 充电宝 3037, 面膜补水 2937, 口罩独立装 2837, 拖鞋居家 2737
        String texts = String.join("|", visibleTexts(pager(activity)));
        // The texts are joined with "|" so that one regex can check order. The top three show
        // TOP1, TOP2 and TOP3 before their names, and the fourth shows a plain "4" before 拖鞋居家.
        assertTrue(texts, texts.matches(".*TOP1\\|充电宝\\|.*TOP2\\|面膜补水\\|.*TOP3\\|口罩独立装\\|.*\\|4\\|拖鞋居家\\|.*"));
    }

    /** The rank list of the tab the pager shows, scrolled to its end. */
    private static void scrollShownTabToEnd(SnapUpActivity activity) {
        // Rank pages are direct fragments of the activity, and only the visible one is scrolled,
        // after its rows appear.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof SnapUpListFragment && page.getUserVisibleHint()) {
                assertTrue(waitFor(() -> findShown(page.getView(), "linear_snap_up_item_base") != null));
                // Scrolling 100000 px goes past the end, so every item in that list gets shown.
                page.getView().<RecyclerView>findViewById(R.id.swipe_target).scrollBy(0, 100000);
            }
        }
    }

    @Test
    public void goodsSeenInEachTabAreRecordedOnce() {
        SnapUpActivity activity = startWithList();
        scrollShownTabToEnd(activity);
        // Seeing all of "全部" records 15 goods.
        assertTrue(waitFor(() -> activity.getExposureRecords().size() == 15));
        // 日用 has 14 goods, 3 of them also in 全部
        ((ViewPager) pager(activity)).setCurrentItem(1, false);
        scrollShownTabToEnd(activity);
        // 15 + 14 − 3 = 26: the goods already recorded from "全部" are not recorded again.
        assertTrue(waitFor(() -> activity.getExposureRecords().size() == 26));
    }

    @Test
    public void clickOnFourthItemOpensItsGoodsDetail() {
        SnapUpActivity activity = startWithList();
        // The first shown row of this type is the fourth-ranked goods, whose id is expected to be
        // 1027.
        findShown(pager(activity), "linear_snap_up_item_base").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The detail opens as a VIEW intent whose data URI carries the goods id in its "id" query
        // parameter.
        assertEquals("1027", intent.getData().getQueryParameter("id"));
    }

    @Test
    public void refusedListRequestShowsErrorViewAndRetryLoadsList() {
        SnapUpActivity activity = startWithList();
        // The status view is taken while the list is shown, so the same view can be checked after
        // the failure.
        ViewGroup status = (ViewGroup) findShown(pager(activity), "load_status_view");
        server.setRefusing(true);
        try {
            findShown(pager(activity), "tv_snap_up_refresh").performClick();
            assertTrue(waitFor(() -> visibleTexts(status).contains("网络不给力，点击重新加载")));
            // When the request fails, the rows are replaced by the error text.
            assertNull(findShown(pager(activity), "linear_snap_up_item_base"));
        } finally {
            server.setRefusing(false);
        }
        // Refusal is already off here; clicking the status view's last child retries and must
        // bring the rows back.
        status.getChildAt(status.getChildCount() - 1).performClick();
        assertTrue(waitFor(() -> findShown(pager(activity), "linear_snap_up_item_base") != null));
    }
}
