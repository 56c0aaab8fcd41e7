/*
 * Shows a fixed two-line guide text on a screen that has no records. onCreateView inflates the
 * layout, and onViewCreated keeps the view and fills its text view.
 */
package tokyo.yuz.muscle_training.a6_weight_month.a6_empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A6_Empty_Fragment extends Fragment {

   private View rootView;



   /**
    * Must run after onViewCreated has assigned rootView; each sentence ends in a newline so the
    * two show on separate lines.
    */
   private void showGuideText() {
      StringBuilder sb = new StringBuilder();
      sb.append("はじめに、記録するには「ウエイトトレーニング」ボタンを押す。\n");
      sb.append("このアプリは広告を表示します。\n");
      TextView tv = rootView.findViewById(R.id.recipe_description_text);
      tv.setText(sb.toString());
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Passing false lets the fragment manager attach the view to the container itself.
      View v = inflater.inflate(
         R.layout.a6_fragment_empty,
         container,
         false
      );
      return v;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      rootView = view;


      showGuideText();
   }
}
