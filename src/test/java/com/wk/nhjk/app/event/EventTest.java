/*
 * Tests event reporting end to end. setUp starts Backend. The tests produce events through the
 * splash and policy dialogs, through EventManager.addEvent, through the home screen's teardown,
 * and through the update flow in AboutUsActivity. sent filters Backend.recorded() by request path,
 * and names lists the event_name of each entry in a request's params.event array. The local copy
 * of events not yet sent is read through LocalApi.getEventRecord. The batching test depends on
 * call order: the policy flag, the last report time and the network state are changed between
 * events to steer whether each addEvent sends or keeps.
 */
package com.wk.nhjk.app.event;

import static com.wk.nhjk.app.Backend.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.event.EventManager;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.splash.SplashTest;
import com.wk.nhjk.app.ui.activity.AboutUsActivity;
import com.wk.nhjk.app.ui.activity.MainActivity;
import com.wk.nhjk.app.ui.dialog.UserAgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Event reporting: what the backend stand-in receives, and what waits in local storage.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    private static final String EVENTS = "/api/collect/addEventLog";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void firstRun_eventsWaitUntilThePolicyIsAccepted_thenGoOutAsOneBatch() throws Exception {
        SplashTest.start();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UserAgreementDialog);
        // Before the policy is accepted, the shown event is only kept locally.
        assertTrue(LocalApi.getInstance().getEventRecord().contains("agree_show"));

        ShadowDialog.getLatestDialog().findViewById(R.id.nanhai_sure_button).performClick();
        // Cancelling the permission prompt that follows lets the flow continue without granting
        // anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();   // permission prompt
        Backend.waitFor(() -> !sent(EVENTS).isEmpty());
        List<String> names = names(sent(EVENTS).get(0));
        assertTrue(names.toString(), names.containsAll(List.of("agree_show", "agree_click", "splash_show")));
        // All held events go out in a single request, and the local record is emptied to an empty
        // string.
        assertEquals(1, sent(EVENTS).size());
        assertEquals("", LocalApi.getInstance().getEventRecord());
    }

    @Test
    public void batches_notBeforePolicy_atTenEvents_afterFiveMinutes_keptWithoutNetwork() throws Exception {
        EventManager events = EventManager.getInstance();
        // Eleven events before the policy is accepted are only kept, even though there are more
        // than ten.
        for (int i = 0; i < 11; i++) {
            events.addEvent("before_policy");
        }
        LocalApi.getInstance().setAlreadyShowPolicy(true);
        // A fresh last report time rules out the time trigger, so the 12th event sends the batch
        // by count: all 11 held plus itself.
        LocalApi.getInstance().setLastReportEventTime(System.currentTimeMillis());
        events.addEvent("after_policy");
        Backend.waitFor(() -> sent(EVENTS).size() == 1);
        assertEquals(12, names(sent(EVENTS).get(0)).size());
        assertEquals("", LocalApi.getInstance().getEventRecord());

        // Ten new events are enough to send the second batch without the time trigger.
        for (int i = 0; i < 10; i++) {
            events.addEvent("e" + i);
        }
        Backend.waitFor(() -> sent(EVENTS).size() == 2);

        // The last report is set to five minutes and one second ago, so a single event is sent on
        // its own as the third batch.
        LocalApi.getInstance().setLastReportEventTime(System.currentTimeMillis() - 5 * 60 * 1000 - 1000);
        events.addEvent("late");
        Backend.waitFor(() -> sent(EVENTS).size() == 3);

        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline step.
        android.net.NetworkInfo mobile = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Time 0 makes a report due, but with no active network the event is only kept locally.
        LocalApi.getInstance().setLastReportEventTime(0);
        events.addEvent("offline");
        assertTrue(LocalApi.getInstance().getEventRecord().contains("offline"));
        shadowOf(cm).setActiveNetworkInfo(mobile);
        // Once the network is back, the next event sends both: a batch of two.
        events.addEvent("online");
        Backend.waitFor(() -> sent(EVENTS).size() == 4);

        List<Integer> sizes = new ArrayList<>();
        for (JsonObject batch : sent(EVENTS)) {
            sizes.add(names(batch).size());
        }
        // containsAll checks the batch sizes 12, 10, 1 and 2 without depending on their order.
        assertTrue(sizes.toString(), sizes.containsAll(List.of(12, 10, 1, 2)));
        assertEquals(List.of("online", "offline"), names(sent(EVENTS).stream()
                .filter(b -> names(b).contains("online")).findFirst().get()));
    }

    @Test
    public void homeScreenClosed_sendsExitAndUsageSeconds_downloadIsReported() throws Exception {
        LocalApi.getInstance().setAlreadyShowPolicy(true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The start time is set 90.5 seconds back, so the reported duration is 90 or 91 whole
        // seconds depending on rounding and run time.
        Constants.Start_App_Time = System.currentTimeMillis() - 90_500;
        // Tearing the home screen down sends both the duration log and an exit event.
        home.pause().stop().destroy();
        Backend.waitFor(() -> !sent("/api/collect/addDurationLog").isEmpty() && !sent(EVENTS).isEmpty());
        JsonObject duration = sent("/api/collect/addDurationLog").get(0).getAsJsonObject("params")
                .getAsJsonArray("event").get(0).getAsJsonObject();
        assertEquals("duration", duration.get("event_name").getAsString());
        long seconds = duration.get("duration").getAsLong();
        assertTrue("" + seconds, seconds >= 90 && seconds <= 91);
        assertEquals(List.of("exit"), names(sent(EVENTS).get(0)));

        // about -> update now -> go on over mobile data: the download is reported with the app's version and the update type
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView button = about.findViewById(R.id.nanhai_app_confirm_btn);
        // The button text changes to the update label once the update answer has arrived, so this
        // waits for it before clicking.
        Backend.waitFor(() -> button.getText().toString().equals(about.getString(R.string.update_now)));
        button.performClick();
        idle();
        // The first confirm accepts the update. The next dialog asks about mobile data and is
        // confirmed too.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        idle();
        Dialog mobileData = ShadowDialog.getLatestDialog();
        mobileData.findViewById(R.id.confirm_button).performClick();
        Backend.waitFor(() -> !sent("/api/collect/dataReporting").isEmpty());
        JsonObject report = sent("/api/collect/dataReporting").get(0).getAsJsonObject("params");
        // Both values are compared as strings, as the request carries them.
        assertEquals("1", report.get("versionCode").getAsString());
        assertEquals("2", report.get("type").getAsString());
    }

    /**
     * Wraps the IOException from Backend.recorded in an unchecked one, so sent can be called
     * inside the lambdas given to waitFor.
     */
    private static List<JsonObject> sent(String path) {
        try {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject record : Backend.recorded()) {
                if (record.get("path").getAsString().equals(path)) {
                    list.add(record);
                }
            }
            return list;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> names(JsonObject record) {
        List<String> names = new ArrayList<>();
        // A request without params or an event array fails here with a Gson or null error, not
        // with an empty list.
        JsonArray events = record.getAsJsonObject("params").getAsJsonArray("event");
        events.forEach(e -> names.add(e.getAsJsonObject().get("event_name").getAsString()));
        return names;
    }
}
