package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.CalendarUtils;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.a1_top.sidebar.s3_weight_3_calendars.C2_1_Activity_Weght;

/**
 * Builds one month grid per createView call. setHighlightedDays must be called first, since
 * highlightSelectedDays iterates the list unchecked.
 */
public class WeightCalendarBuilder {
    private int year;
    private int month;
    private C2_1_Activity_Weght activity;
    private SettingsStore helper;
    private View rootView;
    private List highlightedDays;
    /**
     * Holds 42 cells. The array index is the cell position used when filling, so reordering the
     * ids moves day numbers to other views.
     */
    private int[] dayViewIds = {
            2131230838, 2131230849, 2131230860, 2131230871, 2131230875, 2131230876,
            2131230877, 2131230878, 2131230879, 2131230839, 2131230840, 2131230841,
            2131230842, 2131230843, 2131230844, 2131230845, 2131230846, 2131230847,
            2131230848, 2131230850, 2131230851, 2131230852, 2131230853, 2131230854,
            2131230855, 2131230856, 2131230857, 2131230858, 2131230859, 2131230861,
            2131230862, 2131230863, 2131230864, 2131230865, 2131230866, 2131230867,
            2131230868, 2131230869, 2131230870, 2131230872, 2131230873, 2131230874
    };

    public WeightCalendarBuilder(int year, int month, C2_1_Activity_Weght activity) {
        this.year = year;
        this.month = month;
        this.activity = activity;
    }

    /**
     * Day 1 goes to cell weekday-1, so weekday is treated as 1-based: weekday 4 leaves cells 0 to
     * 2 blank. Cells after daysInMonth stay blank, and a weekday outside 1 to 42 leaves all cells
     * blank.
     */
    private void fillDayNumbers() {
        int daysInMonth = CalendarUtils.getDaysInMonth(this.year, this.month);
        int weekday = CalendarUtils.getDayOfWeek(this.year, this.month, 1);

        List dayList = new ArrayList();

        int dayNum = 1;
        boolean rightWeek = false;
        for (int i = 0; i < dayViewIds.length; i++) {
            if (i == weekday - 1) {
                rightWeek = true;
            }
            if (i == weekday - 1 || rightWeek) {
                if (daysInMonth >= dayNum) {
                    // i always equals the current list size, so add(i, ...) appends.
                    dayList.add(i, "" + dayNum);
                    dayNum++;
                } else {
                    dayList.add(i, "");
                }
            } else {
                dayList.add(i, "");
            }
        }
        for (int i = 0; i < dayViewIds.length; i++) {
            String dayStr = (String) dayList.get(i);
            TextView textView = (TextView) this.rootView.findViewById(this.dayViewIds[i]);
            textView.setText(dayStr);
        }

        // lastRow is shown only when the last day reaches index 35. Weekday 6 with 31 days gives
        // 5+30=35, while weekday 5 with 31 days ends at 34.
        if (weekday < 6) {
            LinearLayout lastRow = (LinearLayout) this.rootView.findViewById(2131230881);
            lastRow.setVisibility(View.GONE);
        } else if ((weekday == 6 && daysInMonth <= 30) || (weekday == 7 && daysInMonth <= 29)) {
            LinearLayout lastRow = (LinearLayout) this.rootView.findViewById(2131230881);
            lastRow.setVisibility(View.GONE);
        }
    }

    private void highlightSelectedDays() {
        for (int i = 0; i < this.dayViewIds.length; i++) {
            TextView dayView = (TextView) this.rootView.findViewById(this.dayViewIds[i]);
            // The background is reset on every cell first, so only matches carry the highlight.
            dayView.setBackgroundResource(2131165330);
            String dayContent = dayView.getText().toString();
            if (!TextUtils.isEmpty(dayContent)) {
                try {
                    // Empty cells are skipped before parsing. A non-numeric text is dropped by the
                    // catch below and stays unhighlighted.
                    int dayNum = Integer.parseInt(dayContent);
                    // Each element is unboxed as Integer, so the list must hold day numbers only.
                    // A repeated day just reapplies the same style.
                    for (int highlightDay : (List<Integer>) this.highlightedDays) {
                        if (dayNum == highlightDay) {
                            // As an ARGB int, -1 is opaque white.
                            dayView.setTextColor(-1);

                            dayView.setBackgroundResource(2131165331);
                        }
                    }
                } catch (NumberFormatException localNumberFormatException) {
                }
            }
        }
    }

    private void showTitle() {
        TextView title = (TextView) this.rootView.findViewById(2131231466);
        // The month is printed unpadded, so month 3 shows as 3月.
        title.setText(this.year + "年" + this.month + "月");
    }

    public View createView() {
        // Inflated with no parent, so the root's layout params are not applied.
        this.rootView = LayoutInflater.from(this.activity).inflate(2131427658, null);
        this.helper = new SettingsStore(this.activity);
        showTitle();
        // This must precede highlightSelectedDays, which matches against the text set here.
        fillDayNumbers();
        highlightSelectedDays();
        return this.rootView;
    }

    public void setHighlightedDays(List highlightedDays) {
        this.highlightedDays = highlightedDays;
    }
}
