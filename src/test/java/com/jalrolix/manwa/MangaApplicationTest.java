/*
 * Robolectric tests of MangaApplication start-up and of its static count of started activities.
 * The first test checks that the application singleton, its data manager, the default Realm
 * configuration and the ImageLoader are all ready once Robolectric has created the application.
 * The second resets the private static counter by reflection and then starts and stops two
 * activities. Meanwhile a Listener registered on the default EventBus records the LifecycleEvent
 * posts.
 */
package com.jalrolix.manwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalrolix.manwa.object.LifecycleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Start-up of the application and its count of started activities. */
@RunWith(RobolectricTestRunner.class)
public class MangaApplicationTest {
    /**
     * Collects every LifecycleEvent it receives; only the number of entries is checked.
     */
    public static class Listener {
        final List<Object> got = new ArrayList<>();
        @Subscribe public void on(LifecycleEvent e) { got.add(e); }
    }

    @Test
    public void startUpSetsUpTheApp() {
        assertSame(RuntimeEnvironment.getApplication(), MangaApplication.getInstance());
        assertNotNull(MangaApplication.getInstance().getDataManager());
        // The application must install default.realm with schema version 2 as Realm's default
        // configuration.
        assertEquals("default.realm", io.realm.Realm.getDefaultConfiguration().getRealmFileName());
        assertEquals(2, io.realm.Realm.getDefaultConfiguration().getSchemaVersion());
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
    }

    /** Only the first started activity brings the app to the foreground; stopping counts down. */
    @Test
    public void startedActivitiesAreCounted() throws Exception {
        // The count is process-wide: activities other test classes left started are forgotten.
        java.lang.reflect.Field count = MangaApplication.class.getDeclaredField("startedActivityCount");
        // The field is private and static, so access is opened and null is passed as the instance;
        // resetting to 0 makes the counts below start from zero.
        count.setAccessible(true);
        count.setInt(null, 0);
        Listener l = new Listener();
        EventBus.getDefault().register(l);
        try {
            // create then start on each activity raises the count, giving 2 after both.
            ActivityController<Activity> a = Robolectric.buildActivity(Activity.class).create().start();
            ActivityController<Activity> b = Robolectric.buildActivity(Activity.class).create().start();
            assertEquals(2, MangaApplication.getActivityCount());
            // Two starts produce only one event: the change from 0 to 1 posts it, and the change
            // from 1 to 2 does not.
            assertEquals(1, l.got.size());
            // Stopping both brings the count back to 0; the events for stops are not checked.
            b.stop();
            a.stop();
            assertEquals(0, MangaApplication.getActivityCount());
        } finally {
            // Unregistering in finally keeps the listener off the shared EventBus even when an
            // assertion fails.
            EventBus.getDefault().unregister(l);
        }
    }
}
