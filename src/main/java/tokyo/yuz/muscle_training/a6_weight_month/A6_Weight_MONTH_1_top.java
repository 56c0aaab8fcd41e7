/*
 * Month view host. It loads the user's year-month list for "筋トレ", picks the entry matching the
 * stored pager year and month (or else the last entry), and shows it as a child A6_Weight_MONTH_3
 * in a6_month_fl. The prev and next buttons and the swipe layout move currentIndex through records
 * and save the new year and month to settings, so a reload comes back to the same month. onResume
 * reloads when another screen has set UPDATE_FRAGMENT, then clears it. With no records, an
 * empty-state child fragment is shown.
 */
package tokyo.yuz.muscle_training.a6_weight_month;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import app.data.TrainingMenu;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a6_weight_month.a6_add.A6_Add_1_Activity;
import tokyo.yuz.muscle_training.a6_weight_month.a6_empty.A6_Empty_Fragment;

public class A6_Weight_MONTH_1_top extends Fragment {
    /**
     * Year-month entries in the order the database returns them. showPrevMonth moves toward index
     * 0 and showNextMonth toward the end.
     */
    private List<Bundle> records;
    private FoodMemoDatabase repository;
    private SettingsStore prefs;
    private int userId;

    // 表示されている先月、今月、来月の表示の位置をしまっておく
    private int currentIndex = 0;

