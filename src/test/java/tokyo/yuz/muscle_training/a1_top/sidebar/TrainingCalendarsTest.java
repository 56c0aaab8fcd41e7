package tokyo.yuz.muscle_training.a1_top.sidebar;

import static org.junit.Assert.assertEquals;
import static tokyo.yuz.muscle_training.a1_top.sidebar.ReportScreens.*;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** J23: the training calendars (weight C2, bodyweight C1), opened from the top screen's drawer. */
@RunWith(RobolectricTestRunner.class)
public class TrainingCalendarsTest {

    /** Opens on the last year; the left button goes to the year before, where December is scrolled to. */
    private View pageToFirstYear(Activity screen, int pagerId, String lastYearJanuary, List<Integer> marked) {
        ViewPager pager = screen.findViewById(pagerId);
        assertEquals("2024年", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        View page = pageOf(findText(pager, lastYearJanuary));
        assertEquals(marked, markedDays(page, lastYearJanuary, R.drawable.calendar_day_highlight));

        findText(screen.getWindow().getDecorView(), "前の年").performClick();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2023, PreferenceManager.getDefaultSharedPreferences(screen).getInt("YEAR_PAGER", 0));
        View first = pageOf(findText(pager, "2023年1月"));
        RecyclerView months = ScreenSteps.find(first, RecyclerView.class);
        assertEquals(12, months.getAdapter().getItemCount());
        months.scrollToPosition(11);
        idle();
        return first;
    }

    @Test
    public void weightCalendarMarksTrainingDaysAndPagesToTheYearBefore() throws Exception {
        addRecords();
        Activity screen = openFromDrawer(R.id.nav_weight_advance);

        View year2023 = pageToFirstYear(screen, R.id.vp, "2024年1月", Arrays.asList(5, 9));
        // 友達's record of the 20th is not marked.
        assertEquals(Arrays.asList(3, 10, 17), markedDays(year2023, "2023年12月", R.drawable.calendar_day_highlight));
    }

    @Test
    public void bodyweightCalendarMarksTrainingDaysAndPagesToTheYearBefore() throws Exception {
        addRecords();
        Activity screen = openFromDrawer(R.id.nav_body_advance);

        View year2023 = pageToFirstYear(screen, R.id.pager, "2024年1月", Collections.singletonList(6));
        // 友達's record of the 21st is not marked.
        assertEquals(Arrays.asList(4, 11, 18), markedDays(year2023, "2023年12月", R.drawable.calendar_day_highlight));
    }

    /** Opened again from the drawer, the weight calendar shows the first year where the user left it. */
    @Test
    public void weightCalendarReopensOnTheFirstYear() throws Exception {
        addRecords();
        pageToFirstYear(openFromDrawer(R.id.nav_weight_advance), R.id.vp, "2024年1月", Arrays.asList(5, 9));

        ViewPager pager = openFromDrawer(R.id.nav_weight_advance).findViewById(R.id.vp);
        assertEquals("2023年", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }

    /** Opened again from the drawer, the bodyweight calendar shows the first year where the user left it. */
    @Test
    public void bodyweightCalendarReopensOnTheFirstYear() throws Exception {
        addRecords();
        pageToFirstYear(openFromDrawer(R.id.nav_body_advance), R.id.pager, "2024年1月", Collections.singletonList(6));

        ViewPager pager = openFromDrawer(R.id.nav_body_advance).findViewById(R.id.pager);
        assertEquals("2023年", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }
}
