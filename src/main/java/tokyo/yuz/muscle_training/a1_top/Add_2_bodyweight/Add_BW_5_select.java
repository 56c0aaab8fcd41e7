/*
 * Final step: shows a single-choice list of seven condition ratings, 0 to 6, and saves the whole
 * entry to the database. setupDegreeList writes the default rating 0 into the argument Bundle, and
 * each tap overwrites that value. Either of the two save buttons calls saveRecord. saveRecord
 * reads the timestamp, name and values from the Bundle, stores the record's date in the
 * SettingsStore pager fields, inserts one row, marks the host Base2Activity for update and
 * finishes it.
 */
package tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

/**
 * コンディション評価を選択して記録を保存するフラグメント.
 * 選択肢
 * 1.コンディション評価を選択,保存
 */
public class Add_BW_5_select extends Fragment {

	/**
	 * 元になっているビュー
	 */
	private View view;
	/**
	 * Rating labels; a label's list position is the number stored as "MUSCLE_DEGREE".
	 */
	private String[] kaisuu = new String[]{"0.非常に楽", "1.楽", "2.やや楽", "3.ややきつい", "4.きつい", "5.非常にきつい", "6.オールアウト"};

	/**
	 * 設定値の保存先
	 */
	private SettingsStore pref;
	private MaterialAlertDialogBuilder dialogBuilder;
	private Bundle args;

	private void setupSaveButton() {
		//保存ボタンがタップされた場合
		Button saveButton = (Button) view.findViewById(R.id.next_button);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveRecord(args);
			}
		});
	}

	private void setupDegreeList() {
		//展開するデフォルト値を設定する
		args.putInt("MUSCLE_DEGREE", 0);
		args.putString("MUSCLE_DEGREE_STR", kaisuu[0]);

		ListView listView = (ListView) view.findViewById(R.id.muscle_list);
		// Each list position maps directly into kaisuu, so index 0 to 6 always has a label.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice, kaisuu);
		listView.setAdapter(adapter);

		//リスト一覧からITEMを選択
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		//デフォルトを設定
		listView.setItemChecked(0, true);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//選択した位置を評価値として保持する
				args.putInt("MUSCLE_DEGREE", position);
				args.putString("MUSCLE_DEGREE_STR", kaisuu[position]);
			}
		});
	}

	/**
	 * 入力内容を記録として保存し画面を閉じる.
	 *
	 * @param bundle 入力内容を格納した引数セット
	 */
	private void saveRecord(Bundle bundle) {
		// "TIMESTAMP" is required, and its first ten characters must be the "yyyy-MM-dd" date.
		String stimestamp = bundle.getString("TIMESTAMP");
		// The stored key comes from SettingsStore, not from any "KEY_ID" argument. sNo is its
		// decimal text.
		int keyId = pref.getId();
		String scategory = "自重トレーニング";
		String sNo = "" + keyId;
		String sName = bundle.getString("NAME");
		String sZyuuryou = bundle.getString("WEIGHT", "");
		String sKaisuu = bundle.getString("NUMBER", "");
		String sSet = bundle.getString("SET", "");
		// The rating is stored as text, so position 3 becomes "3".
		String sMuscleDegree = bundle.getInt("MUSCLE_DEGREE", 0) + "";
		String sFood8 = "";
		String sFood9 = "";

		//日付を取得
		String[] day = stimestamp.substring(0, 10).split("-");
		int year = Integer.parseInt(day[0]);
		int month = Integer.parseInt(day[1]);
		int dayOfMonth = Integer.parseInt(day[2]);

		//取得した年月日を設定に保存
		pref.setMYearPager(year);
		pref.setMMonthPager(month);
		pref.setMDayPager(dayOfMonth);

		//データを保存
		FoodMemoDatabase fmDatabase = new FoodMemoDatabase(getActivity());

		// One row is inserted; the values are positional, so the argument order matters.
		fmDatabase.insertRecordWithFood9(stimestamp, scategory, sNo, sName, sZyuuryou, sKaisuu, sSet, sMuscleDegree, sFood8, sFood9);

		// The host must be a Base2Activity, or this cast throws ClassCastException.
		Base2Activity activity = (Base2Activity) getActivity();
		activity.setUpdatePending();

		activity.finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_bw_5_select, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.view = view;

		//設定を操作するためのオブジェクト取得
		pref = new SettingsStore(getActivity());

		dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

		args = this.getArguments();

		//コンディションの設定
		setupDegreeList();

		setupSaveButton();

		setupSecondSaveButton();
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		//復元された選択位置を評価値として保持する
		int position = ((ListView) view.findViewById(R.id.muscle_list)).getCheckedItemPosition();
		if (position != ListView.INVALID_POSITION) {
			args.putInt("MUSCLE_DEGREE", position);
			args.putString("MUSCLE_DEGREE_STR", kaisuu[position]);
		}
	}

	/**
	 * This second button calls saveRecord exactly like the first, using the same args.
	 */
	private void setupSecondSaveButton() {
		//2つ目の保存ボタンがタップされた場合
		Button secondSaveButton = (Button) view.findViewById(R.id.second_save_button);
		secondSaveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveRecord(args);
			}
		});
	}
}
