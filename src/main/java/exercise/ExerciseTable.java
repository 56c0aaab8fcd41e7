package exercise;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

/**
 * Shows the loaded weight-training records of one page in a RecyclerView. setItems must be called
 * before setupRecyclerView runs.
 */
public class ExerciseTable {
    private A1_1_Top_Activity activity;
    private int pagerPosition;
    private String fragmentName;
    private List items;
    private RecyclerView recyclerView;
    private LinearLayout header;

    public ExerciseTable(A1_1_Top_Activity activity,
                         int pagerPosition,
                         RecyclerView recyclerView,
                         String fragmentName,
                         LinearLayout header) {
        this.activity = activity;
        this.pagerPosition = pagerPosition;
        this.fragmentName = fragmentName;
        this.recyclerView = recyclerView;
        this.header = header;
    }


    /**
     * Called on the worker thread; queues setupRecyclerView for the main thread.
     */
    public void onLoadComplete(int rowCount) {
        ExerciseTableLoader.dispatchCallback(this, 0);
    }

    /**
     * Runs on the main thread through ExerciseTableLoader. With no rows the header is hidden.
     */
    public void setupRecyclerView() {
        if (this.items.size() == 0) {
            this.header.setVisibility(View.GONE);
        }
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        this.recyclerView.setLayoutManager(layoutManager);
        RecyclerView.Adapter adapter = new ExerciseTableAdapter(this.items, this.activity, this.pagerPosition, this.fragmentName);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setNestedScrollingEnabled(false);
    }

    public void setItems(List list) {
        this.items = list;
    }
}
