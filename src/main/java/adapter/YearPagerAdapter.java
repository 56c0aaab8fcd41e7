/*
 * Supplies one C2_4_Fragment page per year Bundle given to setData. Each page is titled with its
 * "KEY_YEAR" value plus "年", and each instantiated fragment is recorded by position in
 * registeredFragments.
 */
package adapter;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import tokyo.yuz.muscle_training.a1_top.sidebar.s3_weight_3_calendars.C2_4_Fragment;

/**
 * setData must run before getCount(), which reads yearArgs.size().
 */
public class YearPagerAdapter extends FragmentStatePagerAdapter {
    private List yearArgs;
    private String userId;
    SparseArray registeredFragments = new SparseArray();

    public YearPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return this.yearArgs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int year = ((Bundle) this.yearArgs.get(position)).getInt("KEY_YEAR");
        return year + "年";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either a new fragment from getItem or one restored from saved state, and
        // both are recorded under their position.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        this.registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        C2_4_Fragment fragment = new C2_4_Fragment();
        Bundle arg = (Bundle) this.yearArgs.get(position);
        // The stored Bundle itself gets "ID" and "POSITION" and becomes the fragment's arguments,
        // so the entries in yearArgs carry these keys afterwards.
        arg.putString("ID", this.userId);
        arg.putInt("POSITION", position);
        arg.getInt("KEY_YEAR");
        fragment.setArguments(arg);
        return fragment;
    }

    public void setData(List yearArgs, String userId) {
        this.yearArgs = yearArgs;
        this.userId = userId;
    }
}
