/*
 * Exercises the Room DAOs. App rows go into a fresh in-memory AppDatabase, and user rows go
 * through AppDatabase.getInstance. The desktop query is observed through a TestSubscriber that
 * receives a new list after each write, and awaitValues polls it until enough emissions arrive.
 * The one-shot queries and writes block on the io scheduler. The app test follows one local row
 * and one server row through inserting, hiding and deleting. The user test inserts, deletes one,
 * deletes all, and finally clears every table.
 */
package com.wk.nhjk.app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;

import com.wk.nhjk.app.db.bean.APP;
import com.wk.nhjk.app.db.bean.User;
import com.wk.nhjk.app.db.dao.AppDao;
import com.wk.nhjk.app.db.dao.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

/**
 * Room forbids database access on the main thread, which is the test thread under Robolectric,
 * so every call runs on the io scheduler. Stores and reads rows through AppDatabase_Impl, AppDao_Impl and UserDao_Impl.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Test
    public void appRows_desktopQueryFollowsWrites() throws Exception {
        // The in-memory database lives only until close, so this test cannot see rows left by
        // others.
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
        AppDao dao = db.getAppDao();

        TestSubscriber<List<APP>> desktop = dao.getAllAppShowDesktop().subscribeOn(Schedulers.io()).test();
        // The first emission comes before any insert and is the empty table.
        awaitValues(desktop, 1);
        assertEquals(0, desktop.values().get(0).size());

        APP local = new APP("相机", "com.example.camera");
        local.setPosition(5);
        // Position 1 sorts ahead of the local row's 5, so 天气 comes first in the desktop list.
        APP server = new APP(7, "天气", 1, "http://icon", 0, 0);
        server.setPosition(1);
        dao.insertAll(java.util.Arrays.asList(local, server)).subscribeOn(Schedulers.io()).blockingAwait();

        awaitValues(desktop, 2);
        List<APP> shown = desktop.values().get(desktop.values().size() - 1);
        assertEquals(2, shown.size());
        assertEquals("天气", shown.get(0).getAppName());
        assertEquals("com.example.camera", shown.get(1).getPackageName());
        // A row made with the name-and-package constructor comes back with link type 8.
        assertEquals(8, shown.get(1).getLinkType());

        assertEquals(1, (int) dao.getLocalAppCount().subscribeOn(Schedulers.io()).blockingGet());
        assertEquals(1, dao.getAllLocalApp().subscribeOn(Schedulers.io()).blockingGet().size());
        // Of the two rows, the shown-and-draggable query returns one.
        assertEquals(1, dao.getAllAppShowDesktopAndCanDrag().subscribeOn(Schedulers.io()).blockingGet().size());
        APP found = dao.queryAppByPackageName("com.example.camera").subscribeOn(Schedulers.io()).blockingGet();
        assertTrue(found.getAppId() > 0);

        // hidden rows leave the desktop query
        found.setShowDesktop(false);
        // Counting emissions first lets the wait below look for the one caused by this write.
        int before = desktop.values().size();
        // found carries its assigned appId, so insertOne replaces that row instead of adding a
        // second. The local count stays 1 after server rows are deleted below, which confirms it.
        dao.insertOne(found).subscribeOn(Schedulers.io()).blockingAwait();
        awaitValues(desktop, before + 1);
        assertEquals(1, desktop.values().get(desktop.values().size() - 1).size());

        // Deleting the server rows leaves the local row, so the local count is still 1.
        dao.deleteAllAppFromServer().subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(1, (int) dao.getLocalAppCount().subscribeOn(Schedulers.io()).blockingGet());
        dao.deleteAppByPackageName("com.example.camera").subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(0, (int) dao.getLocalAppCount().subscribeOn(Schedulers.io()).blockingGet());
        // A single-row query with no match fails with EmptyResultSetException instead of emitting
        // null.
        try {
            dao.queryAppByPackageName("com.example.camera").subscribeOn(Schedulers.io()).blockingGet();
            throw new AssertionError("expected EmptyResultSetException");
        } catch (EmptyResultSetException expected) {
        }
        desktop.dispose();
        db.close();
    }

    private static void awaitValues(TestSubscriber<?> subscriber, int count) throws InterruptedException {
        // Polls every 10 ms for up to five seconds, then asserts. The message reports how many
        // emissions arrived.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(5);
        while (subscriber.values().size() < count && System.nanoTime() < end) {
            Thread.sleep(10);
        }
        assertTrue("emissions: " + subscriber.values().size(), subscriber.values().size() >= count);
    }

    @Test
    public void userRows_throughNamedDatabase() {
        // This is the app's named singleton database, so rows may outlive the test. clearAllTables
        // at the end empties it.
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        UserDao dao = db.getUserDao();
        dao.insertOne(new User("赵丽")).subscribeOn(Schedulers.io()).blockingAwait();
        dao.insertOne(new User("王明")).subscribeOn(Schedulers.io()).blockingAwait();
        List<User> users = dao.getAllUsers().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(2, users.size());
        // The first user inserted is the first returned.
        assertEquals("赵丽", users.get(0).getName());

        dao.delete(users.get(0)).subscribeOn(Schedulers.io()).blockingAwait();
        users = dao.getAllUsers().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, users.size());
        assertEquals("王明", users.get(0).getName());

        dao.deleteAll().subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(0, dao.getAllUsers().subscribeOn(Schedulers.io()).blockingGet().size());
        // clearAllTables may not run on the main thread, so it is wrapped in a Completable on io.
        Completable.fromAction(db::clearAllTables).subscribeOn(Schedulers.io()).blockingAwait();
        db.close();
    }
}
