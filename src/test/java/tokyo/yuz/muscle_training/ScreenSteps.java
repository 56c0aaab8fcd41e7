package tokyo.yuz.muscle_training;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowLooper;

/** What a user does between screens, for the job tests: menus, started screens, coming back. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /** The options menu of the top screen's action bar (actions and overflow). */
    public static Menu options(Activity activity) {
        return find(activity.getWindow().getDecorView(), ActionMenuView.class).getMenu();
    }

    /** The drawer's menu. */
    public static Menu drawer(Activity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    /** Chooses an options or drawer item and lets the main thread run. */
    public static void choose(Menu menu, int id) {
        menu.performIdentifierAction(id, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Starts, as Android would, the activity that {@code from} asked for last. */
    public static ActivityController<? extends Activity> openNext(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Presses a button of the dialog and lets the main thread run. */
    public static void press(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen goes to the background behind another one. */
    public static void cover(Activity activity) {
        ActivityReflector lifecycle = reflector(ActivityReflector.class, activity);
        lifecycle.performPause();
        lifecycle.performStop(true, "covered");
    }

    /** The screen comes back to the front after the one above it finished. */
    public static void comeBack(Activity activity) {
        ActivityReflector lifecycle = reflector(ActivityReflector.class, activity);
        lifecycle.performRestart(true);
        lifecycle.performResume(false, "back");
        ShadowLooper.idleMainLooper();
    }

    /** The visible texts under {@code view}, in order, joined by "|". */
    public static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    /** The visible texts of the top screen's content once {@code expected} shows (tables load in the background). */
    public static String contentShowing(Activity activity, String expected) throws InterruptedException {
        String shown = "";
        for (int i = 0; i < 250 && !shown.contains(expected); i++) {
            if (i > 0) Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = texts(activity.findViewById(R.id.fragment_container));
        }
        return shown;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first view of this type under {@code view} (itself included), shown or not, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
