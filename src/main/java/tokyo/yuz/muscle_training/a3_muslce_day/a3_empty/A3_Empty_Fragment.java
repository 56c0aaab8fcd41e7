/*
 * Inflates the a3_empty layout and, once the view exists, fills its a3_info TextView with fixed
 * help text that tells the user how to start recording and that the app shows ads.
 */
package tokyo.yuz.muscle_training.a3_muslce_day.a3_empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A3_Empty_Fragment extends Fragment {

        private View rootView;

        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.a3_empty, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // The view is kept so that showHelpText can look up the TextView, so it must be set
            // before that call.
            this.rootView = view;
            showHelpText();
        }

        // 記録がまだない場合に、使い方の説明を表示する
        private void showHelpText() {
            StringBuilder sb = new StringBuilder();
            sb.append("はじめに、記録するには「筋トレ」ボタンを押す。\n");
            sb.append("このアプリは広告を表示します。\n");
            // レイアウトから TextView を見つけてテキストをセット
            TextView textView3 = rootView.findViewById(R.id.a3_info);
            textView3.setText(sb.toString());

        }
}
