/*
 * Robolectric tests of the category tab in IndexActivity: the level-1 tabs must match the names in
 * the fake store's "categories" array, clicking a tab must show that category's level-2 page, and
 * a refused request must show an error view that a reload clears. Each test opens the tab by
 * clicking it as a user would, then polls with waitFor because the data loads asynchronously. The
 * tests read the static tabLayout and viewPager fields of IndexCategoryPro2Fg, so these are only
 * usable after the click has created the fragment.
 */
package com.zenbedor.shoppingguide.page.index.category;

import static com.zenbedor.shoppingguide.GuideTestSupport.visibleTexts;
import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import com.dataoke.shoppingguide.app661147.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenbedor.shoppingguide.GuideTestSupport;
import com.zenbedor.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest extends GuideTestSupport {

    /** The Category tab of a fresh IndexActivity, clicked as a user does: the tab's root view. */
    private static View openCategoryTab() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the tab is clicked.
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_category).performClick();
        // After the click, the current fragment is the category fragment, so its view is the tab's
        // root.
        return activity.getCurrentFragment().getView();
    }

    /**
     * Keeps the store's order, which the tests compare against the on-screen order. An item
     * without a "name" field makes this throw.
     */
    private static List<String> names(JsonArray items) {
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) {
            names.add(item.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void showsLevel1TabsAndTheSelectedTabsLevel2Page() {
        JsonArray categories = server.store().getAsJsonArray("categories");
        openCategoryTab();
        // The tab views sit inside the layout's first child, so index 1 below is the second tab.
        ViewGroup tabs = (ViewGroup) IndexCategoryPro2Fg.tabLayout.getChildAt(0);
        // List equality checks both the names and their order.
        assertTrue(waitFor(() -> visibleTexts(tabs).equals(names(categories))));

        tabs.getChildAt(1).performClick();
        ViewPager pager = IndexCategoryPro2Fg.viewPager;
        // Clicking tab 1 must move the pager to page 1 and mark that tab as checked.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(((Checkable) tabs.getChildAt(1)).isChecked());
        // The adapter hands back the fragment for page 1, giving access to the page the click
        // brought up.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        List<String> level2 = names(categories.get(1).getAsJsonObject().getAsJsonArray("children"));
        // The page's view can still be null while the fragment is being created, so the null check
        // is part of the polled condition.
        assertTrue(waitFor(() -> page.getView() != null && visibleTexts(page.getView()).equals(level2)));
    }

    @Test
    public void refusedRequestShowsErrorAndReloadShowsCategories() {
        server.setRefusing(true);
        View root = openCategoryTab();
        View error = root.findViewById(R.id.linear_net_error_reload);
        // The result is saved before refusal is switched off, so a failed wait still leaves the
        // server accepting requests for later tests.
        boolean errorShown = waitFor(error::isShown);
        server.setRefusing(false);
        assertTrue(errorShown);

        root.findViewById(R.id.btn_net_error_reload).performClick();
        // After reload, the error view must hide and the tabs must be rebuilt from the store's
        // categories.
        assertTrue(waitFor(() -> !error.isShown()
                && visibleTexts(IndexCategoryPro2Fg.tabLayout).equals(names(server.store().getAsJsonArray("categories")))));
    }
}
