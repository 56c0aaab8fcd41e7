/*
 * Turns a list of record Bundles into exercise_table_row views and makes each shown field open the
 * editor activity in a matching mode. onBindViewHolder hands each row to bindItem, which stamps
 * the page, row index, screen name and profile id into the row's Bundle, fills the views and
 * attaches click listeners. A tap on a field or a popup-menu entry then passes that same Bundle to
 * startEditActivity. The list is shared with the caller and must be non-null, since getItemCount
 * reads its size.
 */
package exercise;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del.B1_Edit_1_Activity;

/**
 * Binds weight-training record Bundles (TIMESTAMP, NAME, WEIGHT, NUMBER, SET, DEGREE, MEMO1, NO)
 * to rows. Tapping a field, or picking it from the row's menu, opens B1_Edit_1_Activity with the
 * matching MODE.
 */
public class ExerciseTableAdapter extends RecyclerView.Adapter<ExerciseTableAdapter.ViewHolder> {

    /**
     * Looks up every row view once per inflated layout, so rebinding a recycled row needs no
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView timeView;
        public TextView nameView;
        public TextView weightView;
        public TextView repsView;
        public TextView setView;
        public TextView degreeView;
        public Button menuButton;
        public View memoContainer;
        public TextView memoView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.dateView = (TextView) itemView.findViewById(R.id.exercise_row_date);
            this.timeView = (TextView) itemView.findViewById(R.id.exercise_row_time);
            this.nameView = (TextView) itemView.findViewById(R.id.exercise_row_name);
            this.weightView = (TextView) itemView.findViewById(R.id.exercise_row_weight);
            this.repsView = (TextView) itemView.findViewById(R.id.exercise_row_reps);
            this.setView = (TextView) itemView.findViewById(R.id.exercise_row_set);
            this.degreeView = (TextView) itemView.findViewById(R.id.exercise_row_degree);
            this.menuButton = (Button) itemView.findViewById(R.id.exercise_row_menu);
            this.memoContainer = itemView.findViewById(R.id.exercise_row_memo_container);
            this.memoView = (TextView) itemView.findViewById(R.id.exercise_row_memo);
        }
    }

    /**
     * Raw list whose elements must be Bundles; bindItem casts each one.
     */
    private List items;
    private A1_1_Top_Activity activity;
    private int pagerPosition;
    /**
     * Profile id read from SettingsStore when the adapter is built; every row bound later carries
     * this value.
     */
    private int tableId;
    private String fragmentName;

    public ExerciseTableAdapter(List list, A1_1_Top_Activity activity,
                                int pagerPosition,
                                String fragmentName) {
        this.items = list;
        this.activity = activity;
        this.pagerPosition = pagerPosition;
        SettingsStore db = new SettingsStore(activity);
        this.tableId = db.getId();
        this.fragmentName = fragmentName;
    }

