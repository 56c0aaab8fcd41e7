/*
 * Receives a loaded history list from a background task and builds the RecyclerView for it on the
 * main thread. Calls must come in order: setItems first, then onLoadComplete. onLoadComplete posts
 * message 0 through BackgroundExecutor, whose handler calls setupRecyclerView on the main looper.
 * setupRecyclerView reads items, so it fails if setItems was never called.
 */
package history;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class HistoryListController {
    private A1_1_Top_Activity activity;
    private int pagerPosition;
    private String fragmentName;
    private List items;
    private RecyclerView.Adapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout headerView;

    public HistoryListController(A1_1_Top_Activity activity,
                                 int pagerPosition,
                                 RecyclerView recyclerView,
                                 String fragmentName,
                                 LinearLayout headerView) {
        this.activity = activity;
        this.pagerPosition = pagerPosition;
        this.fragmentName = fragmentName;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
    }


    public void onLoadComplete(int loadingCount) {

        // Send the message to the main thread.
        postMessage(0);
    }

    void postMessage(int msg_num) {
        BackgroundExecutor.dispatchCallback(this, msg_num);
    }

    public void setupRecyclerView() {
        // An empty list hides the header; a non-empty list leaves the header's visibility
        // unchanged.
        if (this.items.size() == 0) {
            this.headerView.setVisibility(View.GONE);
        }
        this.recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        this.recyclerView.setLayoutManager(layoutManager);
        // A new adapter is built over the same list passed to setItems, replacing any adapter from
        // an earlier call.
        this.adapter = new HistoryAdapter(this.items, this.activity, this.pagerPosition, this.fragmentName);
        this.recyclerView.setAdapter(this.adapter);
        // Turning off nested scrolling keeps the list from scrolling on its own inside a scrolling
        // parent.
        this.recyclerView.setNestedScrollingEnabled(false);
    }

    public void setItems(List list) {
        this.items = list;
    }
}
