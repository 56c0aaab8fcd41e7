/*
 * Binds a RecyclerView of month pages. Each position holds a Bundle with "YEAR" and "MONTH" ints,
 * which populateMonth turns into a "yyyy-MM" key and passes to FoodMemoDatabase.getDaysInMonth.
 * The returned days go to a freshly built MonthCalendarView, whose view replaces whatever the
 * recycled holder's container showed. The constructor resolves the text and background colors from
 * the activity's night mode and theme once, before any binding.
 */
package adapter;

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
import calendar.view.MonthCalendarView;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.sidebar.s3_weight_3_calendars.C2_1_Activity_Weght;
import tokyo.yuz.muscle_training.R;

public class MonthAdapter
        extends RecyclerView.Adapter {

    private C2_1_Activity_Weght activity;
    private CalendarUtils calendarUtil;
    private SettingsStore weightHelper;
    private List months;
    private int firstWeekday;
    private List extras;

    private int textColor;
    private int backgroundColor;

    public MonthAdapter(List months, C2_1_Activity_Weght activity, List extras) {
        this.months = months;
        this.activity = activity;
        calendarUtil = new CalendarUtils();
        weightHelper = new SettingsStore(activity);
        firstWeekday = weightHelper.getId();
        this.extras = extras;

        applyThemeColors();
    }

    private void applyThemeColors() {
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits, so the switch sees NIGHT_NO
        // or NIGHT_YES whatever other uiMode flags are set.
        int uiMode = activity.getResources()
                .getConfiguration()
                .uiMode & Configuration.UI_MODE_NIGHT_MASK;

        switch (uiMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                textColor = Color.BLACK;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                textColor = Color.WHITE;
                break;
        }

        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so typedValue.data holds the final color value rather
        // than a reference to it.
        activity.getTheme()
                .resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        backgroundColor = typedValue.data;
    }


    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item itself, while passing
        // parent still gives the inflated root its layout params.
        View yearView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.month_item, parent, false);
        MonthViewHolder holder = new MonthViewHolder(yearView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonthViewHolder myHolder = (MonthViewHolder) holder;
        bindMonth(myHolder, position);
    }

    public void bindMonth(MonthViewHolder holder, int position) {
        Bundle args = (Bundle) this.months.get(position);
        populateMonth(holder, args);
    }

    public void populateMonth(MonthViewHolder holder, Bundle args) {

        int year = args.getInt("YEAR");
        int month = args.getInt("MONTH");

        // The year is zero-padded to four digits and the month to two, so year 987 and month 3
        // give "0987-03".
        String date = String.format("%04d-%02d", new Object[]{Integer.valueOf(year), Integer
                .valueOf(month)});

        // A new database helper and a new calendar view are created on every bind, and nothing is
        // cached between positions.
        FoodMemoDatabase helper = new FoodMemoDatabase(activity);
        List filter = helper.getDaysInMonth(date, "筋トレ");

        MonthCalendarView builder = new MonthCalendarView(year, month, activity);
        // MonthCalendarView casts each element to Integer and compares it with the day number
        // shown in a cell.
        builder.setHighlightedDays(filter);

        View monthView = builder.createView();
        // Holders are reused across positions, so the previous month's view must be removed first,
        // or each rebind would stack another calendar in the container.
        holder.container.removeAllViews();
        holder.container.addView(monthView);

    }

    @Override
    public int getItemCount() {
        return this.months.size();
    }

    public static class MonthViewHolder
            extends RecyclerView.ViewHolder {

        public FrameLayout container;
        public MonthViewHolder(View itemView) {
            super(itemView);
            this.container = ((FrameLayout) itemView.findViewById(R.id.month_item_container));
        }
    }
}
