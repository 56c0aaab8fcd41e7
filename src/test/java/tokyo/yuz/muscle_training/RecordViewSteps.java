package tokyo.yuz.muscle_training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.util.reflector.Reflector;

/** What a user does and sees on the record views of the top screen (steps shared by the view tests). */
public class RecordViewSteps {

    /** The app's settings, as the screens read them. */
    public static SettingsStore settings() {
        return new SettingsStore(RuntimeEnvironment.getApplication());
    }

    /**
     * The nine views, each with the rows of its last page and of the page before it, for the
     * records of {@link #addRecords()}: {view, last page, previous page}.
     */
    public static final String[][][] VIEWS = {
            {{"有酸素運動と筋トレ 1日毎"}, {"スクワット", "懸垂", "歩く"}, {"デッド"}},
            {{"筋トレ 1日毎"}, {"スクワット", "懸垂"}, {"デッド"}},
            {{"筋トレ 1ヶ月毎"}, {"スクワット", "デッド", "懸垂"}, {"ベンチ", "腕立て"}},
            {{"ウエイトトレーニング 1日毎"}, {"スクワット"}, {"デッド"}},
            {{"ウエイトトレーニング 1ヶ月毎"}, {"スクワット", "デッド"}, {"ベンチ"}},
            {{"自重トレーニング 1日毎"}, {"懸垂"}, {"腕立て"}},
            {{"自重トレーニング 1ヶ月毎"}, {"懸垂"}, {"腕立て"}},
            {{"有酸素運動 1日毎"}, {"歩く"}, {"ラン"}},
            {{"有酸素運動 1ヶ月毎"}, {"歩く"}, {"ラン"}},
    };

    /** How each record of {@link #addRecords()} shows as a table row. */
    public static final java.util.Map<String, String> ROWS = new java.util.HashMap<>();

    static {
        ROWS.put("ベンチ", "05/10 08:00 ベンチ 60 10 3 4 編集");
        ROWS.put("デッド", "06/03 08:00 デッド 100 5 1 6 編集");
        ROWS.put("スクワット", "06/12 08:00 スクワット 80 8 2 5 編集");
        ROWS.put("腕立て", "05/10 09:00 腕立て 20 2 3 編集");
        ROWS.put("懸垂", "06/12 09:00 懸垂 5 3 3 編集");
        ROWS.put("ラン", "05/10 ラン 07:00 終了\n時刻 cal 自動\n算出 編集");
        ROWS.put("歩く", "06/12 歩く 07:00 07:45 100 45分 編集");
    }

    /** The rows that the given record names show as. */
    public static List<String> rowsOf(String... names) {
        List<String> rows = new ArrayList<>();
        for (String name : names) rows.add(ROWS.get(name));
        return rows;
    }

    /**
     * Records of all three kinds on two days of June and one of May for profile 1, the current
     * one, and of all kinds in July for profile 0.
     */
    public static void addRecords() {
        FoodMemoDatabase db = new FoodMemoDatabase(RuntimeEnvironment.getApplication());
        db.insertRecordWithFood9("2024-05-10 08:00:00", "筋トレ", "1", "ベンチ", "60", "10", "3", "4", "", "");
        db.insertRecordWithFood9("2024-05-10 09:00:00", "自重トレーニング", "1", "腕立て", "20", "", "2", "3", "", "");
        db.insertRecordWithFood9("2024-05-10 07:00:00", "有酸素運動", "1", "ラン", "07:00", "", "", "", "", "");
        db.insertRecordWithFood9("2024-06-03 08:00:00", "筋トレ", "1", "デッド", "100", "5", "1", "6", "", "");
        db.insertRecordWithFood9("2024-06-12 08:00:00", "筋トレ", "1", "スクワット", "80", "8", "2", "5", "", "");
        db.insertRecordWithFood9("2024-06-12 09:00:00", "自重トレーニング", "1", "懸垂", "5", "", "3", "3", "", "");
        db.insertRecordWithFood9("2024-06-12 07:00:00", "有酸素運動", "1", "歩く", "07:00", "07:45", "100", "00:45", "", "");
        db.insertRecordWithFood9("2024-07-01 08:00:00", "筋トレ", "0", "他人の筋トレ", "70", "5", "5", "3", "", "");
        db.insertRecordWithFood9("2024-07-01 09:00:00", "自重トレーニング", "0", "他人の自重", "30", "", "3", "3", "", "");
        db.insertRecordWithFood9("2024-07-01 07:00:00", "有酸素運動", "0", "他人の有酸素", "07:00", "08:00", "", "01:00", "", "");
        settings().setId(1);
    }

