/*
 * Robolectric tests of the home desktop (MainActivity) against the answers Backend serves and the
 * tests edit. freshProcess and restartProcess use reflection to reset the app's singletons,
 * database subscriptions and static flags, imitating a new process while stored data stays. open
 * builds an activity and records its controller in opened, and tearDown destroys them all, so no
 * screen outlives its test. The tests cover the page split and its dots, the order of the update,
 * notes and notice dialogs, the list version and next request time, the removal of uninstalled
 * local apps, and package broadcasts. Helpers read the pager adapter's data (pages) or the
 * laid-out views (shownTiles, dots).
 */
package com.wk.nhjk.app.home;

import static com.wk.nhjk.app.Backend.idle;
import static com.wk.nhjk.app.Backend.installPackage;
import static com.wk.nhjk.app.Backend.text;
import static com.wk.nhjk.app.Backend.topDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.adapter.MainViewPager2Adapter;
import com.wk.nhjk.app.api.response.UpdateResponse;
import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.entity.AppPages;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.manager.Constants;
import com.wk.nhjk.app.manager.FunctionManager;
import com.wk.nhjk.app.repository.CustomDisposable;
import com.wk.nhjk.app.repository.InitRepository;
import com.wk.nhjk.app.repository.MainRepository;
import com.wk.nhjk.app.settings.UpdateTest;
import com.wk.nhjk.app.ui.activity.MainActivity;
import com.wk.nhjk.app.ui.dialog.NoticeDialog;
import com.wk.nhjk.app.ui.dialog.UpdateDialog;
import com.wk.nhjk.app.ui.dialog.WarnCommonTipsDialog;
import com.wk.nhjk.app.utils.LocationUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home desktop (MainActivity) fed by the backend stand-in: a tall screen, so page 1 shows the header and its 6 tiles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp")
public class HomeTest {
    /**
     * The six tile names the unedited server answer is expected to produce, in order.
     */
    static final List<String> SERVER_APPS = Arrays.asList("相机", "电话", "设置", "微信", "天气", "添加");

