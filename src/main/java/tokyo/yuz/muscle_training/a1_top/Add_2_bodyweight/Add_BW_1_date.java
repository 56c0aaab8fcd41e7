/*
 * Shows a date picker as the first step of adding a bodyweight-training record and passes the
 * chosen date on to the time step. onViewCreated binds the picker, presets it from timestamp_ when
 * that holds a value, and wires the cancel and next buttons. On next, the picked date is joined
 * with the current clock time into a "TIMESTAMP" string in a new Bundle. Add_BW_2_time then
 * replaces this fragment in content_frame with that Bundle as its arguments.
 */
package tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;

import tokyo.yuz.muscle_training.R;

/**
 * 年月日を選択するフラグメント.
 * 選択肢
 * 1.年月日を選択,次へ(時刻を選択)
 * 2.キャンセル(何もせずに画面を閉じる(Activityをfinishする))
 */
public class Add_BW_1_date extends Fragment {

	/**
	 * 元になっているビュー
	 */
	private View view_;

	/**
	 * 次画面に渡すタイムスタンプ
	 * yyyy-MM-dd HH:mm:ss
	 */
	private String timestamp_;

	/**
	 * タイトル文字列
	 */
	private String title;

	/**
	 * 年月日選択用のUI
	 */
	private DatePicker datePicker_;

	//このフラグメントで1.年月日を選択し選択した年月日を次画面に引き渡すために
	//Bundleのtimestampにセットするための入れ物を作っておく
	private Bundle bundle_date_;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//レイアウトだけ設定して他の処理は後続のonViewCreated()以降で行う
		return inflater.inflate(R.layout.fragment_add_bw_1_date, container, false);
	}

	//レイアウトを設定したあとの処理
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		view_ = view;

		// A fresh Bundle is made each time the view is built, so the next step receives only the
		// "TIMESTAMP" key from here.
		bundle_date_ = new Bundle();

		title = getResources().getString(R.string.tekisuu_input_title);

		datePicker_ = (DatePicker) view_.findViewById(R.id.datePicker);

		//タイムスタンプ(年のみ, 年月, 年月日)に応じて初期表示する日付を設定する
		if (!TextUtils.isEmpty(timestamp_) && (timestamp_.length() == 5)) {
			//年のみ
			timestamp_ = timestamp_.substring(0, 4);
			// A five-character value is taken as a four-digit year plus one more character, and
			// the picker is set to January 1 of that year, because DatePicker months count from 0.
			datePicker_.updateDate(Integer.parseInt(timestamp_), 00, 01);
		} else if (!TextUtils.isEmpty(timestamp_) && (timestamp_.length() == 7)) {
			//日にちがない場合
			String[] array = timestamp_.split("-");
			// A seven-character value is year and month joined by '-'. The month is reduced by one
			// for the zero-based picker, and the day is 1.
			datePicker_.updateDate(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, 01);
		} else if (!TextUtils.isEmpty(timestamp_)) {
			// Any other non-empty value is treated as a full timestamp, and its first ten
			// characters are the date. A value shorter than ten characters throws
			// StringIndexOutOfBoundsException here.
			timestamp_ = timestamp_.substring(0, 10);

			String[] array = timestamp_.split("-");
			datePicker_.updateDate(Integer.parseInt(array[0]), Integer.parseInt(array[1]) - 1, Integer.parseInt(array[2]));
		}

		setupCancelButton();

		setupNextButton();
	}

	private void setupNextButton() {
		//2.次へアクションボタンがタップされた場合
		Button nextButton = (Button) view_.findViewById(R.id.next_button);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveDateAndNext();
			}
		});
	}

	private void setupCancelButton() {
		Button cancelButton = (Button) view_.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing has been saved at this step, so finishing the activity discards the
				// entry.
				getActivity().finish();
			}
		});
	}

	/**
	 * 選択した年月日に現在時刻を付けて時刻を選択する画面に進む.
	 */
	private void saveDateAndNext() {
		int year = datePicker_.getYear();
		// getMonth is zero-based, so 1 is added to store months as 1 to 12.
		int month = datePicker_.getMonth() + 1;
		int dayOfMonth = datePicker_.getDayOfMonth();

		//設定した日付に現在の時刻を設定する
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		// Only the time of day comes from the clock; the date part always comes from the picker.
		String time = sdf.format(new Date(System.currentTimeMillis()));

		// %02d pads month and day, so month 3 becomes "03". With a four-digit year this keeps the
		// date part ten characters long, and later steps split at the space or take substring(0,
		// 10).
		timestamp_ = String.format("%d-%02d-%02d %s", year, month, dayOfMonth, time);
		bundle_date_.putString("TIMESTAMP", timestamp_);

		openTimeFragment(bundle_date_);
	}

	/**
	 * 時刻を選択するフラグメントに遷移する
	 *
	 * @param bundle_date_ 時刻を選択画面に渡すBundle
	 */
	private void openTimeFragment(Bundle bundle_date_) {
		FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
		Add_BW_2_time time = new Add_BW_2_time();
		time.setArguments(bundle_date_);

		// The transaction is not added to the back stack, so popBackStack cannot return to this
		// step.
		transaction.replace(R.id.content_frame, time).commit();
	}
}
