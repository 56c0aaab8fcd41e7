/*
 * Shows fixed introductory text in the fragment_empty layout. onViewCreated saves the inflated
 * view and then fills its text view from it.
 */
package tokyo.yuz.muscle_training.a8_bodyweight_month.a8_empty;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tokyo.yuz.muscle_training.R;

public class A8_Empty_Fragment extends Fragment {

    private View rootView;

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(R.layout.fragment_empty, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved before showIntroText runs, because that method looks up the text view through this
        // field rather than through a parameter.
        rootView = view;

        showIntroText();
    }

    private void showIntroText() {
        StringBuilder sb = new StringBuilder();

        // Each line ends with a newline, so the two fixed messages appear on separate lines in the
        // one text view.
        sb.append("\u306f\u3058\u3081\u306b\u3001\u8a18\u9332\u3059\u308b\u306b\u306f\u300c\u81ea\u91cd\u30c8\u30ec\u30fc\u30cb\u30f3\u30b0\u300d\u30dc\u30bf\u30f3\u3092\u62bc\u3059\u3002\n");
        sb.append("\u3053\u306e\u30a2\u30d7\u30ea\u306f\u5e83\u544a\u3092\u8868\u793a\u3057\u307e\u3059\u3002\n");

        // The layout must contain a view with id text; otherwise findViewById returns null and
        // setText throws.
        TextView textView = rootView.findViewById(R.id.text);
        textView.setText(sb.toString());
    }


}
