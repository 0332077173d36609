/*
 * Robolectric tests of the favorites tab. When logged out, the tab shows a login prompt and starts
 * UserLoginActivity, which refuses a blank phone. When logged in, it lists favorites with total
 * and invalid counts and can delete one in manage mode. A refused request shows an error view that
 * reload clears. Login state is set through LoginChecker on the application context before the
 * activity is built.
 */
package com.zenbedor.shoppingguide.page.index.favorite;

import static com.zenbedor.shoppingguide.GuideTestSupport.findShown;
import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.zenbedor.shoppingguide.GuideTestSupport;
import com.zenbedor.shoppingguide.page.index.aindex.IndexActivity;
import com.zenbedor.shoppingguide.page.personal.login.UserLoginActivity;
import com.zenbedor.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest extends GuideTestSupport {

    private static IndexActivity openFavorites() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The favorites fragment is created by clicking its tab, the way a user reaches it.
        activity.findViewById(R.id.tv_index_tab_favorite).performClick();
        return activity;
    }

    private static String text(IndexActivity activity, int id) {
        // The id must refer to a TextView; any other view type throws a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void notLoggedInOpensLoginWhichRefusesAnEmptyPhone() {
        IndexActivity activity = openFavorites();
        // The condition never holds, so this only gives the tab up to 200 to show its state and
        // start the login screen.
        waitFor(() -> false, 200);
        assertTrue(activity.findViewById(R.id.linear_not_login).isShown());
        // Robolectric records started activities; this takes the next recorded intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());

        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_phone)).setText(" ");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The refused attempt leaves the login screen open and records no login.
        assertFalse(login.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(login));
    }

    @Test
    public void loggedInListsFavoritesWithCountsAndDeletesOne() {
        LoginChecker.login(RuntimeEnvironment.getApplication(), "13800000001");
        IndexActivity activity = openFavorites();
        // The store holds 4 favorites for this user, and 2 of them are invalid.
        assertTrue(waitFor(() -> "4".equals(text(activity, R.id.tv_collect_all_num))));
        assertEquals("2", text(activity, R.id.tv_collect_invalid_num));
        // The list is looked up by resource name among shown views, which gives the visible
        // swipe_target.
        RecyclerView list = (RecyclerView) findShown(activity.getWindow().getDecorView(), "swipe_target");
        assertEquals(4, list.getAdapter().getItemCount());

        // Manage mode makes a row click select that row instead of opening it.
        activity.findViewById(R.id.linear_collect_manage).performClick();
        // The result is ignored; the wait only lets the rows get laid out before the first one is
        // clicked.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.linear_collect_delete).performClick();
        // Deleting the selected row brings both the total and the adapter from 4 down to 3.
        assertTrue(waitFor(() -> "3".equals(text(activity, R.id.tv_collect_all_num))));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void failureShowsErrorViewAndReloadLoads() {
        LoginChecker.login(RuntimeEnvironment.getApplication(), "13800000002");
        server.setRefusing(true);
        IndexActivity activity = openFavorites();
        View root = activity.getWindow().getDecorView();
        // The result is kept before refusal is switched off, so the server accepts requests again
        // even if the wait failed.
        boolean shown = waitFor(() -> findShown(root, "linear_net_error_reload") != null);
        server.setRefusing(false);
        assertTrue(shown);

        findShown(root, "btn_net_error_reload").performClick();
        assertTrue(waitFor(() -> findShown(root, "linear_net_error_reload") == null));
    }
}
