/*
 * Robolectric tests that drive the desktop editor (EditDesktopActivity) through its RecyclerView
 * grid and check the result in the app database and on the home MainActivity. Shared helpers come
 * from AddAppTest (reset, openHome, tile, tileNames, until) and Backend. Rows go straight into the
 * AppDao through entry and store. openEditor opens the editor and waits until the adapter's list
 * matches. Positions are read back through getAllAppShowDesktop, so assertions see the stored
 * order, not only the adapter's. drag feeds the adapter's ItemTouchHelper callback one neighbour
 * at a time, so the editor receives the same onMove/onMoved sequence a finger would produce, then
 * the drop.
 */
package com.wk.nhjk.app.apps;

import static com.wk.nhjk.app.Backend.idle;
import static com.wk.nhjk.app.Backend.install;
import static com.wk.nhjk.app.apps.AddAppTest.desktop;
import static com.wk.nhjk.app.apps.AddAppTest.names;
import static com.wk.nhjk.app.apps.AddAppTest.openHome;
import static com.wk.nhjk.app.apps.AddAppTest.tile;
import static com.wk.nhjk.app.apps.AddAppTest.tileNames;
import static com.wk.nhjk.app.apps.AddAppTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.wk.nhjk.app.Backend;
import com.wk.nhjk.app.R;
import com.wk.nhjk.app.adapter.EditAppAdapter;
import com.wk.nhjk.app.db.DataBaseRequest;
import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.entity.LocalApp;
import com.wk.nhjk.app.local.LocalApi;
import com.wk.nhjk.app.manager.AppManager;
import com.wk.nhjk.app.ui.activity.EditDesktopActivity;
import com.wk.nhjk.app.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Job 6: the desktop editor, opened by a long press on a home tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h760dp") // a phone-sized screen, so the first page shows all its tiles
public class EditDesktopTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from whatever state AddAppTest.reset sets up, the same start the
        // AddAppTest tests use.
        AddAppTest.reset();
    }

    /** Long press on a tile opens the editor; dragging an entry reorders the home desktop; the exit button closes it. */
    @Test
    public void longPressOpensEditorAndDragReordersHome() throws Exception {
        // A stored local app is needed here, because longPressNeedsALocalApp shows that without
        // one the long press opens nothing.
        MainActivity home = homeWithALocalApp();

        tile(home, "相机").performLongClick();
        // The editor is started asynchronously, so this waits until an Intent is queued.
        // peekNextStartedActivity leaves it on the queue, and getNextStartedActivity on the next
        // line removes it.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The editor is built from the Intent the home screen sent, so any extras that screen put
        // on it reach the activity as they would on a device.
        EditDesktopActivity edit = Robolectric.buildActivity(EditDesktopActivity.class, next).setup().get();
        RecyclerView grid = edit.findViewById(R.id.recyclerview);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The editor loads its list asynchronously, so until polls. Zoom, the local app stored
        // last, comes after the server entries.
        until(() -> entries(grid).equals(Arrays.asList("相机", "电话", "设置", "微信", "天气", "Zoom")));

        // Moving 0 to 2 steps over 电话 and then 设置, so 相机 lands third.
        drag(grid, 0, 2);
        // Only 相机's stored position changes. The neighbours keep theirs, and that alone puts it
        // third in the stored order.
        until(() -> position("相机") == 3500); // between 设置 (3000) and 微信 (4000)
        // The home activity is still open and follows the database, so its first four tiles
        // reorder without being reopened.
        until(() -> tileNames(home).subList(0, 4).equals(Arrays.asList("电话", "设置", "相机", "微信")));

        edit.findViewById(R.id.exitEdit).performClick();
        assertTrue(edit.isFinishing());
    }

    /** A long press by touch is consumed: lifting the finger opens the editor alone, never the tile's own target. */
    @Test
    public void touchLongPressStartsOnlyTheEditor() throws Exception {
        MainActivity home = homeWithALocalApp();

        View web = tile(home, "天气");
        long down = SystemClock.uptimeMillis();
        web.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper by one second passes the system long-press timeout while the
        // finger is still down, so the tile's long click fires before the ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The ACTION_UP reuses the same down time, so both events belong to one gesture. Because
        // the long press consumed it, no click follows.
        web.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        idle();
        List<String> started = new ArrayList<>();
        // Drains every queued start. If the tile's own target had also been opened, it would show
        // up here as a second entry. An Intent with no component, such as a view of a link, is
        // recorded by its toString so it still counts.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent() == null ? i.toString() : i.getComponent().getClassName());
        }
        assertEquals(List.of(EditDesktopActivity.class.getName()), started);
    }

    /** A drop stores only the moved entry: before the first / after the last by 10000, else the neighbours' midpoint. */
    @Test
    public void dropPositions() throws Exception {
        // Four draggable rows with link type 1, 1000 apart. entry also sets isDel 0 on each.
        store(entry(1, "A", 1, 1000), entry(2, "B", 1, 2000), entry(3, "C", 1, 3000), entry(4, "D", 1, 4000));
        APP fixed = entry(5, "固定", 1, 500);
        // isDrag 0 keeps 固定 out of the editor's list even though it stays on the desktop.
        // openEditor expects only A to D, and stored() still lists 固定 first at 500.
        fixed.setIsDrag(0);
        store(fixed);
        RecyclerView grid = openEditor("A", "B", "C", "D");

        // D moves from last to first. The only neighbour is A at 1000, so D becomes 1000 - 10000 =
        // -9000 and the order is D, A, B, C.
        drag(grid, 3, 0);
        until(() -> position("D") == 1000 - 10000);
        // D moves back from first to last. The last neighbour is C at 3000, so D becomes 13000 and
        // the order is A, B, C, D.
        drag(grid, 0, 3);
        until(() -> position("D") == 3000 + 10000);
        // A moves to index 1, between B (2000) and C (3000), so it becomes (2000 + 3000) / 2 =
        // 2500 and the order is B, A, C, D.
        drag(grid, 0, 1);
        until(() -> position("A") == 2500);
        // C moves from index 2 to index 1, between B (2000) and A (2500), so it becomes 2250.
        drag(grid, 2, 1);
        until(() -> position("C") == 2250);
        assertEquals(Arrays.asList("B", "C", "A", "D"), entries(grid));
        // The stored order by position is 固定 500, B 2000, C 2250, A 2500, D 13000. This shows the
        // unmoved rows kept their original numbers.
        assertEquals(Arrays.asList("固定", "B", "C", "A", "D"), stored());
    }

    /** Delete asks first; cancel keeps the entry; confirm removes a local app (type 8) and only hides any other. */
    @Test
    public void deleteAsksThenRemovesLocalAppOrHidesOthers() throws Exception {
        APP wechat = entry(4, "微信", 2, 4000);
        wechat.setPackageName("com.tencent.mm");
        // The name-and-package constructor makes a local app row; DatabaseTest sees such a row
        // with link type 8.
        APP zoom = new APP("Zoom", "com.example.zoom");
        zoom.setPosition(5000);
        store(entry(1, "相机", 1, 1000), wechat, zoom);
        RecyclerView grid = openEditor("相机", "微信", "Zoom");
        // deletable reads the visible badges of laid-out rows. Of the three rows, only 相机 had
        // setIsDel(0) through entry, and its badge is the one not shown.
        assertEquals(Arrays.asList("微信", "Zoom"), deletable(grid));

        // Cancel closes the question and leaves all three entries in the adapter.
        delete(grid, "微信", R.id.cancel_button);
        assertEquals(3, entries(grid).size());
        delete(grid, "微信", R.id.confirm_button);
        delete(grid, "Zoom", R.id.confirm_button);
        assertEquals(Arrays.asList("相机"), entries(grid));
        // stored() lists only rows shown on the desktop, so 微信 disappears from it even though its
        // row remains.
        until(() -> stored().equals(Arrays.asList("相机")));
        // 微信 is not a local app, so its row stays in the table with isShowDesktop false.
        assertFalse(AppManager.getDb().getAppDao().queryAppByPackageName("com.tencent.mm")
                .subscribeOn(Schedulers.io()).blockingGet().isShowDesktop());
        // Zoom, the local app, is removed from the table outright.
        assertEquals(0, (int) AppManager.getDb().getAppDao().getLocalAppCount().subscribeOn(Schedulers.io()).blockingGet());
        // The deletion is logged as an app_del event in the locally kept event record.
        assertTrue(LocalApi.getInstance().getEventRecord().contains("\"app_del\""));
    }

    /** Without a local app on the desktop a long press opens nothing. */
    @Test
    public void longPressNeedsALocalApp() throws Exception {
        MainActivity home = openHome();
        tile(home, "相机").performLongClick();
        // The sleep and idle give any asynchronous start time to queue an Intent before the check.
        Thread.sleep(300);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The home desktop once an installed local app (Zoom) is stored on it, so a long press may open the editor. */
    private static MainActivity homeWithALocalApp() throws InterruptedException {
        install("com.example.zoom", "Zoom");
        MainActivity home = openHome();
        DataBaseRequest.getInstance().addLocalAppToDb(new LocalApp("Zoom", "com.example.zoom"), null);
        // The local app is added after the home screen is open, and this waits until the desktop
        // rows include Zoom before a test long-presses.
        until(() -> names(desktop()).contains("Zoom"));
        return home;
    }

    /**
     * Builds a server-style row at the given position. Only link type 1 rows get isDel 0, which
     * hides their delete badge in the editor.
     */
    private static APP entry(long id, String name, int linkType, long position) {
        APP app = new APP(id, name, linkType, "", 1, 1);
        app.setPosition(position);
        if (linkType == 1) app.setIsDel(0);
        return app;
    }

    private static void store(APP... apps) {
        // Room rejects database calls on the main thread, which is the test thread here, so the
        // insert runs on the io scheduler and the test blocks until it completes.
        AppManager.getDb().getAppDao().insertAll(Arrays.asList(apps)).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** Names on the desktop in stored order. */
    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        for (APP app : AppManager.getDb().getAppDao().getAllAppShowDesktop().subscribeOn(Schedulers.io()).blockingFirst()) {
            names.add(app.getAppName());
        }
        return names;
    }

    private static long position(String name) {
        // blockingFirst takes the first emission of the desktop query, a snapshot of the rows
        // currently shown.
        for (APP app : AppManager.getDb().getAppDao().getAllAppShowDesktop().subscribeOn(Schedulers.io()).blockingFirst()) {
            if (app.getAppName().equals(name)) return app.getPosition();
        }
        // A row that is absent or hidden from the desktop ends in an AssertionError instead of a
        // default value.
        throw new AssertionError("not on the desktop: " + name);
    }

    /** Opens the editor and waits for its entries (the draggable ones on the desktop, in stored order). */
    private static RecyclerView openEditor(String... entries) throws InterruptedException {
        // Built without an Intent, as the tests that open the editor directly need no extras from
        // the home screen.
        EditDesktopActivity edit = Robolectric.buildActivity(EditDesktopActivity.class).setup().get();
        RecyclerView grid = edit.findViewById(R.id.recyclerview);
        until(() -> entries(grid).equals(Arrays.asList(entries)));
        return grid;
    }

    /** The editor's entries in their current order. */
    private static List<String> entries(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data, not the views, so entries that are not laid out still count.
        for (APP app : ((EditAppAdapter) grid.getAdapter()).getData()) names.add(app.getAppName());
        return names;
    }

    private static List<String> deletable(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Only laid-out children are checked, so an entry off screen is never reported. A badge
        // counts when it exists and isShown.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            if (row.findViewById(R.id.item_edit_del) != null && row.findViewById(R.id.item_edit_del).isShown()) {
                names.add(((TextView) row.findViewById(R.id.item_edit_app_name)).getText().toString());
            }
        }
        return names;
    }

    /** Taps the entry's delete badge and answers the question with the given button. */
    private static void delete(RecyclerView grid, String name, int answer) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // Rows are matched by their name text, and the first match is used.
            if (row.findViewById(R.id.item_edit_app_name) != null
                    && name.contentEquals(((TextView) row.findViewById(R.id.item_edit_app_name)).getText())) {
                row.findViewById(R.id.item_edit_del).performClick();
                // Idling the main looper lets the click show its dialog before it is looked up.
                idle();
                Dialog question = ShadowDialog.getLatestDialog();
                // The latest dialog must be showing, or the question was never asked.
                assertTrue(question.isShowing());
                question.findViewById(answer).performClick();
                // Idling again runs the work the answer starts, so callers can check the adapter
                // straight away.
                idle();
                return;
            }
        }
        // Reached when no laid-out row has the name.
        throw new AssertionError("no entry " + name);
    }

    /** Drags an entry the way ItemTouchHelper reports it: pick up, move over each neighbour, drop. */
    private static void drag(RecyclerView grid, int from, int to) {
        // The callback comes from BaseRecyclerViewAdapterHelper's draggable module, the one the
        // editor attaches to its grid.
        ItemTouchHelper.Callback callback = ((EditAppAdapter) grid.getAdapter()).getDraggableModule().getItemTouchHelperCallback();
        RecyclerView.ViewHolder held = grid.findViewHolderForAdapterPosition(from);
        // Selecting the held view holder in drag state starts the gesture, as ItemTouchHelper does
        // when a finger picks an entry up.
        callback.onSelectedChanged(held, ItemTouchHelper.ACTION_STATE_DRAG);
        int step = from < to ? 1 : -1;
        // Walks one neighbour at a time. For 0 to 2 the calls are onMove over position 1, then
        // over position 2. held is the same view holder throughout, while its adapter position
        // changes.
        for (int at = from; at != to; at += step) {
            RecyclerView.ViewHolder over = grid.findViewHolderForAdapterPosition(at + step);
            // onMoved runs only when onMove accepts the move, as ItemTouchHelper itself does.
            if (callback.onMove(grid, held, over)) callback.onMoved(grid, held, at, over, at + step, 0, 0);
            idle();
        }
        // clearView ends the drag. After it the tests expect the drop's new position in the
        // database.
        callback.clearView(grid, held);
    }
}
