/*
 * Builds a six-entry menu of ways to add a workout record and sends each tap to the matching next
 * fragment in the activity's container frame. The first three entries open date-selection screens
 * for weight, bodyweight and aerobic training. The last three entries, and a long press on the
 * first three, skip the date step: they open the item screen directly, with the current date and
 * time written into a shared argument Bundle. Each transition replaces this fragment without a
 * back-stack entry.
 */
package tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.CalendarUtils;
import app.data.FoodMemoDatabase;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.Add_1_weight.Add_muscle_1_date;
import tokyo.yuz.muscle_training.a1_top.Add_1_weight.Add_muscle_3_koumoku;
import tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight.Add_BW_1_date;
import tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight.Add_BW_3_koumoku;
import tokyo.yuz.muscle_training.a1_top.Add_3_aerobics.Add_AERO_1_date;
import tokyo.yuz.muscle_training.a1_top.Add_3_aerobics.Add_AERO_LongTap_koumoku;

public class A2_Add_select extends Fragment {

    private View rootView;
    /**
     * One Bundle for the whole view, reused by every timestamped transition. Each show method
     * writes its values into it before handing it to the new fragment.
     */
    private Bundle args;
    private FoodMemoDatabase recordDatabase;
    /**
     * Kept from onCreateView so that onViewCreated, which the framework calls afterwards, can
     * inflate the item rows.
     */
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_a2_add_select, container, false);
    }

    // Method to show the weight training item fragment stamped with the current date/time
    private void showMuscleRepsWithTime(Bundle args) {
        CalendarUtils calendarUtils = new CalendarUtils();
        String currentTimestamp = calendarUtils.getCurrentDateTime();
        // The item screen gets the record's date and time from its arguments, in whatever format
        // CalendarUtils produces, instead of asking the user to pick a date.
        args.putString("TIMESTAMP", currentTimestamp);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        Fragment fragment = new Add_muscle_3_koumoku();
        fragment.setArguments(args);
        // There is no addToBackStack, so pressing back after this transition leaves the activity
        // rather than returning to the menu. The same holds for every transition below.
        transaction.replace(R.id.container_frame, fragment).commit();
    }

    // Method to show AERO date fragment


    private void showAeroDateFragment() {
        // The date-screen paths pass no arguments, because the date is chosen on the next screen.
        getParentFragmentManager().beginTransaction().replace(R.id.container_frame, new Add_AERO_1_date()).commit();
    }

    // Method to show BodyWeight date fragment

    private void showBodyWeightDateFragment() {
        getParentFragmentManager().beginTransaction().replace(R.id.container_frame, new Add_BW_1_date()).commit();
    }

    // Method to show Muscle date fragment
    private void showMuscleDateFragment() {
        getParentFragmentManager().beginTransaction().replace(R.id.container_frame, new Add_muscle_1_date()).commit();
    }

    // Method to show current date/time AERO fragment
    private void showAeroLongTapFragment(Bundle args) {
        CalendarUtils calendarUtils = new CalendarUtils();
        String currentTimestamp = calendarUtils.getCurrentDateTime();
        args.putString("TIMESTAMP", currentTimestamp);
        // Aerobic records also get TIME_START, which holds the current time alone, alongside the
        // full TIMESTAMP.
        args.putString("TIME_START", calendarUtils.getCurrentTime());
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        Fragment fragment = new Add_AERO_LongTap_koumoku();
        fragment.setArguments(args);
        transaction.replace(R.id.container_frame, fragment).commit();
    }

    // Method to show the bodyweight item fragment stamped with the current date/time
    private void showBodyWeightRepsFragment(Bundle args) {
        CalendarUtils calendarUtils = new CalendarUtils();
        String currentTimestamp = calendarUtils.getCurrentDateTime();
        args.putString("TIMESTAMP", currentTimestamp);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        Fragment fragment = new Add_BW_3_koumoku();
        fragment.setArguments(args);
        transaction.replace(R.id.container_frame, fragment).commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // A fresh Bundle each time the view is created, so values written by an earlier transition
        // do not carry into a recreated view.
        args = new Bundle();
        recordDatabase = new FoodMemoDatabase(getActivity());

        // Data for the list items
        List<String> list = new ArrayList<>();
        // These titles double as identifiers: the description and both listeners compare against
        // these exact texts. Renaming one here needs the same change in every check below.
        list.add("ウエイトトレーニング");
        list.add("自重トレーニング");
        list.add("有酸素運動");
        list.add("ウエイトトレーニング(現在日時で記録)");
        list.add("自重トレーニング(現在日時で記録)");
        list.add("有酸素運動(現在日時で記録)");

        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);

        // Iterate through the list and create views
        for (int i = 0; i < list.size(); i++) {
            // With a null parent, the row's root layout parameters from XML are not applied, and
            // addView gives it the LinearLayout's default parameters.
            View itemView = inflater.inflate(R.layout.view_kettei_choose_list, null);
            TextView titleTextView = itemView.findViewById(R.id.title);
            final String title = list.get(i);
            titleTextView.setText(title);

            // Set description based on the title
            TextView explanationTextView = itemView.findViewById(R.id.title_explanation);
            // The check uses contains rather than equals because each "(現在日時で記録)" title includes
            // its base word. For example, "ウエイトトレーニング(現在日時で記録)" gets the same description as
            // "ウエイトトレーニング". No title holds two base words, so the order of these checks does not
            // change the result.
            if (title.contains("ウエイトトレーニング")) {
                explanationTextView.setText("種目/重さ/回数/セット数を記録");
            } else if (title.contains("自重トレーニング")) {
                explanationTextView.setText("種目/秒数/回数/セット数を記録");
            } else if (title.contains("有酸素運動")) {
                explanationTextView.setText("種目/開始時刻を記録");
            }

            // Set click listener for the current item
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // equals tells all six titles apart, since the timestamped titles only extend
                    // the base ones. The title used is the one captured in this pass of the loop.
                    if (title.equals("ウエイトトレーニング")) {
                        showMuscleDateFragment();
                    } else if (title.equals("自重トレーニング")) {
                        showBodyWeightDateFragment();
                    } else if (title.equals("有酸素運動")) {
                        showAeroDateFragment();
                    } else if (title.equals("ウエイトトレーニング(現在日時で記録)")) {
                        showMuscleRepsWithTime(args);
                    } else if (title.equals("自重トレーニング(現在日時で記録)")) {
                        showBodyWeightRepsFragment(args);
                    } else if (title.equals("有酸素運動(現在日時で記録)")) {
                        showAeroLongTapFragment(args);
                    }
                }
            });

            // Set long click listener for the current item
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press on a base title is a shortcut to its timestamped path. On a
                    // timestamped title no branch matches, so nothing opens.
                    if (title.equals("ウエイトトレーニング")) {
                        showMuscleRepsWithTime(args);
                    } else if (title.equals("自重トレーニング")) {
                        showBodyWeightRepsFragment(args);
                    } else if (title.equals("有酸素運動")) {
                        showAeroLongTapFragment(args);
                    }
                    // Returning true also keeps the tap listener from firing when the press is
                    // released.
                    return true; // Consume the long click
                }
            });

            // Add the configured item view
            container.addView(itemView);

        }

    }

}
