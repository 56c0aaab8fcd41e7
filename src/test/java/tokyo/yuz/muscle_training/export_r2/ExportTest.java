/*
 * Seeds two named profiles with records, launches the top screen and drives the CSV export dialogs
 * in their order. The steps are choosing a profile, choosing a period, picking a month when
 * needed, confirming, running the service that the confirmation starts, and finally sending. Each
 * dialog is found by its fragment class once the previous one has been answered. The tests check
 * the written file, the error when storage is gone, and the fallback from an empty month to all
 * records. They also import an exported file into profile 0 and compare the stored rows.
 */
package tokyo.yuz.muscle_training.export_r2;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tokyo.yuz.muscle_training.FileJobSteps.*;
import static tokyo.yuz.muscle_training.ScreenSteps.press;

import android.app.Application;
import android.os.Environment;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.import_file.Import_2_FileDialogFragmentDataImport;
import tokyo.yuz.muscle_training.import_file.Import_4_FileSelectDialogFragment_complete_importing;

/** J25: export one profile's records to CSV and share the file (and J26 reads it back). */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by the seeding and by the import check.
     */
    private final FoodMemoDatabase db = new FoodMemoDatabase(app);
    private FragmentActivity top;

    /**
     * Each seed row holds the ten values insertRecordWithFood9 takes; "2" is the ジム profile.
     */
    private static final List<String> BENCH = Arrays.asList("2024-05-01 08:00:00", "筋トレ", "2", "ベンチプレス", "60", "10", "3", "4", "", "");
    private static final List<String> RUN = Arrays.asList("2024-05-20 07:00:00", "有酸素運動", "2", "ランニング", "07:00", "07:30", "250", "00:30", "", "");
    private static final List<String> PUSH_UP = Arrays.asList("2024-06-02 09:00:00", "自重トレーニング", "2", "腕立て伏せ", "20", "", "2", "3", "", "");

    /** Profile "ジム" sits in slot 2 behind the blank slot 1, so its list row (1) is not its id (2). */
    @Before
    public void twoProfilesWithRecords() throws Exception {
        // Storage must be mounted for the export to find a path; one test unmounts it later on
        // purpose.
        storageMounted();
        SettingsStore settings = new SettingsStore(app);
        settings.setMenuName(0, "自分");
        settings.setMenuName(1, "");
        settings.setMenuName(2, "ジム");
        // The rows are inserted newest first, while the expected CSV order is by date (BENCH, RUN,
        // PUSH_UP), so the file's order does not follow insertion.
        for (List<String> r : Arrays.asList(PUSH_UP, RUN, BENCH)) {
            db.insertRecordWithFood9(r.get(0), r.get(1), r.get(2), r.get(3), r.get(4), r.get(5), r.get(6), r.get(7), r.get(8), r.get(9));
        }
        // A May 2024 record of profile 0 that a ジム export must leave out; the import test filters
        // it out by name.
        db.insertRecordWithFood9("2024-05-03 08:00:00", "筋トレ", "0", "スクワット", "80", "10", "3", "4", "", "");
        top = (FragmentActivity) AppSession.launch();
    }

    /** Options menu "CSV出力", the profile row, "次へ", then the period row of step two. */
    private void chooseProfileAndPeriod(int profileRow, int periodRow) {
        shadowOf(top).clickMenuItem(13);
        // The menu opens its dialog only after idling.
        idle();
        AlertDialog users = shown(top, Export_DialogFragment_Record_1_select_user.class);
        pickRow(users, profileRow);
        press(users, BUTTON_POSITIVE);
        // Period row 1 leads to the month picker, and row 0 goes straight to the confirmation for
        // all records.
        pickRow(shown(top, Export_DialogFragment_Record_2_select_month_or_ALL.class), periodRow);
    }

    private void pickMonth(int year, int month) {
        AlertDialog date = shown(top, Export_DialogFragment_Record_3_date.class);
        ((DatePicker) date.findViewById(R.id.datePicker1)).updateDate(year, month - 1, 1);
        press(date, BUTTON_POSITIVE);
    }

    /** Confirms the summary shown, lets the started service write, and sends the file. */
    private File createAndSend(String summary, String fileName) {
        AlertDialog decision = shown(top, Export_DialogFragment_Record_4_dicision.class);
        String shown = ((TextView) decision.findViewById(R.id.textView3)).getText().toString();
        // "(?s)" lets "." cross the summary's line breaks, and the name must end the text, with
        // eight date digits and six time digits.
        assertTrue(shown, shown.startsWith(summary) && shown.matches("(?s).*\\[ファイル名\\] " + fileName));
        press(decision, BUTTON_POSITIVE);
        // The started service does not run by itself here; running it writes the file before the
        // send dialog is answered.
        runStartedService(Export_IntentService.class);
        press(shown(top, Export_DialogFragment_Record_5_send.class), BUTTON_POSITIVE);
        File file = sharedFile(top);
        assertTrue(shown, shown.endsWith(file.getName()));
        // The toast shows the written file's path.
        assertEquals(file.getPath(), ShadowToast.getTextOfLatestToast());
        return file;
    }

    @Test
    public void oneMonthOfTheChosenProfileIsWrittenAndShared() throws Exception {
        chooseProfileAndPeriod(1, 1);
        pickMonth(2024, 5);

        // May 2024 of ジム holds BENCH and RUN; PUSH_UP is in June and スクワット belongs to profile 0.
        File file = createAndSend("[名前] ジム\n[期間] 2024-05\n", "2024-05_muscle_UTF-8_\\d{8}_\\d{6}\\.csv");

        assertEquals(Arrays.asList(BENCH, RUN), readCsv(file));
    }

    /** The storage gone before 作成 is pressed, the export reports the error and offers nothing to send. */
    @Test
    public void anExportReportsAnErrorWhenTheStorageIsGone() throws Exception {
        chooseProfileAndPeriod(1, 1);
        pickMonth(2024, 5);
        // Storage is unmounted after the month is chosen but before 作成 is pressed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        press(shown(top, Export_DialogFragment_Record_4_dicision.class), BUTTON_POSITIVE);
        runStartedService(Export_IntentService.class);

        assertEquals("エラー pathがnullです。", ShadowToast.getTextOfLatestToast());
        // Without a file, no send dialog is offered.
        assertNull(shown(top, Export_DialogFragment_Record_5_send.class));
    }

    @Test
    public void aMonthWithoutRecordsIsRefusedAndAllRecordsCanBeChosenInstead() throws Exception {
        chooseProfileAndPeriod(1, 1);
        pickMonth(2024, 7);

        // July 2024 has no ジム records, so an error dialog appears instead of the confirmation.
        AlertDialog none = shown(top, Export_DialogFragment_Record_3_date_error.class);
        assertEquals("記録0件", ((TextView) none.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Nothing is written for the refused month.
        assertNull(shadowOf(app).peekNextStartedService());
        press(none, BUTTON_POSITIVE);
        // The neutral button of the date dialog switches to all records.
        press(shown(top, Export_DialogFragment_Record_3_date.class), BUTTON_NEUTRAL);

        File file = createAndSend("[名前] ジム\n[期間] すべて\n", "ALL_muscle_UTF-8_\\d{8}_\\d{6}\\.csv");

        // All three ジム records, ordered by date.
        assertEquals(Arrays.asList(BENCH, RUN, PUSH_UP), readCsv(file));
    }

    @Test
    public void anExportedFileImportsIntoAnotherProfileWithTheSameRecords() throws Exception {
        // Row 0 skips the month picker.
        chooseProfileAndPeriod(1, 0);
        File file = createAndSend("[名前] ジム\n[期間] すべて\n", "ALL_muscle_UTF-8_\\d{8}_\\d{6}\\.csv");

        FragmentActivity screen = openImport(top, file);
        press(shown(screen, Import_2_FileDialogFragmentDataImport.class), BUTTON_POSITIVE);
        // The import completes off the main thread, so the loop idles until the completion dialog
        // appears.
        idleUntil(() -> shown(screen, Import_4_FileSelectDialogFragment_complete_importing.class) != null);

        List<List<String>> mine = new ArrayList<>();
        // Reads profile 0's 2024 records and skips its own seeded スクワット; only nine columns are
        // kept for comparison.
        for (List<String> row : rows(db.getRecordsByDate("2024", 0))) {
            if (!row.get(3).equals("スクワット")) mine.add(row.subList(0, 9));
        }
        assertEquals(Arrays.asList(own(BENCH), own(RUN), own(PUSH_UP)), mine);
    }

    /** The row as it is stored for profile 0, without the FOOD9 column that an import drops. */
    private static List<String> own(List<String> row) {
        // Copies the row before the set, because a subList of the Arrays.asList constant would
        // write through and change BENCH, RUN or PUSH_UP for later use.
        List<String> copy = new ArrayList<>(row.subList(0, 9));
        copy.set(2, "0");
        return copy;
    }
}
