/*
 * Checks the ad slots with the app launched under Robolectric. The first test opens every screen
 * reached from the options menu, the drawer and the add button, and requires each to hold a single
 * AdView in bottom_ad_space. The second presses the add button twice and counts the interstitial
 * callback's log lines to see whether a load was tried, with the Ad_load_ymd_hour preference
 * deciding.
 */
package tokyo.yuz.muscle_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.data.CalendarUtils;

/** J33: the banner stand-in sits at the bottom of the screens; a failed interstitial load stores no load hour. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static void assertBanner(Activity screen) {
        ViewGroup space = screen.findViewById(R.id.bottom_ad_space);
        // The screen's class name is the assertion message, so a failure tells which screen lacks
        // the banner.
        assertEquals(screen.getLocalClassName(), 1, space.getChildCount());
        assertTrue(screen.getLocalClassName(), space.getChildAt(0) instanceof AdView);
    }

    @Test
    public void theScreensOfTheMenusAndDrawerShowTheBanner() throws Exception {
        Activity top = AppSession.launch();
        assertBanner(top);
        int[] options = {26, 27, 14, 125};
        for (int id : options) {
            ScreenSteps.choose(ScreenSteps.options(top), id);
            assertBanner(ScreenSteps.openNext(top).get());
        }
        Menu drawer = ScreenSteps.drawer(top);
        int[] reports = {R.id.nav_weight_1month, R.id.nav_weight_2graphs, R.id.nav_weight_advance,
                R.id.nav_body_1month, R.id.nav_body_2graphs, R.id.nav_body_advance};
        for (int id : reports) {
            ScreenSteps.choose(drawer, id);
            assertBanner(ScreenSteps.openNext(top).get());
        }
        top.findViewById(R.id.button_a2_main_add).performClick();
        assertBanner(ScreenSteps.openNext(top).get());
    }

    /** The load hour is stored only after a load succeeds; a stored hour equal to now skips loading. */
    @Test
    public void aFailedInterstitialLoadLeavesTheLoadHourUnset() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Activity top = AppSession.launch();
        top.findViewById(R.id.button_a2_main_add).performClick();
        ShadowLooper.idleMainLooper();
        // The load fails in the test, so one failure is logged and no load hour is stored.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAdLoadCallback").size());
        assertFalse(prefs.contains("Ad_load_ymd_hour"));

        // Storing the current date and hour makes the next press skip the load, so the log count
        // stays at 1.
        prefs.edit().putString("Ad_load_ymd_hour", CalendarUtils.getCurrentDateHour()).commit();
        top.findViewById(R.id.button_a2_main_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAdLoadCallback").size());
    }
}
