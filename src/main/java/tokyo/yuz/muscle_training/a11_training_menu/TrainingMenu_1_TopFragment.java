/*
 * Top training-menu screen that lists every body part as a TrainingPartPage view. onViewCreated
 * creates SettingsStore and FoodMemoDatabase and then calls reloadItems. reloadItems clears the
 * container, toggles the empty-state fragment, builds one page for each part, and wires the add
 * and display-count buttons again. onResume reloads only when UPDATE_FRAGMENT holds YES_UPDATE,
 * which A10_Select_1_Activity sets, and clears the flag so each setting triggers one reload.
 */
package tokyo.yuz.muscle_training.a11_training_menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import app.training.popup.TrainingPartPage;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a11_training_menu.a11_empty.A11_Empty_Fragment;
import tokyo.yuz.muscle_training.a11_training_menu.add_training_menu.A11_Train_1_Activity;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class TrainingMenu_1_TopFragment extends Fragment {
    private A1_1_Top_Activity activity;

    private SettingsStore prefs;
    private FoodMemoDatabase db;
    private int itemCount;

    /**
     * Each instance keeps its own list, which does not outlive this fragment. Each
     * reloadItems replaces it.
     */
    private List<TrainingPartPage> itemViews;
    private View rootView;
    private View contentView;

    // ---- 内部メソッド ----

    private void updateEmptyState(List parts) {
        // When there are no parts, the frame is shown and filled with A11_Empty_Fragment;
        // otherwise the frame is hidden.
        if (parts.size() == 0) {
            contentView.findViewById(R.id.activity_common_FrameLayout1).setVisibility(View.VISIBLE);

            FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
            Fragment emptyFragment = new A11_Empty_Fragment();
            // replace swaps out any earlier empty fragment, so repeated reloads do not stack them.
            transaction.replace(R.id.activity_common_FrameLayout1, emptyFragment).commit();

        } else {contentView.findViewById(R.id.activity_common_FrameLayout1).setVisibility(View.GONE);
        }
    }

    private void setupAddButton() {
        Button addButton = rootView.findViewById(R.id.activity_top_setting_addButton1);
        addButton.setVisibility(View.VISIBLE);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial ad is loaded before the add-menu activity starts.
                activity.loadInterstitialAd();
                Context context = (A1_1_Top_Activity)getActivity();
                Intent intent = new Intent(context, A11_Train_1_Activity.class);
                context.startActivity(intent);
            }
        });
    }

    private void setupNumberButton() {
        Button numberButton = rootView.findViewById(R.id.activity_top_setting_numberButton1);
        SettingsStore helper = new SettingsStore(getActivity());
        // The label shows the count as stored when reloadItems last ran, for example [表示数:3].
        numberButton.setText("[表示数:" + helper.getRecordShowNumber() + "]");

        numberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.loadInterstitialAd();
                Dialog_record_show_number dialog = new Dialog_record_show_number();
                dialog.show(getParentFragmentManager(), "number");
            }
        });
    }

    private void refreshIfUpdated() {
        if (prefs.getStringOrEmpty("UPDATE_FRAGMENT").equals("YES_UPDATE")) {
            reloadItems();
            // The flag is cleared only after the reload, so a reload that throws leaves the flag
            // set for the next resume.
            prefs.setStringPreference("UPDATE_FRAGMENT", "");
        }
    }

    // ---- ライフサイクル ----

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_training_1_top,container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so prefs and db are already set when the flag is
        // checked.
        refreshIfUpdated();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.contentView = view;
        activity = (A1_1_Top_Activity) getActivity();

        prefs = new SettingsStore(getActivity());
        itemCount = prefs.getId();

        db = new FoodMemoDatabase(getActivity());

        reloadItems();
    }

    // ---- 公開メソッド ----

    public List<TrainingPartPage> getItemViews() {
        return itemViews;
    }

    public void reloadItems() {
        LinearLayoutCompat container = rootView.findViewById(R.id.LinearLayout01);
        // Clearing first keeps a reload from appending a second copy of every part.
        container.removeAllViews();
        List parts = db.getParts();

        updateEmptyState(parts);

        int size = parts.size();
        // A fresh list is made on each reload, so a list obtained earlier from getItemViews keeps
        // the old pages.
        this.itemViews = new ArrayList<>();

        for (int i = 0; i < parts.size(); i++) {
            // Each page receives its index, the total count and the full parts list. For example,
            // three parts produce pages 0, 1 and 2, each with size 3.
            TrainingPartPage partPage = new TrainingPartPage(i, (A1_1_Top_Activity)getActivity(), size, parts);
            View view = partPage.createView();
            this.itemViews.add(partPage);

            container.addView(view);
        }
        // setOnClickListener replaces the previous listener, so calling this on every reload does
        // not add duplicate handlers.
        setupAddButton();
        setupNumberButton();
    }
}
