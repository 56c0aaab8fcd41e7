/*
 * Drives the screens that add weight, bodyweight and aerobic records, both through the multi-step
 * add screens and through the top screen's dialog chain. It then checks the stored row and what
 * the top screen shows. Each test launches the app on a chosen view, walks the steps with the
 * RecordSteps helpers, and reads stored rows back as pipe-joined strings from rows. Further cases
 * check that steps survive recreation, that a long press stamps the current time, and that name
 * and history lists come from the current profile.
 */
package tokyo.yuz.muscle_training.a1_top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tokyo.yuz.muscle_training.RecordSteps.dialog;
import static tokyo.yuz.muscle_training.RecordSteps.field;
import static tokyo.yuz.muscle_training.RecordSteps.longPress;
import static tokyo.yuz.muscle_training.RecordSteps.openFrom;
import static tokyo.yuz.muscle_training.RecordSteps.positive;
import static tokyo.yuz.muscle_training.RecordSteps.rows;
import static tokyo.yuz.muscle_training.RecordSteps.tap;
import static tokyo.yuz.muscle_training.RecordSteps.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** J5, J6, J7: adding weight, bodyweight and aerobic records from the views and the top screen's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class AddRecordTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Activity launch(String screen) throws Exception {
        // A null screen keeps whatever start view is already stored.
        if (screen != null) new SettingsStore(context).setString("SELECT_SCREEN_MUSCLE", screen);
        return AppSession.launch();
    }

    /**
     * month is given from 1 and shifted down, because DatePicker months count from 0: 2026, 1, 15
     * becomes updateDate(2026, 0, 15).
     */
    private static void date(View window, int id, int year, int month, int day) {
        ((DatePicker) field(window, id)).updateDate(year, month - 1, day);
    }

    private static void time(View window, int id, int hour, int minute) {
        TimePicker picker = field(window, id);
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    private static void choose(ListView list, int position) {
        // Passes a row view built by the adapter, and uses the position as both position and id,
        // so a listener that reads the clicked view receives one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void weightRecordFromTheAddScreenIsStoredAndShown() throws Exception {
        Activity top = launch(null);
        View add = openFrom(top, R.id.button_a2_main_add);
        tap(add, "ウエイトトレーニング");
        date(add, R.id.add_1_datePicker, 2026, 1, 15);
        tap(add, "次へ");
        time(add, R.id.timePickerAdd2, 7, 30);
        tap(add, "次へ");
        type(add, R.id.edit_add_2_name, "ベンチプレス");
        tap(add, "次へ");
        type(add, R.id.edit_add_2_name, "60");
        type(add, R.id.edit_add_3_name, "10");
        type(add, R.id.edit_add_4_name, "3");
        tap(add, "次へ");
        // Degree list position 4 is stored as degree 4.
        choose(field(add, R.id.list_add_4), 4);
        tap(add, "登録");

        // The stored time carries :01 seconds after the picked 07:30, and the weight type is
        // stored as 筋トレ under profile 0.
        assertEquals(Collections.singletonList("2026-01-15 07:30:01|筋トレ|0|ベンチプレス|60|10|3|4|"), rows(context));
        ScreenSteps.comeBack(top);
        assertTrue(ScreenSteps.contentShowing(top, "ベンチプレス").contains("01/15|07:30|ベンチプレス|60|10|3|4"));
    }

    @Test
    public void weightRecordThroughTheTopScreenDialogs() throws Exception {
        Activity top = launch("筋トレ 1日毎");
        View window = top.getWindow().getDecorView();
        // 記録を追加 starts the dialog chain: type, date, time, then name and values on the screen, and
        // finally degree and decision.
        tap(window, "記録を追加");
        tap(dialog().getWindow().getDecorView(), "ウエイトトレーニング");
        Dialog date = dialog();
        date(date.getWindow().getDecorView(), R.id.mForm_MS_Date, 2026, 2, 3);
        positive(date);
        Dialog time = dialog();
        time(time.getWindow().getDecorView(), R.id.mForm_MS_Time, 18, 5);
        positive(time);
        type(window, R.id.name, "スクワット");
        tap(window, "次へ");
        type(window, R.id.et_full_weight, "80");
        type(window, R.id.et_full_number, "5");
        type(window, R.id.et_full_set, "2");
        tap(window, "次へ");
        Dialog degree = dialog();
        // List row 5 is shown as 5.非常にきつい in the summary and stored as 5.
        choose(((AlertDialog) degree).getListView(), 5);
        positive(degree);
        Dialog decision = dialog();
        assertTrue(ScreenSteps.texts(decision.getWindow().getDecorView())
                .contains("[日時] 2026年02月03日  18:05\n[種目] スクワット\n[重さ] 80kg \n[回数] 5回  x 2セット \n[追込み度合] 5.非常にきつい"));
        positive(decision);

        assertEquals(Collections.singletonList("2026-02-03 18:05:01|筋トレ|0|スクワット|80|5|2|5|"), rows(context));
        assertTrue(ScreenSteps.contentShowing(top, "スクワット").contains("02/03|18:05|スクワット|80|5|2|5"));
    }

    /** The bodyweight steps: 2026-03-04 06:45, 腕立て伏せ, 30 reps, 3 sets, degree row 2. */
    private static void enterPushUps(View add) {
        date(add, R.id.datePicker, 2026, 3, 4);
        tap(add, "次へ");
        time(add, R.id.timePicker, 6, 45);
        tap(add, "次へ");
        type(add, R.id.name_input, "腕立て伏せ");
        tap(add, "次へ");
        type(add, R.id.name_input, "30");
        type(add, R.id.name_input_kai, "3");
        tap(add, "次へ");
        // Degree row 2 is stored as 2.
        choose(field(add, R.id.muscle_list), 2);
    }

    @Test
    public void bodyweightRecordFromTheAddScreenIsStoredAndShown() throws Exception {
        Activity top = launch("自重トレーニング 1日毎");
        View add = openFrom(top, R.id.btn_top_to_add);
        enterPushUps(add);
        tap(add, "登録");

        // The bodyweight row leaves the second number empty: 30 reps, then "", then 3 sets.
        assertEquals(Collections.singletonList("2026-03-04 06:45:01|自重トレーニング|0|腕立て伏せ|30||3|2|"), rows(context));
        ScreenSteps.comeBack(top);
        assertTrue(ScreenSteps.contentShowing(top, "腕立て伏せ").contains("03/04|06:45|腕立て伏せ|30|3|2"));
    }

    /** Turning the screen keeps the step shown, and the degree chosen before a turn is the one saved. */
    @Test
    public void bodyweightStepsAndDegreeSurviveARotation() throws Exception {
        Activity top = launch(null);
        top.findViewById(R.id.button_a2_main_add).performClick();
        ActivityController<? extends Activity> screen = ScreenSteps.openNext(top);
        ScreenSteps.cover(top);
        tap(screen.get().getWindow().getDecorView(), "自重トレーニング");
        // Recreation comes after the type is chosen and again after the degree, so both the shown
        // step and the chosen degree must survive.
        screen.recreate();
        View add = screen.get().getWindow().getDecorView();
        enterPushUps(add);
        screen.recreate();
        tap(screen.get().getWindow().getDecorView(), "登録");

        assertEquals(Collections.singletonList("2026-03-04 06:45:01|自重トレーニング|0|腕立て伏せ|30||3|2|"), rows(context));
    }

    @Test
    public void aerobicRecordFromTheAddScreenIsStoredAndShown() throws Exception {
        Activity top = launch("有酸素運動 1日毎");
        View add = openFrom(top, R.id.button_add);
        date(add, R.id.datePicker, 2026, 4, 5);
        tap(add, "次へ");
        type(add, R.id.txtName, "ランニング");
        tap(add, "次へ");
        time(add, R.id.timePicker, 6, 15);
        tap(add, "登録");

        List<String> rows = rows(context);
        assertEquals(1, rows.size());
        // The timestamp's time part is matched loosely, and the picked 06:15 is stored as the
        // start time.
        assertTrue(rows.get(0), rows.get(0).matches("2026-04-05 \\d\\d:\\d\\d:\\d\\d\\|有酸素運動\\|0\\|ランニング\\|06:15\\|\\|\\|\\|"));
        ScreenSteps.comeBack(top);
        assertTrue(ScreenSteps.contentShowing(top, "ランニング").contains("04/05|ランニング|06:15"));
    }

    /** A long press opens only the name screen, which refuses an empty name and stamps the current time. */
    @Test
    public void longPressAddsANamedAerobicRecordAtTheCurrentTime() throws Exception {
        Activity top = launch("有酸素運動 1ヶ月毎");
        longPress(top.findViewById(R.id.add_button));
        Activity add = ScreenSteps.openNext(top).get();
        // The long press starts the add screen in LONG_TAP mode, and no other activity follows it.
        assertEquals("LONG_TAP", add.getIntent().getStringExtra("MODE"));
        assertNull(shadowOf(top).getNextStartedActivity());
        View window = add.getWindow().getDecorView();

        tap(window, "登録");
        // An empty name is refused with a toast, the screen stays open and no row is stored.
        assertEquals("未入力があります。", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(rows(context).isEmpty());

        type(window, R.id.txtName, "ウォーキング");
        tap(window, "登録");
        assertEquals("現在日時で記録しました", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        String[] row = rows(context).get(0).split("\\|", -1);
        assertEquals(Arrays.asList("有酸素運動", "0", "ウォーキング"), Arrays.asList(row[1], row[2], row[3]));
        // The start time equals the HH:mm of the stored timestamp. For example, "2026-04-05
        // 06:15:30".substring(11, 16) gives "06:15", the current time at saving.
        assertEquals(row[0].substring(11, 16), row[4]);
    }

    /** The name and history lists of the add screens belong to the current profile. */
    @Test
    public void addScreensOfferTheCurrentProfilesNamesAndHistory() throws Exception {
        FoodMemoDatabase db = new FoodMemoDatabase(context);
        db.insertRecordWithFood9("2026-02-10 07:00:01", "筋トレ", "0", "ベンチプレス", "60", "10", "3", "2", "", "");
        db.insertRecordWithFood9("2026-02-10 08:00:01", "筋トレ", "1", "スクワット", "80", "5", "3", "2", "", "");
        // Profile 1 is made current after one record has been stored for each profile.
        new SettingsStore(context).setId(1);
        Activity top = launch("ウエイトトレーニング 1日毎");
        View add = openFrom(top, R.id.a5_weight_day_top_bt_add);
        // Two 次へ presses leave the date and time as preset.
        tap(add, "次へ");
        tap(add, "次へ");
        Spinner names = field(add, R.id.spinner_category);
        // Two entries with スクワット at 1: profile 0's ベンチプレス is not offered.
        assertEquals(2, names.getAdapter().getCount());
        assertEquals("スクワット", names.getAdapter().getItem(1));
        type(add, R.id.edit_add_2_name, "スクワット");
        tap(add, "次へ");
        Spinner history = field(add, R.id.spinner_log);
        assertEquals(2, history.getAdapter().getCount());
        // The history entry describes profile 1's record of the typed name with its weight, reps
        // and sets.
        assertTrue(history.getAdapter().getItem(1).toString().contains("スクワット 80kg 5回 3セット"));
    }
}
