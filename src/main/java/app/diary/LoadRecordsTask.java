/*
 * Loads one user's aerobic records from a table on a pool thread, hands them to a
 * RecordListController, then signals it, which leads to a main-thread refresh.
 */
package app.diary;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class LoadRecordsTask implements Runnable {
    private A1_1_Top_Activity activity;
    private int userId;
    private String tableName;
    private RecordListController listener;

    public LoadRecordsTask(A1_1_Top_Activity activity, String tableName, RecordListController listener) {
        this.activity = activity;
        this.tableName = tableName;
        SettingsStore db = new SettingsStore(activity);
        // The user id is read once here, on the constructing thread, not when run executes.
        this.userId = db.getId();
        this.listener = listener;
    }

    @Override
    public void run() {
        FoodMemoDatabase manager = new FoodMemoDatabase(this.activity);
        List records = manager.getAerobicRecords(this.tableName, this.userId, "有酸素運動");
        manager.close();
        this.listener.setRecords(records);
        // setRecords must come first, because the refresh reads that list. The status value itself
        // is not inspected.
        this.listener.onLoadStatus(9);
    }
}
