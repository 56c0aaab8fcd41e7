package tokyo.yuz.muscle_training;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** What a user does inside the add and edit screens, for the record job tests. */
public final class RecordSteps {

    private RecordSteps() {
    }

    /** The rows of T_FOOD_MEMO, each as "TIMESTAMP|FOOD1|...|FOOD8". */
    public static List<String> rows(Context context) {
        List<String> out = new ArrayList<>();
        try (Cursor c = new FoodMemoDatabase(context).getReadableDatabase().rawQuery(
                "SELECT TIMESTAMP,FOOD1,FOOD2,FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,FOOD8 FROM T_FOOD_MEMO ORDER BY NO", null)) {
            while (c.moveToNext()) {
                List<String> fields = new ArrayList<>();
                for (int i = 0; i < c.getColumnCount(); i++) fields.add(c.getString(i));
                out.add(String.join("|", fields));
            }
        }
        return out;
    }

    /** Taps the uppermost shown text {@code text} (or the row holding it) in the given window. */
    public static void tap(View window, String text) {
        View view = uppermost(window, text, 0);
        if (view == null) throw new AssertionError("not shown: " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The uppermost shown view with this id (screens stack their steps in one frame). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T field(View window, int id) {
        T view = (T) uppermost(window, null, id);
        if (view == null) throw new AssertionError("no field " + id);
        return view;
    }

    public static void type(View window, int id, String text) {
        ((EditText) field(window, id)).setText(text);
    }

    /** The dialog shown last, after the main thread ran. */
    public static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    public static void positive(Dialog dialog) {
        ScreenSteps.press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the top screen's view {@code button} and returns the window of the screen it starts, the top screen covered. */
    public static View openFrom(Activity top, int button) throws Exception {
        top.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        return openOver(top);
    }

    /** The window of the screen that the top screen started last, opened over it (the top screen covered). */
    public static View openOver(Activity top) throws Exception {
        Activity screen = ScreenSteps.openNext(top).get();
        ScreenSteps.cover(top);
        return screen.getWindow().getDecorView();
    }

    /** Chooses an item of the popup menu shown last. */
    public static void choosePopupItem(String title) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView list = ScreenSteps.find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(String.valueOf(((MenuItem) list.getAdapter().getItem(i)).getTitle()))) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /** Holds a finger on the view past the long-press timeout, then lifts it. */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private static View uppermost(View view, String text, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = uppermost(group.getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        if (text == null ? view.getId() == id
                : view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        return null;
    }
}
