/*
 * Shows aerobic-exercise records one month at a time inside a swipeable frame. It loads the months
 * that have records for the stored user and picks the month saved in settings, or the last one. It
 * then puts a month fragment built from that entry into the frame. Swipes and the previous/next
 * buttons move one index through the same list, and each move saves the year and month back to
 * settings so a later reload returns to it. An empty list shows an empty-state fragment, and
 * onResume reloads when a stored flag asks for it.
 */
package tokyo.yuz.muscle_training.a10_aerobic_month;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import app.data.TrainingMenu;

import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a10_aerobic_month.a10_empty.A10_Empty_Fragment;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a1_top.Add_3_aerobics.Add_AERO_0_Activity;

// 有酸素運動の月別記録を表示するフラグメント
public class A10_Aerobic_MONTH_1_top extends Fragment {
    private int position = 0;
    /**
     * Raw list whose items are Bundles holding KEY_YEAR and KEY_MONTH, cast on each read.
     */
    private List monthList;
    private Bundle selectedMonthArgs;
    private A1_1_Top_Activity topActivity;
    private SettingsStore prefs;
    private int userId;
    private View rootView;
    private FoodMemoDatabase recordDatabase;
    /**
     * Index of the shown month. reloadMonths sets it to -1 for an empty list, and both navigation
     * methods reject that value.
     */
    private int monthIndex = 0;

