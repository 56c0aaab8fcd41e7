package tokyo.yuz.muscle_training.dark_mode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** J30: the dark theme screen applies and stores the choice, and the application applies it at the next start. */
@RunWith(RobolectricTestRunner.class)
public class DarkModeTest {

    /**
     * AppCompat keeps its list of live activities statically, and here it outlives a test: without this an
     * earlier test's activities would be recreated by this one's change, and this one's by the next test.
     */
    @Before
    @After
    public void forgetTheActivitiesOfOtherTests() {
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** The next start: a new process (no activities, no night mode set), then the application's onCreate. */
    private static void nextStart() {
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        ReflectionHelpers.setStaticField(AppCompatDelegate.class, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static int night(Activity activity) {
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    private static int storedMode() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("UI_MODE", 0);
    }

    private static ActivityController<? extends Activity> openDarkModeScreen() throws Exception {
        Activity top = AppSession.launch();
        ScreenSteps.choose(ScreenSteps.options(top), 27);
        ScreenSteps.cover(top);
        return ScreenSteps.openNext(top);
    }

    private static void check(ActivityController<? extends Activity> screen, int radio) {
        screen.get().findViewById(radio).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void darkIsAppliedAtOnceAndAgainAtTheNextStart() throws Exception {
        ActivityController<? extends Activity> screen = openDarkModeScreen();
        assertEquals(Configuration.UI_MODE_NIGHT_NO, night(screen.get()));

        check(screen, R.id.rdo_dark_on);
        assertEquals(32, storedMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(screen.get()));

        nextStart();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, night(AppSession.launch()));
    }

    /** The other two choices: the device's mode (198) and light (16), each stored and applied at the next start. */
    @Test
    public void theDevicesModeAndLightAreStoredAndReapplied() throws Exception {
        ActivityController<? extends Activity> screen = openDarkModeScreen();
        check(screen, R.id.rdo_dark_night_setting);
        assertEquals(198, storedMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        nextStart();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());

        check(screen, R.id.rdo_dark_off);
        assertEquals(16, storedMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        nextStart();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
