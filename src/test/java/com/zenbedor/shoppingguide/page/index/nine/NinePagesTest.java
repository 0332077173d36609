/*
 * Robolectric tests of the nine tab in IndexActivity and of NineGatherSnapGoodsListActivity. The
 * tab shows the store's tab titles and the first tab's goods, shows a tip for a tab without goods,
 * and releases the shared float button when the activity is destroyed. The gather activity takes
 * its title and tag from intent extras and shows that tag's goods, with an error view and reload
 * for refused requests.
 */
package com.zenbedor.shoppingguide.page.index.nine;

import static com.zenbedor.shoppingguide.GuideTestSupport.findShown;
import static com.zenbedor.shoppingguide.GuideTestSupport.visibleTexts;
import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dataoke.shoppingguide.app661147.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenbedor.shoppingguide.GuideTestSupport;
import com.zenbedor.shoppingguide.page.index.aindex.IndexActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NinePagesTest extends GuideTestSupport {

    private static View startGather() {
        // "intent_title" supplies the heading shown on screen, and "intent_tag" picks which goods
        // are listed.
        Intent intent = new Intent().putExtra("intent_title", "零食专场").putExtra("intent_tag", "snack");
        return Robolectric.buildActivity(NineGatherSnapGoodsListActivity.class, intent).setup().get()
                .getWindow().getDecorView();
    }

    @Test
    public void nineTabShowsTabTitlesAndFirstTabGoods() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        View root = activity.getWindow().getDecorView();
        // A first-tab goods name appearing means the tab's data has loaded.
        assertTrue(waitFor(() -> visibleTexts(root).contains("面膜补水")));
        assertTrue(visibleTexts(root).containsAll(List.of("精选", "居家日用", "美食", "洗发水")));
    }

    /** 没有商品的分类显示提示；离开后共用的悬浮按钮不再被留住 */
    @Test
    public void tabWithoutGoodsShowsEmptyTipAndLeavingLetsGoOfFloatButton() {
        JsonArray tabs = server.store().getAsJsonArray("nine_tabs");
        // A tab whose goods array is empty, appended to the store's "nine_tabs".
        JsonObject empty = new Gson().fromJson("{id: 9, title: '清仓', goods: []}", JsonObject.class);
        tabs.add(empty);
        try {
            ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
            View root = controller.get().getWindow().getDecorView();
            root.findViewById(R.id.tv_index_tab_nine).performClick();
            // Waiting for the new title ensures the tab bar includes the appended tab.
            assertTrue(waitFor(() -> visibleTexts(root).contains("清仓")));
            ((ViewPager) root.findViewById(R.id.viewpager_nine)).setCurrentItem(3, false);
            assertTrue(waitFor(() -> visibleTexts(root).contains("这个分类暂无商品")));
            // The float button layout is held through a static accessor while the tab is alive.
            assertNotNull(IndexNineNewFragment.getFloatBtnLayout());
            controller.pause().stop().destroy();
            // Destroying the activity must clear that static reference.
            assertNull(IndexNineNewFragment.getFloatBtnLayout());
        } finally {
            // The added tab is removed again so that other tests see the original tabs.
            tabs.remove(empty);
        }
    }

    @Test
    public void gatherShowsTitleAndTagGoods() {
        View root = startGather();
        assertTrue(waitFor(() -> visibleTexts(root).contains("坚果礼盒")));
        assertTrue(visibleTexts(root).containsAll(List.of("零食专场", "零食大礼包")));
    }

    @Test
    public void refusedGatherShowsErrorViewAndReloadLoadsGoods() {
        server.setRefusing(true);
        View root = startGather();
        try {
            // The error view is looked up among shown views, so it passes only once it is actually
            // visible.
            assertTrue(waitFor(() -> findShown(root, "linear_net_error_reload") != null));
        } finally {
            // Refusal is turned off before reload, so the retry can succeed.
            server.setRefusing(false);
        }
        root.findViewById(R.id.btn_net_error_reload).performClick();
        // Reload must hide the error view and bring in the tag's goods.
        assertTrue(waitFor(() -> findShown(root, "linear_net_error_reload") == null
                && visibleTexts(root).contains("零食大礼包")));
    }
}
