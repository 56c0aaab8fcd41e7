/*
 * Second step of the entry flow: shows a 24-hour time picker preset from the incoming "TIMESTAMP"
 * argument and passes an updated timestamp on to the exercise-name step. onViewCreated splits the
 * timestamp at the space into date_ and time_, sets the picker's hour and minute, and makes this
 * fragment the picker's change listener. Each change rebuilds timestamp_ from date_ plus the new
 * hour and minute. Next writes timestamp_ back into the same argument Bundle and opens
 * Add_BW_3_koumoku with it, so the Bundle's other keys travel on unchanged. Cancel finishes the
 * activity.
 */
package tokyo.yuz.muscle_training.a1_top.Add_2_bodyweight;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import tokyo.yuz.muscle_training.R;

/**
 * 時刻を選択するフラグメント.
 * 選択肢
 * 1.時刻を選択,次へ(種目を選択)
 * 2.キャンセル(何もせずに画面を閉じる(Activityをfinishする))
 */
public class Add_BW_2_time extends Fragment implements TimePicker.OnTimeChangedListener {

	/**
	 * 元になっているビュー
	 */
	private View view_;

	/**
	 * 初期値としてタイムスタンプを受け取る
	 * yyyy-MM-dd HH:mm:ss
	 * 呼び出し元からの引数として渡される
	 */
	private String timestamp_;
	/**
	 * The "HH:mm:ss" part of the received timestamp, used only to preset the picker.
	 */
	private String time_;
	/**
	 * The "yyyy-MM-dd" part, kept so onTimeChanged can rebuild the full timestamp.
	 */
	private String date_;

	private MaterialAlertDialogBuilder dialogBuilder;

	private Bundle bundle;

	//Pagerで遷移した場合の呼び出し元の位置
	@SuppressWarnings("unused")
	private int number_;
	@SuppressWarnings("unused")
	private int pagerPosition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//レイアウトを設定するだけ
		return inflater.inflate(R.layout.fragment_add_bw_2_time, container, false);
	}

	//　レイアウト設定後の処理
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		//飛んでくるデータのチェック
		Bundle bundle_getfrom = this.getArguments();
		// The argument Bundle is kept so that the next step receives this same Bundle object.
		bundle = bundle_getfrom;
		if (bundle_getfrom != null) {
			timestamp_ = bundle_getfrom.getString("TIMESTAMP");
			// A missing "NO" gives -1; a non-numeric value throws NumberFormatException.
			number_ = Integer.parseInt(bundle_getfrom.getString("NO", "-1"));
			pagerPosition = bundle_getfrom.getInt("PAGER_POSITION");
		}

		view_ = view;

		dialogBuilder = new MaterialAlertDialogBuilder(getActivity());

		//時刻選択
		TimePicker taiso_time = (TimePicker) view_.findViewById(R.id.timePicker);
		taiso_time.setIs24HourView(true);
		taiso_time.setOnTimeChangedListener(this);
		// timestamp_ must be non-null and contain a space. With no arguments or no "TIMESTAMP"
		// key, split throws NullPointerException.
		time_ = timestamp_.split(" ")[1];
		date_ = timestamp_.split(" ")[0];
		// Only the hour and minute are shown; the picker has no seconds.
		taiso_time.setHour(Integer.parseInt(time_.split(":")[0]));
		taiso_time.setMinute(Integer.parseInt(time_.split(":")[1]));

		setupCancelButton();

		setupNextButton();
	}

	private void setupNextButton() {
		//2.次へアクションボタンがタップされた場合
		Button nextButton = (Button) view_.findViewById(R.id.next_button);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveTimeAndNext();
			}
		});
	}

	private void setupCancelButton() {
		Button cancelButton = (Button) view_.findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
	}

	/**
	 * 選択した時刻を反映したタイムスタンプを引き継いで種目を選択する画面に進む.
	 */
	public void saveTimeAndNext() {
		//TimePickerで選択した時刻を反映したタイムスタンプをセットする
		bundle.putString("TIMESTAMP", timestamp_);

		openKoumokuFragment(bundle);
	}

	/**
	 * 種目を選択するフラグメントに遷移する
	 *
	 * @param bundle 種目を選択画面に渡すBundle
	 */
	private void openKoumokuFragment(Bundle bundle) {
		FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
		Add_BW_3_koumoku koumoku = new Add_BW_3_koumoku();
		koumoku.setArguments(bundle);
		// This replaces the current fragment in content_frame, as the date step did.
		transaction.replace(R.id.content_frame, koumoku).commit();
	}

	//時刻の設定リスナー
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// For hour 7 and minute 5 this gives "<date_> 07:05:01". The seconds are always 01 once
		// the user changes the time.
		timestamp_ = String.format("%s %02d:%02d:01", date_, hourOfDay, minute);
	}
}
