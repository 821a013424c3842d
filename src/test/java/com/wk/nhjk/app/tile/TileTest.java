/*
 * Checks how FunctionManager opens a tile: by link type and, for type 1, by the system entry given
 * as appPkgName, and how home-screen tiles reach it. Most tests call FunctionManager.jump on a
 * plain AppCompatActivity host through the jump helper. That helper resets dialogs, runs the main
 * looper and returns the application's next started intent, or null when the call ended in a toast
 * or a dialog. Apps added with Backend.install and the manufacturer set on ShadowBuild decide
 * which apps and markets can be found. setUp zeroes FunctionManager's static click time, so its
 * one-second guard starts fresh in each test.
 */
package com.wk.nhjk.app.tile;

import static com.wk.nhjk.app.Backend.idle;
import static com.wk.nhjk.app.Backend.install;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.LinkParams;
import com.wk.nhjk.app.api.response.ResourceResponse;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.manager.FunctionManager;
import com.wk.nhjk.app.repository.MainRepository;
import com.wk.nhjk.app.ui.activity.AddLocalAppActivity;
import com.wk.nhjk.app.ui.activity.MainActivity;
import com.wk.nhjk.app.ui.activity.SettingActivity;
import com.wk.nhjk.app.ui.activity.WebviewActivity;
import com.wk.nhjk.app.ui.dialog.ChooseApplicationsDialog;
import com.wk.nhjk.app.ui.dialog.WarnCommonTipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opening a tile: the home screen's tiles, and FunctionManager's routing by link type and system entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp")
public class TileTest {
    /**
     * Host for every jump; its application's shadow records the intents that were started.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // the 1 s guard keeps its last click in a static field: a click of an earlier test must not swallow ours
        ReflectionHelpers.setStaticField(FunctionManager.class, "timeMillis", 0L);
        // Set up first, then themed with AppTheme; the dialogs shown in these tests are built on
        // this host.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
    }

    @Test
    public void homeTile_opensItsScreen_guardsDoubleTap_andTileWithoutParamsOnlyToasts() throws Exception {
        Constants.isFirstOpenMainActivity = false;
        // Clearing MainRepository's singleton makes the home screen ask Backend again for the
        // edited app list.
        ReflectionHelpers.setStaticField(MainRepository.class, "mInstance", null);
        // the server sends the camera tile without its link parameters
        Backend.edit(d -> d.getAsJsonObject("appList").getAsJsonArray("list").get(0).getAsJsonObject().remove("linkParams"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tiles exist only after the list loads, so poll until both are in the view tree.
        Backend.waitFor(() -> tile(home, "设置") != null && tile(home, "相机") != null);

        tile(home, "相机").performClick();
        // The camera tile has no link parameters, so it only shows a toast; that click still arms
        // the one-second guard.
        assertEquals("应用跳转参数不存在！", ShadowToast.getTextOfLatestToast());
        tile(home, "设置").performClick(); // within a second: dropped
        assertNull(shadowOf(home).getNextStartedActivity());

        // More than a second later, the guard lets the click through.
        Thread.sleep(1100);
        tile(home, "设置").performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        String events = LocalApi.getInstance().getEventRecord();
        // The event record holds the click together with the tile's name.
        assertTrue(events, events.contains("click_app") && events.contains("设置"));
    }

    @Test
    public void systemEntries() {
        // open passes type 1 with the entry name as the package; each known entry maps to its own
        // intent.
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, open(1, "system.camera").getAction());
        assertEquals(AddLocalAppActivity.class.getName(), open(1, "system.add").getComponent().getClassName());
        assertTrue(open(1, "system.album").hasCategory(Intent.CATEGORY_APP_GALLERY));
        assertEquals(MediaStore.Audio.Media.RECORD_SOUND_ACTION, open(1, "system.recording").getAction());
        Intent dial = open(1, "system.phone");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:", dial.getDataString());
        assertEquals("vnd.android-dir/mms-sms", open(1, "system.message").getType());
        assertEquals("content://com.android.contacts/contacts", open(1, "system.contact").getDataString());
        assertEquals(SettingActivity.class.getName(), open(1, "system.setting").getComponent().getClassName());

        // any other entry is looked up by the tile's name: system apps, then the user's apps
        install("com.android.calc", "计算器", ApplicationInfo.FLAG_SYSTEM);
        install("com.example.radio", "收音机");
        assertEquals("com.android.calc", jump("计算器", 1, params("system.calc")).getPackage());
        assertEquals("com.example.radio", jump("收音机", 1, params("system.radio")).getPackage());
        // A name matching no installed app yields no intent and a toast that names the tile.
        assertNull(jump("手电筒", 1, params("system.torch")));
        assertEquals("未知【手电筒】应用", ShadowToast.getTextOfLatestToast());
        // With no package at all, the missing-parameter toast is shown instead of a lookup.
        assertNull(jump("相机", 1, params(null)));
        assertEquals("应用跳转参数不存在！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendAndQuickApp_chooserOnXiaomi_elseMarket() {
        // A market app is installed as a system app for a brand whose market package is known.
        install("com.huawei.appmarket", "应用市场", ApplicationInfo.FLAG_SYSTEM);
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals("com.huawei.appmarket", open(1, "system.recommend").getPackage());
        LinkParams quick = new LinkParams();
        quick.setQiuckappUrl("hap://app/com.example.quick");
        // Type 6, the quick app, also goes to that market on this brand.
        assertEquals("com.huawei.appmarket", jump("快应用", 6, quick).getPackage());
        ShadowBuild.setManufacturer("Samsung"); // no market known for the brand, none installed
        assertNull(open(1, "system.recommend"));
        assertEquals("未安装应用商店", ShadowToast.getTextOfLatestToast());

        // On this brand, a quick app opens its hap URL directly, and the recommend entry opens the
        // chooser instead of starting anything.
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals("hap://app/com.example.quick", jump("快应用", 6, quick).getDataString());
        assertNull(open(1, "system.recommend"));
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof ChooseApplicationsDialog && chooser.isShowing());
        // The chooser's quick-app choice opens the quick app centre by hap URL and closes the
        // chooser.
        chooser.findViewById(R.id.nanhai_add_quick).performClick();
        assertEquals("hap://app/com.miui.quickappCenter", next().getDataString());
        assertFalse(chooser.isShowing());
    }

    @Test
    public void appByPackage_installedOpens_elseDialogLeadsToMarket() {
        install("com.example.radio", "收音机");
        // Types 2 and 8 both open an app by its package name and share the same not-installed
        // path.
        for (int type : new int[]{2, 8}) {
            Intent launch = jump("收音机", type, params("com.example.radio"));
            assertEquals("com.example.radio", launch.getPackage());
            // Only FLAG_ACTIVITY_NEW_TASK is required; other flags may be set alongside it.
            assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            // For a missing app, a tip dialog names the tile, and its confirm opens the market
            // page for the package.
            assertNull(jump("地图", type, params("com.example.map")));
            Dialog tips = ShadowDialog.getLatestDialog();
            assertTrue(tips instanceof WarnCommonTipsDialog && tips.isShowing());
            assertEquals("地图未安装，是否去应用市场下载？", ((TextView) tips.findViewById(R.id.nanhai_common_content)).getText().toString());
            tips.findViewById(R.id.confirm_button).performClick();
            assertEquals("market://details?id=com.example.map", next().getDataString());
        }
        // With no package, the missing-parameter toast is shown and no dialog appears.
        assertNull(jump("地图", 2, params(null)));
        assertEquals("应用跳转参数不存在！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAlipayAndWebLinks_unknownType() {
        // Parameters for types 3 to 5: mini-program ids, a WeChat URL and an Alipay URL.
        LinkParams mini = new LinkParams();
        mini.setWxAppId("wx123");
        mini.setWxMiniId("gh_123");
        LinkParams wxUrl = new LinkParams();
        wxUrl.setWxMiniUrl("weixin://dl/business/?t=1");
        LinkParams aliUrl = new LinkParams();
        aliUrl.setAliMiniUrl("alipays://platformapi/startapp?appId=1");
        // neither app installed: the not-installed dialog for each
        assertNull(jump("小程序", 3, mini));
        assertDialogText("微信未安装，是否去应用市场下载？");
        assertNull(jump("公众号", 4, wxUrl));
        assertDialogText("微信未安装，是否去应用市场下载？");
        assertNull(jump("生活缴费", 5, aliUrl));
        assertDialogText("支付宝未安装，是否去应用市场下载？");
        assertNull(jump("小程序", 3, new LinkParams())); // no mini program ids: only the toast
        assertEquals("未配置微信小程序参数！", ShadowToast.getTextOfLatestToast());
        // Null because jump reset ShadowDialog and the empty ids showed no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        install("com.tencent.mm", "微信");
        install("com.eg.android.AlipayGphone", "支付宝");
        assertEquals("weixin://dl/business/?t=1", jump("公众号", 4, wxUrl).getDataString());
        wxUrl.setWxMiniUrl("weixin://scanqrcode");
        // The scan URL is routed by component to the launcher UI instead of by data.
        assertEquals("com.tencent.mm.ui.LauncherUI", jump("扫一扫", 4, wxUrl).getComponent().getClassName());
        assertEquals("alipays://platformapi/startapp?appId=1", jump("生活缴费", 5, aliUrl).getDataString());

        LinkParams h5 = new LinkParams();
        h5.setH5Url(Backend.url + "files/page.html");
        // Without browser set, type 7 opens the URL with the system's view action.
        assertEquals(Intent.ACTION_VIEW, jump("网页", 7, h5).getAction());
        // browser 1 switches to the in-app WebviewActivity, passing the url and show_title extras.
        h5.setBrowser(1);
        Intent inApp = jump("网页", 7, h5);
        assertEquals(WebviewActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(Backend.url + "files/page.html", inApp.getStringExtra("url"));
        assertTrue(inApp.getBooleanExtra("show_title", false));

        for (int type : new int[]{3, 4, 5, 6, 7}) {
            // Reset before each case, so the assert reads the toast from this very call.
            ShadowToast.reset();
            assertNull(jump("空", type, null));
            assertEquals("应用跳转参数不存在！", ShadowToast.getTextOfLatestToast());
        }
        // Type 9 has no route: the unknown-type toast is shown even with a valid package.
        assertNull(jump("旧版", 9, params("com.example.radio")));
        assertEquals("应用类型不存在！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureToOpen_showsExceptionDialog() {
        // checkActivities(true) makes starting an intent that nothing resolves throw, so opening
        // the camera fails into the error dialog.
        shadowOf(host.getApplication()).checkActivities(true); // no camera app on this phone
        assertNull(open(1, "system.camera"));
        assertDialogText("某应用打开失败，请稍后再试");

        // WeChat is there, but nothing opens its link or its bare scheme: nothing more happens
        install("com.tencent.mm", "微信");
        LinkParams wxUrl = new LinkParams();
        wxUrl.setWxMiniUrl("weixin://dl/business/?t=1");
        assertNull(jump("公众号", 4, wxUrl));
    }

    @Test
    public void checkJumpLegal_guardsAdJumps() {
        // checkJumpLegal only validates the parameters for each type; it starts nothing.
        FunctionManager fm = FunctionManager.get();
        assertFalse(fm.checkJumpLegal(7, null));
        // Types 1, 2 and 8 need a non-empty package name.
        for (int type : new int[]{1, 2, 8}) {
            assertTrue(fm.checkJumpLegal(type, params("com.example.radio")));
            assertFalse(fm.checkJumpLegal(type, params("")));
        }
        // Types 3 to 7 pass even with empty parameters.
        for (int type : new int[]{3, 4, 5, 6, 7}) assertTrue(fm.checkJumpLegal(type, new LinkParams()));
        // Type 0 fails even with a package.
        assertFalse(fm.checkJumpLegal(0, params("com.example.radio")));

        // ads as the server sends them
        fm.jumpGuanggao(host, null);
        fm.jumpGuanggao(host, ad("{}"));
        fm.jumpGuanggao(host, ad("{linkType: 2, linkParams: {appPkgName: ''}}"));
        assertNull(next());
        assertNull(ShadowDialog.getLatestDialog());
        // An uninstalled package gives the not-installed tip, with a generic name for ads.
        fm.jumpGuanggao(host, ad("{linkType: 2, linkParams: {appPkgName: 'com.example.map'}}"));
        assertDialogText("广告未安装，是否去应用市场下载？");
    }

    // --- helpers ---

    private static View tile(View v, String name) {
        // Depth-first search of the view tree for the item layout whose name text matches; returns
        // the first match, or null.
        if (v.getId() == R.id.item_app_layout && name.equals(((TextView) v.findViewById(R.id.item_app_name)).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = tile(((ViewGroup) v).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View tile(Activity a, String name) {
        // Starts the search from the window's decor view, so tiles in any part of the screen are
        // found.
        return tile(a.getWindow().getDecorView(), name);
    }

    private static ResourceResponse ad(String json) {
        // Gson accepts the relaxed JSON with unquoted names and single quotes that the ad strings
        // use.
        return new Gson().fromJson(json, ResourceResponse.class);
    }

    private static LinkParams params(String pkg) {
        LinkParams p = new LinkParams();
        p.setAppPkgName(pkg);
        return p;
    }

    /** A system entry tile as the adapter opens it. */
    private Intent open(int type, String pkg) {
        // Type-1 entry with a fixed name, which matters only for lookups and toasts.
        return jump("某应用", type, params(pkg));
    }

    private Intent jump(String name, int type, LinkParams params) {
        // Reset first, so getLatestDialog afterwards reflects only this call.
        ShadowDialog.reset();
        FunctionManager.get().jump(host, name, type, params);
        // idle runs the work the jump posted, so any started intent is queued before next() reads
        // it.
        idle();
        return next();
    }

    private Intent next() {
        // Takes and removes the next started intent; null when there is none.
        return shadowOf(host.getApplication()).getNextStartedActivity();
    }

    private static void assertDialogText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        assertEquals(text, ((TextView) d.findViewById(R.id.nanhai_common_content)).getText().toString());
        // Dismissed, so a later check does not find a stale dialog still showing.
        d.dismiss();
    }
}
