/*
 * Shows a year of training data for the record ID passed in the arguments. It builds twelve month
 * grids whose day cells are marked when "筋トレ" records exist, plus two record tables for the period
 * saved in settings. onCreateView reads the arguments, builds the grids, creates a fresh loadTask
 * and calls applyPeriod, which turns the saved position into either a single date string or a day
 * range. Each branch starts loadTask to fill monthly_table_container with "筋トレ" rows built off the
 * main thread. It also fills number_container_food_memo synchronously with "有酸素運動" rows through
 * fillTable. Taps on the date, name and start-time cells of aerobic rows, or anywhere on a
 * strength row, open edit dialogs that receive that row's record Bundle as their arguments.
 */
package tokyo.yuz.muscle_training;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.highlight.Highlight;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.data.Entry;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.dialog_1_weight_add.Dialog_muscle_1_date;
import tokyo.yuz.muscle_training.dialog_5_aerobics_add.Dialog_aerobic_1_date;
import tokyo.yuz.muscle_training.dialog_5_aerobics_add.Dialog_aerobic_2_koumoku;
import tokyo.yuz.muscle_training.dialog_5_aerobics_add.Dialog_aerobic_3_TimeStart;

public class ManthlyPagerFragment
        extends Fragment
        implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        OnChartValueSelectedListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Inflated in onCreateView. The load task and fillTable both find their containers through
     * this view, so neither may run before it is assigned.
     */
    private View rootView;
    /**
     * Stays 0 unless the arguments carry KEY_YEAR. It drives the year prefixes, the twelve month
     * keys and the year label.
     */
    private int year;
    private int month;
    /**
     * Taken from the "ID" argument and passed to every database query in this fragment.
     */
    private int recordId;
    final int sdkInt = Build.VERSION.SDK_INT;
    private FoodMemoDatabase database;
    private SettingsStore settings;
    private List currentMonthRecords;
    private List previousYearRecords;
    private CalendarUtils dateUtil;
    /**
     * Spinner position read from settings; applyPeriod maps it to a date filter.
     */
    private int selectedPeriod;

    /**
     * The AsyncTask instance for the current view. An AsyncTask can be executed only once, and a second
     * executeOnExecutor call on the same instance throws IllegalStateException.
     */
    private AsyncTask loadTask = newLoadTask();

    /**
     * Builds a task that queries "筋トレ" records off the main thread and appends one row per record
     * to monthly_table_container. Because onCreateView calls this again, each new view gets a task
     * that has not yet been executed.
     */
    private AsyncTask newLoadTask() {
        return new AsyncTask() {
        // Set in onPreExecute and read in showRecords, both on the main thread, so the rows go
        // into the same container that was just emptied.
        LinearLayout container;

        // Runs on the main thread before doInBackground and empties the target container, so only
        // this query's rows are shown.
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.v("onPreExecute", "onPreExecute");
            container = (LinearLayout) rootView.findViewById(
                    R.id.monthly_table_container);
            container.removeAllViews();
        }

        @Override
        protected List doInBackground(Object[] startEnd) {
            return loadRecords((String[]) startEnd);
        }

        // Chooses the query by argument count: one non-empty value goes to getRecordsSorted, and
        // two non-empty values go to getStrengthOrBodyweightRecordsRange. Each returned Bundle
        // becomes one row through buildRow, still on the background thread.
        protected List loadRecords(String... startEnd) {
            FoodMemoDatabase db = new FoodMemoDatabase(getActivity());
            List recordMaps = null;
            if (!TextUtils.isEmpty(startEnd[0]) && startEnd.length == 1) {
                recordMaps = db.getRecordsSorted(startEnd[0],
                        recordId, "筋トレ");
            } else if (startEnd.length == 2 && !TextUtils.isEmpty(startEnd[0]) &&
                    !TextUtils.isEmpty(startEnd[1])) {
                recordMaps = db.getStrengthOrBodyweightRecordsRange(startEnd[0],
                        startEnd[1], recordId, "筋トレ");
            }
            // Rows keep the order in which the database returned the records.
            List rows = new ArrayList();
            for(Object entry : recordMaps) {
                Bundle record = (Bundle) entry;
                rows.add(buildRow(record));
            }
            return rows;
        }

        @Override
        protected void onPostExecute(Object rows) {
            showRecords((List<LinearLayout>) rows);
        }

        protected void showRecords(List<LinearLayout> rows) {
            super.onPostExecute(rows);
            // Rows are appended in list order to the container captured in onPreExecute.
            for(LinearLayout row : rows) {
                container.addView(row);
            }
        }
    };
    }

    private void handleLongClick(Bundle record) {
    }

    /**
     * Tags the record with the dialog_weight_position string under KEY_ONCLICK_DIALOG. The same
     * Bundle then becomes the dialog's arguments, so the dialog sees every field of the tapped
     * record.
     */
    private void showDateDialog(Bundle record) {
        record.putString("KEY_ONCLICK_DIALOG", getResources().getString(
                R.string.dialog_weight_position));
        Dialog_muscle_1_date dialogDate = Dialog_muscle_1_date.newInstance();
        dialogDate.setArguments(record);
        dialogDate.show(getFragmentManager(), "date");
    }

    /**
     * onCreateView registers the fragment on the year label, so taps on that label arrive here and
     * change nothing.
     */
    @Override
    public void onClick(View v) {}

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {}
    @Override
    public void onValueSelected(Entry e, Highlight h) {}
    @Override
    public void onNothingSelected() {}
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {}

    /**
     * Positions 0, 1, 3 and 5 pass one date or year-month string to loadRecordsByName. Positions
     * 2, 4, 6, 7 and 8 pass a negative day count to loadRecordsForDays; for example, position 4
     * calls loadRecordsForDays(-30). Any other value loads nothing and leaves loadTask unstarted.
     */
    private void applyPeriod(int selectedPeriod) {
        switch (selectedPeriod) {
            case 0: //今日
                loadRecordsByName(dateUtil.getCurrentDate());
                break;
            case 1: //昨日
                loadRecordsByName(dateUtil.getDateOffsetDays(-1));
                break;
            case 2: //一週間
                loadRecordsForDays(-7);
                break;
            case 3: //今月
                loadRecordsByName(dateUtil.getMonthOffsetYearMonth(0));
                break;
            case 4: //30日
                loadRecordsForDays(-30);
                break;
            case 5: //先月
                loadRecordsByName(dateUtil.getMonthOffsetYearMonth(-1));
                break;
            case 6: //90日
                loadRecordsForDays(-90);
                break;
            case 7: //180日
                loadRecordsForDays(-180);
                break;
            case 8: //1年
                loadRecordsForDays(-365);
                break;
            default:
                break;
        }
    }

    /**
     * startDate comes from getCurrentDate() and endDate from getDateOffsetDays(daysOffset). The
     * pair goes, in that order, to both the background "筋トレ" query and the synchronous "有酸素運動"
     * query.
     */
    private void loadRecordsForDays(int daysOffset) {
        FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
        String startDate = dateUtil.getCurrentDate();
        String endDate = dateUtil.getDateOffsetDays(daysOffset);
        // Starts the single-use loadTask, so this can run only once per created view.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{startDate, endDate});
        // This aerobic query runs on the calling thread and fills its table at once. The strength
        // table fills later, when loadTask finishes.
        List rows = database.getCardioRecordsInRange(startDate, endDate, recordId, "有酸素運動");
        fillTable(rootView, rows);
    }

    /**
     * Inflates one month grid and labels it with monthLabel followed by "月", so "03" shows "03月".
     * Day cells 1 through 31 are all styled by highlightDay, however many days the month has.
     */
    private LinearLayout buildMonthView(List recordDays, String monthLabel) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout monthView = (LinearLayout) inflater.inflate(R.layout.layout_main_create_bumber_month_2, null);
        TextView headerLabel = (TextView) monthView.findViewById(R.id.textview_month);
        headerLabel.setText(monthLabel + "月");
        TextView dayCell1 = (TextView) monthView.findViewById(R.id.textview_1);
        highlightDay(dayCell1, 1, recordDays);
        TextView dayCell2 = (TextView) monthView.findViewById(R.id.textview_2);
        highlightDay(dayCell2, 2, recordDays);
        TextView dayCell3 = (TextView) monthView.findViewById(R.id.textview_3);
        highlightDay(dayCell3, 3, recordDays);
        TextView dayCell4 = (TextView) monthView.findViewById(R.id.textview_4);
        highlightDay(dayCell4, 4, recordDays);
        TextView dayCell5 = (TextView) monthView.findViewById(R.id.textview_5);
        highlightDay(dayCell5, 5, recordDays);
        TextView dayCell6 = (TextView) monthView.findViewById(R.id.textview_6);
        highlightDay(dayCell6, 6, recordDays);
        TextView dayCell7 = (TextView) monthView.findViewById(R.id.textview_7);
        highlightDay(dayCell7, 7, recordDays);
        TextView dayCell8 = (TextView) monthView.findViewById(R.id.textview_8);
        highlightDay(dayCell8, 8, recordDays);
        TextView dayCell9 = (TextView) monthView.findViewById(R.id.textview_9);
        highlightDay(dayCell9, 9, recordDays);
        TextView dayCell10 = (TextView) monthView.findViewById(R.id.textview_10);
        highlightDay(dayCell10, 10, recordDays);
        TextView dayCell11 = (TextView) monthView.findViewById(R.id.textview_11);
        highlightDay(dayCell11, 11, recordDays);
        TextView dayCell12 = (TextView) monthView.findViewById(R.id.textview_12);
        highlightDay(dayCell12, 12, recordDays);
        TextView dayCell13 = (TextView) monthView.findViewById(R.id.textview_13);
        highlightDay(dayCell13, 13, recordDays);
        TextView dayCell14 = (TextView) monthView.findViewById(R.id.textview_14);
        highlightDay(dayCell14, 14, recordDays);
        TextView dayCell15 = (TextView) monthView.findViewById(R.id.textview_15);
        highlightDay(dayCell15, 15, recordDays);
        TextView dayCell16 = (TextView) monthView.findViewById(R.id.textview_16);
        highlightDay(dayCell16, 16, recordDays);
        TextView dayCell17 = (TextView) monthView.findViewById(R.id.textview_17);
        highlightDay(dayCell17, 17, recordDays);
        TextView dayCell18 = (TextView) monthView.findViewById(R.id.textview_18);
        highlightDay(dayCell18, 18, recordDays);
        TextView dayCell19 = (TextView) monthView.findViewById(R.id.textview_19);
        highlightDay(dayCell19, 19, recordDays);
        TextView dayCell20 = (TextView) monthView.findViewById(R.id.textview_20);
        highlightDay(dayCell20, 20, recordDays);
        TextView dayCell21 = (TextView) monthView.findViewById(R.id.textview_21);
        highlightDay(dayCell21, 21, recordDays);
        TextView dayCell22 = (TextView) monthView.findViewById(R.id.textview_22);
        highlightDay(dayCell22, 22, recordDays);
        TextView dayCell23 = (TextView) monthView.findViewById(R.id.textview_23);
        highlightDay(dayCell23, 23, recordDays);
        TextView dayCell24 = (TextView) monthView.findViewById(R.id.textview_24);
        highlightDay(dayCell24, 24, recordDays);
        TextView dayCell25 = (TextView) monthView.findViewById(R.id.textview_25);
        highlightDay(dayCell25, 25, recordDays);
        TextView dayCell26 = (TextView) monthView.findViewById(R.id.textview_26);
        highlightDay(dayCell26, 26, recordDays);
        TextView dayCell27 = (TextView) monthView.findViewById(R.id.textview_27);
        highlightDay(dayCell27, 27, recordDays);
        TextView dayCell28 = (TextView) monthView.findViewById(R.id.textview_28);
        highlightDay(dayCell28, 28, recordDays);
        TextView dayCell29 = (TextView) monthView.findViewById(R.id.textview_29);
        highlightDay(dayCell29, 29, recordDays);
        TextView dayCell30 = (TextView) monthView.findViewById(R.id.textview_30);
        highlightDay(dayCell30, 30, recordDays);
        TextView dayCell31 = (TextView) monthView.findViewById(R.id.textview_31);
        highlightDay(dayCell31, 31, recordDays);
        return monthView;
    }

    /**
     * Replaces the contents of number_container_food_memo with one inflated row per record Bundle.
     * Every listener on a row closes over that row's Bundle, so values one tap writes into it are
     * still there for the next tap on the same row.
     */
    private void fillTable(View rootView, List rows) {
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.number_container_food_memo);
        container.removeAllViews();
        int rowIndex = 0;
        for (Object entry : rows) {
            Bundle record = (Bundle) entry;
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.layout_main_craete_bumber_for_weight_record_2, null);
            String timestamp = record.getString("TIMESTAMP", "");
            List<Integer> tdList = new ArrayList<>();
            // Both parities get the same white background.
            if (rowIndex % 2 == 1) {
                rowView.setBackgroundColor(Color.rgb(255, 255, 255));
            } else if (rowIndex % 2 == 0) {
                rowView.setBackgroundColor(Color.rgb(255, 255, 255));
            }
            rowIndex++;
            TextView dateCell = (TextView) rowView.findViewById(R.id.row_date);
            // Spaces become hyphens so that one split separates the date from the time.
            // "YYYY-MM-DD hh:mm" yields [YYYY, MM, DD, hh:mm], and the cell shows "MM/DD". The
            // TIMESTAMP must split into at least three parts, or indexing parts 1 and 2 throws.
            String[] dateParts = timestamp.replaceAll(" ", "-").split("-");
            String dateValue = dateParts[1] + "/" + dateParts[2];
            dateCell.setText(dateValue);
            String lastWeek = String.format("%s-%s", year, month);
            // Marks the record as opened from the table, names TIMESTAMP as the column to update,
            // and opens the date dialog with the whole record as its arguments.
            dateCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String key = getResources().getString(R.string.monthly_aerobic_dialog_key);
                    record.putString("KEY_ONCLICK_DIALOG", key);
                    record.putBoolean("FLG_TABLE_CLICK", true);
                    record.putString("UPDATE_COLUMN_NAME", "TIMESTAMP");
                    Dialog_aerobic_1_date dialogDate = new Dialog_aerobic_1_date();
                    dialogDate.setArguments(record);
                    dialogDate.show(getFragmentManager(), "date");
                }
            });

            TextView koumokuCell = (TextView) rowView.findViewById(R.id.row_name);
            koumokuCell.setText(record.getString("NAME"));
            // A name tap targets column FOOD3 and opens the item dialog. It sets no
            // KEY_ONCLICK_DIALOG, so the Bundle keeps whatever an earlier date tap on this row
            // stored there.
            koumokuCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    record.putBoolean("FLG_TABLE_CLICK", true);
                    record.putString("UPDATE_COLUMN_NAME", "FOOD3");
                    Dialog_aerobic_2_koumoku dialogKoumoku = new Dialog_aerobic_2_koumoku();
                    dialogKoumoku.setArguments(record);
                    dialogKoumoku.show(getFragmentManager(), "koumoku");
                }
            });
            // Returning true consumes the long press, so the short-click handler does not fire as
            // well.
            koumokuCell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    handleLongClick(record);
                    return true;
                }
            });

            TextView startTimeCell = (TextView) rowView.findViewById(R.id.row_time_start);
            String startTime = record.getString("TIME_START", "");
            startTimeCell.setText(startTime);
            // A start-time tap targets column FOOD4 and opens the start-time dialog with the same
            // Bundle.
            startTimeCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    record.putBoolean("FLG_TABLE_CLICK", true);
                    record.putString("UPDATE_COLUMN_NAME", "FOOD4");
                    Dialog_aerobic_3_TimeStart dialogStart = new Dialog_aerobic_3_TimeStart();
                    dialogStart.setArguments(record);
                    dialogStart.show(getFragmentManager(), "start");
                }
            });
            startTimeCell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    handleLongClick(record);
                    return true;
                }
            });

            TextView endTimeCell = (TextView) rowView.findViewById(R.id.row_time_end);
            String endTime = record.getString("TIME_END", "");
            endTimeCell.setText(endTime);
            // Writes FLG_TABLE_CLICK and column FOOD5 into the row's Bundle without opening a
            // dialog. A later tap on another cell of this row overwrites UPDATE_COLUMN_NAME.
            endTimeCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    record.putBoolean("FLG_TABLE_CLICK", true);
                    record.putString("UPDATE_COLUMN_NAME", "FOOD5");
                }
            });
            endTimeCell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    handleLongClick(record);
                    return true;
                }
            });

            TextView timeTextView = (TextView) rowView.findViewById(R.id.row_time);
            timeTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    handleLongClick(record);
                    return true;
                }
            });
            String timeValue = record.getString("TIME", "");
            // A stored TIME takes precedence. Only when TIME is empty and an end time exists is
            // the duration computed from the start and end strings and formatted by CalendarUtils.
            if(TextUtils.isEmpty(timeValue) && !TextUtils.isEmpty(endTime)) {
                CalendarUtils dateUtils = new CalendarUtils();
                timeValue = dateUtils.formatDuration(
                        dateUtils.diffTimeMillis(startTime, endTime));
            }
            // Splits "h:mm"-style text and shows hours and minutes. "1:05" shows "1時間05分", "0:45"
            // shows "45分", "2:00" shows "2時間" and "0:00" shows "00分". Parts after the second are
            // ignored, and text without a colon leaves the cell blank.
            String[] timeParts = timeValue.split(":");
            String hours = "";
            String minutes = "";
            if(timeParts.length >= 2) {
                hours = timeParts[0];
                minutes = timeParts[1];
            }
            StringBuilder timeText = new StringBuilder();
            if(TextUtils.isEmpty(hours) || TextUtils.isEmpty(minutes)) {
                timeText.append("");
            } else if(hours.equals("0") || hours.equals("00")) {
                timeText.append(minutes + "分");
            } else if(minutes.equals("0") || minutes.equals("00")){
                timeText.append(hours + "時間");
            } else {
                timeText.append(hours + "時間");
                timeText.append(minutes + "分");
            }
            timeTextView.setText(timeText.toString());
            // Like the end-time cell, this only records FLG_TABLE_CLICK and column FOOD7 on the
            // Bundle.
            timeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    record.putBoolean("FLG_TABLE_CLICK", true);
                    record.putString("UPDATE_COLUMN_NAME", "FOOD7");
                }
            });

            TextView weightTextView = (TextView) rowView.findViewById(R.id.row_calorie);
            weightTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    handleLongClick(record);
                    return true;
                }
            });

            // CALOLIE is shown as stored: a non-empty value gets the suffix "cal", and an empty
            // one clears the cell.
            String calorieValue = record.getString("CALOLIE", "");
            if(!TextUtils.isEmpty(calorieValue)) {
                weightTextView.setText(calorieValue + "cal");
            } else {
                weightTextView.setText("");
            }
            // Records column FOOD6 on the Bundle without opening a dialog.
            weightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    record.putBoolean("FLG_TABLE_CLICK", true);
                    record.putString("UPDATE_COLUMN_NAME", "FOOD6");
                }
            });

            container.addView(rowView);
        }
    }

    /**
     * Builds one strength row from a record Bundle. The date is shown as "MM/DD" using the same
     * split as fillTable, followed by the name, the weight with " kg", the reps with "回" and the
     * set count. Called from loadRecords, so it runs on loadTask's background thread.
     */
    private LinearLayout buildRow(Bundle record) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout rowView = (LinearLayout) inflater.inflate(R.layout.layout_main_craete_bumber_for_weight_record_, null);
        String timestamp = record.getString("TIMESTAMP", "");
        List<Integer> tdList = new ArrayList<>();
        rowView.setBackgroundColor(Color.rgb(255, 255, 255));
        TextView dateCell = (TextView) rowView.findViewById(R.id.row_date);
        String[] dateParts = timestamp.replaceAll(" ", "-").split("-");
        String dateValue = dateParts[1] + "/" + dateParts[2];
        dateCell.setText(dateValue);
        String lastWeek = String.format("%s-%s", year, month);
        // The row and each of its cells all open showDateDialog with this record, so a tap
        // anywhere on the row leads to the same dialog.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(record);
            }
        });

        TextView titleTextView = (TextView) rowView.findViewById(R.id.row_name);
        titleTextView.setText(record.getString("NAME"));
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(record);
            }
        });

        TextView bodyTextView = (TextView) rowView.findViewById(R.id.row_weight);
        bodyTextView.setText(record.getString("WEIGHT") + " kg");
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(record);
            }
        });

        TextView repsTextView = (TextView) rowView.findViewById(R.id.row_reps);
        repsTextView.setText(record.getString("NUMBER") + "回");
        repsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(record);
            }
        });

        TextView weightTextView = (TextView) rowView.findViewById(R.id.row_set);
        weightTextView.setText(record.getString("SET"));
        weightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(record);
            }
        });
        return rowView;
    }

    /**
     * Takes one date or year-month string. It starts loadTask with that string for the strength
     * table and runs the aerobic query with the same string synchronously for the second table.
     */
    void loadRecordsByName(String startEnd) {
        FoodMemoDatabase database = new FoodMemoDatabase(getActivity());
        // Only one of loadRecordsByName and loadRecordsForDays may run per view, because both
        // execute the same loadTask.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{startEnd});
        List rows = database.getAerobicRecords(startEnd, recordId, "有酸素運動");
        fillTable(rootView, rows);
    }

    /**
     * contains boxes day to an Integer, so a cell is marked only when recordDays holds an equal
     * Integer. Any other element type never matches, and every cell then gets the unmarked
     * background.
     */
    private void highlightDay(TextView targetView, int day, List recordDays) {
        if (recordDays.contains(day)) {
            targetView.setBackgroundResource(R.drawable.rd_food_selected);
        } else {
            targetView.setBackgroundResource(R.drawable.rd_background_circle_2);
        }
    }

    //region アプリケーションライフサイクル
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // settings is assigned in onCreate and in onCreateView and must be non-null before this line runs.
        int id = settings.getId();
        String menuName = settings.getMenuName(id);
        // This method runs after onCreateView, so this title replaces the one set there.
        getActivity().setTitle(getResources().getString(R.string.menu_manthly) + menuName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        database = new FoodMemoDatabase(getActivity());
        // A retained instance survives configuration changes without rerunning onCreate, but
        // onCreateView still runs for each new view. That is why onCreateView, not this method,
        // creates a fresh loadTask.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        settings = new SettingsStore(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {

        // Without arguments, year, month and recordId stay 0, and the year label below is left
        // blank.
        BaseBundle args = getArguments();
        if (args != null) {
            year = args.getInt("KEY_YEAR");
            month = args.getInt("KEY_MONTH");
            recordId = args.getInt("ID");
        }
        dateUtil = new CalendarUtils();
        File filesDir = getContext().getFilesDir();
        File cacheDir = getContext().getCacheDir();
        File externalPubDir =
                Environment.getExternalStorageDirectory();
        File externalPriDir = getContext().getExternalFilesDir(null);
        File externalPriCache =
                getContext().getExternalCacheDir();
        rootView = inflater.inflate(R.layout.layout_main_create_bumber_manthly_2, container, false);
        FoodMemoDatabase dba = new FoodMemoDatabase(getActivity());
        // Year prefixes for the all-entries queries. "%04d-" pads to four digits, so year 0 gives
        // "0000-" and year - 1 gives "-001-".
        String key = String.format("%04d-", year);
        String key2 = String.format("%04d-", year - 1);
        currentMonthRecords = dba.getAllEntriesInMonth(key, recordId);
        previousYearRecords = dba.getAllEntriesInMonth(key2, recordId);
        settings = new SettingsStore(getActivity());
        // The saved spinner position chooses the period that applyPeriod loads into both tables.
        selectedPeriod = settings.getSavePositionSpinner();
        // Must come before applyPeriod, because the task from an earlier view of this retained
        // fragment may already have run.
        loadTask = newLoadTask();
        applyPeriod(selectedPeriod);
        LinearLayout test_area = rootView.findViewById(R.id.mainfragment_6);
        // The loop variable shadows the month field, so key3 takes each month from 1 to 12 while
        // the field keeps its argument value. For year Y and month 3 the key is "Y-03".
        for(int month = 1; month <= 12; month++) {
            String key3 = String.format("%d-%02d",year, month);
            String monthLabel = String.format("%02d", month);
            List recordDays = dba.getDatesWithRecordsInMonth(key3, recordId, "筋トレ");
            test_area.addView(buildMonthView(recordDays, monthLabel));
        }
        TextView yearTextView = rootView.findViewById(R.id.textview_scroll_year);
        // Year 0 means no year was given, so the label stays empty instead of showing "0年".
        if(year == 0){
            yearTextView.setText("");
        }else {
            yearTextView.setText(year + "年 ");
        }
        yearTextView.setOnClickListener(this);
        int id = settings.getId();
        String menuName = settings.getMenuName(id);
        // onActivityCreated overwrites this title with its own text right after this method
        // returns.
        getActivity().setTitle("筋トレ 記録 " + menuName);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View outState, Bundle savedInstanceState) {
        super.onViewCreated(outState, savedInstanceState);
    }
    //endregion
}