    public A10_Aerobic_MONTH_1_top() {
    }

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup p, Bundle s) {
        rootView = i.inflate(R.layout.fragment_and_frame_layout_front, p, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topActivity = (A1_1_Top_Activity) getActivity();

        prefs = new SettingsStore(getActivity());

        userId = prefs.getId();

        getActivity().setTitle(TrainingMenu.AEROBIC_1MONTH.getLabel());

        // prefs and userId must already be set here, because reloadMonths reads both.
        reloadMonths();

        A10_1_Swipe_FrameLayout frameLayout = view.findViewById(R.id.frame_layout);
        // Links the swipe layout back to this fragment so its swipes reach goToPreviousMonth and
        // goToNextMonth.
        frameLayout.setTop(this);

        setupAddButton();
    }

    public void goToPreviousMonth() {
        // Moving back is allowed only from index 1 or higher, so the first month is the lower
        // limit.
        if (monthIndex > 0 && monthIndex < monthList.size()) {
            monthIndex--;
            Bundle args = (Bundle) monthList.get(monthIndex);
            showMonthFragment(args);
            int year = args.getInt("KEY_YEAR");
            int month = args.getInt("KEY_MONTH");
            // Saving the year and month lets findCurrentMonthIndex select this month again on the
            // next reload.
            prefs.setMYearPager(year);
            prefs.setMMonthPager(month);
        }
    }

    public void goToNextMonth() {
        int listSize = monthList.size();
        // Moves forward only while a later month exists. With 3 months, index 1 becomes 2, and
        // index 2 stays where it is.
        if (monthIndex < listSize - 1 && monthIndex < monthList.size()) {
            monthIndex++;
            Bundle args = (Bundle) monthList.get(monthIndex);
            showMonthFragment(args);
            int year = args.getInt("KEY_YEAR");
            int month = args.getInt("KEY_MONTH");
            prefs.setMYearPager(year);
            prefs.setMMonthPager(month);
        }
    }

    private void setupNavButtons() {
        Button nextMonthButton = rootView.findViewById(R.id.next_month_button);
        nextMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextMonth();
            }
        });

        Button prevMonthButton = rootView.findViewById(R.id.previous_month_button);
        prevMonthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPreviousMonth();
            }
        });
    }

    /**
     * Rebuilds the month list, the empty state, the shown month and the navigation buttons from
     * the database, with a new database helper on each call.
     */
    public void reloadMonths() {
        recordDatabase = new FoodMemoDatabase(getActivity());
        monthList = recordDatabase.getYearMonths(userId, "有酸素運動");
        updateEmptyState();
        // Integer.MAX_VALUE means the saved year and month are not in the list.
        int currentIndex = findCurrentMonthIndex(monthList);
        if (currentIndex != Integer.MAX_VALUE) {
            monthIndex = currentIndex;
            showMonth(currentIndex);
        } else {
            // 保存された年月が見つからない場合は最後の月を表示する
            monthIndex = monthList.size() - 1;
            showMonth(monthIndex);
        }
        updateNavVisibility(monthList);
    }

    private void updateEmptyState() {
        if (monthList.size() == 0) {
            View emptyView = rootView.findViewById(R.id.empty_frame_layout);
            emptyView.setVisibility(View.VISIBLE);
            A10_Empty_Fragment fragInstance = new A10_Empty_Fragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.empty_frame_layout, fragInstance).commit();
        }
        else {
            View emptyView = rootView.findViewById(R.id.empty_frame_layout);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search for the first entry equal to the saved pager year and month. It returns
     * Integer.MAX_VALUE, not -1, when nothing matches.
     */
    private int findCurrentMonthIndex(List monthList) {
        int targetYear = prefs.getMYearPager();
        int targetMonth = prefs.getMMonthPager();

        int found = Integer.MAX_VALUE;
        for (int i = 0; i < monthList.size(); i++) {
            Bundle args = (Bundle) monthList.get(i);
            int year = args.getInt("KEY_YEAR");
            int month = args.getInt("KEY_MONTH");

            if ((targetYear == year) && (targetMonth == month)) {
                found = i;
                break;
            }
        }
        return found;
    }

    /**
     * Each call builds a new month fragment from the given Bundle and replaces whatever
     * frame_layout holds, so only one month fragment lives there.
     */
    void showMonthFragment(Bundle args) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        String TAG_USER_TOP = "A10_Aerobic_Fragment_MONTH_3";
        A10_Aerobic_MONTH_3 fragInstance = new A10_Aerobic_MONTH_3();
        fragInstance.setArguments(args);
        transaction.replace(R.id.frame_layout, fragInstance, TAG_USER_TOP);
        transaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        String update = prefs.getStringOrEmpty("UPDATE_FRAGMENT");
        // Only YES_UPDATE triggers a reload. The flag is then cleared so the next resume does not
        // reload again, and any other value is ignored.
        switch (update) {
            case "YES_UPDATE":
                reloadMonths();
                prefs.setStringPreference("UPDATE_FRAGMENT", "");
                break;
            case "":
                break;
        }
    }

    private void showMonth(int startPosition) {
//        is MonthList Empty?
        int monthListSize = monthList.size();

        FrameLayout frame = rootView.findViewById(R.id.frame_layout);
        // Clears plain views, such as the padded TextView from an earlier empty list, before new
        // content goes in.
        frame.removeAllViews();
//        There are months
        if (monthListSize != 0) {
            selectedMonthArgs = (Bundle) monthList.get(startPosition);
            showMonthFragment(selectedMonthArgs);
        }
//        monthList are empty
        else if (monthListSize == 0) {
            TextView textView = new TextView(getActivity());
            textView.setPadding(15, 15, 15, 15);
            frame.addView(textView);
        }
    }

    private void setupAddButton() {
        Button add_button = rootView.findViewById(R.id.add_button);
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topActivity.loadInterstitialAd();
                String mode = "TAP";
                startAddActivity(mode);
            }
        });

        add_button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                topActivity.loadInterstitialAd();
                String mode = "LONG_TAP";
                startAddActivity(mode);
                // Consuming the long press keeps the click listener from also starting a second
                // add activity.
                return true;
            }
        });
    }

    private void startAddActivity(String mode) {
        A1_1_Top_Activity activity = (A1_1_Top_Activity) getActivity();
        Intent intent = new Intent(activity, Add_AERO_0_Activity.class);
        Bundle B = new Bundle();
        // The add screen gets TAP or LONG_TAP under MODE, depending on which press opened it.
        B.putString("MODE", mode);
        intent.putExtras(B);
        activity.startActivity(intent);
    }

    private void updateNavVisibility(List monthList) {
        int listSize = monthList.size();
        // With zero or one month there is nowhere to move, so both buttons are hidden. With two or
        // more, they are shown and their listeners are set again, replacing the earlier ones.
        if (listSize <= 1) {
            Button prevMonthButton = rootView.findViewById(R.id.previous_month_button);
            prevMonthButton.setVisibility(View.GONE);
            Button nextMonthButton = rootView.findViewById(R.id.next_month_button);
            nextMonthButton.setVisibility(View.GONE);
        }
        else if (listSize >= 2) {
            Button prevMonthButton = rootView.findViewById(R.id.previous_month_button);
            prevMonthButton.setVisibility(View.VISIBLE);
            Button nextMonthButton = rootView.findViewById(R.id.next_month_button);
            nextMonthButton.setVisibility(View.VISIBLE);
            setupNavButtons();
        }
    }
}
