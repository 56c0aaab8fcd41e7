/*
 * Checks the two yearly graph screens opened from the top screen's drawer, using records seeded by
 * the static addRecords step. The weight test switches to the older year's tab and reads both
 * charts on that page. It then polls the record list, which fills in later, and checks that a year
 * with single months draws no chart. The bodyweight test reads the count and set charts of its
 * first tab, so every expected number depends on that shared seed.
 */
package tokyo.yuz.muscle_training.a1_top.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.a1_top.sidebar.ReportScreens.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tokyo.yuz.muscle_training.R;

/** J22: the yearly graphs (weight S2, bodyweight A13), opened from the top screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class YearlyGraphsTest {

    @Test
    public void weightYearShowsMonthlyMaximaAndMinMaxAverage() throws Exception {
        addRecords();
        Activity screen = openFromDrawer(R.id.nav_weight_2graphs);

        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        assertTrue(tabs.isShown());
        // Tabs run newest year first, so 2024 is index 0 and 2023 is index 1.
        assertEquals("2024年", tabs.getTabAt(0).getText().toString());
        assertEquals("2023年", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Selecting a tab only takes effect once the main looper runs, so the idle step must come
        // before the page is looked up.
        idle();

        // The page is located through a text it shows rather than by pager index.
        View page = pageOf(findText(screen.getWindow().getDecorView(), "2023年 "));
        // ベンチプレス in Oct, Nov, Dec: min/max/average of all its 2023 records, then the maximum of each month.
        List<Chart<?>> charts = shownCharts(page);
        assertEquals(2, charts.size());
        // The first chart has three points at x 10, 20 and 30, holding the minimum, maximum and
        // average; the second has one point per month, 10 to 12, at that month's maximum, so
        // December's 100 is also the year's maximum.
        assertEquals("10:55 20:100 30:71.85714", points(charts.get(0)));
        assertEquals("10:55 11:58 12:100", points(charts.get(1)));
        // The year's records of this profile load off the main thread, newest first.
        ViewGroup records = page.findViewById(R.id.recordsView);
        // Polls at most 200 times with 50 ms sleeps, about ten seconds, idling on each pass so
        // posted results are delivered; it stops at the first child, and the count check below
        // fails if none arrive.
        for (int i = 0; i < 200 && records.getChildCount() == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(8, records.getChildCount());
        assertEquals("12/17", ((TextView) records.getChildAt(0).findViewById(R.id.date)).getText().toString());
        assertEquals("95 kg", ((TextView) records.getChildAt(0).findViewById(R.id.weight)).getText().toString());
        // The seeded 200 kg record must not be among this page's rows.
        assertEquals(null, findText(records, "200 kg"));
        // Single months (2024, スクワット) draw no chart.
        assertEquals(0, shownCharts(pageOf(findText(screen.getWindow().getDecorView(), "2024年 "))).size());
    }

    @Test
    public void bodyweightYearShowsCountsAndSets() throws Exception {
        addRecords();
        Activity screen = openFromDrawer(R.id.nav_body_2graphs);

        TabLayout tabs = screen.findViewById(R.id.a13_tabs);
        assertEquals("2023年", tabs.getTabAt(0).getText().toString());
        assertEquals(2, tabs.getTabCount());
        // Here the 2023 page is searched within the bodyweight pager only, and 2023 is the first
        // of two tabs.
        View page = pageOf(findText(screen.findViewById(R.id.a13_pager), "2023年"));
        List<Chart<?>> charts = shownCharts(page);
        assertEquals(2, charts.size());
        // Only the y values are compared here, three per chart.
        assertEquals("20 25 9", values(charts.get(0)));
        assertEquals("3 2 4", values(charts.get(1)));
    }
}
