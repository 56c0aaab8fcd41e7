/*
 * Builds one month's calendar block for S1_1_W_Activity. createView inflates the layout, sets the
 * title, and fills a 42-cell grid with day numbers starting at the 1st's column. It hides the
 * sixth row when the month fits in five rows, then highlights cells whose number appears in the
 * list. setHighlightedDays must be called before createView, since highlighting iterates that
 * list, and every createView call inflates a new root view that the caller owns.
 */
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
import tokyo.yuz.muscle_training.R;

public class CalendarPageBuilder {
    private int year;
    private int month;
    private S1_1_W_Activity activity;
    private SettingsStore helper;
    private View rootView;
    private List highlightedDays;
    /**
     * Six rows of seven cells are enough for a 31-day month whose 1st falls in the seventh column,
     * where day 31 sits in cell 36.
     */
    private int[] dayViewIds = {
            R.id.cal_day_1, R.id.cal_day_2, R.id.cal_day_3, R.id.cal_day_4, R.id.cal_day_5, R.id.cal_day_6, R.id.cal_day_7, R.id.cal_day_8, R.id.cal_day_9,
            R.id.cal_day_10, R.id.cal_day_11, R.id.cal_day_12, R.id.cal_day_13, R.id.cal_day_14, R.id.cal_day_15, R.id.cal_day_16, R.id.cal_day_17, R.id.cal_day_18, R.id.cal_day_19,
            R.id.cal_day_20, R.id.cal_day_21, R.id.cal_day_22, R.id.cal_day_23, R.id.cal_day_24, R.id.cal_day_25, R.id.cal_day_26, R.id.cal_day_27, R.id.cal_day_28, R.id.cal_day_29,
            R.id.cal_day_30, R.id.cal_day_31, R.id.cal_day_32, R.id.cal_day_33, R.id.cal_day_34, R.id.cal_day_35, R.id.cal_day_36, R.id.cal_day_37, R.id.cal_day_38, R.id.cal_day_39,
            R.id.cal_day_40, R.id.cal_day_41, R.id.cal_day_42
    };

    public CalendarPageBuilder(int year, int month, S1_1_W_Activity activity) {
        this.year = year;
        this.month = month;
        this.activity = activity;
    }

    private void fillDayNumbers() {
        int daysInMonth = CalendarUtils.getDaysInMonth(year, month);
        int weekday = CalendarUtils.getDayOfWeek(year, month, 1);
        List dayList = new ArrayList();
        int dayNum = 1;
        boolean startFilling = false;

        for (int i = 0; i < dayViewIds.length; i++) {
            // weekday is treated as a 1-based column, so the 1st goes in cell weekday-1. After
            // that, startFilling stays true, and cells take consecutive numbers until daysInMonth
            // is exceeded, then blanks. For weekday 1 and 28 days, cells 0-27 hold 1-28 and cells
            // 28-41 stay blank.
            if (i == weekday - 1) {
                startFilling = true;
            }
            if (i != weekday - 1 && !startFilling) {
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

        // The last day sits in cell weekday-2+daysInMonth, and the sixth row starts at cell 35.
        // For weekday below 6 that cell is at most 34, so the row is hidden. Weekday 6 needs the
        // row only at 31 days, and weekday 7 needs it only at 30 or more.
        if (weekday < 6) {
            LinearLayout lastRow = (LinearLayout) rootView.findViewById(R.id.cal_week_row_6);
            lastRow.setVisibility(View.GONE);
        } else if ((weekday == 6 && daysInMonth <= 30) || (weekday == 7 && daysInMonth <= 29)) {
            LinearLayout lastRow = (LinearLayout) rootView.findViewById(R.id.cal_week_row_6);
            lastRow.setVisibility(View.GONE);
        }
    }

    private void highlightSelectedDays() {
        for (int i = 0; i < dayViewIds.length; i++) {
            TextView dayView = (TextView) rootView.findViewById(dayViewIds[i]);
            dayView.setBackgroundResource(R.drawable.calendar_day_normal);
            String dayContent = dayView.getText().toString();
            if (!TextUtils.isEmpty(dayContent)) {
                try {
                    int dayNum = Integer.parseInt(dayContent);
                    // Each numbered cell is checked against every list entry, and each match is
                    // logged with its cell index and day number. A duplicate entry only repeats
                    // the same styling, while cell text that is not a number falls into the
                    // ignored NumberFormatException.
                    Iterator it = highlightedDays.iterator();
                    while (it.hasNext()) {
                        int highlightDay = (Integer) it.next();
                        if (dayNum == highlightDay) {
                            Log.v("calendar", "i:" + i + " day:" + highlightDay);
                            dayView.setTextColor(-1);
                            dayView.setBackgroundResource(R.drawable.calendar_day_highlight);
                        }
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    private void showTitle() {
        TextView title = (TextView) rootView.findViewById(R.id.cal_title);
        title.setText(this.year + "年" + this.month + "月");
    }

    public View createView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.calendar_month_block, null);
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
