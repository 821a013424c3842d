/*
 * Drives the about screen and the update dialog under Robolectric, using Backend's JSON answers,
 * which a test edits before it opens a screen. Tests click through the about button, the update
 * dialog and the mobile-data warning. They then read the outcome from ShadowDialog, ShadowToast,
 * the intents the activity started and the downloaded file on disk. setUp starts Backend and
 * empties FileProvider's static root cache before each test, so the install intent's content URI
 * resolves against that test's files dir. Helpers derive the expected download path from the MD5
 * of the download URL, keep only the data-report requests Backend recorded, and check the event
 * names stored by LocalApi.
 */
package com.wk.nhjk.app.settings;

import static com.wk.nhjk.app.Backend.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.ApiServerRequest;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.network.BaseObserver;
import com.wk.nhjk.app.ui.activity.AboutUsActivity;
import com.wk.nhjk.app.ui.dialog.DialogManager;
import com.wk.nhjk.app.ui.dialog.UpdateDialog;
import com.wk.nhjk.app.ui.dialog.WarnCommonTipsDialog;
import com.wk.nhjk.app.viewmodels.AboutUsViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** Job 8: the about screen and the update dialog with its download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * MIME type the install intent is expected to carry, whether the file was just downloaded or
     * reused.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Before
    public void setUp() throws Exception {
        // The about screen asks for the version as soon as it is set up, so Backend has to be
        // running before any screen is built.
        Backend.start();
        // FileProvider keeps the roots it resolved in a static cache; each Robolectric test has a new files dir.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private; setAccessible lets get(null) read the static map so it can be
        // cleared.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The server offers 1.1.0: the user taps "update now", accepts the mobile-data warning and gets the installer. */
    @Test
    public void aboutOffersTheNewerVersionAndInstallsTheDownload() throws Exception {
        // setup() runs create, start and resume, so the version request is already under way when
        // this returns.
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(a.getString(R.string.app_name), text(a, R.id.nanhai_app_name));
        assertEquals("版本：1.0.0", text(a, R.id.nanhai_app_old_version));
        // The newer-version label appears only once the server's answer has been handled, so the
        // test polls instead of asserting at once.
        Backend.waitFor(() -> text(a, R.id.nanhai_app_version).equals("发现新版本：1.1.0"));
        assertEquals("立即更新", text(a, R.id.nanhai_app_confirm_btn));

        a.findViewById(R.id.nanhai_app_confirm_btn).performClick();
        // getLatestDialog returns the most recently shown dialog, so each click's effect is read
        // right after that click.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update instanceof UpdateDialog);
        assertEquals("1. 桌面图标更清晰\n2. 修复已知问题", text(update, R.id.updateDesc));
        update.findViewById(R.id.confirm_button).performClick();
        // Robolectric's default active network is connected mobile data, so confirming the update
        // shows the warning instead of downloading at once.
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue("mobile data asks first", warn instanceof WarnCommonTipsDialog);
        warn.findViewById(R.id.confirm_button).performClick();
        // Confirming the warning starts the background download, announced by a toast, and closes
        // the update dialog.
        assertEquals("后台下载中", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isShowing());

        // The installer is started only after the download completes, so waiting for the intent
        // also waits for the file.
        Intent install = waitForStart(a);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.wk.nhjk.app.fileprovider", install.getData().getAuthority());
        // The flags are compared exactly: a new task for the installer plus read permission on the
        // content URI, and any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        // The downloaded file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/files/app-latest.apk").toPath()),
                Files.readAllBytes(apkFile(a).toPath()));

        // The data report may be recorded after the install intent starts, so the test polls until
        // at least one has arrived.
        Backend.waitFor(() -> !reports().isEmpty());
        // The report's versionCode is 1, the installed version (see installedVersion), not the
        // offered one. Type 2 is the optional type the server sends unless a test edits it.
        assertEquals("1", reports().get(0).getAsJsonObject("params").get("versionCode").getAsString());
        assertEquals("2", reports().get(0).getAsJsonObject("params").get("type").getAsString());
        assertEvents("tips_dl_show", "tips_dl_click");
    }

    /** The about screen offers an update only for a newer version with a download address. */
    @Test
    public void noUpdateOfferedUnlessNewerWithAnAddress() throws Exception {
        // versionCode 1 equals the installed version, so the server's answer offers nothing newer.
        Backend.edit(j -> j.getAsJsonObject("latestVersion").addProperty("versionCode", 1));
        // openAnswered waits on the view model's LiveData, so the label asserted next reflects an
        // answer that has been handled.
        AboutUsActivity same = openAnswered();
        assertEquals("已是最新版本", text(same, R.id.nanhai_app_version));
        // an answer that offers the installed version itself
        new ViewModelProvider(same).get(AboutUsViewModel.class).getUpdateInfo().setValue(installedVersion());
        assertEquals("已是最新版本", text(same, R.id.nanhai_app_version));
        same.findViewById(R.id.nanhai_app_confirm_btn).performClick();
        // With no update on offer, the confirm button finishes the activity instead of opening a
        // dialog.
        assertTrue("the button just closes the screen", same.isFinishing());

        // Second case: versionCode 5 is newer, but an empty url must still count as no update.
        Backend.edit(j -> {
            j.getAsJsonObject("latestVersion").addProperty("versionCode", 5);
            j.getAsJsonObject("latestVersion").addProperty("url", "");
        });
        AboutUsActivity noUrl = openAnswered();
        assertEquals("已是最新版本", text(noUrl, R.id.nanhai_app_version));
        noUrl.findViewById(R.id.nanhai_app_confirm_btn).performClick();
        assertTrue(noUrl.isFinishing());
        // Null here means no dialog was shown anywhere in this test, by either screen.
        assertNull("no update dialog", ShadowDialog.getLatestDialog());
    }

    /** Type 2 (optional) can be closed; type 3 (forced): no mobile-data question, progress in the dialog, which stays, and the only way out is leaving the app. */
    @Test
    public void optionalUpdateCanBeClosedForcedOneDownloadsInTheDialog() throws Exception {
        // showServerUpdate opens the dialog through DialogManager, as the home screen does, so the
        // about screen only hosts it.
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Dialog optional = showServerUpdate(host);
        assertEquals("关闭", text(optional, R.id.cancel_button));
        // The optional dialog's close button dismisses just the dialog; the host activity keeps
        // running.
        optional.findViewById(R.id.cancel_button).performClick();
        assertFalse(optional.isShowing());
        assertFalse(host.isFinishing());
        assertEvents("tips_dl_close");

        // Type 3 is the forced update; the next showServerUpdate queries again and gets the edited
        // answer.
        Backend.edit(j -> j.getAsJsonObject("latestVersion").addProperty("type", 3));
        Dialog forced = showServerUpdate(host);
        assertEquals("退出应用", text(forced, R.id.cancel_button));
        forced.findViewById(R.id.confirm_button).performClick();
        // A forced update skips the mobile-data warning even on the default mobile network, so the
        // latest dialog is still the update dialog itself.
        assertSame("no mobile-data question", forced, ShadowDialog.getLatestDialog());
        // While downloading, the progress layout replaces the button row.
        assertEquals(View.VISIBLE, forced.findViewById(R.id.download_progress_layout).getVisibility());
        assertEquals(View.GONE, forced.findViewById(R.id.download_btn_layout).getVisibility());
        assertEquals(APK, waitForStart(host).getType());
        // Once the installer has started, the bar reads 100 and the buttons return, so the user
        // can install again or leave; the dialog is never dismissed.
        assertEquals(100, ((ProgressBar) forced.findViewById(R.id.download_progress)).getProgress());
        assertEquals("下载完毕", text(forced, R.id.download_tip_tv));
        assertEquals(View.VISIBLE, forced.findViewById(R.id.download_btn_layout).getVisibility());
        assertTrue(forced.isShowing());
        assertEvents("force_dl_show", "force_dl_click");
        // On a forced dialog, cancel is the exit button, and it finishes the host.
        forced.findViewById(R.id.cancel_button).performClick();
        assertTrue("exit app closes the screens", host.isFinishing());
    }

    /** A forced download that fails gives the buttons back: try again, or leave the app. */
    @Test
    public void forcedDownloadThatFailsGivesTheButtonsBack() throws Exception {
        // A url the server does not serve makes the forced download fail.
        Backend.edit(j -> {
            j.getAsJsonObject("latestVersion").addProperty("type", 3);
            j.getAsJsonObject("latestVersion").addProperty("url", "/files/missing.apk");
        });
        Dialog forced = showServerUpdate(Robolectric.buildActivity(AboutUsActivity.class).setup().get());
        forced.findViewById(R.id.confirm_button).performClick();
        // Right after the click the buttons are hidden; they come back only once the failure is
        // handled, which the poll waits for.
        assertEquals(View.GONE, forced.findViewById(R.id.download_btn_layout).getVisibility());
        Backend.waitFor(() -> forced.findViewById(R.id.download_btn_layout).getVisibility() == View.VISIBLE);
        // On failure the progress layout hides again, and the forced dialog stays open.
        assertEquals(View.GONE, forced.findViewById(R.id.download_progress_layout).getVisibility());
        assertTrue(forced.isShowing());
    }

    /** No network: nothing happens but a message; mobile data: asked first, cancel closes; Wi-Fi: downloads at once. */
    @Test
    public void networkDecidesWhetherTheDownloadAsksFirst() throws Exception {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // Wait until the update is offered before changing the network, so each openUpdate really
        // shows the update dialog.
        Backend.waitFor(() -> text(a, R.id.nanhai_app_confirm_btn).equals("立即更新"));
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network, confirming only shows a toast and leaves the update dialog as
        // the latest one.
        shadowOf(cm).setActiveNetworkInfo(null);
        Dialog offline = openUpdate(a);
        offline.findViewById(R.id.confirm_button).performClick();
        assertEquals("当前无网络，更新失败！！", ShadowToast.getTextOfLatestToast());
        assertSame(offline, ShadowDialog.getLatestDialog());
        // The offline path leaves the dialog open, so it is dismissed by hand before the next
        // case.
        offline.dismiss();

        // A connected TYPE_MOBILE network: the warning has to come first.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        Dialog mobile = openUpdate(a);
        mobile.findViewById(R.id.confirm_button).performClick();
        Dialog warn = ShadowDialog.getLatestDialog();
        assertEquals("取消更新", text(warn, R.id.cancel_button));
        // Cancelling the warning closes both it and the update dialog beneath it.
        warn.findViewById(R.id.cancel_button).performClick();
        assertFalse(warn.isShowing() || mobile.isShowing());

        // On Wi-Fi there is no warning; the download starts straight from the update dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Dialog wifi = openUpdate(a);
        wifi.findViewById(R.id.confirm_button).performClick();
        assertSame("Wi-Fi does not ask", wifi, ShadowDialog.getLatestDialog());
        assertEquals("后台下载中", ShadowToast.getTextOfLatestToast());
        assertEquals(APK, waitForStart(a).getType());
        // The file lands at the path that apkFile derives from the url.
        assertTrue(apkFile(a).exists());
    }

    /** A finished download is installed from the file on the next open, without downloading again. */
    @Test
    public void finishedDownloadIsReusedOnTheNextOpen() throws Exception {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Backend.waitFor(() -> text(a, R.id.nanhai_app_confirm_btn).equals("立即更新"));
        // A file already at the expected path makes the app treat the update as downloaded. Its
        // content need not be a real package.
        File done = apkFile(a);
        done.getParentFile().mkdirs();
        Files.write(done.toPath(), "finished".getBytes(StandardCharsets.UTF_8));

        Dialog d = openUpdate(a);
        // When the file exists, the confirm label switches to install.
        assertEquals("立即安装", text(d, R.id.confirm_button));
        d.findViewById(R.id.confirm_button).performClick();
        // The installer starts on the click itself, so no waiting is needed here.
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(APK, install.getType());
        // The content URI ends with the md5-named file name, so the existing file was used.
        assertTrue(install.getData().toString().endsWith(done.getName()));
        // The content is unchanged, so no new download overwrote it.
        assertEquals("finished", new String(Files.readAllBytes(done.toPath()), StandardCharsets.UTF_8));
        // A fixed pause gives any download that had started time to send its report; an empty list
        // afterwards means none did.
        Thread.sleep(300);
        assertTrue("nothing downloaded", reports().isEmpty());
        assertEvents("tips_install_show", "tips_install_click");
    }

    // ---------------------------------------------------------------- helpers

    private static Dialog openUpdate(AboutUsActivity a) {
        // Clicks the about screen's button and returns whatever dialog that showed; callers check
        // its type.
        a.findViewById(R.id.nanhai_app_confirm_btn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Shows the server's current answer the way the home screen does. */
    private static Dialog showServerUpdate(Activity host) throws InterruptedException {
        // The AtomicReference hands the callback's result to the polling test thread, whichever
        // thread the callback runs on.
        AtomicReference<UpdateResponse> answer = new AtomicReference<>();
        ApiServerRequest.getInstance().queryNewVersion(new BaseObserver<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse result) {
                answer.set(result);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed query throws from the callback instead of leaving the answer unset.
                throw new AssertionError(msg);
            }
        });
        Backend.waitFor(() -> answer.get() != null);
        // The listener does nothing; the tests inspect the dialog through ShadowDialog instead.
        DialogManager.showUpdateDailog(host, answer.get(), dialog -> { });
        return ShadowDialog.getLatestDialog();
    }

    /** An update answer of type 2, with an address, for the version this app has. */
    public static UpdateResponse installedVersion() {
        // Gson parses the relaxed JSON with unquoted names and single quotes. The url is built
        // from Backend.url, so it matches the address apkFile hashes.
        return new Gson().fromJson("{type: 2, versionCode: 1, versionName: '1.0.0', url: '" + Backend.url + "files/app-latest.apk'}", UpdateResponse.class);
    }

    /** Opens the about screen and waits until the server's version answer has been handled. */
    private static AboutUsActivity openAnswered() throws InterruptedException {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // ViewModelProvider on the same activity returns that activity's own view model, so this
        // LiveData is the one the screen observes.
        LiveData<UpdateResponse> info = new ViewModelProvider(a).get(AboutUsViewModel.class).getUpdateInfo();
        Backend.waitFor(() -> info.getValue() != null);
        return a;
    }

    static Intent waitForStart(Activity a) throws InterruptedException {
        // peek leaves the intent queued, so the following get can take and return it.
        Backend.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Where the app keeps the update: its download dir, named md5(url).apk. */
    private static File apkFile(Context c) throws Exception {
        // This must be exactly the url string the app downloads, because the file name depends on
        // its bytes.
        String url = Backend.url + "files/app-latest.apk";
        // Hex of the MD5 digest: signum 1 keeps the BigInteger positive, and %032x pads to 32
        // digits, so a digest starting with byte 0x0a yields "0a…" rather than "a…".
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8))));
        // The file sits under the app's external files dir, in the downloadApk_xfnh folder.
        return new File(c.getExternalFilesDir(null), "downloadApk_xfnh/" + md5 + ".apk");
    }

    private static List<JsonObject> reports() {
        try {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : Backend.recorded()) {
                // Each recorded request is a JSON object with a path; only those ending in
                // /dataReporting are kept, in recorded order.
                if (o.get("path").getAsString().endsWith("/dataReporting")) list.add(o);
            }
            return list;
        } catch (IOException e) {
            // Rethrown unchecked so reports() can be called inside the lambdas passed to waitFor.
            throw new RuntimeException(e);
        }
    }

    static void assertEvents(String... names) {
        // getEventRecord returns one string. Each name is matched with its quotes, so a shorter
        // name does not match inside a longer one.
        String events = LocalApi.getInstance().getEventRecord();
        for (String e : names) {
            assertTrue(e, events.contains("\"" + e + "\""));
        }
    }
}
