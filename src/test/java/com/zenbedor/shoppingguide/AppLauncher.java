package com.zenbedor.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import com.zenbedor.shoppingguide.util.common.LoginChecker;

import guideserver.GuideServer;

/**
 * Starts the app as a user would: the server stand-in, then the screen named by
 * -Dscreen (default IndexActivity) with -Dextras=key=value,... as string extras.
 * -Dclick=id,id,... clicks shown views by id name (e.g. a bottom tab) one after another;
 * a name that is no shown id clicks the view that holds that shown text (e.g. a tab's title);
 * -Dlogin=phone logs that phone in first, as the login screen does.
 * Prints the shown views and writes a PNG of the screen to -Dshot (default target/screen.png).
 * Not run by `mvn test`; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        GuideServer server = GuideTestSupport.startServer();
        try {
            if (!System.getProperty("login", "").isEmpty()) {
                LoginChecker.login(RuntimeEnvironment.getApplication(), System.getProperty("login"));
            }
            Intent intent = new Intent();
            intent.setClassName(RuntimeEnvironment.getApplication(), activityClass(System.getProperty("screen", "IndexActivity")));
            String extras = System.getProperty("extras", "");
            for (String pair : extras.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            View decor = activity.getWindow().getDecorView();
            GuideTestSupport.waitFor(() -> false, Long.getLong("wait", 3000));
            for (String id : System.getProperty("click", "").split(",")) {
                if (!id.isEmpty()) {
                    View view = GuideTestSupport.findShown(decor, id);
                    if (view == null) {
                        view = holderOfText(decor, id);
                    }
                    System.out.println(view == null ? "no shown view " + id : "click " + id);
                    if (view != null) {
                        view.performClick();
                        GuideTestSupport.waitFor(() -> false, Long.getLong("wait", 3000));
                    }
                }
            }
            print(decor, "");
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File shot = new File(System.getProperty("shot", "target/screen.png"));
            try (FileOutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen written to " + shot);
        } finally {
            server.stop();
        }
    }

    private static String activityClass(String screen) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            if (info.name.equals(screen) || info.name.endsWith("." + screen)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + screen);
    }

    /** The clickable view that holds the first shown TextView with this text, or null. */
    private static View holderOfText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = holderOfText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + GuideTestSupport.idName(view) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
