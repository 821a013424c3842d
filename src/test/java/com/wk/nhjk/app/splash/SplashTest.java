/*
 * Drives SplashActivity under Robolectric through its start-up steps: the no-network tip, the
 * policy dialog, the permission tip and request, then the splash picked by the server's screen
 * flag, whose countdown opens MainActivity. Each test starts Backend, seeds the policy flag and
 * permission time that LocalApi stores, and edits the server's init answer with screen(). Launches
 * go through start(), which clears SplashRepository's singleton so the answers are fetched again.
 * Time moves only when the main looper is advanced (tick, idle, waitForCountdown), so countdown
 * seconds pass only when a test says so. Outcomes are read from ShadowDialog and the activity's
 * started intents.
 */
package com.wk.nhjk.app.splash;

import static com.wk.nhjk.app.Backend.find;
import static com.wk.nhjk.app.Backend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.repository.SplashRepository;
import com.wk.nhjk.app.ui.activity.MainActivity;
import com.wk.nhjk.app.ui.activity.SplashActivity;
import com.wk.nhjk.app.ui.activity.WebviewActivity;
import com.wk.nhjk.app.ui.dialog.UserAgreementDialog;
import com.wk.nhjk.app.ui.dialog.WarnCommonTipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The launcher screen as a user meets it: SplashActivity talking to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * One hour in milliseconds, used to place the last permission request inside or outside the
     * 72-hour window.
     */
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * The three permissions the splash requests; once all are granted, the permission tip is no
     * longer shown.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void firstRun_policyThenPermissionsThenCustomSplash_countdownOpensHome() throws Exception {
        // The chained assignment blanks both static URLs, so the asserts below prove the splash
        // fills them from the server's answer.
        Constants.userPolicyUrl = Constants.userAgreementUrl = "";
        SplashActivity splash = launch();
        // The policy dialog appears only after the server answers, so the test polls.
        Backend.waitFor(() -> shown(UserAgreementDialog.class));
        assertEquals(Backend.url + "files/privacy.html", Constants.userPolicyUrl);
        assertEquals(Backend.url + "files/agreement.html", Constants.userAgreementUrl);

        // Accepting stores the policy flag and leads straight to the permission tip.
        ShadowDialog.getLatestDialog().findViewById(R.id.nanhai_sure_button).performClick();
        assertTrue(LocalApi.getInstance().isAlreadyShowPolicy());
        assertTrue(shown(WarnCommonTipsDialog.class));
        // Confirming the tip requests the permissions; idle lets the main looper run that request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        // The shadow application grants the same permissions that the result array reports, so
        // later permission checks agree with it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        TextView countdown = splash.findViewById(R.id.splash_countdown);
        // Poll until the countdown first shows 3.
        Backend.waitFor(() -> countdown.getText().toString().equals("跳过 3"));
        tick(2);
        assertEquals("跳过 2", countdown.getText().toString());
        // Two more seconds of looper time open MainActivity and finish the splash.
        tick(2);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetwork_tipsDialog_confirmOpensSettingsAndResumesOnReturn_cancelGoesOn() throws Exception {
        // With no active network, the first thing shown is the no-network tip.
        setNetwork(false);
        SplashActivity splash = launch();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(shown(WarnCommonTipsDialog.class));
        assertEquals(splash.getString(R.string.no_net_tips_when_first_open),
                ((TextView) tips.findViewById(R.id.nanhai_common_content)).getText().toString());
        assertEquals("前往开启", ((TextView) tips.findViewById(R.id.confirm_button)).getText().toString());
        tips.findViewById(R.id.confirm_button).performClick();
        // peek keeps the started-for-result entry queued, so the following get can read its
        // request code; the same intent is used to deliver the result below.
        Intent settings = shadowOf(splash).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
        assertEquals(1001, shadowOf(splash).getNextStartedActivityForResult().requestCode);
        // While the user is in the settings, nothing moves on: the policy dialog must not show
        // yet.
        idle();
        assertFalse(shown(UserAgreementDialog.class));
        setNetwork(true);
        // Returning from the settings with a network resumes the flow, even with RESULT_CANCELED.
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Backend.waitFor(() -> shown(UserAgreementDialog.class));

        // Second launch: cancelling the tip skips the settings and carries on to the policy
        // dialog.
        setNetwork(false);
        launch();
        assertTrue(shown(WarnCommonTipsDialog.class));
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        Backend.waitFor(() -> shown(UserAgreementDialog.class));
    }

    @Test
    public void policy_refuseExitsTheApp_acceptedPolicyIsNotAskedAgain() throws Exception {
        SplashActivity first = launch();
        Backend.waitFor(() -> shown(UserAgreementDialog.class));
        // Refusing finishes the splash without storing the flag or opening home.
        ShadowDialog.getLatestDialog().findViewById(R.id.nanhai_cancel_button).performClick();
        assertTrue(first.isFinishing());
        assertFalse(LocalApi.getInstance().isAlreadyShowPolicy());
        assertNull(shadowOf(first).getNextStartedActivity());

        // Clears the recorded dialogs, so the emptiness check below sees only the second launch.
        ShadowDialog.reset();
        LocalApi.getInstance().setAlreadyShowPolicy(true);
        // A permission request stamped just now keeps the permission tip away, so only the
        // countdown remains.
        LocalApi.getInstance().setLastApplyExternalPermissionTime(System.currentTimeMillis());
        waitForCountdown(launch());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void permissionPrompt_atMostOnceIn72Hours_andOnlyWhilePermissionsAreMissing() throws Exception {
        LocalApi.getInstance().setAlreadyShowPolicy(true);
        // 71 hours ago is inside the 72-hour window: no tip is shown, and the stored time stays as
        // it was.
        long asked = System.currentTimeMillis() - 71 * HOUR;
        LocalApi.getInstance().setLastApplyExternalPermissionTime(asked);
        waitForCountdown(launch());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(asked, LocalApi.getInstance().getLastApplyExternalPermissionTime());

        long before = System.currentTimeMillis();
        // 73 hours ago is outside the window: the tip shows and the stored time is moved to the
        // launch time, so it is at least before.
        LocalApi.getInstance().setLastApplyExternalPermissionTime(before - 73 * HOUR);
        SplashActivity splash = launch();
        assertTrue(shown(WarnCommonTipsDialog.class));
        assertTrue(LocalApi.getInstance().getLastApplyExternalPermissionTime() >= before);
        // Cancelling the tip still leads on to the countdown.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
        waitForCountdown(splash);

        ShadowDialog.reset();
        // Time 0 is far outside the window, but with all permissions granted no tip is shown
        // anyway.
        LocalApi.getInstance().setLastApplyExternalPermissionTime(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        waitForCountdown(launch());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void splashByScreenFlag_adSdk_customImageAndItsLink_plainCountdown() throws Exception {
        // Policy already accepted and permissions just asked, so each launch goes straight to the
        // splash.
        LocalApi.getInstance().setAlreadyShowPolicy(true);
        LocalApi.getInstance().setLastApplyExternalPermissionTime(System.currentTimeMillis());

        // 2: the ad SDK's splash; its skip control leads home
        screen(2, 3);
        SplashActivity ad = launch();
        ViewGroup container = ad.findViewById(R.id.splash_container);
        // Poll until the ad view has been added to the container.
        Backend.waitFor(() -> container.getChildCount() > 0);
        // The view found by the text 跳过 in the container is clicked, and home opens.
        find(container, "跳过").performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());

        // 3: the server's splash image; a tap opens its link and holds the countdown until the user is back
        screen(3, 3);
        // Kept as a controller, so the test can pause and resume the activity.
        ActivityController<SplashActivity> customScreen = start();
        SplashActivity custom = customScreen.get();
        waitForCountdown(custom);
        custom.findViewById(R.id.splash_bg).performClick();
        Intent page = shadowOf(custom).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Backend.url + "files/page.html", page.getStringExtra("url"));
        // Five seconds pass while the link page is open; no start of home means the countdown is
        // being held.
        tick(5);
        assertNull(shadowOf(custom).getNextStartedActivity());
        // pause then resume stands for coming back from the page; the countdown then goes on and
        // reaches home within five seconds.
        customScreen.pause().resume();
        tick(5);
        assertEquals(MainActivity.class.getName(), shadowOf(custom).getNextStartedActivity().getComponent().getClassName());

        // an image whose resource has no link params: the tap does nothing, the countdown goes on
        Backend.edit(json -> json.getAsJsonObject("resources").getAsJsonArray("1").get(0).getAsJsonObject().remove("linkParams"));
        SplashActivity noLink = launch();
        waitForCountdown(noLink);
        noLink.findViewById(R.id.splash_bg).performClick();
        // With a 3-second time, four seconds are enough to reach home, so the tap did not hold the
        // countdown.
        tick(4);
        assertEquals(MainActivity.class.getName(), shadowOf(noLink).getNextStartedActivity().getComponent().getClassName());

        // any other flag: the countdown with the server's time; a tap on it goes home at once
        screen(1, 5);
        SplashActivity plain = launch();
        waitForCountdown(plain);
        TextView countdown = plain.findViewById(R.id.splash_countdown);
        assertEquals("跳过 5", countdown.getText().toString());
        assertEquals(0, ((ViewGroup) plain.findViewById(R.id.splash_container)).getChildCount());
        countdown.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
    }

    /** Leaving the splash holds its countdown; back on it, the countdown goes on a step a second and opens home once. */
    @Test
    public void countdownHoldsWhileTheScreenIsLeft_thenOpensHomeOnce() throws Exception {
        LocalApi.getInstance().setAlreadyShowPolicy(true);
        LocalApi.getInstance().setLastApplyExternalPermissionTime(System.currentTimeMillis());
        screen(1, 3);
        ActivityController<SplashActivity> screen = start();
        SplashActivity splash = screen.get();
        waitForCountdown(splash);
        TextView countdown = splash.findViewById(R.id.splash_countdown);
        assertEquals("跳过 3", countdown.getText().toString());

        // pause and stop stand for leaving the screen; ten seconds then pass with nothing started.
        screen.pause().stop();
        tick(10);
        assertNull("nothing opens while the user is away", shadowOf(splash).getNextStartedActivity());
        // restart and resume stand for the return; the count goes on from 3, not from where ten
        // elapsed seconds would put it.
        screen.restart().resume();
        tick(1);
        assertEquals("跳过 2", countdown.getText().toString());
        tick(1);
        assertEquals("跳过 1", countdown.getText().toString());
        tick(1);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Five more seconds start nothing else, so home was opened once.
        tick(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the launcher as a fresh process would: SplashRepository keeps the server's answers per process. */
    public static ActivityController<SplashActivity> start() throws Exception {
        // mInstance is private and static; nulling it makes the next launch create a new
        // repository and fetch the answers again.
        Field instance = SplashRepository.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    private static SplashActivity launch() throws Exception {
        return start().get();
    }

    /**
     * The dialog must be of the right type and still showing; a dismissed one does not count.
     */
    private static boolean shown(Class<? extends Dialog> type) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return type.isInstance(dialog) && dialog.isShowing();
    }

    private static void waitForCountdown(SplashActivity splash) throws InterruptedException {
        TextView countdown = splash.findViewById(R.id.splash_countdown);
        // the plain countdown shows its first number 1 ms after the server's answer
        Backend.waitFor(() -> {
            // Each poll advances the main looper by 1 ms, so the delayed first label gets to post;
            // polling without idling would never see it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            return countdown.getText().toString().startsWith("跳过");
        });
    }

    private static void screen(int flag, int seconds) throws Exception {
        Backend.edit(json -> {
            // The flag goes to init.resourceInfo.screen in the server's JSON; screenJumpTime sets
            // the countdown's seconds.
            JsonObject screen = json.getAsJsonObject("init").getAsJsonObject("resourceInfo").getAsJsonObject("screen");
            screen.addProperty("flag", flag);
            screen.addProperty("screenJumpTime", seconds);
        });
    }

    private static void setNetwork(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Uses the shadow's mobile NetworkInfo as the active network; null means no connection.
        shadowOf(cm).setActiveNetworkInfo(on ? cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null);
    }

    private static void tick(int seconds) {
        // Runs the main-looper tasks due within the given seconds and moves Robolectric's clock;
        // the countdown advances only through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
