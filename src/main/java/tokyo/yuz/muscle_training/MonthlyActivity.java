/*
 * Builds a month-by-month pager. onCreate inflates the layout, records the instance in the static
 * mActivity and calls setupViewPager. setupViewPager asks FoodMemoDatabase for page arguments
 * under the current SettingsStore id and hands them to MonthlyPagerAdapter. The adapter turns each
 * Bundle into a ManthlyPagerFragment and adds that same id under "ID". The menu item ids 9, 10 and
 * 12 are defined in onCreateOptionsMenu and matched again in onOptionsItemSelected, so both places
 * must change together.
 */
package tokyo.yuz.muscle_training;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.AdUnitIds;
import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.dialogs.Dialog_Licence;

/**
 * Shows one pager page per entry from FoodMemoDatabase.getAllYears(id), and its options menu opens the
 * store page, sharing and the licence dialog.
 */
public class MonthlyActivity extends AppCompatActivity
		implements AdapterView.OnItemClickListener {
	/**
	 * Holds the last created instance until it is destroyed, and each onCreate replaces it.
	 */
	private static MonthlyActivity mActivity = null;
	private static final String tag = AdUnitIds.getPrimaryAdUnitId();
	
	private ViewPager viewPager;

	private FoodMemoDatabase pageLoader;
	private SharedPreferences prefs;
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.activity_scrolling_monthly);
		mActivity = this;
		
		titleView = (TextView)findViewById(R.id.title_text);
		setupViewPager();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The second argument is the item id that onOptionsItemSelected switches on; changing it
		// on one side only leaves the item doing nothing when tapped.
		menu.add(
				Menu.NONE // GROUP
				, 9
				, Menu.NONE
				, getString(R.string.scrolling_main_menu_look_app_in_google));
		menu.add(
				Menu.NONE // GROUP
				, 10
				, Menu.NONE
				, getString(R.string.scrolling_main_menu_share_app));
		menu.add(
				Menu.NONE // GROUP
				, 12
				, Menu.NONE
				, getString(R.string.label_licence));
		
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points here, since a newer instance may
		// already have replaced it in onCreate and must not be nulled by an older one's teardown.
		if (mActivity == this) {
			mActivity = null;
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case 9:
				// playstore
				String packageName = getPackageName();
				// The store listing URL is built from this app's own package name, and whatever
				// app handles ACTION_VIEW opens it.
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id="+packageName);
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
				break;
			case 10:
				// Sends the same listing URL as plain text; the system lets the user choose the
				// receiving app.
				String str2share = "https://play.google.com/store/apps/details?id=" + getPackageName();
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, str2share);
				startActivity(share);
				break;
			case 12:
				Dialog_Licence dialog = new Dialog_Licence();
				dialog.show(getSupportFragmentManager(), "dialogFragmentLicence");
				break;
		}
		
		// Every item, handled above or not, still falls through to the superclass.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
	}
	
	public void setupViewPager() {
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		MonthlyPagerAdapter pagerAdapter = new MonthlyPagerAdapter(getSupportFragmentManager());
		pageLoader = new FoodMemoDatabase(this);
		// Each element must be a Bundle, because getItem casts it; the id read here is read again
		// for every page in getItem.
		List argsList = pageLoader.getAllYears(new SettingsStore(this).getId());
		// Must come before setAdapter, because the pager asks for getCount as soon as it gets an
		// adapter, and getCount reads argsList.
		pagerAdapter.setArgsList(argsList);
		viewPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * FragmentStatePagerAdapter creates page fragments on demand and may destroy off-screen ones,
	 * so getItem can run more than once for the same position.
	 */
	class MonthlyPagerAdapter extends FragmentStatePagerAdapter {
		
		private List  argsList;
		
		public MonthlyPagerAdapter( FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public int getCount() {
			// An empty list gives a pager with no pages.
			return (argsList.size());
		}
		
		@Override
		public Fragment getItem(int position) {
			ManthlyPagerFragment pagerFragment = new ManthlyPagerFragment();
			((Bundle)argsList.get(position)).putInt("ID", new SettingsStore(MonthlyActivity.this).getId());
			// The fragment's arguments are the list's own Bundle, not a copy, and the "ID" key was
			// just written into that same object, so it stays there for later calls at this
			// position.
			pagerFragment.setArguments((Bundle)argsList.get(position));
			return pagerFragment;
		}
		
		public void setArgsList(List list) {
			argsList = list;
		}
		
		
	} //// end of inner class
	
	

}
