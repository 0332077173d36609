/*
 * Robolectric tests of the personal tab in IndexActivity. When logged in, it shows the store's
 * profile nickname, points and first tool title. Logging out from UserSettingNewActivity turns it
 * back to the login prompt after the home activity pauses and resumes. A second test checks that
 * an activity image with no link starts nothing when clicked.
 */
package com.zenbedor.shoppingguide.page.index.personal;

import static com.zenbedor.shoppingguide.GuideTestSupport.visibleTexts;
import static com.zenbedor.shoppingguide.GuideTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661147.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenbedor.shoppingguide.GuideTestSupport;
import com.zenbedor.shoppingguide.page.index.aindex.IndexActivity;
import com.zenbedor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.zenbedor.shoppingguide.util.common.LoginChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest extends GuideTestSupport {

    @Test
    public void loggedInShowsUserAndToolsThenLogoutInSettingsShowsLoginPrompt() {
        // The tab shows the profile only for a logged-in user.
        LoginChecker.login(RuntimeEnvironment.getApplication(), "13900000001");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        activity.findViewById(R.id.tv_index_tab_personal).performClick();
        TextView name = (TextView) activity.findViewById(R.id.tv_personal_login_register);
        JsonObject profile = server.store().getAsJsonObject("user_profile");
        // The nickname takes the place of the login/register text.
        assertTrue(waitFor(() -> profile.get("nickname").getAsString().equals(name.getText().toString())));
        assertTrue(waitFor(() -> activity.findViewById(R.id.linear_personal_center_tools_base).isShown()));
        List<String> texts = visibleTexts(activity.findViewById(R.id.scroll_personal));
        // Points are matched as the store's value in string form.
        assertTrue(texts.contains(profile.get("points").getAsString()));
        // The expected tool is the title of the first entry in personal_tools.tk_tools.
        String firstTool = server.store().getAsJsonObject("personal_tools").getAsJsonArray("tk_tools")
                .get(0).getAsJsonObject().get("title").getAsString();
        // On failure, the assertion message lists every visible text.
        assertTrue(texts.toString(), texts.contains(firstTool));

        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSettingNewActivity.class.getName(), intent.getComponent().getClassName());
        UserSettingNewActivity setting = Robolectric.buildActivity(UserSettingNewActivity.class, intent).setup().get();
        setting.findViewById(R.id.btn_setting_logout).performClick();
        // Logout must finish the settings screen and clear the login state.
        assertTrue(setting.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(setting));

        controller.pause().resume();
        // After pause and resume, the tab must show the login prompt "登录/注册" again.
        assertTrue(waitFor(() -> "登录/注册".equals(name.getText().toString())));
    }

    @Test
    public void activityImageWithoutLinkStaysOnThePage() {
        JsonObject act = server.store().getAsJsonObject("personal_tools").getAsJsonObject("config_act");
        // remove returns the url element, so finally can put it back.
        JsonElement url = act.remove("url");
        try {
            IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
            activity.findViewById(R.id.tv_index_tab_personal).performClick();
            View image = activity.findViewById(R.id.img_personal_center_config_act);
            assertTrue(waitFor(image::isShown));
            image.performClick();
            // With no url, clicking the image starts no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            act.add("url", url);
        }
    }
}