    /** Starts the app on the given view, with no page remembered. */
    public static Activity open(String view) throws Exception {
        settings().setString("SELECT_SCREEN_MUSCLE", view);
        settings().setMYearPager(0);
        return reopen();
    }

    /** Starts the app again: the view comes back on the remembered page. */
    public static Activity reopen() throws Exception {
        front = AppSession.launch();
        settle();
        return front;
    }

    /** The activity in front, whose tables settle() waits for. */
    private static Activity front;

    /**
     * Runs the main looper, frames included, until every table in front has its rows from the
     * background loaders (bounded to 10 s).
     */
    public static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && !(front == null || loaded(front.getWindow().getDecorView())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean loaded(View view) {
        if (view.getVisibility() != View.VISIBLE) return true;
        if (view instanceof RecyclerView) {
            RecyclerView table = (RecyclerView) view;
            return table.getAdapter() != null && table.getChildCount() == table.getAdapter().getItemCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!loaded(((ViewGroup) view).getChildAt(i))) return false;
            }
        }
        return true;
    }

    /** Each visible table row under the view, as its texts joined by spaces. */
    public static List<String> rows(View root) {
        List<View> views = new ArrayList<>();
        collectRows(root, views);
        List<String> rows = new ArrayList<>();
        for (View row : views) rows.add(screenText(row).trim());
        return rows;
    }

    public static List<String> rows(Activity activity) {
        return rows(activity.findViewById(R.id.fragment_container));
    }

    /** The shown table row whose texts contain the given text. */
    public static View row(Activity activity, String contained) {
        List<View> rows = new ArrayList<>();
        collectRows(activity.findViewById(R.id.fragment_container), rows);
        for (View row : rows) if (screenText(row).contains(contained)) return row;
        throw new AssertionError("no row with " + contained);
    }

    private static void collectRows(View view, List<View> rows) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) rows.add(((RecyclerView) view).getChildAt(i));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectRows(((ViewGroup) view).getChildAt(i), rows);
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** All visible texts under the view, joined. */
    public static String screenText(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out);
        return out.toString();
    }

    /** The first visible view under root whose text starts with the given text. */
    public static TextView text(View root, String start) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(View root, String start) throws InterruptedException {
        text(root, start).performClick();
        settle();
    }

    /** A horizontal drag across the view's swipe layout: to the right for the previous page. */
    public static void swipe(Activity activity, boolean toPrevious) throws InterruptedException {
        View swipe = findByClassName(activity.findViewById(R.id.fragment_container), "Swipe");
        float from = toPrevious ? 20 : 300;
        float to = toPrevious ? 300 : 20;
        long time = android.os.SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, 40, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, to, 40, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, to, 40, 0));
        settle();
    }

    private static View findByClassName(View view, String part) {
        if (view.getClass().getSimpleName().contains(part)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByClassName(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity that the given one started last, created and shown. */
    public static Activity startedBy(Activity activity) throws Exception {
        front = ScreenSteps.openNext(activity).get();
        settle();
        return front;
    }

    /** Taps the row of the shown list whose text is the given label; returns false if there is none. */
    public static boolean pick(Activity activity, String label) throws InterruptedException {
        ListView list = (ListView) findByClassName(activity.findViewById(android.R.id.content), "ListView");
        for (int i = 0; i < list.getCount(); i++) {
            if (String.valueOf(list.getItemAtPosition(i)).equals(label)) {
                list.performItemClick(list.getChildAt(i), i, i);
                settle();
                return true;
            }
        }
        return false;
    }

    /** The activity comes back to the front after another one closed on top of it. */
    public static void returnTo(Activity activity) throws InterruptedException {
        front = activity;
        ActivityReflector lifecycle = Reflector.reflector(ActivityReflector.class, activity);
        lifecycle.performPause();
        lifecycle.performStop(false, "covered");
        lifecycle.performRestart(true);
        lifecycle.performResume(false, "back");
        settle();
    }
}
