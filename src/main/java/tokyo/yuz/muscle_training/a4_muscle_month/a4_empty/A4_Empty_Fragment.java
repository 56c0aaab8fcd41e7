/*
 * Shows a placeholder screen: it inflates a4_empty_main_fragment and fills its
 * not_pain_points_text view with a fixed two-line introduction.
 */
package tokyo.yuz.muscle_training.a4_muscle_month.a4_empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A4_Empty_Fragment extends Fragment {

    private View rootView;


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        return inflater.inflate(
                R.layout.a4_empty_main_fragment,
                container,
                false
        );
    }

    // onCreateViewで画面が作られた後に実行される
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before showIntroText, which looks up the text view through rootView.
        rootView = view;

        showIntroText();   // 案内文だけを表示する関数を呼ぶ

    }

    /** 初回案内文の表示 */
    private void showIntroText() {
        // Each line ends with \n, so the two sentences show on separate lines and the text ends
        // with a line break.
        StringBuilder introText = new StringBuilder();
        introText.append("はじめに、記録するには「筋トレ」ボタンを押す。\n");
        introText.append("このアプリは広告を表示します。\n");

        TextView notPainPointsText = rootView.findViewById(R.id.not_pain_points_text);
        notPainPointsText.setText(introText.toString());
    }


}
