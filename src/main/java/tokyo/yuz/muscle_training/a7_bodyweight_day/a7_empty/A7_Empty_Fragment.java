/*
 * Shows the placeholder text used when no bodyweight records exist. The view is inflated in
 * onCreateView, and the two-line description is filled in onViewCreated once the view exists.
 */
package tokyo.yuz.muscle_training.a7_bodyweight_day.a7_empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A7_Empty_Fragment extends Fragment {

    private View rootView;

    /**
     * Reads the TextView from rootView, so it must run only after onViewCreated has stored the
     * view.
     */
    private void showDescription(){

        StringBuilder sb = new StringBuilder();
        sb.append("はじめに、記録するには「自重トレーニング」ボタンを押す。"+"\n");
        sb.append("このアプリは広告を表示します。"+"\n");
        TextView editTextView = (TextView) rootView.findViewById(R.id.fragment_food_add_empty_description);
        editTextView.setText(sb.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bw_day_add_empty, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView must be assigned before showDescription, which looks up its TextView through
        // it.
        rootView = view;
        showDescription();
    }
}
