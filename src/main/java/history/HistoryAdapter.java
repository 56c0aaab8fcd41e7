/*
 * Shows saved workout records in a RecyclerView, one Bundle per row, and opens an edit screen for
 * them. bindItem stamps each row's Bundle with its pager position, row position, fragment name and
 * the id read from SettingsStore. It fills the row's views from that Bundle's keys and wires every
 * field and the popup menu to startEditActivity, with a mode string naming what to edit. The
 * Bundle given to the edit activity is the list's own item, with MODE written into it too.
 */
package history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.B2_Edit_1_Activity;
import tokyo.yuz.muscle_training.R;

public class HistoryAdapter extends RecyclerView.Adapter {

    /**
     * Looks up the row views once per holder, using the ids of the history_row layout inflated in
     * onCreateViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView timeView;
        public TextView nameView;
        public TextView weightView;
        public TextView setView;
        public TextView degreeView;
        public Button menuButton;
        public View memoContainer;
        public TextView memoView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.dateView = (TextView) itemView.findViewById(R.id.row_date);
            this.timeView = (TextView) itemView.findViewById(R.id.row_time);
            this.nameView = (TextView) itemView.findViewById(R.id.row_name);
            this.weightView = (TextView) itemView.findViewById(R.id.row_weight);
            this.setView = (TextView) itemView.findViewById(R.id.row_set);
            this.degreeView = (TextView) itemView.findViewById(R.id.row_degree);
            this.menuButton = (Button) itemView.findViewById(R.id.row_menu_button);
            this.memoContainer = (View) itemView.findViewById(R.id.row_memo_container);
            this.memoView = (TextView) itemView.findViewById(R.id.row_memo);
        }
    }

    /**
     * Elements are cast to Bundle in bindItem; this is the same list object the controller passed
     * in, stored by reference.
     */
    private List items;
    private A1_1_Top_Activity activity;
    private int pagerPosition;
    private int tableId;
    private String fragmentName;

    public HistoryAdapter(List list, A1_1_Top_Activity activity,
                          int pagerPosition,
                          String fragmentName) {
        this.items = list;
        this.activity = activity;
        this.pagerPosition = pagerPosition;
        // The id is read once here and then stored under KEY_ID in every bound item, so a later
        // change in SettingsStore is not seen by this adapter.
        SettingsStore db = new SettingsStore(activity);
        this.tableId = db.getId();
        this.fragmentName = fragmentName;
    }

