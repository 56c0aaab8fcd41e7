/*
 * Owns one page's record list view and the records that a LoadRecordsTask fills in. The task calls
 * setRecords and then onLoadStatus from its pool thread. onLoadStatus posts message 0 through
 * BackgroundExecutor, whose main-thread handler calls showRecords to build a new layout manager
 * and adapter.
 */
package app.diary;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class RecordListController {

	private LinearLayout headerView;
	private A1_1_Top_Activity activity;
	private int pagerPosition;
	private List records;
	private RecyclerView recyclerView;
	private RecyclerView.Adapter adapter;
	private String fragmentName;
	
	public RecordListController(A1_1_Top_Activity activity, int position, RecyclerView recyclerView, String fragmentName, LinearLayout headerView) {
		this.activity = activity;
		this.pagerPosition  = position;
		this.fragmentName = fragmentName;
		this.recyclerView = recyclerView;
		this.headerView = headerView;
	}
	
	
	/**
	 * The status is ignored; every call posts a refresh.
	 */
	public void onLoadStatus(int status) {
		postRefresh(0);
	}

	void postRefresh(int what) {
		BackgroundExecutor.postUpdate(this, what);
	}

	public void showRecords() {
		// setRecords must have run first, because records starts out null. An empty list hides the
		// header.
		if (this.records.size() == 0) {
			this.headerView.setVisibility(View.GONE);
		}
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(mLayoutManager);
		this.adapter = new RecordAdapter(records, activity, pagerPosition, fragmentName);
		recyclerView.setAdapter(adapter);
		recyclerView.setNestedScrollingEnabled(false);
	}
	
	public void setRecords(List records) {
		this.records = records;
	}
}
