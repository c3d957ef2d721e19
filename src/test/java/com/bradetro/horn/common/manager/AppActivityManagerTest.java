/*
 * Checks that AppActivityManager tracks the activities Robolectric starts. closeActivityIf
 * finishes only the activities its predicate matches, and exitApp(true) finishes the rest while
 * the test keeps running. Once both activities are destroyed, no activity is current and the app
 * no longer counts as being in the foreground.
 */
package com.bradetro.horn.common.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityManagerTest {
    private final AppActivityManager manager = AppActivityManager.getInstance();

    @Test
    public void tracksActivitiesAndExitFinishesAllWithoutEndingTheJvm() {
        ActivityController<Activity> firstController = Robolectric.buildActivity(Activity.class).setup();
        Activity first = firstController.get();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();

        // The activity set up last is the one reported as showing.
        assertSame(second.get(), manager.getCurrentShowingActivity());
        assertTrue(manager.isAppRunForeground());

        manager.closeActivityIf(a -> a == first);
        assertTrue(first.isFinishing());
        assertFalse(second.get().isFinishing());

        manager.exitApp(true);
        assertTrue(second.get().isFinishing());

        // finish() leaves the lifecycle to the system: run it as Android would
        firstController.pause().stop().destroy();
        second.pause().stop().destroy();
        assertNull(manager.getCurrentShowingActivity());
        assertFalse(manager.isAppRunForeground());
    }
}
