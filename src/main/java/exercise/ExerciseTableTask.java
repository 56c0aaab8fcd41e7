package exercise;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

/**
 * Loads the weight-training (筋トレ) records of one date or month off the main thread.
 */
public class ExerciseTableTask implements Runnable {

    private A1_1_Top_Activity activity;

    /**
     * TIMESTAMP prefix: "yyyy-MM-dd" for a day, "yyyy-MM" for a month.
     */
    private String date;
    private int tableId;

    private ExerciseTable listener;


    public ExerciseTableTask(A1_1_Top_Activity activity, String date, ExerciseTable listener) {
        this.activity = activity;
        this.date = date;
        // The profile id is read once, on the constructing thread.
        SettingsStore db = new SettingsStore(this.activity);
        this.tableId = db.getId();
        this.listener = listener;
    }


    @Override
    public void run() {

        FoodMemoDatabase db = new FoodMemoDatabase(this.activity);
        List sortedList = db.getRecordsSorted(this.date, this.tableId, "筋トレ");

        db.close();

        // The rows are set before onLoadComplete posts to the main thread, where
        // setupRecyclerView reads them.
        listener.setItems(sortedList);
        listener.onLoadComplete(sortedList.size());
    }

}
