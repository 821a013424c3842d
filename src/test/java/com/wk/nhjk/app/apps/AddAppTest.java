package com.wk.nhjk.app.apps;

import static com.wk.nhjk.app.Backend.find;
import static com.wk.nhjk.app.Backend.idle;
import static com.wk.nhjk.app.Backend.install;
import static com.wk.nhjk.app.Backend.installPackage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.api.response.APPResponse;
import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.home.HomeTest;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.repository.MainRepository;
import com.wk.nhjk.app.ui.activity.AddLocalAppActivity;
import com.wk.nhjk.app.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

/** Job 5: the add-local-apps screen, opened from the home desktop's "添加" tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp") // a phone-sized screen, so the first page shows all its tiles
public class AddAppTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    /** The user taps "添加" on the home desktop, then "添加" on an app: it is stored and its tile joins the desktop. */
    @Test
    public void addedAppJoinsTheDesktop() throws Exception {
        install("com.example.zoom", "Zoom");
        install("com.example.douyin", "抖音");
        MainActivity home = openHome();
        Thread.sleep(1100); // past the tiles' 1 s double-tap guard, whatever tile an earlier test tapped
        tile(home, "添加").performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddLocalAppActivity add = Robolectric.buildActivity(AddLocalAppActivity.class, next).setup().get();
        RecyclerView list = add.findViewById(R.id.rv);
        assertEquals(Arrays.asList("Zoom|添加", "抖音|添加"), rows(list));

        button(list, "抖音").performClick();
        until(() -> rows(list).contains("抖音|已添加"));
        assertFalse(button(list, "抖音").isEnabled());
        APP stored = AppManager.getDb().getAppDao().queryAppByPackageName("com.example.douyin")
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(8, stored.getLinkType());
        assertTrue(LocalApi.getInstance().getEventRecord().contains("\"app_add\""));
        // the home desktop follows the stored list
        add.finish();
        until(() -> tileNames(home).contains("抖音"));
    }

    /** Only launchable non-system apps other than this one, in Chinese order, those not yet on the desktop first. */
    @Test
    public void listOrderAndAddedMarking() throws Exception {
        install("com.tencent.mm", "微信"); // on the server's desktop list (linkType 2)
        install("com.example.alipay", "支付宝");
        install("com.example.iqiyi", "爱奇艺");
        install("com.example.douyin", "抖音");
        install("com.example.baidu", "百度");
        installPackage("com.example.service", "后台服务", 0); // not launchable
        install("com.example.sys", "系统工具", ApplicationInfo.FLAG_SYSTEM);
        openHome();
        RecyclerView list = openAddScreen();
        assertEquals(Arrays.asList("爱奇艺|添加", "百度|添加", "抖音|添加", "支付宝|添加", "微信|已添加"), rows(list));
        assertFalse(button(list, "微信").isEnabled());
        assertTrue(button(list, "爱奇艺").isEnabled());
    }

    /** With nothing to add the list shows its empty view; tapping it loads the list again. */
    @Test
    public void emptyViewReloads() throws Exception {
        RecyclerView list = openAddScreen();
        assertEquals(Arrays.asList("本地应用列表为空~~"), texts(list));
        install("com.example.zoom", "Zoom");
        ((View) find(list, "本地应用列表为空~~").getParent()).performClick();
        idle();
        assertEquals(Arrays.asList("Zoom|添加"), rows(list));
    }

    // ---- helpers shared by the tests of this package ----

    /** A new process with server data, database and the desktop list kept by the repository singleton empty. */
    static void reset() throws Exception {
        HomeTest.freshProcess();
        APPResponse none = new APPResponse();
        none.setList(new ArrayList<>());
        MainRepository.getInstance().deskTopAppsMutableLiveData.setValue(none);
    }

    /** Opens the home desktop and waits until it shows the desktop list (from the backend stand-in). */
    static MainActivity openHome() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.waitFor(() -> !desktop().isEmpty() && !tileNames(home).isEmpty());
        return home;
    }

    static RecyclerView openAddScreen() {
        AddLocalAppActivity add = Robolectric.buildActivity(AddLocalAppActivity.class).setup().get();
        idle();
        return add.findViewById(R.id.rv);
    }

    static List<APPResponse.APP> desktop() {
        return MainRepository.getInstance().deskTopAppsMutableLiveData.getValue().getList();
    }

    static List<String> names(List<APPResponse.APP> apps) {
        List<String> names = new ArrayList<>();
        for (APPResponse.APP app : apps) names.add(app.getAppName());
        return names;
    }

    /** Names of the tiles the home desktop shows now. */
    static List<String> tileNames(Activity home) {
        List<String> names = new ArrayList<>();
        List<View> tiles = new ArrayList<>();
        collect(home.getWindow().getDecorView(), R.id.item_app_layout, tiles);
        for (View tile : tiles) names.add(((TextView) tile.findViewById(R.id.item_app_name)).getText().toString());
        return names;
    }

    static View tile(Activity home, String name) {
        List<View> tiles = new ArrayList<>();
        collect(home.getWindow().getDecorView(), R.id.item_app_layout, tiles);
        for (View tile : tiles) {
            if (name.contentEquals(((TextView) tile.findViewById(R.id.item_app_name)).getText())) return tile;
        }
        throw new AssertionError("no tile " + name);
    }

    static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Each app row of a local-app list as "name|button text". */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nanhai_local_name);
            Button add = list.getChildAt(i).findViewById(R.id.nanhai_local_add);
            if (name != null) rows.add(name.getText() + "|" + add.getText());
        }
        return rows;
    }

    static Button button(RecyclerView list, String name) {
        return ((View) find(list, name).getParent()).findViewById(R.id.nanhai_local_add);
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Lets time pass on the main looper (for the screens' delayed steps) until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        Backend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
