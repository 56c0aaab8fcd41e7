/*
 * Shared test steps for the report screens: seeding records, opening a screen from the top
 * screen's drawer, letting the main looper run and reading what is shown. The view helpers walk
 * the view tree recursively. findText and collectCharts skip views that are not VISIBLE, and
 * pageOf climbs up to the ViewPager page. markedDays collects day cells by the resource their
 * background came from. points and values render chart data as text through number, so tests
 * compare plain strings.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** Records for the report screens, and the user's way to them from the top screen. */
public final class ReportScreens {

    private ReportScreens() {
    }

    /** Two profiles: 自分 (0, selected) and 友達 (1). Weight: Oct to Dec 2023 and Jan 2024; bodyweight: Dec 2023, Jan 2024. */
    public static void addRecords() {
        Context context = RuntimeEnvironment.getApplication();
        // The report titles end with slot 0's name, so it is set explicitly alongside 友達 in slot
        // 1.
        new SettingsStore(context).setMenuName(0, "自分");
        new SettingsStore(context).setMenuName(1, "友達");
        // Columns are date, category, profile id, exercise, then three values; bodyweight rows
        // leave the second value empty. Profile 1 rows fall on days where profile 0 has none (the
        // 20th and 21st), so tests can tell whether marks are filtered by profile.
        String[][] rows = {
                {"2023-10-08 10:00:00", "筋トレ", "0", "ベンチプレス", "55", "8", "2"},
                {"2023-11-12 10:00:00", "筋トレ", "0", "ベンチプレス", "58", "8", "2"},
                {"2023-12-03 10:00:00", "筋トレ", "0", "ベンチプレス", "60", "10", "3"},
                {"2023-12-03 10:05:00", "筋トレ", "0", "ベンチプレス", "70", "8", "2"},
                {"2023-12-10 10:00:00", "筋トレ", "0", "ベンチプレス", "65", "10", "3"},
                {"2023-12-17 10:00:00", "筋トレ", "0", "ベンチプレス", "100", "1", "1"},
                {"2023-12-17 10:10:00", "筋トレ", "0", "ベンチプレス", "95", "2", "1"},
                {"2023-12-10 11:00:00", "筋トレ", "0", "スクワット", "80", "5", "5"},
                {"2024-01-05 10:00:00", "筋トレ", "0", "ベンチプレス", "72.5", "5", "3"},
                {"2024-01-09 10:00:00", "筋トレ", "0", "デッドリフト", "120", "5", "1"},
                {"2023-12-04 07:00:00", "自重トレーニング", "0", "腕立て伏せ", "20", "", "3"},
                {"2023-12-11 07:00:00", "自重トレーニング", "0", "腕立て伏せ", "25", "", "2"},
                {"2023-12-18 07:00:00", "自重トレーニング", "0", "腕立て伏せ", "9", "", "4"},
                {"2024-01-06 07:00:00", "自重トレーニング", "0", "プランク", "60", "", "2"},
                {"2023-12-20 10:00:00", "筋トレ", "1", "ベンチプレス", "200", "1", "1"},
                {"2023-12-21 07:00:00", "自重トレーニング", "1", "腕立て伏せ", "50", "", "1"},
                {"2024-01-21 10:00:00", "自重トレーニング", "1", "懸垂", "5", "", "1"},
        };
        FoodMemoDatabase db = new FoodMemoDatabase(context);
        for (String[] r : rows) {
            // Every row passes "3" as the eighth argument, followed by two empty strings; for
            // example, the third row becomes ("2023-12-03 10:00:00", "筋トレ", "0", "ベンチプレス", "60",
            // "10", "3", "3", "", "").
            db.insertRecordWithFood9(r[0], r[1], r[2], r[3], r[4], r[5], r[6], "3", "", "");
        }
    }

    /** Starts the app, opens the drawer and taps the entry; returns the screen it starts. */
    public static Activity openFromDrawer(int itemId) throws Exception {
        Activity top = AppSession.launch();
        chooseFromDrawer(top, itemId);
        return startNext(top);
    }

    /** Opens the top screen's drawer and taps the entry. */
    public static void chooseFromDrawer(Activity top, int itemId) {
        ((DrawerLayout) top.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ((NavigationView) top.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Lets the drawer tap run its queued work, including starting the screen, before the
        // caller looks for the next activity.
        idle();
    }

    /** The activity that {@code from} started last, set up, after the main thread ran for half a second. */
    public static Activity startNext(Activity from) throws Exception {
        Activity started = ScreenSteps.openNext(from).get();
        idle();
        return started;
    }

    public static void idle() {
        // Advances the looper's clock by 500 ms and runs every task due by then, including delayed
        // ones that idleMainLooper alone would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The shown TextView with this text, or null. */
    public static TextView findText(View view, String text) {
        // A hidden or gone view ends the search of its whole subtree; children are searched in
        // order and the first match wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters with the view's CharSequence, so styled text matches
        // too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The pager page that holds this view. */
    public static View pageOf(View view) {
        while (!(view.getParent() instanceof ViewPager)) view = (View) view.getParent();
        // The result is the ViewPager's direct child that holds the view; the view must sit inside
        // a ViewPager page for the climb to end there.
        return view;
    }

    /** Day numbers of the month block titled {@code title} whose cells carry the mark drawable. */
    public static List<Integer> markedDays(View root, String title, int markDrawable) {
        List<Integer> days = new ArrayList<>();
        // The title's parent is taken as the month block, so only that month's cells are searched;
        // the title must be visible, or findText returns null.
        collectMarked((View) findText(root, title).getParent(), markDrawable, days);
        return days;
    }

    private static void collectMarked(View view, int markDrawable, List<Integer> days) {
        // A cell counts when its background was inflated from markDrawable, as Robolectric's
        // drawable shadow records, and such cells must hold a plain day number. Unlike findText,
        // this walk does not skip hidden views, and days are listed in tree order.
        if (view instanceof TextView && view.getBackground() != null
                && shadowOf(view.getBackground()).getCreatedFromResId() == markDrawable) {
            days.add(Integer.valueOf(((TextView) view).getText().toString()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMarked(((ViewGroup) view).getChildAt(i), markDrawable, days);
            }
        }
    }

    /** The charts that are shown under this view, in layout order. */
    public static List<Chart<?>> shownCharts(View view) {
        List<Chart<?>> charts = new ArrayList<>();
        collectCharts(view, charts);
        return charts;
    }

    private static void collectCharts(View view, List<Chart<?>> charts) {
        // A hidden view drops its whole subtree, so charts inside hidden containers are not
        // counted.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Chart) charts.add((Chart<?>) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCharts(((ViewGroup) view).getChildAt(i), charts);
            }
        }
    }

    /** The points of the chart's first data set, e.g. "3:70 10:65". */
    public static String points(Chart<?> chart) {
        // Only data set 0 is read; any further sets are ignored.
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            text.append(i == 0 ? "" : " ").append(number(set.getEntryForIndex(i).getX()))
                    .append(':').append(number(set.getEntryForIndex(i).getY()));
        }
        return text.toString();
    }

    /** The y values of the chart's first data set, e.g. "20 25 9". */
    public static String values(Chart<?> chart) {
        IDataSet<? extends Entry> set = chart.getData().getDataSetByIndex(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            text.append(i == 0 ? "" : " ").append(number(set.getEntryForIndex(i).getY()));
        }
        return text.toString();
    }

    private static String number(float value) {
        // Whole values print without a fraction, e.g. 70.0f as "70"; others print as Java prints
        // floats, e.g. 72.5f as "72.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
