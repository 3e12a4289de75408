/*
 * Follows the launch path: the manifest's launcher activity must be splashScreen, which starts
 * MainActivity after exactly 4 s of main-looper time and starts nothing while stopped. idleFor
 * advances Robolectric's paused clock in steps to pin the delay.
 */
package ixvavo.appshub.airtltvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app as the launcher does: the manifest's launcher activity, then home after 4 s. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherSplashOpensHomeAfterFourSeconds() throws Exception {
        // Reads the launcher from the manifest rather than naming splashScreen, so the assert
        // below checks the manifest entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ixvavo.appshub.airtltvguide");
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
        assertEquals(splashScreen.class, launcher);

        // 3900 ms then 100 more: nothing starts before, and MainActivity starts at 4000 ms, so the
        // delay is over 3.9 s and no more than 4 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The splash also finishes, so Back from home does not return to it.
        assertTrue(splash.isFinishing());

        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertEquals(AppConstants.appTitle, main.getTitle().toString());
        // Prints the path for whoever reads the test output; it asserts nothing.
        System.out.println("Started " + launcher.getSimpleName() + ", then " + main.getTitle());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothingUntilItIsBack() {
        ActivityController<splashScreen> controller = Robolectric.buildActivity(splashScreen.class).setup();
        controller.pause().stop();
        // 5 s pass while stopped, more than the delay, yet nothing is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.restart().resume();
        // Once the splash is back in front, 4 s of idling is enough for home to open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
