/*
 * Third step: lets the user type an exercise name for the "自重トレーニング" category, or fill it from one
 * of two spinners. One spinner lists recent names from history and the other lists menu items.
 * Optional argument keys set a title message, the record key id and a prefilled name. Picking any
 * spinner entry other than the placeholder at index 0 copies its text into the field. Next stores
 * the field's text as "NAME" in the received Bundle and opens Add_BW_4_number with it. onResume
 * focuses the field and asks for the soft keyboard.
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

import java.util.List;

import tokyo.yuz.muscle_training.R;

/**
 * 種目を入力するためのフラグメント.
 * 種目は履歴とメニューのスピナーから選択することもできる
 * 選択肢
 * 1.種目を入力,次へ(回数を入力)
 */
public class Add_BW_3_koumoku extends Fragment {

	/**
	 * 元になっているビュー
	 */
	private View view_;

	//履歴から取得した種目一覧
	private List items_;

	private EditText nameEdit_;

	/**
	 * Record key used to filter the history. It falls back to the SettingsStore id and stays 0
	 * when there are no arguments.
	 */
	private int key_id_;
	private Bundle args_;
	private FoodMemoDatabase fmDatabase;
	private int number;
	private String fragmentName;
	private int position;
	private String name;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_bw_3_koumoku, container, false);
	}

	//ビュー設定後の処理実装
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = this.getArguments();

		view_ = view;

		args_ = bundle;

		//飛んでくるデータ
		String message = "";
		if (bundle != null) {
			message = bundle.getString("message", "");
			key_id_ = bundle.getInt("KEY_ID", new SettingsStore(getActivity()).getId());
			// A missing "NO" gives -1; a non-numeric value throws NumberFormatException.
			number = Integer.parseInt(bundle.getString("NO", "-1"));
			fragmentName = bundle.getString("FRAGMENT_NAME", "");
			position = bundle.getInt("POSITION", 1234567890);
			name = bundle.getString("NAME");
		}

		//メッセージがあればタイトルに表示する
		if (!message.equals("")) {
			TextView dialogTitle = (TextView) view_.findViewById(R.id.dialogTitle);
			dialogTitle.setText(message);
		}

		nameEdit_ = (EditText) view_.findViewById(R.id.name_input);

		// A name already in the Bundle, such as one stored by an earlier pass through this step,
		// is shown again.
		if (!TextUtils.isEmpty(name)) {
			nameEdit_.setText(name);
			//カーソルを末尾に置いた状態で表示する
			nameEdit_.setSelection(name.length());
		}

		//DB操作オブジェクト取得
		fmDatabase = new FoodMemoDatabase(getActivity());

		//履歴の種目をスピナーに表示
		items_ = fmDatabase.getLatestCategoryNames(key_id_, "自重トレーニング", 300);
		items_.add(0, "種目");

		Spinner spinnerHistory = (Spinner) view_.findViewById(R.id.spinner_koumoku);
		// A size of 1 means only the heading is present, so with no history the spinner is hidden.
		if (items_.size() == 1) {
			//履歴がない場合は表示しない
			spinnerHistory.setVisibility(View.GONE);
		} else {
			ArrayAdapter<String> adapterHistory = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, items_);
			spinnerHistory.setAdapter(adapterHistory);
			spinnerHistory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					String selectedItem = (String) ((Spinner) parent).getSelectedItem();
					// A spinner reports its first selection, index 0, when it is laid out.
					// Skipping index 0 also keeps a prefilled name from being overwritten.
					if (position != 0) {
						//先頭に見出しの文字列を設定しているので先頭の選択は無効とする
						nameEdit_.setText(selectedItem);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}

		//メニューの項目を取得
		List<String> koumokuList = fmDatabase.getItemNames("自重トレーニング");

		koumokuList.add(0, "メニュー");
		{
			Spinner spinnerKawara = (Spinner) view_.findViewById(R.id.spinner_menu);

			// An empty menu leaves only the heading, so the spinner is hidden.
			if (koumokuList.size() == 1) {
				spinnerKawara.setVisibility(View.GONE);
			} else {
				ArrayAdapter<String> adapterKawara = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, koumokuList);
				spinnerKawara.setAdapter(adapterKawara);
				spinnerKawara.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						String selectedItem = (String) ((Spinner) parent).getSelectedItem();
						if (position != 0) {
							//先頭に見出しの文字列を設定しているので先頭の選択は無効とする
							nameEdit_.setText(selectedItem);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
			}
		}

		{
			//2.次へボタンタップ時の処理
			Button nextButton = (Button) view_.findViewById(R.id.next_button);
			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The text is read at tap time, and an empty field is passed on as an empty
					// string.
					String name = nameEdit_.getText().toString();

					// Without arguments the name is not stored, and the next step receives null
					// arguments.
					if (args_ != null) {
						args_.putString("NAME", name);
					}

					//回数を入力するフラグメントを開く
					openNumberFragment(args_);
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		//フォーカスをセットしソフトウエアキーボードをオンにする
		nameEdit_.requestFocus();
		// nameEdit_ is set in onViewCreated, which runs before onResume, so it is bound here.
		showKeyboard(nameEdit_);
	}

	//フォーカスを得られた場合にソフトウエアキーボードを表示する
	private void showKeyboard(View view) {
		// The keyboard is requested only when focus was actually gained. SHOW_IMPLICIT lets the
		// system decline.
		if (view.requestFocus()) {
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * 回数を入力するフラグメントに遷移する.
	 *
	 * @param bundle データをセットした引数セット
	 */
	private void openNumberFragment(Bundle bundle) {
		FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
		Add_BW_4_number number = new Add_BW_4_number();
		number.setArguments(bundle);

		// The name step is replaced in content_frame and is not added to the back stack.
		transaction.replace(R.id.content_frame, number).commit();
	}
}
