/*
 * Robolectric tests of the main screen's bottom tabs. They cover switching between the home and
 * category tabs, back closing the home category pop-up before it finishes the activity, and
 * recreation leaving exactly one tab fragment visible.
 */
package com.zenbedor.shoppingguide.page.index.aindex;

import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.GuideTestSupport;
import com.zenbedor.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.zenbedor.shoppingguide.page.index.home.IndexHomeNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest extends GuideTestSupport {

    @Test
    public void tabsSwitchAndBackClosesHomePopUpFirst() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The home fragment's static pager having a non-empty adapter shows that home data has
        // loaded from the server.
        assertTrue(waitFor(() -> IndexHomeNewFragment.viewPager.getAdapter() != null
                && IndexHomeNewFragment.viewPager.getAdapter().getCount() > 0));

        activity.findViewById(R.id.tv_index_tab_category).performClick();
        // The 200 ms wait runs the looper so the fragment transaction for the tab switch
        // completes.
        waitFor(() -> false, 200);
        assertTrue(activity.getCurrentFragment() instanceof IndexCategoryPro2Fg);
        assertTrue(activity.getCurrentFragment().isVisible());
        assertTrue(activity.findViewById(R.id.tv_index_tab_category).isSelected());

        activity.findViewById(R.id.tv_index_tab_home).performClick();
        assertTrue(activity.getCurrentFragment() instanceof IndexHomeNewFragment);
        // This opens the home category pop-up, which the static categoryOpen flag tracks.
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(IndexHomeNewFragment.categoryOpen);

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With the pop-up open, back is consumed to close it, and the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(IndexHomeNewFragment.categoryOpen);
        assertFalse(activity.isFinishing());
        // This gives the pop-up up to 2 s to hide. The result is not checked.
        waitFor(() -> !activity.findViewById(R.id.index_home_category_pop_base).isShown(), 2000);

        // With nothing left open, back finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedActivityShowsOneTab() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tv_index_tab_category).performClick();
        // The category tab is selected before recreation, and the restored fragments must not
        // leave a second tab visible on top of it.
        controller.recreate();
        int shown = 0;
        for (Fragment tab : controller.get().getSupportFragmentManager().getFragments()) {
            shown += tab.isVisible() ? 1 : 0;
        }
        assertEquals(1, shown);
    }
}
