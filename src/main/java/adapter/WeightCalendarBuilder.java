/*
 * Builds one month's calendar block for C2_1_Activity_Weght. createView inflates the layout,
 * writes the title, and lays the day numbers into a 42-cell grid starting at the column of the
 * 1st. It hides the sixth row when the month fits in five, then marks cells whose number is in the
 * highlighted list. setHighlightedDays must be called before createView, because highlighting
 * iterates that list, and each createView call inflates a fresh root view.
 */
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
import tokyo.yuz.muscle_training.R;

public class WeightCalendarBuilder {
    private int year;
    private int month;
    private C2_1_Activity_Weght activity;
    private SettingsStore helper;
    private View rootView;
    private List highlightedDays;
    /**
     * Forty-two cells give six rows of seven, which covers a 31-day month starting in the last
     * column, where day 31 lands in cell 36.
     */
    private int[] dayViewIds = {
            R.id.cal_day_1, R.id.cal_day_2, R.id.cal_day_3, R.id.cal_day_4, R.id.cal_day_5, R.id.cal_day_6,
            R.id.cal_day_7, R.id.cal_day_8, R.id.cal_day_9, R.id.cal_day_10, R.id.cal_day_11, R.id.cal_day_12,
            R.id.cal_day_13, R.id.cal_day_14, R.id.cal_day_15, R.id.cal_day_16, R.id.cal_day_17, R.id.cal_day_18,
            R.id.cal_day_19, R.id.cal_day_20, R.id.cal_day_21, R.id.cal_day_22, R.id.cal_day_23, R.id.cal_day_24,
            R.id.cal_day_25, R.id.cal_day_26, R.id.cal_day_27, R.id.cal_day_28, R.id.cal_day_29, R.id.cal_day_30,
            R.id.cal_day_31, R.id.cal_day_32, R.id.cal_day_33, R.id.cal_day_34, R.id.cal_day_35, R.id.cal_day_36,
            R.id.cal_day_37, R.id.cal_day_38, R.id.cal_day_39, R.id.cal_day_40, R.id.cal_day_41, R.id.cal_day_42
    };

    public WeightCalendarBuilder(int year, int month, C2_1_Activity_Weght activity) {
        this.year = year;
        this.month = month;
        this.activity = activity;
    }

    private void fillDayNumbers() {
        int daysInMonth = CalendarUtils.getDaysInMonth(this.year, this.month);
        int weekday = CalendarUtils.getDayOfWeek(this.year, this.month, 1);

        List dayList = new ArrayList();

        int dayNum = 1;
        boolean rightWeek = false;
        for (int i = 0; i < dayViewIds.length; i++) {
            // weekday acts as a 1-based column, so the 1st goes in cell weekday-1. From then on
            // rightWeek stays true, and each later cell takes the next number until daysInMonth is
            // passed, after which cells get blanks. For weekday 3 and 31 days, cells 0-1 are
            // blank, cells 2-32 hold 1-31 and cells 33-41 are blank.
            if (i == weekday - 1) {
                rightWeek = true;
            }
            if (i == weekday - 1 || rightWeek) {
                if (daysInMonth >= dayNum) {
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

        // The last day lands in cell weekday-2+daysInMonth, and cells 35 and up form the sixth
        // row. With weekday below 6 that index is at most 34, so the row is hidden. Weekday 6
        // keeps the row only for 31 days (cell 35), and weekday 7 keeps it only from 30 days on.
        if (weekday < 6) {
            LinearLayout lastRow = (LinearLayout) this.rootView.findViewById(R.id.cal_week_row_6);
            lastRow.setVisibility(View.GONE);
        } else if ((weekday == 6 && daysInMonth <= 30) || (weekday == 7 && daysInMonth <= 29)) {
            LinearLayout lastRow = (LinearLayout) this.rootView.findViewById(R.id.cal_week_row_6);
            lastRow.setVisibility(View.GONE);
        }
    }

    private void highlightSelectedDays() {
        for (int i = 0; i < this.dayViewIds.length; i++) {
            TextView dayView = (TextView) this.rootView.findViewById(this.dayViewIds[i]);
            // Each cell gets the normal background before any match check, so blank cells keep it
            // and skip parsing.
            dayView.setBackgroundResource(R.drawable.calendar_day_normal);
            String dayContent = dayView.getText().toString();
            if (!TextUtils.isEmpty(dayContent)) {
                try {
                    int dayNum = Integer.parseInt(dayContent);
                    // Each cell is compared with every list entry, so a duplicate only restyles
                    // the same cell again, and cell text that is not a number is skipped through
                    // the caught NumberFormatException.
                    for (int highlightDay : (List<Integer>) this.highlightedDays) {
                        if (dayNum == highlightDay) {
                            dayView.setTextColor(-1);

                            dayView.setBackgroundResource(R.drawable.calendar_day_highlight);
                        }
                    }
                } catch (NumberFormatException localNumberFormatException) {
                }
            }
        }
    }

    private void showTitle() {
        TextView title = (TextView) this.rootView.findViewById(R.id.cal_title);
        title.setText(this.year + "年" + this.month + "月");
    }

    public View createView() {
        this.rootView = LayoutInflater.from(this.activity).inflate(R.layout.calendar_month_block, null);
        this.helper = new SettingsStore(this.activity);
        showTitle();
        fillDayNumbers();
        highlightSelectedDays();
        return this.rootView;
    }

    public void setHighlightedDays(List highlightedDays) {
        this.highlightedDays = highlightedDays;
    }
}
