/*
 * Robolectric tests for two developer screens. The first is a user-table screen whose buttons add
 * rows, query them into a text view, delete them all and clear the log. The second lists installed
 * apps in an addable section and an added section. Each test first checks that its activity is
 * declared, then drives the screen with clicks. Database work runs on io threads, so click sleeps
 * and then idles the main looper, and until keeps advancing the looper until its check passes.
 * setUp resets process state through AddAppTest.reset and empties the user table.
 */
package com.wk.nhjk.app.apps;

import static com.wk.nhjk.app.Backend.idle;
import static com.wk.nhjk.app.Backend.install;
import static com.wk.nhjk.app.apps.AddAppTest.openHome;
import static com.wk.nhjk.app.apps.AddAppTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wk.nhjk.app.R;
import com.wk.nhjk.app.adapter.nodes.NodeSectionActivity;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.ui.activity.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Job 12: the two developer screens, both declared in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class DevScreensTest {

    @Before
    public void setUp() throws Exception {
        AddAppTest.reset();
        // The user table is emptied on its own so rows left by an earlier test cannot appear in a
        // query. blockingAwait keeps setUp from returning before the delete has finished.
        AppManager.getDb().getUserDao().deleteAll().subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The user-table screen: add, query into the text view, delete all, clear the log. */
    @Test
    public void userTableScreen() throws Exception {
        declared(TestActivity.class);
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        TextView result = screen.findViewById(R.id.result);
        click(screen.findViewById(R.id.add));
        click(screen.findViewById(R.id.add));
        click(screen.findViewById(R.id.query));
        // The query's answer reaches the main thread later, so until keeps advancing the looper
        // until the second added row shows up.
        until(() -> result.getText().toString().contains("id=2, name='赵丽'"));

        click(screen.findViewById(R.id.deleteAll));
        click(screen.findViewById(R.id.clearlog));
        // After deleting all rows and clearing the log, the view is empty, so the next query's
        // output stands alone.
        assertEquals("", result.getText().toString());
        click(screen.findViewById(R.id.query));
        until(() -> result.getText().length() > 0);
        // An empty table prints as a separator line followed by an empty list.
        assertEquals("-----------------------------------------------\n[]", result.getText().toString());
    }

    /** Installed apps in two sections; adding one (here a middle row) stores it and moves its row to "added". */
    @Test
    public void nodeSectionScreenMovesAddedRow() throws Exception {
        declared(NodeSectionActivity.class);
        install("com.tencent.mm", "微信"); // already on the server's desktop list
        install("com.example.iqiyi", "爱奇艺");
        install("com.example.douyin", "抖音");
        install("com.example.alipay", "支付宝");
        // The home screen is opened first so the server's desktop list, which holds 微信, is loaded
        // before the section screen builds its rows.
        openHome();
        NodeSectionActivity screen = Robolectric.buildActivity(NodeSectionActivity.class).setup().get();
        idle();
        RecyclerView list = screen.findViewById(R.id.rv);
        // The expected order is a header, the addable apps, a second header, then the added apps.
        assertEquals(Arrays.asList("[可添加的应用]", "爱奇艺|添加", "抖音|添加", "支付宝|添加", "[已添加的应用]", "微信|已添加"), rows(list));

        AddAppTest.button(list, "抖音").performClick();
        until(() -> rows(list).contains("抖音|已添加"));
        // The tapped row leaves the addable section and joins the end of the added section, after
        // 微信.
        assertEquals(Arrays.asList("[可添加的应用]", "爱奇艺|添加", "支付宝|添加", "[已添加的应用]", "微信|已添加", "抖音|已添加"), rows(list));
        assertFalse(AddAppTest.button(list, "抖音").isEnabled());
        // The first local app in the database is the one just added, which shows the reset left
        // none ahead of it.
        assertEquals("com.example.douyin", AppManager.getDb().getAppDao().getAllLocalApp()
                .subscribeOn(Schedulers.io()).blockingGet().get(0).getPackageName());
    }

    /**
     * getActivityInfo throws NameNotFoundException when the manifest lacks the activity, so
     * calling it acts as an assertion; its result is not used.
     */
    private static void declared(Class<?> activity) throws Exception {
        RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), activity), 0);
    }

    /** Clicks and waits for the database work it starts (run on io threads, answered on the main thread). */
    private static void click(View button) throws InterruptedException {
        button.performClick();
        // The pause gives the io threads time to finish, so that idle then runs the callbacks they
        // posted to the main looper.
        Thread.sleep(200);
        idle();
    }

    /** Section titles as "[title]", app rows as "name|button text". */
    private static List<String> rows(RecyclerView list) {
        // Idling first lets pending adapter updates be laid out before the children are read.
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView head = list.getChildAt(i).findViewById(R.id.test_tv_head);
            TextView name = list.getChildAt(i).findViewById(R.id.nanhai_local_name);
            Button add = list.getChildAt(i).findViewById(R.id.nanhai_local_add);
            // Only children currently attached are read. A child with test_tv_head is a section
            // header, and every other child is read as an app row with a name and a button.
            rows.add(head != null ? "[" + head.getText() + "]" : name.getText() + "|" + add.getText());
        }
        return rows;
    }
}
