/*
 * Feeds a RecyclerView with one month calendar per item, where each Bundle in monthArgs holds a
 * YEAR and a MONTH. Binding an item queries FoodMemoDatabase for that month's recorded days under
 * a fixed category string. It then builds a MonthCalendarView with those days highlighted and
 * swaps the new view into the holder's FrameLayout. The constructor reads the theme colours and
 * the first-weekday setting once, so later theme changes are not picked up by an existing adapter.
 */
package calendar.view;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.sidebar.s6_body_3_calendars.C1_1_Activity_Body;

public class CalendarListAdapter extends RecyclerView.Adapter {
    private int textColor;
    private int backgroundColor;
    private C1_1_Activity_Body activity;
    private CalendarUtils calendarHelper;
    private List events;
    private int firstWeekday;
    private List monthArgs;
    private SettingsStore prefs;

    /**
     * Keeps the FrameLayout into which the calendar view of each bound month is placed.
     */
    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;

        public CalendarViewHolder(View view) {
            super(view);
            this.container = (FrameLayout) view.findViewById(R.id.calendar_container);
        }
    }

    /**
     * list supplies one Bundle per item and fixes getItemCount, and list2 is stored in events. A
     * SettingsStore is built from the activity, and its getId() becomes firstWeekday before the
     * colours are resolved.
     */
    public CalendarListAdapter(List list, C1_1_Activity_Body activityBody, List list2) {
        this.monthArgs = list;
        this.activity = activityBody;
        this.calendarHelper = new CalendarUtils();
        SettingsStore preferencesManager = new SettingsStore(activityBody);
        this.prefs = preferencesManager;
        this.firstWeekday = preferencesManager.getId();
        this.events = list2;
        resolveColors();
    }

    // Text colour follows the night mode; the background colour comes from the theme.
    private void resolveColors() {
        // Any value other than day or night leaves textColor at 0.
        int uiMode = this.activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (uiMode != Configuration.UI_MODE_NIGHT_NO) {
            if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                this.textColor = Color.WHITE;
            }
        } else {
            this.textColor = Color.BLACK;
        }
        // With resolveRefs set to true, typedValue.data holds the final colour of the theme's
        // colorBackground rather than a reference to another resource.
        TypedValue typedValue = new TypedValue();
        this.activity.getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        this.backgroundColor = typedValue.data;
    }

    public void bindMonth(CalendarViewHolder calendarViewHolder, Bundle bundle) {
        int i = bundle.getInt("YEAR");
        int i2 = bundle.getInt("MONTH");
        // The year and month are zero-padded into the query key, so year 2024 and month 3 give
        // "2024-03". The MONTH value is used as stored in the Bundle.
        List daysOfMonth = new FoodMemoDatabase(this.activity).getDaysInMonth(String.format("%04d-%02d", Integer.valueOf(i), Integer.valueOf(i2)), "自重トレーニング");
        MonthCalendarView monthCalendarView = new MonthCalendarView(i, i2, this.activity);
        monthCalendarView.setHighlightedDays(daysOfMonth);
        View createView = monthCalendarView.createView();
        // Holders are recycled, so the old month view must be cleared first. Without this, a
        // reused holder would stack the new month on top of the previous one.
        calendarViewHolder.container.removeAllViews();
        calendarViewHolder.container.addView(createView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.monthArgs.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((CalendarViewHolder) viewHolder, i);
    }

    public void bindItem(CalendarViewHolder calendarViewHolder, int i) {
        // Position i must lie within monthArgs, and the entry there must be a Bundle carrying YEAR
        // and MONTH.
        bindMonth(calendarViewHolder, (Bundle) this.monthArgs.get(i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CalendarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CalendarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_calendar, viewGroup, false));
    }
}
