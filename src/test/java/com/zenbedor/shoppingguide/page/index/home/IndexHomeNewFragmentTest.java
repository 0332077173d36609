/*
 * Robolectric tests of the home fragment inside IndexActivity: its tabs and search word come from
 * the store, signing in through SignInActivity turns the sign state to signed, and a refused
 * request shows the home error view.
 */
package com.zenbedor.shoppingguide.page.index.home;

import static com.zenbedor.shoppingguide.GuideTestSupport.visibleTexts;
import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.GuideTestSupport;
import com.zenbedor.shoppingguide.page.index.aindex.IndexActivity;
import com.zenbedor.shoppingguide.page.point.SignInActivity;
import com.zenbedor.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest extends GuideTestSupport {

    @Test
    public void homeShowsStoreTabsAndSearchWord() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View tabs = activity.findViewById(R.id.index_home_custom_tab);
        // The tabs load asynchronously, so the test waits for all five before checking their
        // order.
        assertTrue(waitFor(() -> visibleTexts(tabs).size() == 5));
        assertEquals(Arrays.asList("精选", "女装", "美食", "数码", "居家"), visibleTexts(tabs));
        // The search bar shows the store's search word.
        assertTrue(waitFor(() -> visibleTexts(activity.findViewById(R.id.linear_index_home_search_base))
                .contains("蓝牙耳机")));
    }

    @Test
    public void signingInTurnsHomeSignStateToSigned() {
        // A logged-in user is needed for the sign area to show the not-signed state.
        LoginChecker.login(RuntimeEnvironment.getApplication(), "13800000001");
        ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexHomeNewFragment fragment = (IndexHomeNewFragment) home.get().getCurrentFragment();
        assertTrue(waitFor(() -> fragment.getNotSignBase().isShown()));

        home.get().findViewById(R.id.relative_index_home_sign_base).performClick();
        // Clicking the sign area must start SignInActivity, whose intent is then used to build
        // that activity.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        // toString joins the visible texts, so contains can find a phrase anywhere among them.
        assertTrue(waitFor(() -> visibleTexts(signIn.findViewById(R.id.tv_sign_in_result)).toString()
                .contains("签到成功")));
        // 积分为总数：商店里的 120 加上签到得的 10
        assertTrue(visibleTexts(signIn.findViewById(R.id.tv_sign_in_result)).toString().contains("当前积分：130"));

        // After only a pause and resume of the home activity, the fragment must show the signed
        // state.
        home.pause().resume();
        assertTrue(waitFor(() -> fragment.getSignBase().isShown()));
        // Logging out keeps this login from carrying into later tests.
        LoginChecker.logout(home.get());
    }

    @Test
    public void refusedRequestShowsHomeError() {
        server.setRefusing(true);
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            View error = ((IndexHomeNewFragment) activity.getCurrentFragment()).getErrorReloadBase();
            assertTrue(waitFor(error::isShown));
        } finally {
            // Refusal is turned off in finally, so later tests reach the server even if this one
            // fails.
            server.setRefusing(false);
        }
    }
}