    /** Activities opened by a test; closed after it, so that none of them reacts to the next test's data. */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        freshProcess();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * The list is static and shared by every test, so it is cleared after destroying each
     * controller.
     */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    static <T extends android.app.Activity> T open(Class<T> type) {
        // setup runs create, start and resume, so the activity is live when returned.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    /** What a new process of the app starts with: policy accepted, empty desktop table, fresh singletons and flags. */
    public static void freshProcess() throws Exception {
        // Backend is started first so that everything built afterwards talks to it.
        Backend.start();
        restartProcess();
        LocalApi.getInstance().setAlreadyShowPolicy(true);
        // The desktop table is emptied, so the tests begin without stored rows.
        AppManager.getDb().getAppDao().deleteAll().subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The app's singletons and per-process flags as a new process has them; stored data stays. */
    static void restartProcess() throws Exception {
        // Open screens are closed first, so none of them reacts to the reset below.
        closeAll();
        // the database subscriptions of the earlier process (they would feed screens left open by other tests)
        Field subscriptions = CustomDisposable.class.getDeclaredField("compositeDisposable");
        subscriptions.setAccessible(true);
        ((CompositeDisposable) subscriptions.get(null)).clear();
        for (Class<?> c : new Class<?>[]{MainRepository.class, InitRepository.class, LocationUtils.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Every static field of these three classes whose type is the class itself is set
                // to null, dropping the held instance.
                if (f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // FunctionManager's static timeMillis is reset to 0, as a new process would have it.
        Field lastJump = FunctionManager.class.getDeclaredField("timeMillis");
        lastJump.setAccessible(true);
        lastJump.set(null, 0L);
        Constants.isFirstOpenMainActivity = true;
        Constants.isFirstLoadWeatherView = true;
        Constants.current_page = 0;
        Constants.WEATHER_AD = null;
    }

    @Test
    public void desktopFromServer_thenUpdateNotesAndNoticeInTurn() throws Exception {
        // the desktop last showed list version 1; the server has version 2 with its notes
        LocalApi.getInstance().setInitAppListLastVersionCode(1);
        // Backend.edit changes the served answer before the home screen asks for it.
        Backend.edit(d -> d.getAsJsonObject("appList").addProperty("versionCode", 2));
        MainActivity home = open(MainActivity.class);
        // Waits for both the adapter's pages and the six tiles laid out on the first page.
        Backend.waitFor(() -> !pages(home).isEmpty() && shownTiles(home).size() == 6);

        assertEquals(List.of(SERVER_APPS), pages(home));
        assertEquals(SERVER_APPS, shownTiles(home));
        assertEquals(1, dots(home).getChildCount());

        // update first, alone
        Backend.waitFor(() -> topDialog() != null);
        assertTrue(topDialog() instanceof UpdateDialog);
        // Only one dialog is showing at a time, so the update dialog is alone.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        click(topDialog(), R.id.cancel_button);
        // then the list notes
        Dialog notes = topDialog();
        assertTrue(notes instanceof WarnCommonTipsDialog);
        assertEquals("桌面应用已更新", text(notes, R.id.nanhai_common_title));
        assertEquals("新增了“天气”网页入口", text(notes, R.id.nanhai_common_content));
        // The stored list version moves to 2 once the notes for that version are shown.
        assertEquals(2, LocalApi.getInstance().getInitAppListLastVersionCode());
        click(notes, R.id.confirm_button);
        // then the popup notice
        Backend.waitFor(() -> topDialog() instanceof NoticeDialog);
        assertEquals("天气转凉，注意添衣保暖。", text(topDialog(), R.id.nanhai_notice_content));

        home.onBackPressed();
        // A back press on the home screen leaves it open.
        assertFalse(home.isFinishing());
    }

    @Test
    public void updateOfTheInstalledVersionIsNotOffered_noticeComesNext() throws Exception {
        MutableLiveData<UpdateResponse> update = MainRepository.getInstance().getUpdateInfoFromServer();
        // The repository's update answer is awaited and then replaced with the installed version
        // before the home screen is opened.
        Backend.waitFor(() -> update.getValue() != null);
        update.setValue(UpdateTest.installedVersion());
        open(MainActivity.class);
        // Waiting for either dialog lets the assertion tell which one came first.
        Backend.waitFor(() -> topDialog() instanceof UpdateDialog || topDialog() instanceof NoticeDialog);
        assertTrue(topDialog() instanceof NoticeDialog);
    }

    @Test
    public void homeRebuiltByAConfigurationChange_showsTilesWithNoDialog() throws Exception {
        // The controller is kept here, not only its activity, because configurationChange is
        // called on it below.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        Backend.waitFor(() -> topDialog() instanceof UpdateDialog);
        click(topDialog(), R.id.cancel_button);
        Backend.waitFor(() -> topDialog() instanceof NoticeDialog);
        click(topDialog(), R.id.confirm_button);

        // the phone is turned: the home screen is built again in the same process
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange();
        MainActivity rebuilt = c.get();
        Backend.waitFor(() -> !pages(rebuilt).isEmpty());
        assertEquals(List.of(SERVER_APPS), pages(rebuilt));
        // The rebuilt screen shows no dialog again.
        assertNull(topDialog());
    }

    @Test
    public void pagesOfSixThenEight_dotsFollow_pageKeptOnReopen() throws Exception {
        Constants.isFirstOpenMainActivity = false;
        // Fifteen apps fill pages of 6, 8 and 1, because the first page also holds the header.
        Backend.edit(d -> d.getAsJsonObject("appList").add("list", serverList(15)));
        MainActivity home = open(MainActivity.class);
        Backend.waitFor(() -> !pages(home).isEmpty());

        List<List<String>> pages = pages(home);
        assertEquals(Arrays.asList(6, 8, 1), pages.stream().map(List::size).collect(Collectors.toList()));
        assertEquals("应用1", pages.get(0).get(0));
        assertEquals("应用7", pages.get(1).get(0));
        assertEquals("应用15", pages.get(2).get(0));
        assertEquals(3, dots(home).getChildCount());
        // The focused dot marks page 0, and the drawable names are compared as the resources have
        // them.
        assertEquals(Arrays.asList(R.drawable.foucs, R.drawable.unfoucs, R.drawable.unfoucs), dotImages(home));

        ((ViewPager2) home.findViewById(R.id.viewpager2)).setCurrentItem(2, false);
        idle();
        // Changing pages stores the page index in Constants.current_page.
        assertEquals(2, Constants.current_page);
        assertEquals(Arrays.asList(R.drawable.unfoucs, R.drawable.unfoucs, R.drawable.foucs), dotImages(home));

        // the home screen built again (e.g. after a configuration change) opens on the same page
        MainActivity again = open(MainActivity.class);
        Backend.waitFor(() -> !pages(again).isEmpty());
        assertEquals(2, ((ViewPager2) again.findViewById(R.id.viewpager2)).getCurrentItem());
    }

    @Test
    public void listVersionAndNextRequestRules() throws Exception {
        Constants.isFirstOpenMainActivity = false;
        long before = System.currentTimeMillis();
        MainActivity first = open(MainActivity.class);
        Backend.waitFor(() -> !pages(first).isEmpty());
        assertEquals(List.of(SERVER_APPS), pages(first));
        long next = LocalApi.getInstance().getLastTimeRequestAppDataTime();
        // The next request time lies after the start of the test and within 24 hours of it.
        assertTrue("next request after the next early morning", next > before && next <= before + 24 * 3600 * 1000L);
        assertEquals(1, LocalApi.getInstance().getInitAppListVersionCode());

        // the server changes its list, but before the next early morning the stored list is used
        Backend.edit(d -> {
            d.getAsJsonObject("appList").addProperty("versionCode", 2);
            d.getAsJsonObject("appList").add("list", serverList(2));
        });
        // reopenHome resets the process state, but the stored time is not yet due, so the stored
        // list is shown.
        assertEquals(List.of(SERVER_APPS), pages(reopenHome()));

        // past that time the new version's list replaces the stored server rows
        LocalApi.getInstance().setLastTimeRequestAppDataTime(before - 1);
        assertEquals(List.of(Arrays.asList("应用1", "应用2")), pages(reopenHome()));
        assertEquals(2, LocalApi.getInstance().getInitAppListVersionCode());

        // an answer without a list version is not trusted: the stored list stays and the server is asked again next time
        LocalApi.getInstance().setLastTimeRequestAppDataTime(before - 1);
        Backend.edit(d -> {
            d.getAsJsonObject("appList").addProperty("versionCode", 0);
            d.getAsJsonObject("appList").add("list", serverList(3));
        });
        assertEquals(List.of(Arrays.asList("应用1", "应用2")), pages(reopenHome()));
        // The next request time is left as it was, so the server is asked again at the next
        // opening.
        assertEquals(before - 1, LocalApi.getInstance().getLastTimeRequestAppDataTime());
    }

    @Test
    public void goneAppsRemoved_defaultListWhenNoDefaultEntry() throws Exception {
        Constants.isFirstOpenMainActivity = false;
        // A flags value of 0 installs an ordinary, non-system package.
        installPackage("com.example.notes", "便签", 0);
        APP kept = new APP("便签", "com.example.notes");
        kept.setPosition(1);
        APP gone = new APP("旧应用", "com.example.gone");
        gone.setPosition(2);
        // Of the two local rows, only 便签's package is installed.
        AppManager.getDb().getAppDao().insertAll(Arrays.asList(kept, gone)).subscribeOn(Schedulers.io()).blockingAwait();
        // the stored list is still current, so only the table is read
        LocalApi.getInstance().setInitAppListVersionCode(1);
        // The next request is an hour ahead, so this opening only reads the stored rows.
        LocalApi.getInstance().setLastTimeRequestAppDataTime(System.currentTimeMillis() + 3600_000);

        List<String> shown = pages(openHome()).stream().flatMap(List::stream).collect(Collectors.toList());
        List<String> defaults = new ArrayList<>();
        // The default list is read from the module's assets file through a path relative to the
        // working directory.
        for (var e : JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("src/main/assets/nh_default_app.json")), "UTF-8")).getAsJsonArray()) {
            defaults.add(e.getAsJsonObject().get("appName").getAsString());
        }
        // The expected desktop is the default list followed by the installed local app 便签.
        List<String> expected = new ArrayList<>(defaults);
        expected.add("便签");
        assertEquals(expected, shown);
        List<APP> rows = AppManager.getDb().getAppDao().getAllLocalApp().subscribeOn(Schedulers.io()).blockingGet();
        // The row whose package is gone has been deleted from the table.
        assertEquals(List.of("com.example.notes"), rows.stream().map(APP::getPackageName).collect(Collectors.toList()));
    }

    @Test
    public void installAndRemoveBroadcastsUpdateTheTiles() throws Exception {
        Constants.isFirstOpenMainActivity = false;
        MainActivity home = open(MainActivity.class);
        Backend.waitFor(() -> !pages(home).isEmpty());

        installPackage("com.example.notes", "便签", 0);
        // The FLAG_SYSTEM package is broadcast too, but only 便签 appears as a new page.
        installPackage("com.example.sysapp", "系统工具", ApplicationInfo.FLAG_SYSTEM);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.sysapp");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        Backend.waitFor(() -> pages(home).size() == 2);
        assertEquals(List.of(SERVER_APPS, List.of("便签")), pages(home));

        // The package is removed before its broadcast, as the system does.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.notes");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.notes");
        Backend.waitFor(() -> pages(home).size() == 1);
        assertEquals(List.of(SERVER_APPS), pages(home));
    }

    // ---------------------------------------------------------------- helpers

    static JsonArray serverList(int n) {
        // Builds n apps with ids 100 + i, names 应用1 to 应用n, link type 7 and the same relative
        // h5Url.
        JsonArray list = new JsonArray();
        for (int i = 1; i <= n; i++) {
            JsonObject app = new JsonObject();
            app.addProperty("appId", 100 + i);
            app.addProperty("appName", "应用" + i);
            app.addProperty("linkType", 7);
            JsonObject params = new JsonObject();
            params.addProperty("h5Url", "/files/page.html");
            app.add("linkParams", params);
            app.addProperty("appNameColor", "#000000");
            list.add(app);
        }
        return list;
    }

    /** The home screen of the app started again (a new process): its first list is the answer. */
    static MainActivity reopenHome() throws Exception {
        // Stored data and preferences stay, so this opening starts from what the last process
        // stored.
        restartProcess();
        Constants.isFirstOpenMainActivity = false;
        return openHome();
    }

    static MainActivity openHome() throws Exception {
        MainActivity home = open(MainActivity.class);
        Backend.waitFor(() -> !pages(home).isEmpty());
        return home;
    }

    /** The app names of each desktop page, as the pager's adapter holds them. */
    static List<List<String>> pages(MainActivity home) {
        // The adapter is null until the activity sets one, and then the result is an empty list.
        MainViewPager2Adapter adapter = (MainViewPager2Adapter) ((ViewPager2) home.findViewById(R.id.viewpager2)).getAdapter();
        List<List<String>> pages = new ArrayList<>();
        if (adapter != null) {
            for (AppPages page : adapter.getData()) {
                pages.add(page.getAllApps().stream().map(a -> a.getAppName()).collect(Collectors.toList()));
            }
        }
        return pages;
    }

    /** The tile names laid out on the first page. */
    static List<String> shownTiles(MainActivity home) {
        List<String> names = new ArrayList<>();
        // ViewPager2's first child is its internal RecyclerView, and that child's first child is
        // the current page.
        RecyclerView pager = (RecyclerView) ((ViewGroup) home.findViewById(R.id.viewpager2)).getChildAt(0);
        if (pager.getChildCount() == 0) return names;
        RecyclerView grid = pager.getChildAt(0).findViewById(R.id.recyclerview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.item_app_name);
            // A tile counts only when its bottom lies within the grid's height, so tiles cut off
            // at the bottom are left out.
            if (name != null && grid.getChildAt(i).getBottom() <= grid.getHeight()) names.add(name.getText().toString());
        }
        return names;
    }

    static ViewGroup dots(MainActivity home) {
        return home.findViewById(R.id.main_layout_dot);
    }

    static List<Integer> dotImages(MainActivity home) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < dots(home).getChildCount(); i++) {
            // getCreatedFromResId gives the drawable resource each dot's background was loaded
            // from.
            ids.add(shadowOf(((ImageView) dots(home).getChildAt(i)).getBackground()).getCreatedFromResId());
        }
        return ids;
    }

    static void click(Dialog d, int id) {
        View v = d.findViewById(id);
        v.performClick();
        // Idling after the click lets the next dialog or step run before the caller looks.
        idle();
    }

    static void broadcast(String action, String pkg) {
        // The data URI uses the package: scheme, as the system's package broadcasts do.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        idle();
    }
}
