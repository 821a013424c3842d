/*
 * Robolectric tests of SettingActivity against the local Backend. Entries are found by their
 * visible text among the siblings of setting_sys and tapped, and the intent each one starts is
 * read through UpdateTest.waitForStart. open waits for the agreement LiveData before returning,
 * because the privacy and agreement entries use the links it carries. Backend.start runs before
 * each test.
 */
package com.wk.nhjk.app.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.AgreementResponse;
import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.ui.activity.AboutUsActivity;
import com.wk.nhjk.app.ui.activity.EditDesktopActivity;
import com.wk.nhjk.app.ui.activity.SettingActivity;
import com.wk.nhjk.app.viewmodels.SettingViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.Schedulers;

/** Job 7: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** The user opens settings and taps each entry in turn. */
    @Test
    public void eachSettingsEntryOpensItsTarget() throws Exception {
        // Inserts one app into the database and blocks on the io scheduler, so the desktop editor
        // has a local app to open. editDesktopNeedsALocalApp tests the opposite case.
        AppManager.getDb().getAppDao().insertOne(new APP("记事本", "com.example.notes"))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // A second screen is opened underneath, so the exit check can show that screens other than
        // settings are closed too.
        AboutUsActivity under = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        SettingActivity a = open();

        assertEquals(Settings.ACTION_SETTINGS, tap(a, "系统设置").getAction());
        assertEquals(EditDesktopActivity.class.getName(), tap(a, "编辑桌面").getComponent().getClassName());
        // The privacy and agreement entries open the served documents with ACTION_VIEW, passing
        // each address as the intent data.
        Intent privacy = tap(a, "隐私政策");
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Backend.url + "files/privacy.html", privacy.getDataString());
        assertEquals(Backend.url + "files/agreement.html", tap(a, "用户协议").getDataString());
        assertEquals(AboutUsActivity.class.getName(), tap(a, "关于我们").getComponent().getClassName());

        entry(a, "退出应用").performClick();
        // Both flags must be set, so an exit that finished only the settings screen fails.
        assertTrue("exit closes every open screen", a.isFinishing() && under.isFinishing());

        // These are the event names expected for the six taps, listed in the order the entries
        // were tapped.
        UpdateTest.assertEvents("sys_set", "desktop_click", "privacy_click", "agreement_click", "about_click", "quit_click");
    }

    /** Without a local app the desktop editor stays closed and the user is told why. */
    @Test
    public void editDesktopNeedsALocalApp() throws Exception {
        SettingActivity a = open();
        entry(a, "编辑桌面").performClick();
        // The toast appears asynchronously, so the test polls before reading its text.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还没有添加本地应用，暂时无法进入编辑模式", ShadowToast.getTextOfLatestToast());
        // No activity started means the editor stayed closed.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** When the server refuses the agreement request, the documents open at the built-in links. */
    @Test
    public void docsFallBackToBuiltInLinksWhenServerRefuses() throws Exception {
        // The Backend now uses a different signing key, so the agreement request is refused.
        Backend.edit(j -> j.addProperty("signKey", "another-key"));
        SettingActivity a = open();
        // Without server links, the documents open at the addresses held in Constants.
        assertEquals(Constants.userPolicyUrl, tap(a, "隐私政策").getDataString());
        assertEquals(Constants.userAgreementUrl, tap(a, "用户协议").getDataString());
    }

    /** Opens settings and waits until the agreement links have arrived (the document entries wait for them). */
    private static SettingActivity open() throws InterruptedException {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The SettingViewModel is taken from the activity's ViewModelStore, and its agreement
        // LiveData is polled until a value arrives.
        LiveData<AgreementResponse> docs = new ViewModelProvider(a).get(SettingViewModel.class).getAgreement();
        Backend.waitFor(() -> docs.getValue() != null);
        return a;
    }

    private static View entry(SettingActivity a, String text) {
        // The entries are siblings of setting_sys in one parent. They are scanned in order, and
        // the first TextView whose text matches is returned; contentEquals compares the
        // CharSequence directly.
        ViewGroup list = (ViewGroup) a.findViewById(R.id.setting_sys).getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        }
        // Throwing AssertionError makes a missing entry fail the test and name the text it looked
        // for.
        throw new AssertionError("no entry " + text);
    }

    /** Taps an entry and returns the screen it starts (answers from the server and database arrive first). */
    private static Intent tap(SettingActivity a, String text) throws InterruptedException {
        entry(a, text).performClick();
        // UpdateTest.waitForStart waits until the tapped entry has started an activity, because
        // some entries depend on answers from the server or the database first.
        return UpdateTest.waitForStart(a);
    }
}
