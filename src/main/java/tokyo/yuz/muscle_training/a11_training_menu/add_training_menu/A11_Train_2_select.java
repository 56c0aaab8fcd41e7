/*
 * First step of the flow: lists three training categories as tappable rows. A tap turns the chosen
 * label into a CATEGORY argument and swaps in the part-entry fragment in the same container.
 */
package tokyo.yuz.muscle_training.a11_training_menu.add_training_menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import tokyo.yuz.muscle_training.R;

public class A11_Train_2_select extends Fragment {
    private LayoutInflater layoutInflater;
    private View rootView;

    /**
     * Replaces this fragment in place, and the transaction is not added to the back stack.
     */
    private void showPartFragment(android.os.Bundle data) {
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        A11_Train_3_part nextFragment = new A11_Train_3_part();
        nextFragment.setArguments(data);
        transaction.replace(R.id.fragment_container, nextFragment)
                .commit();
    }
    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle savedInstanceState) {

        // Kept so that onViewCreated can inflate one row per category.
        layoutInflater = i;
        View view = i.inflate(R.layout.frag_1_add, c, false);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        List<String> list = new ArrayList<String>();
        list.add("ウエイトトレーニング");
        list.add("自重トレーニング");
        list.add("有酸素運動");
        LinearLayout layout = view.findViewById(R.id.frag_1_layout);

        for (int i = 0; i < list.size(); i++) {
            // Inflated with no parent, and each row is attached to frag_1_layout only after its
            // text and listener are set.
            View child = this.layoutInflater.inflate(R.layout.text_1, (ViewGroup)null);
            TextView partsText = (TextView)child.findViewById(R.id.text12);
            // Each loop pass has its own label, which the click listener captures.
            String label= list.get(i);
            partsText.setText(label);
            child.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    Bundle extras = new Bundle();

                    // Only the weight training label is renamed: tapping it sends CATEGORY=筋トレ,
                    // while the other two labels are sent unchanged, e.g. 有酸素運動 gives
                    // CATEGORY=有酸素運動.
                    if(label.equals("ウエイトトレーニング")){
                        extras.putString("CATEGORY", "筋トレ");
                    }else if(label.equals("自重トレーニング")){
                        extras.putString("CATEGORY", "自重トレーニング");
                    }else if(label.equals("有酸素運動")){
                        extras.putString("CATEGORY", "有酸素運動");
                    }
                    showPartFragment(extras);
                }
            });
            layout.addView(child);
        }
    }

}
