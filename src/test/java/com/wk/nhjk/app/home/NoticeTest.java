/*
 * Robolectric tests of the home screen's popup notice. The first test opens MainActivity against
 * the Backend data and checks the NoticeDialog's text, the notice id stored in LocalApi, and the
 * web page its confirm button starts. The second test passes notices straight to
 * DialogManager.showPupNotice through offer and checks when a repeated notice is shown again and
 * how an unusable link changes the buttons. Its offers depend on each other in order, because the
 * stored popup notice id carries over from one offer to the next.
 */
package com.wk.nhjk.app.home;

import static com.wk.nhjk.app.Backend.text;
import static com.wk.nhjk.app.Backend.topDialog;
import static com.wk.nhjk.app.home.HomeTest.click;
import static com.wk.nhjk.app.home.HomeTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.NoticeResponse;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.ui.activity.MainActivity;
import com.wk.nhjk.app.ui.activity.WebviewActivity;
import com.wk.nhjk.app.ui.dialog.DialogManager;
import com.wk.nhjk.app.ui.dialog.NoticeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The popup notice that the home screen shows once per process, after the update check and the list notes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp")
public class NoticeTest {

    @Before
    public void setUp() throws Exception {
        HomeTest.freshProcess();
    }

    @After
    public void tearDown() {
        HomeTest.closeAll();
    }

    @Test
    public void homeShowsThePopupNotice_viewFollowsItsLink() throws Exception {
        // Sets the served latestVersion.versionCode to 0, so the update check that runs before the
        // notice finds no newer version to report.
        Backend.edit(d -> d.getAsJsonObject("latestVersion").addProperty("versionCode", 0));
        open(MainActivity.class);
        // The notice comes up asynchronously after the earlier home steps, so the test polls until
        // it is the top dialog.
        Backend.waitFor(() -> topDialog() instanceof NoticeDialog);
        NoticeDialog dialog = (NoticeDialog) topDialog();
        assertEquals("温馨提示", text(dialog, R.id.nanhai_notice_title));
        assertEquals("天气转凉，注意添衣保暖。", text(dialog, R.id.nanhai_notice_content));
        // The id of the shown notice is recorded in LocalApi, and that record decides whether a
        // later notice with the same id is shown again.
        assertEquals(1, LocalApi.getInstance().getCurrentShowPopupNoticeId());

        // Confirm both closes the dialog and starts WebviewActivity, with the served page address
        // passed in the "url" extra.
        click(dialog, R.id.confirm_button);
        assertFalse(dialog.isShowing());
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Backend.url + "files/page.html", web.getStringExtra("url"));
    }

    @Test
    public void shownForShowType2OrANewId_linkOnlyWhenLegal() throws Exception {
        Constants.isFirstOpenMainActivity = false;
        MainActivity home = open(MainActivity.class);
        // This suffix closes the JSON object, so each offer that uses it is a complete notice with
        // linkType 7 and an h5Url parameter.
        String link = ",\"linkType\":7,\"linkParams\":{\"h5Url\":\"http://example.invalid/n\",\"isBrowser\":1}}";

        // Traced in order: id 5 with showType 1 is shown and stored. The same id and showType
        // again gives null. showType 2 is shown both times despite the stored 5. Id 6 is new, so
        // it is shown and replaces the stored id.
        assertNotNull(offer(home, "{\"id\":5,\"showType\":1" + link));
        assertNull("the same id again", offer(home, "{\"id\":5,\"showType\":1" + link));
        assertNotNull("showType 2 every time", offer(home, "{\"id\":5,\"showType\":2" + link));
        assertNotNull("showType 2 every time", offer(home, "{\"id\":5,\"showType\":2" + link));
        assertNotNull("a new id", offer(home, "{\"id\":6,\"showType\":1" + link));
        assertEquals(6, LocalApi.getInstance().getCurrentShowPopupNoticeId());

        // a link the app cannot follow: one plain close button, nothing opened
        NoticeDialog dialog = offer(home, "{\"id\":7,\"showType\":1,\"content\":\"停电通知\",\"linkType\":9,\"linkParams\":{}}");
        assertEquals("停电通知", text(dialog, R.id.nanhai_notice_content));
        assertEquals("关闭", text(dialog, R.id.confirm_button));
        // With no link to follow, only one button remains, and the cancel button is hidden rather
        // than merely left empty.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_button).getVisibility());
        click(dialog, R.id.confirm_button);
        assertFalse(dialog.isShowing());
        // A null next-started intent shows that the close click started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Offers the notice to the home screen; the notice dialog that came up, or null. */
    private static NoticeDialog offer(MainActivity home, String json) {
        // The latest dialog is captured before the call and compared by identity afterwards. If
        // showPupNotice shows nothing, the same object comes back and offer returns null. A new
        // dialog that is not a NoticeDialog also yields null. Only dialogs shown within the call
        // are seen.
        Dialog before = ShadowDialog.getLatestDialog();
        DialogManager.showPupNotice(home, new Gson().fromJson(json, NoticeResponse.Notice.class));
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != before && latest instanceof NoticeDialog ? (NoticeDialog) latest : null;
    }
}
