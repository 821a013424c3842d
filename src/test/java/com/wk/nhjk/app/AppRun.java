package com.wk.nhjk.app;

import static com.wk.nhjk.app.Backend.idle;
import static com.wk.nhjk.app.Backend.topDialog;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wk.nhjk.app.home.WeatherTest;
import com.wk.nhjk.app.ui.activity.MainActivity;
import com.wk.nhjk.app.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): runs the app under Robolectric from its launcher as a first-time user, against the
 * backend stand-in, prints what each screen shows and saves a PNG of each into target/screens. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp", shadows = WeatherTest.CityGeocoder.class)
public class AppRun {
    private final File dir = new File("target/screens");
    private int shot;

    @Test
    public void run() throws Exception {
        Backend.start();
        dir.mkdirs();
        for (File old : dir.listFiles()) old.delete();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // the first-run policy dialog: accept it
        Backend.waitFor(() -> topDialog() != null);
        Dialog policy = topDialog();
        show(splash, "policy", answer("nanhai_sure_button"));
        // the permission prompt: confirm and grant what the platform is asked for
        Backend.waitFor(() -> topDialog() != null && topDialog() != policy);
        show(splash, "permissions", answer("confirm_button"));
        grant(splash);
        Backend.waitFor(() -> visible(splash, "splash_countdown"));
        show(splash, "splash", null);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        Activity home = controller.get();
        // the once-per-process dialogs in their order (update, list notes, notice), each closed, then the home screen
        while (true) {
            Backend.waitFor(() -> closable() != null || (topDialog() == null && visible(home, "current_weather_desc")));
            Thread.sleep(1000);
            idle();
            if (closable() == null) break;
            show(home, "home-dialog", answer("cancel_button"));
        }
        // a tap on the weather asks for the location: allow it; the device is in 上海
        TextView weather = home.findViewById(id("current_weather_desc"));
        String before = weather.getText().toString();
        shadowOf(WeatherTest.locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        home.findViewById(id("current_weather_layout")).performClick();
        Backend.waitFor(() -> closable() != null);
        show(home, "location", answer("confirm_button"));
        grant(home);
        WeatherTest.moveTo("上海市", 31.23, 121.47);
        Backend.waitFor(() -> !weather.getText().toString().equals(before));
        show(home, "home", null);
        // leaving the app sends the usage duration
        controller.pause().stop().destroy();
        while (Backend.recorded().isEmpty()) {
            idle();
            Thread.sleep(50);
        }
        System.out.println("== the backend stand-in recorded:");
        Backend.recorded().forEach(System.out::println);
    }

    /** Grants what the activity last asked the platform for, as a user tapping "allow". */
    private static void grant(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
    }

    private Runnable answer(String id) {
        return () -> {
            View button = topDialog().getWindow().getDecorView().findViewById(id(id));
            if (button != null) button.performClick();
        };
    }

    /** A dialog that asks the user something (not the loading indicator). */
    private static Dialog closable() {
        Dialog d = topDialog();
        return d != null && d.getWindow().getDecorView().findViewById(id("cancel_button")) != null ? d : null;
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.wk.nhjk.app");
    }

    private static boolean visible(Activity a, String id) {
        View v = a.findViewById(id(id));
        return v != null && v.isShown() && (!(v instanceof TextView) || ((TextView) v).getText().length() > 0);
    }

    /** Prints the visible texts of the top window (a dialog, else the activity), saves its PNG, then answers it. */
    private void show(Activity activity, String name, Runnable then) throws Exception {
        idle();
        Dialog d = topDialog();
        View root = d != null ? d.getWindow().getDecorView() : activity.getWindow().getDecorView();
        String file = String.format("%02d-%s.png", ++shot, name);
        System.out.println("== screen " + file + " (" + (d != null ? d.getClass().getSimpleName() : activity.getClass().getSimpleName()) + ")");
        texts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        if (d != null && then != null) then.run();
        idle();
    }

    private static void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
