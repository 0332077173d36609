/*
 * Robolectric tests of the brand screens against the GuideServer that GuideTestSupport starts.
 * They cover category tabs and first-page brands, opening a category page and a brand's detail, a
 * timed sale that ends and reloads the page, network failure followed by reload, leaving before
 * data arrives, and the default brand background. Each test builds an activity and uses waitFor to
 * run the main looper until the server's data appears as texts.
 */
package com.zenbedor.shoppingguide.page.brand;

import static com.zenbedor.shoppingguide.GuideTestSupport.findShown;
import static com.zenbedor.shoppingguide.GuideTestSupport.visibleTexts;
import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.GuideTestSupport;
import com.zenbedor.shoppingguide.page.brand.adapter.vh.BrandBacVH;
import com.zenbedor.shoppingguide.ui.fragment.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;

/**
 * All tests run at the same 360x640 dp xhdpi screen, so what is visible and laid out stays stable
 * between runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrandActivityTest extends GuideTestSupport {

    @Test
    public void showsCategoriesAndFirstPageBrandsAndBackCloses() {
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // The category names and the first-page brand come from the server's data.
        assertTrue(waitFor(() -> visibleTexts(root).containsAll(Arrays.asList("精选", "美妆", "家居", "极光数码"))));
        // This brand belongs to the second category page, so it must not show on the first.
        assertFalse(visibleTexts(root).contains("花漾"));
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherCategoryIsABrandCategoryPageWhoseBrandOpensItsDetail() {
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> visibleTexts(root).contains("美妆")));
        // The pager switches without animation, so the second page is created straight away and
        // loads its brands.
        activity.getViewPager().setCurrentItem(1, false);
        assertTrue(waitFor(() -> visibleTexts(root).contains("花漾")));
        BrandCategoryListFragment page = null;
        // The visible page is the fragment whose user-visible hint is set. If several match, the
        // last one wins, and the cast expects a BrandCategoryListFragment.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.getUserVisibleHint()) {
                page = (BrandCategoryListFragment) fragment;
            }
        }
        // The first row must already be laid out. Clicking it should start BrandDetailActivity
        // with the brand id from the server data.
        page.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b201", detail.getStringExtra("brand_id"));
    }

    @Test
    public void brandWhoseSaleEndsMakesThePageReload() throws Exception {
        server.stop();
        // The restarted server replaces the shared field, so the class teardown stops the new
        // instance.
        server = GuideTestSupport.startServer(); // 棉语's 8 s sale starts now
        View root = Robolectric.buildActivity(BrandActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(waitFor(() -> visibleTexts(root).contains("棉语")));
        assertTrue(waitFor(() -> {
            // Each poll moves the main looper's clock forward one second, so the sale's countdown
            // can run out within the 15-second limit. The test passes once that brand is gone and
            // the reloaded list still shows the first-page brand.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !visibleTexts(root).contains("棉语") && visibleTexts(root).contains("极光数码");
        }, 15000));
    }

    @Test
    public void failureShowsErrorViewAndReloadLoadsAgain() {
        // While refusing, the server rejects requests, so loading fails and the error view with
        // the reload button appears.
        server.setRefusing(true);
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(waitFor(() -> findShown(root, "linear_net_error_reload") != null));
        // 又开着一个品牌页：重新加载的分类仍给本页
        View other = Robolectric.buildActivity(BrandActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(waitFor(() -> findShown(other, "linear_net_error_reload") != null));
        server.setRefusing(false);
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        assertTrue(waitFor(() -> visibleTexts(root).contains("极光数码")));
        // The second page still has no pager adapter, which shows the reloaded categories went
        // only to the activity whose reload button was pressed.
        assertNull(((ViewPager) other.findViewById(R.id.viewpager)).getAdapter());
    }

    @Test
    public void leavingBeforeCategoriesArriveDropsThem() {
        // The activity is only created and then destroyed, so it leaves before the category
        // request can answer.
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class).create();
        ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewpager);
        controller.destroy();
        // One second of looper time lets any late response arrive. The pager must still have no
        // adapter afterwards.
        waitFor(() -> false, 1000);
        assertNull(pager.getAdapter());
    }

    @Test
    public void brandDetailShowsTheBrandsGoods() {
        // The brand_id extra picks which brand's goods the detail screen requests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandDetailActivity.class).putExtra("brand_id", "b102");
        View root = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(waitFor(() -> visibleTexts(root).containsAll(Arrays.asList("无线蓝牙耳机", "手机支架", "厨房纸巾"))));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the picture for real
    public void brandWithoutBackgroundUrlShowsTheDefaultBackground() {
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        View item = activity.getLayoutInflater().inflate(R.layout.item_brand_bac, null);
        // An empty background URL should lead to the default picture. It is set asynchronously, so
        // the test waits for the drawable.
        new BrandBacVH(item, activity).loadBrandImage("");
        ImageView background = (ImageView) item.findViewById(R.id.img_brand_bac);
        assertTrue(waitFor(() -> background.getDrawable() != null));
    }
}
