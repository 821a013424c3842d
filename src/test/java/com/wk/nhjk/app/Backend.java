package com.wk.nhjk.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wk.nhjk.app.manager.Config;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Runs the backend stand-in (stubs/backend) on a free port of this machine for the tests, on its own copy of
 * the data file, and points the app at it through Config.BASE_URL. Below it, the small device and screen helpers
 * the tests share: installed apps, the main looper, dialogs and texts.
 */
public final class Backend {
    private static final File ORIGINAL = new File("stubs/backend/data.json");
    private static File dir;
    private static Process process;
    public static String url;

    private Backend() {
    }

    /** Starts the server once per JVM, restores its data and record files, and points the app at it. */
    public static synchronized void start() throws Exception {
        if (process == null) {
            dir = Files.createTempDirectory("backend").toFile();
            new File(dir, "files").mkdir();
            for (File f : new File(ORIGINAL.getParentFile(), "files").listFiles()) {
                Files.copy(f.toPath(), new File(dir, "files/" + f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            process = new ProcessBuilder("java", ORIGINAL.getParent() + "/StubServer.java", "" + port,
                    data().getPath(), records().getPath()).inheritIO().start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            url = "http://127.0.0.1:" + port + "/";
            long end = System.currentTimeMillis() + 60000;
            while (true) {
                try (Socket ignored = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException e) {
                    if (System.currentTimeMillis() > end) throw e;
                    Thread.sleep(100);
                }
            }
        }
        Files.copy(ORIGINAL.toPath(), data().toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.deleteIfExists(records().toPath());
        Config.BASE_URL = url;
        // as on a device: Robolectric leaves external storage unmounted, and downloads would go to /system
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    public static File data() {
        return new File(dir, "data.json");
    }

    private static File records() {
        return new File(dir, "records.jsonl");
    }

    /** Changes the server's data; it reads the file on every request. */
    public static void edit(Consumer<JsonObject> change) throws IOException {
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(data().toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(json);
        Files.write(data().toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** What the server recorded: one object a received event, duration or download report. */
    public static List<JsonObject> recorded() throws IOException {
        List<JsonObject> list = new ArrayList<>();
        if (records().exists()) {
            for (String line : Files.readAllLines(records().toPath(), StandardCharsets.UTF_8)) {
                list.add(JsonParser.parseString(line).getAsJsonObject());
            }
        }
        return list;
    }

    /** Runs the main looper until the condition holds: answers from the server arrive from io threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }

    // ---- the device and its screens ----

    /** Installs a launchable (MAIN/LAUNCHER) non-system app. */
    public static void install(String pkg, String label) {
        install(pkg, label, 0);
    }

    public static void install(String pkg, String label, int flags) {
        installPackage(pkg, label, flags);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    /** Installs a package without a launcher entry. */
    public static void installPackage(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest dialog while it shows, else null. */
    public static Dialog topDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The first text view under v that shows exactly this text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
