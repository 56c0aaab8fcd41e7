/*
 * Robolectric tests that go from the top screen, after a drawer choice, to the monthly view and
 * read back what its current-year page shows. Each test first writes records for today into
 * FoodMemoDatabase, so the expected cells are built from LocalDate.now() rather than from fixed
 * dates. loadedPage finds the page and polls until the background load has put rows in its
 * strength table. texts flattens a row into the texts of its TextViews, depth-first, for
 * comparison. The second test repeats the check after the activity is recreated.
 */
package tokyo.yuz.muscle_training;

import static org.junit.Assert.assertEquals;
import static tokyo.yuz.muscle_training.a1_top.sidebar.ReportScreens.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.FoodMemoDatabase;

/** J24: the monthly view (MonthlyActivity), opened with the top screen's 月別の記録 button. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyViewTest {

    /**
     * Collects the text of the view and of every TextView below it in child order, hidden views
     * included, so a row compares as a list such as [03/05, 懸垂台, 10 kg, 12回, 3].
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The page of this year, once the background load has filled its strength table. */
    private static View loadedPage(View pager, LocalDate today) throws InterruptedException {
        // The year label carries a trailing space, so for 2025 the match is on "2025年 ".
        View page = pageOf(findText(pager, today.getYear() + "年 "));
        ViewGroup strength = page.findViewById(R.id.monthly_table_container);
        // Waits at most 100 rounds of 20 ms, about 2 s of sleeping; if the table is still empty,
        // the page is returned anyway and the assertions that follow fail.
        for (int i = 0; i < 100 && strength.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        return page;
    }

    @Test
    public void showsTheSelectedProfilesYearsTodaysTablesAndTrainingDays() throws Exception {
        addRecords();
        LocalDate today = LocalDate.now();
        FoodMemoDatabase db = new FoodMemoDatabase(RuntimeEnvironment.getApplication());
        // Two of these records are written with "1" and one with "0"; only the "1" strength record
        // is expected in the table, so the ベンチプレス row must stay out of it.
        db.insertRecordWithFood9(today + " 09:00:00", "筋トレ", "1", "懸垂台", "10", "12", "3", "3", "", "");
        // This aerobic record runs from 09:30 to 10:15 with 300 and "00:45", which the row must
        // show as 45分 and 300cal.
        db.insertRecordWithFood9(today + " 09:30:00", "有酸素運動", "1", "ラン", "09:30", "10:15", "300", "00:45", "", "");
        db.insertRecordWithFood9(today + " 08:00:00", "筋トレ", "0", "ベンチプレス", "50", "10", "3", "3", "", "");

        // The user picks the profile 友達 in the drawer, then taps 月別の記録.
        Activity top = AppSession.launch();
        chooseFromDrawer(top, R.id.nav_menu_2);
        findText(top.getWindow().getDecorView(), "月別の記録").performClick();
        Activity screen = startNext(top);

        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The pager is expected to hold three pages; the current year's page is then picked by its
        // label.
        assertEquals(3, pager.getAdapter().getCount());
        View page = loadedPage(pager, today);
        ViewGroup strength = page.findViewById(R.id.monthly_table_container);
        // Month and day are zero-padded, so 5 March reads "03/05".
        String date = String.format("%02d/%02d", today.getMonthValue(), today.getDayOfMonth());
        assertEquals(List.of(date, "懸垂台", "10 kg", "12回", "3"), texts(strength.getChildAt(0)));
        assertEquals(1, strength.getChildCount());
        assertEquals(List.of(date, "ラン", "09:30", "10:15", "45分", "300cal"),
                texts(((ViewGroup) page.findViewById(R.id.number_container_food_memo)).getChildAt(0)));
        // Exactly one day of the current month, today's, must carry the selected drawable; for 5
        // March that is [5] within "03月".
        assertEquals(Collections.singletonList(today.getDayOfMonth()),
                markedDays(page, String.format("%02d月", today.getMonthValue()), R.drawable.rd_food_selected));
        assertEquals("月別 友達", screen.getTitle().toString());
    }

    /** Turning the device on the monthly view rebuilds it with its tables filled again. */
    @Test
    public void aRotatedMonthlyViewFillsItsTablesAgain() throws Exception {
        addRecords();
        LocalDate today = LocalDate.now();
        new FoodMemoDatabase(RuntimeEnvironment.getApplication()).insertRecordWithFood9(
                today + " 09:00:00", "筋トレ", "1", "懸垂台", "10", "12", "3", "3", "", "");

        Activity top = AppSession.launch();
        chooseFromDrawer(top, R.id.nav_menu_2);
        findText(top.getWindow().getDecorView(), "月別の記録").performClick();
        ActivityController<? extends Activity> monthly = ScreenSteps.openNext(top);
        idle();
        // recreate rebuilds the activity as a rotation would; the idle calls around it let both
        // the first instance and the new one run their posted work.
        monthly.recreate();
        idle();

        // The controller's get returns the rebuilt instance, so the views are read from the new
        // activity and not from the destroyed one.
        ViewGroup strength = loadedPage(monthly.get().findViewById(R.id.viewpager), today).findViewById(R.id.monthly_table_container);
        String date = String.format("%02d/%02d", today.getMonthValue(), today.getDayOfMonth());
        assertEquals(List.of(date, "懸垂台", "10 kg", "12回", "3"), texts(strength.getChildAt(0)));
        assertEquals(1, strength.getChildCount());
    }
}
