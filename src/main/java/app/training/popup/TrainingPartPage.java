/*
 * Builds the view for one body-part page of the top activity: a header with the part name and a
 * part menu, then for each exercise stored under that part a row with menu and add buttons,
 * followed by that exercise's latest records under a category-specific header. The part comes from
 * the Bundle at position in the list given to the constructor. createView calls refresh, which
 * clears the root layout and repopulates it from the database; populateList sets rows and
 * recordStore, which the click handlers then use. Row buttons load an interstitial ad, then open
 * popup menus, add screens or a dialog, passing the row's Bundle.
 */
package app.training.popup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.a11_add_body.A11_bw_Add_1_Activity;
import tokyo.yuz.muscle_training.a11_training_menu.a11_add_weight.A11_w_Add_1_Activity;
import tokyo.yuz.muscle_training.a11_training_menu.add_record_aerobic.Dialog_aerobic_7_dicision_i;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.b1_table_1_weight.b1_edit_del.B1_Edit_1_Activity;
import tokyo.yuz.muscle_training.b2_table_2_body_weight.b2_edit.B2_Edit_1_Activity;
import tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits.B3_Edit_1_Activity;

public class TrainingPartPage {
    /**
     * Index into list of the Bundle that describes this page's part.
     */
    private int position;
    private Bundle rowData;
    private View rootView;
    private String partName;
    private A1_1_Top_Activity activity;
    /**
     * Exercise Bundles for this part, replaced on every refresh; row handlers look exercises up by
     * their index in this list.
     */
    private List rows;
    /**
     * Created anew in each populateList; it is null until the first refresh.
     */
    private FoodMemoDatabase recordStore;
    private LayoutInflater inflater;
    /**
     * Read once at construction; the detail button copies it into each exercise Bundle under
     * KEY_ID.
     */
    private int userId;
    private List list;
    /**
     * Only forwarded to PartItemMenu from the header button.
     */
    private int page = 0;
    public TrainingPartPage(int position, A1_1_Top_Activity activity,int page,List list) {
        this.position = position;
        // The list entry at position must be a Bundle holding a PARTS string, or the cast fails
        // here.
        this.rowData = (Bundle) list.get(position);
        this.activity = activity;
        this.page = page;
        this.list = list;

        // 部位名を取得
        partName = rowData.getString("PARTS");
        inflater = LayoutInflater.from(activity);
        rootView = inflater.inflate(R.layout.part_fragment, null);
        userId = new SettingsStore(activity).getId();
    }

    /**
     * MODE is written into the Bundle passed in, not a copy, so a later menu choice on the same
     * record overwrites the previous mode before the edit screen starts.
     */
    private void startAerobicEdit(String type,Bundle b) {
        Intent i_ = new Intent(this.activity, B3_Edit_1_Activity.class);
        b.putString("MODE",type);
                                    /* bundleをIntentに設定 */
        i_.putExtras(b);
        this.activity.startActivity(i_);
    }

    private void startBodyWeightEdit(String type,Bundle b) {
        Intent i_ = new Intent(this.activity, B2_Edit_1_Activity.class);
        b.putString("MODE",type);
                                    /* bundleをIntentに設定 */
        i_.putExtras(b);
        this.activity.startActivity(i_);
    }

    private void startWeightEdit(String type,Bundle b) {
        Intent i_ = new Intent(this.activity, B1_Edit_1_Activity.class);
        b.putString("MODE",type);
                                    /* bundleをIntentに設定 */
        i_.putExtras(b);
        this.activity.startActivity(i_);
    }

    private View inflateAerobicHeader() {
        return this.inflater.inflate(R.layout.recycler_view_header_row_for_aerobic, null);
    }

    private View inflateBodyWeightHeader() {
        return this.inflater.inflate(R.layout.recycler_view_header_row_for_bw, null);
    }

    private View inflateWeightHeader() {
        return this.inflater.inflate(R.layout.recycler_view_header_row_for_weight, null);
    }