    /**
     * MODE is written into the row's own Bundle, which is then copied into the extras.
     */
    private void startEditActivity(String mode, Bundle bundle) {
        // The row's Bundle becomes the editor's extras, so every key bindItem stamped into it goes
        // along.
        Intent intent = new Intent(this.activity, B1_Edit_1_Activity.class);
        // MODE is overwritten on each tap, so an earlier choice for the same row does not carry
        // over to a later one.
        bundle.putString("MODE", mode);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

    private void bindEditor(View view, final String mode, final Bundle item) {
        // Each bind sets a fresh listener, so a recycled view opens the editor for the row it now
        // shows, not the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExerciseTableAdapter.this.startEditActivity(mode, item);
            }
        });
    }

    public void bindItem(ViewHolder viewHolder, int position) {

        // Same as the bodyweight and aerobic tables: a loaded interstitial is shown on bind.
        this.activity.showInterstitialAd();

        // The cast Bundle is the list's own object, so the keys added below stay in the list after
        // binding.
        final Bundle item = (Bundle) this.items.get(position);
        // The editors receive the page, the row, the screen and the profile with the record.
        // KEY_ID is the profile whose exercise names B1_Edit_3_koumoku offers.
        item.putInt("PAGER_POSITION", this.pagerPosition);
        // POSITION is the adapter position at bind time, e.g. 3 for the fourth row.
        item.putInt("POSITION", position);
        item.putString("FRAGMENT_NAME", this.fragmentName);
        item.putInt("KEY_ID", this.tableId);

        // TIMESTAMP is "yyyy-MM-dd HH:mm:ss": the date shows as "MM/dd", the time as "HH:mm".
        String date = item.getString("TIMESTAMP", "");
        // Sixteen characters is the shortest text holding both parts: month at indexes 5-6, day at
        // 8-9, HH:mm at 11-15. Shorter text, such as an empty TIMESTAMP, is shown whole in the
        // date view with a blank time.
        if (date.length() >= 16) {
            viewHolder.dateView.setText(date.substring(5, 7) + "/" + date.substring(8, 10));
            viewHolder.timeView.setText(date.substring(11, 16));
        } else {
            viewHolder.dateView.setText(date);
            viewHolder.timeView.setText("");
        }
        bindEditor(viewHolder.dateView, "Date", item);
        bindEditor(viewHolder.timeView, "Time", item);

        viewHolder.nameView.setText(item.getString("NAME", ""));
        bindEditor(viewHolder.nameView, "Koumoku", item);

        // Weight, reps and sets are edited together in B1_Edit_4_weight.
        viewHolder.weightView.setText(item.getString("WEIGHT", ""));
        bindEditor(viewHolder.weightView, "Weight", item);
        viewHolder.repsView.setText(item.getString("NUMBER", ""));
        bindEditor(viewHolder.repsView, "Weight", item);
        viewHolder.setView.setText(item.getString("SET", ""));
        bindEditor(viewHolder.setView, "Weight", item);

        viewHolder.degreeView.setText(item.getString("DEGREE", ""));
        bindEditor(viewHolder.degreeView, "Degree", item);

        String memo = item.getString("MEMO1", "");
        // An empty memo hides both views and binds no editor, so Memo is then reachable only
        // through the menu.
        if (memo.equals("")) {
            viewHolder.memoContainer.setVisibility(View.GONE);
            viewHolder.memoView.setVisibility(View.GONE);
        } else {
            // Shown again explicitly because a recycled row may have had them hidden for an
            // earlier empty memo.
            viewHolder.memoContainer.setVisibility(View.VISIBLE);
            viewHolder.memoView.setVisibility(View.VISIBLE);
            viewHolder.memoView.setText(memo);
            bindEditor(viewHolder.memoView, "Memo", item);
        }

        // The menu button asks the activity to load an interstitial before the menu opens.
        viewHolder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExerciseTableAdapter.this.activity.loadInterstitialAd();
                ExerciseTableAdapter.this.showPopupMenu(view, item);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.exercise_table_row, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The menu offers the same MODEs as the row's fields, plus Delete.
     */
    public void showPopupMenu(View view, final Bundle item) {
        // The popup is anchored to the tapped menu button.
        PopupMenu popupMenu = new PopupMenu(this.activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.exercise_table_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.exercise_menu_date) {
                    ExerciseTableAdapter.this.startEditActivity("Date", item);
                } else if (id == R.id.exercise_menu_time) {
                    ExerciseTableAdapter.this.startEditActivity("Time", item);
                } else if (id == R.id.exercise_menu_koumoku) {
                    ExerciseTableAdapter.this.startEditActivity("Koumoku", item);
                } else if (id == R.id.exercise_menu_weight) {
                    ExerciseTableAdapter.this.startEditActivity("Weight", item);
                } else if (id == R.id.exercise_menu_degree) {
                    ExerciseTableAdapter.this.startEditActivity("Degree", item);
                } else if (id == R.id.exercise_menu_memo) {
                    ExerciseTableAdapter.this.startEditActivity("Memo", item);
                } else if (id == R.id.exercise_menu_delete) {
                    ExerciseTableAdapter.this.startEditActivity("Delete", item);
                } else {
                    // Ids not listed return false, leaving the click unhandled.
                    return false;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }
}
