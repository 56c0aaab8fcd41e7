package app.calendar.month;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.CalendarUtils;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month.S1_1_W_Activity;

/**
 * Builds one month page from a fresh inflate. Call setHighlightedDays before createView, because
 * highlightSelectedDays iterates that list.
 */
public class CalendarPageBuilder {
    private int year;
    private int month;
    private S1_1_W_Activity activity;
    private SettingsStore helper;
    private View rootView;
    private List highlightedDays;
    /**
     * Holds 42 cells. A position in this array is the cell index fillDayNumbers fills, so
     * reordering the ids moves day numbers to other views.
     */
    private int[] dayViewIds = {
            2131230838, 2131230849, 2131230860, 2131230871, 2131230875, 2131230876, 2131230877, 2131230878, 2131230879,
            2131230839, 2131230840, 2131230841, 2131230842, 2131230843, 2131230844, 2131230845, 2131230846, 2131230847, 2131230848,
            2131230850, 2131230851, 2131230852, 2131230853, 2131230854, 2131230855, 2131230856, 2131230857, 2131230858, 2131230859,
            2131230861, 2131230862, 2131230863, 2131230864, 2131230865, 2131230866, 2131230867, 2131230868, 2131230869, 2131230870,
            2131230872, 2131230873, 2131230874
    };

    public CalendarPageBuilder(int year, int month, S1_1_W_Activity activity) {
        this.year = year;
        this.month = month;
        this.activity = activity;
    }

    /**
     * Cell weekday-1 gets day 1, so weekday is taken as 1-based: weekday 3 leaves cells 0 and 1
     * blank. Cells after daysInMonth stay blank, and a weekday below 1 or above 42 leaves every
     * cell blank.
     */
    private void fillDayNumbers() {
        int daysInMonth = CalendarUtils.getDaysInMonth(year, month);
        int weekday = CalendarUtils.getDayOfWeek(year, month, 1);
        List dayList = new ArrayList();
        int dayNum = 1;
        boolean startFilling = false;

        for (int i = 0; i < dayViewIds.length; i++) {
            if (i == weekday - 1) {
                startFilling = true;
            }
            if (i != weekday - 1 && !startFilling) {
                // Here i always equals the list size, so add(i, ...) appends.
                dayList.add(i, "");
            } else if (daysInMonth >= dayNum) {
                dayList.add(i, "" + dayNum);
                dayNum++;
            } else {
                dayList.add(i, "");
            }
        }

        for (int i = 0; i < dayViewIds.length; i++) {
            String dayStr = (String) dayList.get(i);
            TextView textView = (TextView) rootView.findViewById(dayViewIds[i]);
            textView.setText(dayStr);
        }

        // lastRow is hidden when the last day lands at index 34 or earlier. Weekday 5 with 31 days
        // puts day 31 at 4+30=34. Weekday 6 reaches index 35 only with 31 days. 8 is View.GONE.
        if (weekday < 6) {
            LinearLayout lastRow = (LinearLayout) rootView.findViewById(2131230881);
            lastRow.setVisibility(8);
        } else if ((weekday == 6 && daysInMonth <= 30) || (weekday == 7 && daysInMonth <= 29)) {
            LinearLayout lastRow = (LinearLayout) rootView.findViewById(2131230881);
            lastRow.setVisibility(8);
        }
    }

    /**
     * Every cell's background is reset before matching. Elements of highlightedDays must be
     * Integer, and duplicates only repeat the same setting.
     */
    private void highlightSelectedDays() {
        for (int i = 0; i < dayViewIds.length; i++) {
            TextView dayView = (TextView) rootView.findViewById(dayViewIds[i]);
            dayView.setBackgroundResource(2131165330);
            String dayContent = dayView.getText().toString();
            // Blank cells are skipped. A text that won't parse is swallowed and stays
            // unhighlighted.
            if (!TextUtils.isEmpty(dayContent)) {
                try {
                    int dayNum = Integer.parseInt(dayContent);
                    Iterator it = highlightedDays.iterator();
                    while (it.hasNext()) {
                        int highlightDay = (Integer) it.next();
                        if (dayNum == highlightDay) {
                            Log.v("calendar", "i:" + i + " day:" + highlightDay);
                            // As an ARGB int, -1 is opaque white.
                            dayView.setTextColor(-1);
                            dayView.setBackgroundResource(2131165331);
                        }
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    private void showTitle() {
        TextView title = (TextView) rootView.findViewById(2131231466);
        // The month is shown as given, without zero padding, so month 3 reads 3月.
        title.setText(this.year + "年" + this.month + "月");
    }

    public View createView() {
        // Order matters, because highlightSelectedDays reads the text that fillDayNumbers writes.
        // With a null parent, the layout root's layout params are ignored.
        rootView = LayoutInflater.from(activity).inflate(2131427658, null);
        helper = new SettingsStore(activity);
        showTitle();
        fillDayNumbers();
        highlightSelectedDays();
        return rootView;
    }

    public void setHighlightedDays(List highlightedDays) {
        this.highlightedDays = highlightedDays;
    }
}
