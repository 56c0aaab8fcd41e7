/*
 * Robolectric tests of the two monthly report screens opened from the drawer, using the records
 * and view helpers of ReportScreens. When records exist, each test reads the December 2023 page's
 * visible charts and calendar marks. It checks numbers derived from profile 0's rows only. Without
 * records, both screens must show the empty message. The default time zone is saved per instance
 * and restored after each test, because one test changes it.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.a1_top.sidebar.ReportScreens.*;

import android.app.Activity;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tokyo.yuz.muscle_training.R;

/** J21: the monthly reports (weight S1, bodyweight S4), opened from the top screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyReportsTest {

    /**
     * Read when the test instance is built, before any test changes the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void weightMonthShowsDailyMaximaFiguresAndTrainingDays() throws Exception {
        addRecords();
        Activity screen = openFromDrawer(R.id.nav_weight_1month);

        TabLayout tabs = screen.findViewById(R.id.activity_word_1_TabLayout);
        assertTrue(tabs.isShown());
        assertEquals("2023/12", tabs.getTabAt(2).getText().toString());
        // Profile 0's weight records span four months, October 2023 to January 2024, one tab each;
        // December is the third.
        assertEquals(4, tabs.getTabCount());
        tabs.getTabAt(2).select();
        idle();

        View page = pageOf(findText(screen.getWindow().getDecorView(), "2023年 12月"));
        // Only ベンチプレス has more than two training days: min/max/average, daily maxima as line and bars.
        List<Chart<?>> charts = shownCharts(page);
        assertEquals(3, charts.size());
        // The y values are the smallest and largest December ベンチプレス weights, 60 and 100, and the
        // average of its five sets, 390 / 5 = 78.
        assertEquals("10:60 20:100 30:78", points(charts.get(0)));
        // Daily maxima by day of month: the 3rd is max(60, 70) = 70, the 10th is 65 and the 17th
        // is max(100, 95) = 100.
        assertEquals("3:70 10:65 17:100", points(charts.get(1)));
        // The same maxima, with x counting training days 1 to 3.
        assertEquals("1:70 2:65 3:100", points(charts.get(2)));
        // 友達's record of the 20th is not marked.
        assertEquals(Arrays.asList(3, 10, 17), markedDays(page, "2023年12月", R.drawable.calendar_day_highlight));
        assertEquals("筋トレ 自分", screen.getTitle().toString());
    }

    @Test
    public void bodyweightMonthShowsCountsSetsAndTrainingDays() throws Exception {
        // Records at 07:00 in UTC+9 must still be labelled with their own day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        addRecords();
        Activity screen = openFromDrawer(R.id.nav_body_1month);

        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("2023/12", tabs.getTabAt(0).getText().toString());
        // Bodyweight records span only December 2023 and January 2024, so there are two tabs with
        // December first.
        assertEquals(2, tabs.getTabCount());
        View page = pageOf(findText(screen.getWindow().getDecorView(), "2023年12月"));
        List<Chart<?>> charts = shownCharts(page);
        assertEquals(2, charts.size());
        // Per-day counts of 腕立て伏せ (20, 25, 9), then their sets (3, 2, 4), in date order.
        assertEquals("20 25 9", values(charts.get(0)));
        assertEquals("3 2 4", values(charts.get(1)));
        String[] labels = new String[3];
        for (int i = 0; i < 3; i++) {
            float x = charts.get(0).getData().getDataSetByIndex(0).getEntryForIndex(i).getX();
            labels[i] = charts.get(0).getXAxis().getValueFormatter().getFormattedValue(x, charts.get(0).getXAxis());
        }
        assertEquals(Arrays.asList("4日", "11日", "18日"), Arrays.asList(labels));
        assertEquals(Arrays.asList(4, 11, 18), markedDays(page, "2023年12月", R.drawable.calendar_day_highlight));
        assertEquals("自重トレーニング 記録 自分", screen.getTitle().toString());
    }

    @Test
    public void withoutRecordsBothReportsShowTheEmptyState() throws Exception {
        String message = "記録なし。はじめにトップ画面で記録する。\nこのアプリは広告を表示します。\n";
        Activity weight = openFromDrawer(R.id.nav_weight_1month);
        assertTrue(findText(weight.findViewById(R.id.activity_word_1_empty), message) != null);
        assertEquals("筋トレ 自分", weight.getTitle().toString());

        Activity bodyweight = openFromDrawer(R.id.nav_body_1month);
        assertTrue(findText(bodyweight.findViewById(R.id.container_empty), message) != null);
        assertEquals("自重トレーニング 自分", bodyweight.getTitle().toString());
        // Without records, the bodyweight screen's title lacks 記録 and its tabs are gone.
        assertEquals(View.GONE, bodyweight.findViewById(R.id.tabs).getVisibility());
    }
}
