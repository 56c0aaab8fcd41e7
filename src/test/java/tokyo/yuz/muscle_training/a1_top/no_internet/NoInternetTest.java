/*
 * Robolectric tests of how the top screen and No_Internet_Activity react to network events. Events
 * are delivered by calling every NetworkCallback registered with the shadow ConnectivityManager
 * directly. A loss finishes the top screen and starts the offline screen. Its retry button does
 * nothing until onAvailable has been delivered; after that it finishes the offline screen and
 * starts the top screen again. The third test starts instead from an onLost value stored under the
 * Network preference and checks the resume path on both screens.
 */
package tokyo.yuz.muscle_training.a1_top.no_internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.ArrayList;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;

import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

/** J32: a lost network turns the top screen into the offline screen; retry returns once a network is back. */
@RunWith(RobolectricTestRunner.class)
public class NoInternetTest {

    /**
     * The app's network callbacks as registered with the shadow ConnectivityManager; calling them
     * takes the place of the system reporting a network change.
     */
    private static Set<ConnectivityManager.NetworkCallback> callbacks() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).getNetworkCallbacks();
    }

    @Test
    public void aLostNetworkShowsTheOfflineScreenAndRetryReturnsWhenOneIsAvailable() throws Exception {
        Activity top = AppSession.launch();
        Network wifi = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : callbacks()) callback.onLost(wifi);
        // Runs whatever the callbacks posted to the main thread before the finish is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(top.isFinishing());
        Activity offline = ScreenSteps.openNext(top).get();
        assertTrue(offline instanceof No_Internet_Activity);
        assertTrue(ScreenSteps.texts(offline.findViewById(android.R.id.content)).startsWith("インターネットに接続されていません。"));

        offline.findViewById(R.id.noInternet_retryButton).performClick();
        // With no network event since the loss, retry must neither finish nor start another
        // screen.
        assertFalse(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivity());

        for (ConnectivityManager.NetworkCallback callback : callbacks()) callback.onAvailable(wifi);
        offline.findViewById(R.id.noInternet_retryButton).performClick();
        assertTrue(offline.isFinishing());
        Activity back = ScreenSteps.openNext(offline).get();
        assertTrue(back instanceof A1_1_Top_Activity);
        assertFalse(back.isFinishing());
        assertEquals("有酸素運動と筋トレ 1日毎", back.getTitle().toString());
    }

    /** The top screen that gave way to the offline screen is gone, yet a network coming back still lets retry return. */
    @Test
    public void retryReturnsAfterTheTopScreenBehindTheOfflineScreenIsDestroyed() throws Exception {
        // Built with Robolectric directly rather than through AppSession, so the test keeps the
        // controller and can destroy the top screen later.
        ActivityController<A1_1_Top_Activity> top = Robolectric.buildActivity(A1_1_Top_Activity.class).setup();
        Network wifi = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : callbacks()) callback.onLost(wifi);
        ShadowLooper.idleMainLooper();
        Activity offline = ScreenSteps.openNext(top.get()).get();
        top.destroy();

        // Iterates over a copy, so callbacks that register or unregister while handling
        // onAvailable do not change the set being looped over; retry must still work with the top
        // screen destroyed.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(callbacks())) callback.onAvailable(wifi);
        offline.findViewById(R.id.noInternet_retryButton).performClick();
        assertTrue(offline.isFinishing());
        assertTrue(ScreenSteps.openNext(offline).get() instanceof A1_1_Top_Activity);
    }

    /** The resume checks: the top screen gives way at once after a loss; the offline screen leaves by itself once one is back. */
    @Test
    public void resumedScreensFollowTheLastNetworkEvent() throws Exception {
        // Stores onLost as the last network event before launching, so the top screen gives way on
        // start without any callback being called.
        new SettingsStore(RuntimeEnvironment.getApplication()).setStringPreference("Network", "onLost");
        Activity top = AppSession.launch();
        assertTrue(top.isFinishing());
        Activity offline = ScreenSteps.openNext(top).get();
        assertFalse(offline.isFinishing());

        ScreenSteps.cover(offline);
        // The event arrives while the offline screen is covered; the screen must act on it only
        // when it comes back and resumes.
        for (ConnectivityManager.NetworkCallback callback : callbacks()) callback.onAvailable(ShadowNetwork.newInstance(1));
        ScreenSteps.comeBack(offline);
        assertTrue(offline.isFinishing());
        assertTrue(ScreenSteps.openNext(offline).get() instanceof A1_1_Top_Activity);
    }
}
