/*
 * Checks the import of a records CSV into the current profile, here slot 3 named 妻. Each test
 * writes a file, opens the import screen on it, then reads the dialogs, the screen's summary text
 * and the database. A name with "muscle" and a complete file lead to a confirm dialog and then a
 * completion dialog. A wrong name, or a file that ends inside a quoted field, leads to the error
 * dialog with nothing stored.
 */
package tokyo.yuz.muscle_training.import_file;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static tokyo.yuz.muscle_training.FileJobSteps.*;
import static tokyo.yuz.muscle_training.ScreenSteps.press;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;

/** J26: import the records of a CSV file into the current profile. */
@RunWith(RobolectricTestRunner.class)
public class ImportTest {

    /**
     * One header and four data rows. The first memo is quoted because it holds a comma, and that
     * row has an extra trailing field x. The second date has only a year and month. The last row,
     * of the menu-template kind with no date, is expected to be skipped, so 3 rows are imported.
     */
    private static final String CSV = "年月日,種類,ID,種目,重さ,回数,セット,強度,メモ,\n"
            + "2024-05-01 08:00:00,筋トレ,0,ベンチプレス,60,10,3,4,\"フォーム,確認\",x\n"
            + "2024-05,自重トレーニング,0,腕立て伏せ,20,,2,3,,\n"
            + "2024-05-20 07:00:00,有酸素運動,0,ランニング,07:00,07:30,250,00:30,,\n"
            + ",トレーニングメニュー 部位毎,0,筋トレ,胸,ベンチプレス,1,2,備考,\n";

    private final Context app = RuntimeEnvironment.getApplication();
    private Activity top;

    @Before
    public void currentProfileIsSlot3() throws Exception {
        storageMounted();
        SettingsStore settings = new SettingsStore(app);
        settings.setMenuName(0, "自分");
        settings.setMenuName(3, "妻");
        // Slot 3 is made current before launch, so imported rows are expected to take 3 as owner,
        // though every row in the file gives ID 0.
        settings.setId(3);
        top = AppSession.launch();
    }

    @Test
    public void theThreeRecordKindsAreStoredForTheCurrentProfile() throws Exception {
        File file = writeFile("2024-05_muscle_UTF-8_20240601_120000.csv", CSV);
        Import_1_FileSelectActivity_get_content screen = openImport(top, file);

        AlertDialog confirm = shown(screen, Import_2_FileDialogFragmentDataImport.class);
        assertTrue(message(confirm), message(confirm).endsWith("[ファイル名]\n" + file.getName() + "\n\n[インポート先]\n妻"));
        press(confirm, BUTTON_POSITIVE);
        // The completion dialog appears only after the import has run, so the test idles until it
        // shows.
        idleUntil(() -> shown(screen, Import_4_FileSelectDialogFragment_complete_importing.class) != null);

        AlertDialog done = shown(screen, Import_4_FileSelectDialogFragment_complete_importing.class);
        assertEquals("[インポートできたデータ件数] 3", message(done));
        assertEquals(file.getName() + "\n[インポートした件数] 3", ((TextView) screen.findViewById(R.id.tv1)).getText().toString());
        // Worked mapping: the file's ID 0 is stored as 3, and "2024-05" comes back as 2024-05-15
        // 00:00:00. The quoted memo keeps its comma, and the trailing x is not kept, leaving the
        // last field null.
        assertEquals(Arrays.asList(
                Arrays.asList("DATA", "2024-05-01 08:00:00", "筋トレ", "3", "ベンチプレス", "60", "10", "3", "4", "フォーム,確認", null),
                Arrays.asList("DATA", "2024-05-15 00:00:00", "自重トレーニング", "3", "腕立て伏せ", "20", "", "2", "3", "", null),
                Arrays.asList("DATA", "2024-05-20 07:00:00", "有酸素運動", "3", "ランニング", "07:00", "07:30", "250", "00:30", "", null)),
                rows(new FoodMemoDatabase(app).getAllRecords()));
        press(done, BUTTON_POSITIVE);
        assertEquals("YES_UPDATE", new SettingsStore(app).getStringOrEmpty("UPDATE_FRAGMENT"));
    }

    @Test
    public void aFileWithoutMuscleInItsNameIsRefused() throws Exception {
        File file = writeFile("records_UTF-8.csv", CSV);
        Import_1_FileSelectActivity_get_content screen = openImport(top, file);

        // The name is checked before any confirm dialog, so the error shows at once without
        // pressing a button.
        assertNull(shown(screen, Import_2_FileDialogFragmentDataImport.class));
        AlertDialog error = shown(screen, Import_2_FileDialogFragmentDataImport_Error.class);
        assertTrue(message(error), message(error).startsWith("このファイルはインポートできません。"));
        assertTrue(message(error), message(error).endsWith("[ファイル名]\n" + file.getName()));
        assertEquals(0, new FoodMemoDatabase(app).countRows("T_FOOD_MEMO"));
    }

    /** A file cut off inside a quoted memo cannot be read to its end: nothing is imported, and the error is shown. */
    @Test
    public void aFileCutShortIsRefusedAndNothingImported() throws Exception {
        // Cutting just before 確認 leaves the header and a first data row ending in "フォーム, with its
        // quote never closed and no line end.
        File file = writeFile("2024-05_muscle_UTF-8_20240601_120000.csv", CSV.substring(0, CSV.indexOf("確認")));
        Import_1_FileSelectActivity_get_content screen = openImport(top, file);
        // The name passes, so the confirm dialog shows; the read fails only after it is accepted.
        press(shown(screen, Import_2_FileDialogFragmentDataImport.class), BUTTON_POSITIVE);
        idle();

        assertNull(shown(screen, Import_4_FileSelectDialogFragment_complete_importing.class));
        AlertDialog error = shown(screen, Import_2_FileDialogFragmentDataImport_Error.class);
        assertTrue(message(error), message(error).endsWith("[ファイル名]\n" + file.getName()));
        assertEquals(0, new FoodMemoDatabase(app).countRows("T_FOOD_MEMO"));
    }
}
