/*
 * Shows a fixed instruction text on an otherwise empty screen. onCreateView only inflates the
 * layout, and onViewCreated stores the view before filling its TextView, so showInstructionText
 * depends on that call order.
 */
package tokyo.yuz.muscle_training.a10_aerobic_month.a10_empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A10_Empty_Fragment extends Fragment {
    private View rootView;

    private void showInstructionText() {

        StringBuilder sb = new StringBuilder();
        sb.append("はじめに、記録するには「有酸素運動」ボタンを押す。\n");
        sb.append("このアプリは広告を表示します。\n");
        TextView tv=rootView.findViewById(R.id.fragment_a10_empty_TextView1);
        tv.setText(sb.toString());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_a10_empty, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView must be set before showInstructionText runs, because that method finds the
        // TextView through it and would dereference null otherwise.
        this.rootView = view;
        showInstructionText();
    }
}
