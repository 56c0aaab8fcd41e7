/*
 * Counts app launches per day in the default SharedPreferences until the "isReviewed" flag becomes
 * true. The constructor loads slotCount stored counts, and then updateCounts either adds one to
 * slot 0 for today or, on a new or unrecorded day, pushes a fresh count of 1 to the front. Older
 * days shift to higher slots, and only the first slotCount slots are written back.
 */
package tokyo.yuz.muscle_training;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public class ReviewCounter implements Serializable {
	
	private Activity activity;
	private int slotCount;
	private int reviewLimit;
	private SharedPreferences prefs ;
	private Boolean reviewed;
	private ArrayList counts ;
	
	public ReviewCounter(
			Activity a
			, int slotCount
			, int reviewLimit) {
		
		activity = a;
		this.slotCount = slotCount;
		this.reviewLimit = reviewLimit;
		
		prefs = PreferenceManager.getDefaultSharedPreferences(a);
		reviewed = prefs.getBoolean("isReviewed", false);
		
		// When the flag is already set, counts stays null and nothing is read or written.
		if (!reviewed) {
			counts = loadCounts();
		}
		
		if (!reviewed) {
			updateCounts();
		}
	}
	
	private void updateCounts() {
		String ymdTime = prefs.getString("APPCOUNTER_YMD", "");
		String today = todayString();
		// An empty stored date means no day is recorded yet, for example after resetCounts, so the
		// count starts just as it does on a changed date.
		if (TextUtils.isEmpty(ymdTime)) {
			startNewDay(today);
			
		} else if (ymdTime.equals(today)) {
			int count = (int)counts.get(0);
			counts.set(0, count + 1);
			
		} else {
			startNewDay(today);
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		// Relies on counts holding at least slotCount entries, which loadCounts guarantees.
		for (int i = 0; i < slotCount; i++) {
			int count = (int)counts.get(i);
			editor.putInt("run_count" + i, count);
		}
		editor.commit();
		
		
	}
	
	private String todayString() {
		Calendar cal = Calendar.getInstance();
		int Year = cal.get(Calendar.YEAR);
		int Month = cal.get(Calendar.MONTH) + 1; // 0始まりなので１加算しておく
		int Day = cal.get(Calendar.DAY_OF_MONTH);
		// The zero-padded year-month-day text makes equal strings mean the same calendar day, as
		// read in the device's default time zone.
		return String.format("%04d-%02d-%02d", Year, Month, Day);
	}
	
	private ArrayList loadCounts() {
		counts = new ArrayList();
		for (int i = 0; i < slotCount; i++) {
			int count = prefs.getInt("run_count" + i, 0);
			counts.add(count);
		}
		
		return counts;
	}
	
	private void startNewDay(String today) {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		}
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("APPCOUNTER_YMD", today);
		editor.commit();
		// Inserting at index 0 shifts every entry. With slotCount 3 and counts [2, 5, 1], a new
		// day gives [1, 2, 5, 1], and updateCounts then saves only 1, 2 and 5.
		counts.add(0, 1);
	}
	
	/**
	 * Zeroes every slot in storage and, when loaded, in memory. Emptying the stored date makes the
	 * next updateCounts start a new day.
	 */
	void resetCounts() {
		if (prefs == null) {
			prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		}
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < slotCount; i++) {
			editor.putInt("run_count" + i, 0);
			if (counts != null) {
				counts.set(i, 0);
			}
		}
		editor.putString("APPCOUNTER_YMD", "");
		editor.commit();
	}
	
	
}