    /**
     * MODE is written into the given bundle itself, and every caller here passes a list item, so
     * that item keeps the last mode chosen; the intent extras carry every key the item holds.
     */
    private void startEditActivity(String mode, Bundle bundle) {
        Intent intent = new Intent(this.activity, B2_Edit_1_Activity.class);
        bundle.putString("MODE", mode);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

    public void bindItem(ViewHolder viewHolder, int position) {

        // Asks the activity to show an interstitial ad each time a row is bound, before any of the
        // row is filled.
        this.activity.showInterstitialAd();

        Bundle bundle;
        bundle = (Bundle) this.items.get(position);
        final Bundle item = bundle;
        // Puts pager position, row position, fragment name and profile into the list's own item,
        // so the editor receives them with the record. They are overwritten on each bind.
        item.putInt("PAGER_POSITION", this.pagerPosition);
        item.putInt("POSITION", position);
        item.putString("FRAGMENT_NAME", this.fragmentName);
        item.putInt("KEY_ID", this.tableId);

        // A missing or empty TIMESTAMP skips setting both the date and the time text, leaving
        // whatever the views already show.
        String date = item.getString("TIMESTAMP", "");
        if (!TextUtils.isEmpty(date)) {
            // Turning the space into a dash lets one split yield year, month, day and time, so
            // "yyyy-MM-dd HH:mm:ss" becomes [yyyy, MM, dd, HH:mm:ss] and the label is "MM/dd"; a
            // value giving fewer than three parts throws ArrayIndexOutOfBoundsException.
            String[] values = date.replaceAll(" ", "-").split("-");
            String month = values[1];
            String day = values[2];
            viewHolder.dateView.setText(month + "/" + day);
        }
        viewHolder.dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryAdapter.this.startEditActivity("Date", item);
            }
        });

        if (!TextUtils.isEmpty(date)) {
            // The part after the first space is cut to five characters, so "HH:mm:ss" gives
            // "HH:mm"; a value with no space, or a time part shorter than five characters, throws.
            String[] times = date.split(" ");
            String time = times[1].substring(0, 5);
            viewHolder.timeView.setText(time);
        }
        viewHolder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryAdapter.this.startEditActivity("Time", item);
            }
        });

        // With no default, a missing NAME gives null, which TextView shows as empty text.
        String name = item.getString("NAME");
        viewHolder.nameView.setText(name);
        viewHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryAdapter.this.startEditActivity("Koumoku", item);
            }
        });

        String weight = item.getString("WEIGHT");
        // Appending an empty string turns a missing WEIGHT into the visible text "null", whereas
        // NAME and SET are passed to setText unchanged.
        viewHolder.weightView.setText(weight + "");
        viewHolder.weightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryAdapter.this.startEditActivity("Weight", item);
            }
        });

        String set = item.getString("SET");
        viewHolder.setView.setText(set);
        // Tapping the set count opens the editor in Weight mode, the same mode used for the weight
        // field.
        viewHolder.setView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryAdapter.this.startEditActivity("Weight", item);
            }
        });

        String degree = item.getString("DEGREE");
        if (!TextUtils.isEmpty(degree)) {
            viewHolder.degreeView.setText(degree);
        } else {
            viewHolder.degreeView.setText(degree);
        }
        viewHolder.degreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryAdapter.this.startEditActivity("Degree", item);
            }
        });

        // Reading with an empty default makes a missing MEMO1 act like an empty memo, which hides
        // both the container and the memo text.
        String string2 = item.getString("MEMO1", "");
        if (string2.equals("")) {
            viewHolder.memoContainer.setVisibility(View.GONE);
            viewHolder.memoView.setVisibility(View.GONE);
        } else {
            viewHolder.memoView.setText(string2);
            viewHolder.memoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HistoryAdapter.this.startEditActivity("Memo", item);
                }
            });
        }

        // The menu button loads an interstitial ad before the popup opens; binding a row is what
        // asks for one to be shown.
        viewHolder.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryAdapter.this.activity.loadInterstitialAd();
                HistoryAdapter.this.showPopupMenu(view, item);
            }
        });
    }

    /**
     * viewType is ignored, so every row gets the same history_row layout whatever getItemViewType
     * reports.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.history_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void showPopupMenu(View view, Bundle item) {
        PopupMenu popupMenu = new PopupMenu(this.activity, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.history_row_popup, popupMenu.getMenu());
        popupMenu.show();

        // The listener is attached after show(), but this method returns before any menu tap can
        // be handled, so no tap is missed.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Each menu entry maps to one editor mode, Delete included, so even deleting a
                // record goes through the edit activity with the row's Bundle.
                switch (menuItem.getItemId()) {
                    case R.id.row_menu_date:
                        HistoryAdapter.this.startEditActivity("Date", item);
                        break;
                    case R.id.row_menu_time:
                        HistoryAdapter.this.startEditActivity("Time", item);
                        break;
                    case R.id.row_menu_koumoku:
                        HistoryAdapter.this.startEditActivity("Koumoku", item);
                        break;
                    case R.id.row_menu_weight:
                        HistoryAdapter.this.startEditActivity("Weight", item);
                        break;
                    case R.id.row_menu_degree:
                        HistoryAdapter.this.startEditActivity("Degree", item);
                        break;
                    case R.id.row_menu_memo:
                        HistoryAdapter.this.startEditActivity("Memo", item);
                        break;
                    case R.id.row_menu_delete:
                        HistoryAdapter.this.startEditActivity("Delete", item);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Using the position as the view type gives each row a type of its own, so RecyclerView only
     * reuses a holder at the same position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
        bindItem((ViewHolder) viewHolder, position);
    }
}
