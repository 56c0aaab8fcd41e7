/*
 * Shows a fixed introductory message in an empty-state layout: the view is inflated, kept in
 * rootView, and then its text row is filled.
 */
package tokyo.yuz.muscle_training.a2_muscle_aerobic_day.a2_empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class Empty_Fragment_a2 extends Fragment {

    private View rootView;

    private void showIntroText() {
        // Tells the user to press the record button first and that the app shows ads. The final
        // newline leaves an empty last line.
        String infoText = "はじめに、記録するには記録ボタンを押す。\n"
                + "このアプリは広告を表示します。\n";
        TextView tv = (TextView) rootView.findViewById(R.id.text_second_row);
        tv.setText(infoText);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_a1_empty, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before showIntroText, which finds the TextView through it.
        rootView = view;
        showIntroText();
        
    }
}
