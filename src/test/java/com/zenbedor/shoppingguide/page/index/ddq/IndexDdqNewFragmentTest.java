/*
 * Robolectric tests of the ddq tab: its round indicator, how pull-to-refresh interacts with the
 * collapsing app bar, and a round with no goods. The "guide.now" system property pins the clock to
 * 13:30 for the whole class, which fixes which round counts as current. The tests open the tab
 * through IndexActivity and then read the static appBarLayout and verticalOffset fields of
 * IndexDdqNewFragment. They also reach the round page that is currently shown through the child
 * fragment manager.
 */
package com.zenbedor.shoppingguide.page.index.ddq;

import static com.zenbedor.shoppingguide.GuideTestSupport.findShown;
import static com.zenbedor.shoppingguide.GuideTestSupport.visibleTexts;
import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.GuideTestSupport;
import com.zenbedor.shoppingguide.page.index.aindex.IndexActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest extends GuideTestSupport {

    @BeforeClass
    public static void fixClock() {
        // 13:30 falls inside the 13:00 round, so that round is current: earlier rounds read "已开抢"
        // and later ones "即将开抢".
        System.setProperty("guide.now", "13:30");
    }

    @AfterClass
    public static void freeClock() {
        // Clearing the property lets later test classes run on the real clock.
        System.clearProperty("guide.now");
    }

    /** 打开咚咚抢标签，等当前场次（13:00）的商品出现；返回场次指示器 */
    private static RecyclerView openDdqTab(View root) {
        // The wait is on a goods name from the current round, so the indicator is already
        // populated when it is returned.
        root.findViewById(R.id.tv_index_tab_ddq).performClick();
        assertTrue(waitFor(() -> visibleTexts(root).contains("速干毛巾")));
        return (RecyclerView) root.findViewById(R.id.recycler_indicator);
    }

    private static IndexActivity startIndex() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /** 咚咚抢里正显示的场次页 */
    private static IndexDdqNewListFragment shownRound(IndexActivity activity) {
        // The ddq fragment's child manager holds the round pages. The shown page is the one whose
        // user-visible hint is set. If no page has it, an AssertionError is thrown.
        for (Fragment page : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return (IndexDdqNewListFragment) page;
            }
        }
        throw new AssertionError("no round shown");
    }

    @Test
    public void showsRoundsWithCurrentSelectedAndItsGoods() {
        RecyclerView indicator = openDdqTab(startIndex().getWindow().getDecorView());
        // There are five rounds, and position 2 is the current 13:00 round.
        assertEquals(5, indicator.getAdapter().getItemCount());
        View current = indicator.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(current.isSelected());
        // The selected item shows its time first, then its status.
        assertEquals(List.of("13:00", "抢购中"), visibleTexts(current));
        assertTrue(visibleTexts(indicator).containsAll(List.of("10:00", "已开抢", "20:00", "即将开抢")));
    }

    /** 在刷新控件上从 y=100 往下拉到 y=400 */
    private static void pull(View layout) {
        // All four events share one down time and event time, which MotionEvent.obtain takes as
        // its first two arguments.
        long time = SystemClock.uptimeMillis();
        // Each step is {action, y}, and x stays at 100. The finger goes down at y=100 and moves
        // through 150 to 400, so the drag is 300 px downward.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] step : steps) {
            // The events go through the layout's normal dispatch, so both its touch listener and
            // its own refresh handling see the gesture.
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, step[0], 100, step[1], 0));
        }
    }

    @Test
    public void pullWithBarCollapsedExpandsItThenPullRefreshes() {
        IndexActivity activity = startIndex();
        openDdqTab(activity.getWindow().getDecorView());
        SwipeToLoadLayout refresh = shownRound(activity).getSwipeToLoadLayout();
        // The bar collapses without animation. Its offset arrives later through the fragment's
        // static field, so the test polls for it.
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        assertTrue(waitFor(() -> IndexDdqNewFragment.verticalOffset < 0));
        pull(refresh);
        // While the bar is collapsed, the pull must not start a refresh.
        assertFalse(refresh.isRefreshing());

        IndexDdqNewFragment.appBarLayout.setExpanded(true, false);
        assertTrue(waitFor(() -> IndexDdqNewFragment.verticalOffset == 0));
        pull(refresh);
        // With the bar fully expanded (offset 0), the same 300 px pull starts a refresh.
        assertTrue(refresh.isRefreshing());
    }

    /** 新的手势从上个手势停下处的下方按下、往上拖：不算下拉，收起的 appbar 不展开 */
    @Test
    public void upwardDragStartingBelowTheLastGestureKeepsBarCollapsed() {
        IndexActivity activity = startIndex();
        openDdqTab(activity.getWindow().getDecorView());
        SwipeToLoadLayout refresh = shownRound(activity).getSwipeToLoadLayout();
        // The listener is fed directly, which bypasses dispatch, so only this listener sees these
        // events.
        View.OnTouchListener listener = shadowOf(refresh).getOnTouchListener();
        long time = SystemClock.uptimeMillis();
        // This gives the listener an earlier gesture that stopped at y=100.
        listener.onTouch(refresh, MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 100, 0));
        IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
        assertTrue(waitFor(() -> IndexDdqNewFragment.verticalOffset < 0));
        listener.onTouch(refresh, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 500, 0));
        // Relative to its own down at 500, the finger moved 10 px up. Measured from the earlier y
        // of 100, it would look like a 390 px pull down, and that must not expand the bar.
        listener.onTouch(refresh, MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 490, 0));
        // The condition never holds, so this call only lets pending work run for up to 500 before
        // the check.
        waitFor(() -> false, 500);
        assertTrue(IndexDdqNewFragment.verticalOffset < 0);
    }

    @Test
    public void roundWithoutGoodsShowsEmptyView() {
        IndexActivity activity = startIndex();
        View root = activity.getWindow().getDecorView();
        RecyclerView indicator = openDdqTab(root);
        // Scrolling far down the current round's list brings up the floating position button.
        shownRound(activity).getRecyclerGoodsList().scrollBy(0, 10000);
        assertTrue(waitFor(() -> findShown(root, "relative_float_btn") != null));
        // Position 4 is the last round (22:00), which has no goods in the store.
        indicator.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(waitFor(() -> findShown(root, "relative_empty_base") != null));
        // 悬浮的 当前/总数 跟着空场次隐藏
        assertTrue(findShown(root, "relative_float_btn") == null);
        // The empty round still becomes the selected indicator item.
        assertTrue(indicator.findViewHolderForAdapterPosition(4).itemView.isSelected());
        assertTrue(visibleTexts(indicator).contains("22:00"));
    }
}
