/*
 * Pages through years, creating one C1_4_Fragment per Bundle in years and titling each page with
 * its KEY_YEAR value followed by 年. getItem writes the user id and the position into that year's
 * own Bundle, then hands the Bundle to the fragment as its arguments. instantiateItem records each
 * fragment by position in a SparseArray.
 */
package calendar.view;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.sidebar.s6_body_3_calendars.C1_4_Fragment;

public class YearPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps each page position to the fragment returned by instantiateItem, and a later
     * instantiation at the same position replaces the earlier entry.
     */
    SparseArray fragments = new SparseArray();
    private String userId;
    private List years;

    public YearPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public int getCount() {
        return this.years.size();
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public CharSequence getPageTitle(int i) {
        return ((Bundle) this.years.get(i)).getInt("KEY_YEAR") + "年";
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, i);
        // The fragment is recorded only after the superclass has created or restored it, so the
        // entry matches the object the pager actually shows.
        this.fragments.put(i, fragment);
        return fragment;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int i) {
        Fragment fragment = new C1_4_Fragment();
        Bundle bundle = (Bundle) this.years.get(i);
        // The Bundle taken from years is changed in place, so it still carries ID and POSITION
        // after the fragment is created.
        bundle.putString("ID", this.userId);
        bundle.putInt("POSITION", i);
        bundle.getInt("KEY_YEAR");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before the adapter is used, since getCount() reads the year list.
     */
    public void setData(List list, String str) {
        this.years = list;
        this.userId = str;
    }
}
