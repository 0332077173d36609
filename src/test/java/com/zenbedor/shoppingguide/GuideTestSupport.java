/*
 * Test support: starts a GuideServer and sets ApiClient's URL system property to the server's
 * address. Test classes that extend this class get one server per class through the BeforeClass
 * and AfterClass hooks. waitFor runs the Robolectric main looper until a condition holds. The view
 * helpers walk the visible view tree to collect texts, find views by id name and turn ids into
 * names.
 */
package com.zenbedor.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbedor.shoppingguide.network.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import guideserver.GuideServer;

/**
 * Test support: the server stand-in with the app pointed at it (started for each test class
 * that extends this one), and a main looper pump.
 */
public class GuideTestSupport {

    /**
     * This is shared by all tests in a class. A test may stop it and store a new server here, and
     * the AfterClass hook then stops whichever server is current.
     */
    protected static GuideServer server;

    @BeforeClass
    public static void startGuideServer() throws Exception {
        server = startServer();
    }

    @AfterClass
    public static void stopGuideServer() {
        server.stop();
    }

    public static GuideServer startServer() throws Exception {
        GuideServer server = GuideServer.start();
        // The property is set before each test's activities start, so it has to be in place before
        // the app builds its requests.
        System.setProperty(ApiClient.API_URL_PROPERTY, server.url());
        return server;
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Runs every task queued on the main looper, so callbacks posted from background work
            // reach the views before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is checked after the condition, so a zero timeout still checks once.
            // With a condition that is always false, the call just keeps the looper running for
            // the given time.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The short sleep gives background threads time to post results between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait and counts as the condition not holding.
                return false;
            }
        }
    }

    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 5000);
    }

    /** The texts of the shown TextViews under root, in tree order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so none of its children's texts are
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so the list holds only non-empty strings.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first shown view whose id has this resource name. */
    public static View findShown(View root, String idName) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search checks the view first and then its children in order, and returns the first
        // match. An empty idName matches the first visible view that has no resource name.
        if (idName.equals(idName(root))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findShown(((ViewGroup) root).getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