    /**
     * Builds the row for the exercise at index in rows; the menu popup receives that index
     * together with the rows list and recordStore.
     */
    private View buildExerciseRow(int index) {
        // 種目レコード
        View row;
        final Bundle rowBundle = (Bundle)this.rows.get(index);
        String category = rowBundle.getString("PART");
        String exerciseName = rowBundle.getString("NAME");
        String partOrCategory = rowBundle.getString("BIKOU");

        row = this.inflater.inflate(R.layout.link_item_part_name, null);
        TextView exerciseNameText = (TextView)row.findViewById(R.id.itemLinkTextSub);
        exerciseNameText.setText(exerciseName);
        final Button exerciseMenuButton = (Button)row.findViewById(R.id.btnMenuItemAccept);
        exerciseMenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View close) {
                activity.loadInterstitialAd();
                TrainingMenuItemPopup rec = new TrainingMenuItemPopup(index,activity,rows,recordStore);
                rec.showMenu(exerciseMenuButton);
            }
        });

        Button detailButton = (Button)row.findViewById(R.id.itemDetail);
        detailButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View close) {
                activity.loadInterstitialAd();
                String bodyPart = rowBundle.getString("CATEGORY", "");
                // Writes the user ID into the exercise Bundle held in rows, so the Bundle is
                // changed in place before the add screen or dialog gets it.
                rowBundle.putInt("KEY_ID", userId);
                // Each of the three category strings opens its own add screen or dialog; any other
                // value, including the empty default, leaves the tap with no effect beyond the ad
                // load.
                switch (bodyPart) {
                    case "筋トレ":
                        openWeightAdd(rowBundle);
                        break;
                    case "有酸素運動":
                        openAerobicDialog(rowBundle);
                        break;
                    case "自重トレーニング":
                        openBodyWeightAdd(rowBundle);
                        break;
                }
            }
        });
        return row;
    }

    private View buildAerobicRow(final Bundle rowBundle) {
        // 有酸素運動レコード
        View rec = this.inflater.inflate(R.layout.recycler_view_item_row_aerobic, null);
        TextView dateText = (TextView)rec.findViewById(R.id.itemDate);
        // Shows characters 5 to 9 of TIMESTAMP; the value must be at least 10 characters long or
        // substring throws.
        dateText.setText(rowBundle.getString("TIMESTAMP").substring(5, 10));
        TextView timeStartText = (TextView)rec.findViewById(R.id.itemTimeStart);
        // Concatenating an empty string makes a null value display as the text null instead of
        // throwing.
        timeStartText.setText(rowBundle.getString("TIME_START") + "");
        TextView timeEndText = (TextView)rec.findViewById(R.id.itemTimeEnd);
        timeEndText.setText(rowBundle.getString("TIME_END") + "");
        Button menuButton = (Button)rec.findViewById(R.id.itemMenuButton);
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View close) {
                activity.loadInterstitialAd();
                showAerobicMenu(close, rowBundle);
            }
        });
        return rec;
    }

    private View buildBodyWeightRow(final Bundle rowBundle) {
        // 自重トレ記録
        View rec = this.inflater.inflate(R.layout.recycler_view_item_row_bw, null);
        TextView dateText = (TextView)rec.findViewById(R.id.itemDate);
        TextView countText = (TextView)rec.findViewById(R.id.itemCount);
        TextView setText = (TextView)rec.findViewById(R.id.itemSet);
        // Takes characters 5 to 15 of TIMESTAMP, so the value needs at least 16 characters.
        dateText.setText(rowBundle.getString("TIMESTAMP").substring(5, 16));
        String weight = rowBundle.getString("WEIGHT");
        String count = rowBundle.getString("SET");
        countText.setText(weight + "");
        setText.setText(count + "");
        Button menuButton = (Button)rec.findViewById(R.id.itemMenuButton);
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View close) {
                activity.loadInterstitialAd();
                showBodyWeightMenu(close, rowBundle);
            }
        });
        return rec;
    }

    private View buildWeightRow(final Bundle rowBundle) {
        // 重量トレ記録
        View rec = this.inflater.inflate(R.layout.recycler_view_item_row_for_weight, null);
        TextView dateText = (TextView)rec.findViewById(R.id.itemDate);
        TextView weightText = (TextView)rec.findViewById(R.id.itemCount);
        TextView countText = (TextView)rec.findViewById(R.id.itemCountWeight);
        TextView setText = (TextView)rec.findViewById(R.id.itemSet);
        // Same 5 to 15 slice as the body-weight row, with the same length requirement.
        dateText.setText(rowBundle.getString("TIMESTAMP").substring(5, 16));
        String weight = rowBundle.getString("WEIGHT");
        String count = rowBundle.getString("NUMBER");
        String set = rowBundle.getString("SET");
        weightText.setText(weight + "");
        countText.setText(count + "");
        setText.setText(set + "");
        Button menuButton = (Button)rec.findViewById(R.id.itemMenuButton);
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View close) {
                activity.loadInterstitialAd();
                showWeightMenu(close, rowBundle);
            }
        });
        return rec;
    }
    /**
     * Records appear directly under their exercise because each exercise row is added and then its
     * section, in order; an empty result leaves only the header.
     */
    private void populateList(LinearLayoutCompat parent, String partName) {
        recordStore = new FoodMemoDatabase(this.activity);
        rows = recordStore.getRecordsByPart(partName);

        for (int i = 0; i < rows.size(); i++) {
            parent.addView(this.buildExerciseRow(i));
            this.addSection(parent,i);
        }
    }

    /**
     * The header for a section is added only at i == 0, so an exercise with no records gets
     * neither header nor record rows.
     */
    private void addSection(LinearLayoutCompat parent,int position) {
        Bundle rowBundle = (Bundle)this.rows.get(position);
        String exercise = rowBundle.getString("NAME");
        String category = rowBundle.getString("CATEGORY", "");
        // Category strings match the ones the detail button switches on; any other category adds
        // nothing.
        switch (category) {
            case "筋トレ":
                List list_weight = recordStore.getLatestRecords(category, exercise);
                for(int i = 0;i < list_weight.size();i++){
                    Bundle b = (Bundle)list_weight.get(i);
                    // Stamps this page's part name onto each record Bundle so the edit screens it
                    // reaches receive it.
                    b.putString("PART",partName);
                    if(i==0){
                        parent.addView(this.inflateWeightHeader());
                    }
                    parent.addView(this.buildWeightRow(b));
                }
                break;
            case "有酸素運動":
                List list_aero = recordStore.getLatestRecords(category, exercise);
                for(int i = 0;i < list_aero.size();i++){
                    Bundle b = (Bundle)list_aero.get(i);
                    b.putString("PART",partName);
                    if(i==0){
                        parent.addView(this.inflateAerobicHeader());
                    }
                    parent.addView(this.buildAerobicRow(b));
                }
                break;
            case "自重トレーニング":
                List list_bw = recordStore.getLatestRecords(category, exercise);
                for(int i = 0;i < list_bw.size();i++){
                    Bundle b = (Bundle)list_bw.get(i);
                    b.putString("PART",partName);
                    if(i==0){
                        parent.addView(this.inflateBodyWeightHeader());
                    }
                    parent.addView(this.buildBodyWeightRow(b));
                }
                break;
        }

    }
    /**
     * Overwrites TIMESTAMP and TIME_START in the exercise Bundle with the current date-time and
     * time before handing it to the dialog as its arguments.
     */
    private void openAerobicDialog(Bundle b) {
        CalendarUtils c_u = new CalendarUtils();
        b.putString("TIMESTAMP",c_u.getCurrentDateTime());
        b.putString("TIME_START",c_u.getCurrentTime());
        Dialog_aerobic_7_dicision_i aero =  new Dialog_aerobic_7_dicision_i();
        aero.setArguments(b);
        aero.show(this.activity.getSupportFragmentManager(),"dicision");
    }
    /**
     * The whole exercise Bundle, including the KEY_ID set by the detail button, travels as intent
     * extras.
     */
    private void openBodyWeightAdd(Bundle bundle) {
        Intent intent = new Intent(this.activity, A11_bw_Add_1_Activity.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
    private void openWeightAdd(Bundle bundle) {
        Intent intent = new Intent(this.activity, A11_w_Add_1_Activity.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }


    /**
     * Maps the three record menu items to the modes TIME_START, TIME_END and Delete for the
     * aerobic edit screen.
     */
    public void showAerobicMenu(View view,Bundle b) {
        PopupMenu popup = new PopupMenu(this.activity, view);
        popup.getMenuInflater().inflate(R.menu.record, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()) {
                    case R.id.menu_time_start:
                        TrainingPartPage.this.startAerobicEdit("TIME_START",b);
                        break;
                    case R.id.menu_time_end:
                        TrainingPartPage.this.startAerobicEdit("TIME_END",b);
                        break;
                    case R.id.menu_delete:
                        TrainingPartPage.this.startAerobicEdit("Delete",b);
                        break;
                }

                // Returns false whether or not an item matched.
                return false;
            }
        });
    }

    /**
     * Maps five items to modes for the body-weight edit screen; the set item sends the mode
     * Degree.
     */
    public void showBodyWeightMenu(View view,Bundle b) {
        PopupMenu popup = new PopupMenu(this.activity, view);
        popup.getMenuInflater().inflate(R.menu.record_bw, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()) {
                    case R.id.menu_delete:
                        TrainingPartPage.this.startBodyWeightEdit("Delete",b);
                        break;
                    case R.id.menu_weight:
                        TrainingPartPage.this.startBodyWeightEdit("Weight",b);
                        break;
                    case R.id.menu_set:
                        TrainingPartPage.this.startBodyWeightEdit("Degree",b);
                        break;
                    case R.id.menu_time:
                        TrainingPartPage.this.startBodyWeightEdit("Time",b);
                        break;
                    case R.id.menu_date:
                        TrainingPartPage.this.startBodyWeightEdit("Date",b);
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Offers Delete, Weight, Time and Date modes for the weight edit screen; unlike the
     * body-weight menu it has no set item.
     */
    public void showWeightMenu(View view,Bundle b) {
        PopupMenu popup = new PopupMenu(this.activity, view);
        popup.getMenuInflater().inflate(R.menu.record_weight, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch(item.getItemId()) {
                    case R.id.menu_delete:
                        TrainingPartPage.this.startWeightEdit("Delete",b);
                        break;
                    case R.id.menu_weight:
                        TrainingPartPage.this.startWeightEdit("Weight",b);
                        break;
                    case R.id.menu_time:
                        TrainingPartPage.this.startWeightEdit("Time",b);
                        break;

                    case R.id.menu_date:
                        TrainingPartPage.this.startWeightEdit("Date",b);
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Each call shows an interstitial ad, then rebuilds the whole page from the database, dropping
     * every earlier row view.
     */
    public void refresh() {
        this.activity.showInterstitialAd();
        LinearLayoutCompat parent = rootView.findViewById(R.id.fragmentLayout);
        parent.removeAllViews();
        View partNameView = this.inflater.inflate(R.layout.link_item_part, null);
        TextView partNameText = (TextView)partNameView.findViewById(R.id.itemLinkTextMain);
        partNameText.setText(partName);
        Button menuButton = (Button)partNameView.findViewById(R.id.btnPartsMenuAccept);
        menuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // recordStore is assigned by populateList at the end of this method, after the
                // listener is made but before the header can be tapped.
                PartItemMenu rec = new PartItemMenu(position, activity,page,list,recordStore);
                rec.showMenu(menuButton);
            }
        });
        parent.addView(partNameView);
        // メモのレコードされているリスト表示
        this.populateList(parent, partName);
    }
    public Bundle getRowData() {
        return rowData;
    }
    /**
     * Rebuilds the content on every call and returns the same root view each time.
     */
    public View createView() {
        this.refresh();
        return rootView;
    }

}