    private Bundle currentRecord;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.a6_top, container, false);
        return rootView;
    }

    /**
     * Clearing the flag right after reloading means each time the flag is set causes one reload.
     */
    private void checkUpdateFlag() {
        // 更新フラグが立っていれば再読み込みしてフラグを戻す
        if (prefs.getStringOrEmpty("UPDATE_FRAGMENT").equals("YES_UPDATE")) {
            reloadRecords();
            prefs.setStringPreference("UPDATE_FRAGMENT", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after the first onViewCreated, so prefs is already set here. If the flag
        // was set before this screen first opened, a second reload follows the one in
        // onViewCreated.
        checkUpdateFlag();
    }

    private A1_1_Top_Activity activity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires getActivity() to be an A1_1_Top_Activity. The add button uses it to load the
        // interstitial ad.
        activity = (A1_1_Top_Activity) getActivity();
        prefs = new SettingsStore(getActivity());
        userId = prefs.getId();
        getActivity().setTitle(TrainingMenu.WEIGHT_1MONTH.getLabel());
        reloadRecords();
        A6_Swipe_FrameLayout swipeLayout;
        swipeLayout = view.findViewById(R.id.a6_month_fl);
        // Gives the swipe layout its callback target, which its move handling calls without a null
        // check.
        swipeLayout.setTop(this);
        setupAddButton();
    }

    private void setupAddButton() {
        rootView.findViewById(R.id.a6_add_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loads the ad before the add screen starts.
                activity.loadInterstitialAd();
                openAddScreen();
            }
        });
    }

    private void openAddScreen() {
        A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
        Intent intent = new Intent(activity, A6_Add_1_Activity.class);
        activity.startActivity(intent);
    }

    private int initialIndex = 0;

    public void reloadRecords() {
        repository = new FoodMemoDatabase(getActivity());
        records = repository.getYearMonths(userId, "筋トレ");
        updateEmptyView();
        // Integer.MAX_VALUE means no entry matched. Example: stored 2024/3 with entries [2024/1,
        // 2024/3] gives index 1, while stored 2023/12 finds nothing and the last index, 1, is
        // used. With an empty list that fallback is -1, which showRecordAt only uses as an index
        // when the list is non-empty.
        int i = findCurrentMonthIndex(records);
        if (i != Integer.MAX_VALUE) {
            currentIndex = i;
            showRecordAt(i);
        } else {
            currentIndex = records.size() - 1;
            showRecordAt(currentIndex);
        }
        updateNavVisibility(records);
    }


    private void updateEmptyView() {
        // The empty-state fragment is shown only when there are no records; otherwise its
        // container is hidden.
        if (records.size() == 0) {
            View emptyMessageForMonth = rootView.findViewById(R.id.a6_empty_fl);
            emptyMessageForMonth.setVisibility(View.VISIBLE);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            A6_Empty_Fragment f = new A6_Empty_Fragment();
            fragmentTransaction.replace(R.id.a6_empty_fl, f).commit();
        } else {
            View emptyMessageForMonth = rootView.findViewById(R.id.a6_empty_fl);
            emptyMessageForMonth.setVisibility(View.GONE);
        }
    }


    private int findCurrentMonthIndex(List<Bundle> list) {
        int y;
        int m;
        y = prefs.getMYearPager();
        m = prefs.getMMonthPager();
        for (int i = 0; i < list.size(); i++) {

            Bundle pick = list.get(i);
            int year = pick.getInt("KEY_YEAR");
            int month = pick.getInt("KEY_MONTH");
            if (y == year && m == month) {
                return i;
            }
        }
        return Integer.MAX_VALUE;
    }

    private void updateNavVisibility(List<Bundle> records) {
        int size = records.size();
        // With zero or one month there is nothing to page to, so both arrows are hidden. Click
        // listeners are attached only when two or more months exist.
        if (size <= 1) {
            Button nextMonthButton = rootView.findViewById(R.id.next_iv);
            Button prevMonthButton = rootView.findViewById(R.id.prev_iv);
            nextMonthButton.setVisibility(View.GONE);
            prevMonthButton.setVisibility(View.GONE);
        } else if (size >= 2) {
            Button nextMonthButton = rootView.findViewById(R.id.next_iv);
            Button prevMonthButton = rootView.findViewById(R.id.prev_iv);
            nextMonthButton.setVisibility(View.VISIBLE);
            prevMonthButton.setVisibility(View.VISIBLE);
            setupNavButtons();
        }
    }


    private void setupNavButtons() {
        // 次ボタン、先月、来月表示
        Button nextMonthButton = rootView.findViewById(R.id.next_iv);
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextMonth();
            }
        });

        Button prevMonthButton = rootView.findViewById(R.id.prev_iv);
        prevMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrevMonth();
            }
        });
    }

    public void showPrevMonth() {
        // Example: with 3 records and currentIndex 0, nothing happens. At 2 it moves to 1, shows
        // that month and saves its year and month as the pager position.
        if (currentIndex > 0 && currentIndex < (records.size())) {
            currentIndex--;
            Bundle b = records.get(currentIndex);
            showMonthFragment(b);
            int y1 = b.getInt("KEY_YEAR");
            int m1 = b.getInt("KEY_MONTH");
            prefs.setMYearPager(y1);
            prefs.setMMonthPager(m1);
        }
    }

    public void showNextMonth() {
        int size = records.size();
        // Moves only while an entry follows the current one. For example, with 3 records index 1
        // goes to 2, and index 2 stays where it is.
        if (currentIndex < (size - 1) && currentIndex < records.size()) {
            currentIndex++;
            Bundle b = records.get(currentIndex);
            showMonthFragment(b);
            int y1 = b.getInt("KEY_YEAR");
            int m1 = b.getInt("KEY_MONTH");
            prefs.setMYearPager(y1);
            prefs.setMMonthPager(m1);
        }
    }

    private void showRecordAt(int index) {
        int size = records.size();
        FrameLayout fragmentContainer = rootView.findViewById(R.id.a6_month_fl);
        // Clears views from the month container before showing a month. With no records, a padded
        // empty TextView is left in it.
        fragmentContainer.removeAllViews();

        if (size != 0) {
            currentRecord = records.get(index);
            showMonthFragment(currentRecord);
        } else if (size == 0) {
            TextView msg = new TextView(getActivity());
            msg.setPadding(15, 15, 15, 15);
            fragmentContainer.addView(msg);
        }
    }

    void showMonthFragment(Bundle b) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        A6_Weight_MONTH_3 f = new A6_Weight_MONTH_3();
        f.setArguments(b);
        // replace drops any earlier month fragment in the container, and the tag lets the current
        // one be found by name.
        fragmentTransaction.replace(R.id.a6_month_fl, f, "A6_Weight_Fragment_MONTH_3");
        fragmentTransaction.commit();
    }
}
