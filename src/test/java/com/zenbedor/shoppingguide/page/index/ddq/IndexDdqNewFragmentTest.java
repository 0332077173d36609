package com.zenbedor.shoppingguide.page.index.ddq;

import static com.zenbedor.shoppingguide.GuideTestSupport.findShown;
import static com.zenbedor.shoppingguide.GuideTestSupport.visibleTexts;
import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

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
        System.setProperty("guide.now", "13:30");
    }

    @AfterClass
    public static void freeClock() {
        System.clearProperty("guide.now");
    }

    /** 打开咚咚抢标签，等当前场次（13:00）的商品出现；返回场次指示器 */
    private static RecyclerView openDdqTab(View root) {
        root.findViewById(R.id.tv_index_tab_ddq).performClick();
        assertTrue(waitFor(() -> visibleTexts(root).contains("速干毛巾")));
        return (RecyclerView) root.findViewById(R.id.recycler_indicator);
    }

    private static View startIndex() {
        return Robolectric.buildActivity(IndexActivity.class).setup().get().getWindow().getDecorView();
    }

    @Test
    public void showsRoundsWithCurrentSelectedAndItsGoods() {
        RecyclerView indicator = openDdqTab(startIndex());
        assertEquals(5, indicator.getAdapter().getItemCount());
        View current = indicator.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(current.isSelected());
        assertEquals(List.of("13:00", "抢购中"), visibleTexts(current));
        assertTrue(visibleTexts(indicator).containsAll(List.of("10:00", "已开抢", "20:00", "即将开抢")));
    }

    @Test
    public void roundWithoutGoodsShowsEmptyView() {
        View root = startIndex();
        RecyclerView indicator = openDdqTab(root);
        indicator.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(waitFor(() -> findShown(root, "relative_empty_base") != null));
        assertTrue(indicator.findViewHolderForAdapterPosition(4).itemView.isSelected());
        assertTrue(visibleTexts(indicator).contains("22:00"));
    }
}
