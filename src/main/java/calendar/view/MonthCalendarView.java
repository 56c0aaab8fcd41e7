/*
 * Builds one month's grid view. createView inflates a fresh layout, writes the title, fills the 42
 * cells (six rows of seven) with day numbers, hides the sixth row when it is not needed, and then
 * marks the days in highlightedDays. setHighlightedDays must be called before createView, because
 * the marking step iterates over that list. Each createView call replaces root, so every cell
 * lookup acts on the view that call returns.
 */
package calendar.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.CalendarUtils;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import android.app.Activity;

public class MonthCalendarView {
    private Activity activity;
    /**
     * Cell ids in row-major order, where index = row * 7 + column, so index 0 is the top-left cell
     * and index 41 is the bottom-right.
     */
    private int[] dayCellIds = {R.id.calendar_cell_0_0, R.id.calendar_cell_0_1, R.id.calendar_cell_0_2, R.id.calendar_cell_0_3, R.id.calendar_cell_0_4, R.id.calendar_cell_0_5, R.id.calendar_cell_0_6, R.id.calendar_cell_1_0, R.id.calendar_cell_1_1, R.id.calendar_cell_1_2, R.id.calendar_cell_1_3, R.id.calendar_cell_1_4, R.id.calendar_cell_1_5, R.id.calendar_cell_1_6, R.id.calendar_cell_2_0, R.id.calendar_cell_2_1, R.id.calendar_cell_2_2, R.id.calendar_cell_2_3, R.id.calendar_cell_2_4, R.id.calendar_cell_2_5, R.id.calendar_cell_2_6, R.id.calendar_cell_3_0, R.id.calendar_cell_3_1, R.id.calendar_cell_3_2, R.id.calendar_cell_3_3, R.id.calendar_cell_3_4, R.id.calendar_cell_3_5, R.id.calendar_cell_3_6, R.id.calendar_cell_4_0, R.id.calendar_cell_4_1, R.id.calendar_cell_4_2, R.id.calendar_cell_4_3, R.id.calendar_cell_4_4, R.id.calendar_cell_4_5, R.id.calendar_cell_4_6, R.id.calendar_cell_5_0, R.id.calendar_cell_5_1, R.id.calendar_cell_5_2, R.id.calendar_cell_5_3, R.id.calendar_cell_5_4, R.id.calendar_cell_5_5, R.id.calendar_cell_5_6};
    private List highlightedDays;
    private int month;
    private SettingsStore prefs;
    private View root;
    private int year;

    public MonthCalendarView(int year, int month, Activity activity) {
        this.year = year;
        this.month = month;
        this.activity = activity;
    }

    private void fillDayNumbers() {
        int daysInMonth = CalendarUtils.getDaysInMonth(this.year, this.month);
        // dayOfWeek is read as 1-based here, and day 1 lands in cell dayOfWeek - 1. For example,
        // dayOfWeek 4 with 30 days leaves cells 0–2 blank, puts day 1 at cell 3 and day 30 at cell
        // 32, and leaves cells 33–41 blank.
        int dayOfWeek = CalendarUtils.getDayOfWeek(this.year, this.month, 1);
        ArrayList cellTexts = new ArrayList();
        int dayNumber = 1;
        boolean started = false;
        // Cells before the first weekday of the month and after its last day stay blank.
        for (int cell = 0; cell < this.dayCellIds.length; cell++) {
            if (cell == dayOfWeek - 1) {
                started = true;
            }
            // Once started is true it stays true, so every later cell takes the next day number
            // until daysInMonth is passed.
            if (cell != dayOfWeek - 1 && !started) {
                cellTexts.add(cell, "");
            }
            else if (daysInMonth >= dayNumber) {
                cellTexts.add(cell, dayNumber + "");
                dayNumber++;
            }
            else {
                cellTexts.add(cell, "");
            }
        }
        // Because each add used an index equal to the list's current size, cellTexts holds exactly
        // one text per cell id, in the same order.
        for (int cell = 0; cell < this.dayCellIds.length; cell++) {
            String text = (String) cellTexts.get(cell);
            ((TextView) this.root.findViewById(this.dayCellIds[cell])).setText(text);
        }
        // The sixth row is hidden when the last day falls within cells 0–34. E.g. dayOfWeek 5 puts
        // day 31 at cell 34, dayOfWeek 6 with 30 days puts day 30 at cell 34, and dayOfWeek 7 with
        // 29 days puts day 29 at cell 34.
        if (dayOfWeek < 6) {
            ((LinearLayout) this.root.findViewById(R.id.calendar_row_5_0)).setVisibility(View.GONE);
        }
        else if ((dayOfWeek == 6 && daysInMonth <= 30) || (dayOfWeek == 7 && daysInMonth <= 29)) {
            ((LinearLayout) this.root.findViewById(R.id.calendar_row_5_0)).setVisibility(View.GONE);
        }
    }

    private void highlightSelectedDays() {
        for (int i = 0; i < this.dayCellIds.length; i++) {
            TextView textView = (TextView) this.root.findViewById(this.dayCellIds[i]);
            // Every cell, blank or not, is given a fixed height of 120 pixels.
            textView.setHeight(120);
            String text = textView.getText().toString();
            // Blank cells are skipped, so only cells carrying a day number can be marked.
            if (!TextUtils.isEmpty(text)) {
                try {
                    int day = Integer.parseInt(text);
                    // Each entry is cast to Integer and compared with the cell's day. A null list
                    // throws here, and a duplicate entry only repeats the same styling.
                    for (Integer num : (List<Integer>) this.highlightedDays) {
                        int highlightedDay = num.intValue();
                        if (day == highlightedDay) {
                            Log.v("calendar", "i:" + i + " day:" + highlightedDay);
                            textView.setBackgroundResource(R.drawable.calendar_day_highlight);
                            textView.setTextColor(Color.WHITE);
                        }
                    }
                }
                catch (NumberFormatException e) {
                    // Not a day number; the cell stays unmarked.
                }
            }
        }
    }

    /**
     * Shows the year, then the month as stored, each followed by its suffix, so 2024 and 3 give
     * 2024年3月.
     */
    private void setTitle() {
        ((TextView) this.root.findViewById(R.id.toolbar_text)).setText(this.year + "年" + this.month + "月");
    }

    public View createView() {
        // The layout is inflated without a parent, so the caller must attach the returned view, as
        // the list adapter does with its container.
        this.root = LayoutInflater.from(this.activity).inflate(R.layout.content_top_fragment_body_calendar_monthview, null);
        this.prefs = new SettingsStore(this.activity);
        setTitle();
        fillDayNumbers();
        highlightSelectedDays();
        return this.root;
    }

    /**
     * The list is expected to hold Integer day numbers, because the marking loop casts each entry
     * to Integer.
     */
    public void setHighlightedDays(List list) {
        this.highlightedDays = list;
    }
}
