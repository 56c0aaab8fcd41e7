/*
 * Fourth step: collects two values, stored as "WEIGHT" and "SET", for the exercise named in the
 * arguments, with a spinner of past records that can fill them in. Earlier values in the arguments
 * prefill the fields. setupHistorySpinner loads up to 150 recent records for the key, category and
 * name, shows each as a multi-line summary, and on selection copies that record's "FOOD4" and
 * "FOOD6" into the two fields. Next writes both fields into the argument Bundle and opens
 * Add_BW_5_select with it.
 */
package tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tokyo.yuz.muscle_training.R;

/**
 * number of times
 */
public class Add_BW_4_number extends Fragment {

	/**
	 * 元になっているビュー
	 */
	private View view;
	private int keyId;
	private int number;
	private String fragmentName;
	private int position;
	private String name;
	private Bundle args;
	/**
	 * One Bundle per past record, in the same order as the spinner entries after the heading.
	 */
	private List history;
	private EditText editTextZyuuryou;
	private EditText editTextKai;
	private String sZyuu;
	private String sKaisuu;
	/**
	 * Display strings for the spinner; index i here matches index i - 1 in history.
	 */
	private List history2;

	/**
	 * Replaces this step in content_frame with the rating step, passing the same argument Bundle.
	 */
	private void openSelectFragment(Bundle bundle) {
		FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
		Add_BW_5_select select = new Add_BW_5_select();
		select.setArguments(bundle);

		transaction.replace(R.id.content_frame, select).commit();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_bw_4_number, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		this.view = view;

		args = this.getArguments();
		String message = "";
		if (args != null) {
			message = args.getString("message", "");
			// Falls back to the SettingsStore id when "KEY_ID" is absent.
			keyId = args.getInt("KEY_ID", new SettingsStore(getActivity()).getId());
			// A missing "NO" gives -1; a non-numeric value throws NumberFormatException.
			number = Integer.parseInt(args.getString("NO", "-1"));
			fragmentName = args.getString("FRAGMENT_NAME", "");
			position = args.getInt("POSITION", 1234567890);
			name = args.getString("NAME");
			// Missing values default to empty strings, so the fields stay blank.
			sZyuu = args.getString("WEIGHT", "");
			sKaisuu = args.getString("SET", "");
		}

		//メッセージがあればタイトルに表示する
		if (!message.equals("")) {
			TextView dialogTitle = (TextView) view.findViewById(R.id.dialogTitle);
			dialogTitle.setText(message);
		}

		// name_input feeds "WEIGHT" and name_input_kai feeds "SET" when next is tapped.
		editTextZyuuryou = (EditText) view.findViewById(R.id.name_input);
		editTextKai = (EditText) view.findViewById(R.id.name_input_kai);

		if (!TextUtils.isEmpty(sZyuu)) {
			editTextZyuuryou.setText(sZyuu);
		}

		if (!TextUtils.isEmpty(sKaisuu)) {
			editTextKai.setText(sKaisuu);
		}

		setupHistorySpinner();

		setupNextButton();
	}

	private void setupNextButton() {
		//2.次へアクションボタンがタップされた場合
		Button nextButton = (Button) view.findViewById(R.id.next_button);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAndNext();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		//自動的にキーボードを表示する
		editTextZyuuryou.requestFocus();
		// Both views are bound in onViewCreated, which runs before onResume.
		showKeyboard(editTextZyuuryou);
	}

	/**
	 * 指定されたビューにフォーカスを得られた場合にキーボードを表示する.
	 *
	 * @param view キーボード入力を受け取る対象のビュー
	 */
	private void showKeyboard(View view) {
		if (view.requestFocus()) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	private void saveAndNext() {
		// The values are read at tap time, and blank fields pass on as empty strings.
		sZyuu = editTextZyuuryou.getText().toString();
		sKaisuu = editTextKai.getText().toString();

		// Without arguments the values are dropped, and the next step receives null.
		if (args != null) {
			args.putString("WEIGHT", sZyuu);
			args.putString("SET", sKaisuu);
		}

		openSelectFragment(args);
	}

	//履歴の内容を表示
	private void setupHistorySpinner() {
		//DB操作オブジェクト取得
		FoodMemoDatabase fmDatabase = new FoodMemoDatabase(getActivity());
		// name can be null if the previous step stored no "NAME".
		history = fmDatabase.getRecentRecords(keyId, "自重トレーニング", name, 150);

		List listStr = new ArrayList();
		// Each element is cast to Bundle, so the list must hold only Bundles.
		for (Iterator i = history.iterator(); i.hasNext(); ) {
			Bundle b = (Bundle) i.next();

			String sZyuuryou = b.getString("FOOD4");
			String sKaisuu2 = b.getString("FOOD6");
			// Each entry shows TIMESTAMP, FOOD3, FOOD4 and FOOD6 on separate lines. A missing key
			// prints as "null" through %s.
			listStr.add(String.format(
					"%s \n ・%s \n ・[秒数/回数] %s \n ・[セット数] %s",
					b.getString("TIMESTAMP"),
					b.getString("FOOD3"),
					sZyuuryou,
					sKaisuu2
			));
		}
		// A separate list is used so that inserting the heading does not shift the indices of
		// history, which the listener reads.
		history2 = new ArrayList(listStr);
		final Spinner spinner = (Spinner) view.findViewById(R.id.spinner_history);

		//先頭に「履歴から選択」を表示する
		history2.add(0, "履歴から選択");

		// Only the heading means no matching records, so the spinner is hidden.
		if (history2.size() == 1) {
			spinner.setVisibility(View.GONE);
		} else {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, history2);
			spinner.setAdapter(adapter);
			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					String selectedItem = (String) ((Spinner) parent).getSelectedItem();
					// Index 0 is the heading and is also reported when the spinner is first laid
					// out, so it changes nothing.
					if (position != 0) {
						//先頭に「履歴から選択」文字列を設定している場合はこの領域の処理は無効とする
						Bundle b = (Bundle) history.get(position - 1);
						sZyuu = b.getString("FOOD4");
						sKaisuu = b.getString("FOOD6");
						// An empty stored value leaves the field's current text in place.
						if (!TextUtils.isEmpty(sZyuu)) {
							editTextZyuuryou.setText(sZyuu);
						}
						if (!TextUtils.isEmpty(sKaisuu)) {
							editTextKai.setText(sKaisuu);
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
	}
}
