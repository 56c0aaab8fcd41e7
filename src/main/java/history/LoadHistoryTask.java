/*
 * Loads the sorted history records for one table off the main thread and hands them to a
 * HistoryListController. The id comes from SettingsStore when the task is built. run() queries the
 * database with a fixed category string and closes it. It then calls setItems, followed by
 * onLoadComplete.
 */
package history;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class LoadHistoryTask implements Runnable {

    private A1_1_Top_Activity activity;

    private String table;
    private int tableId;

    private HistoryListController listener;


    public LoadHistoryTask(A1_1_Top_Activity activity, String table, HistoryListController listener) {
        this.activity = activity;
        this.table = table;
        SettingsStore db = new SettingsStore(this.activity);
        this.tableId = db.getId();
        this.listener = listener;
    }


    @Override
    public void run() {

        FoodMemoDatabase db = new FoodMemoDatabase(this.activity);
        List sortedList = db.getRecordsSorted(this.table, this.tableId, "自重トレーニング");

        db.close();

        listener.setItems(sortedList);
        listener.onLoadComplete(9);
    }

}
