/*
 * Checks the device-change backup and restore of all records and settings, both through options
 * item 25 and through the screen opened by item 125. Setup seeds two profiles, records of each
 * kind and settings of each type; start launches the app and snapshots the records and
 * preferences. A backup helper drives the menus until a CSV file is offered for sending. Restore
 * tests then wipe the database and preferences, relaunch, hand the file to the picker and compare
 * the result with the snapshot. A wrongly named file, or one cut inside a quoted note, must end in
 * the error dialog with nothing stored.
 */
package tokyo.yuz.muscle_training.model_change;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tokyo.yuz.muscle_training.FileJobSteps.*;
import static tokyo.yuz.muscle_training.ScreenSteps.press;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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
import tokyo.yuz.muscle_training.model_change_new.MD_Activity;
import tokyo.yuz.muscle_training.model_change_new.restore_new.Restore_1_Top_Activity;
import tokyo.yuz.muscle_training.model_change_new.restore_new.Restore_R2_2_Dialog_Error;
import tokyo.yuz.muscle_training.model_change_new.restore_new.Restore_R2_4_Dialog_complete;

/**
 * J27 and J28: a backup of every profile's records and of the settings for a device change, and
 * its restore on an empty install, through the old path (options item 25) and the new one (125).
 */
@RunWith(RobolectricTestRunner.class)
public class ModelChangeTest {

    /**
     * A regular expression for the backup name, e.g.
     * ModelChange_tokyo.yuz.muscle_training_20240601_1200.csv: eight digits, an underscore, then
     * four digits. It is matched against the whole file name, and against the end of the toast
     * text after a slash.
     */
    private static final String NAME = "ModelChange_tokyo\\.yuz\\.muscle_training_\\d{8}_\\d{4}\\.csv";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Both snapshots are taken in start, after launch, so they include whatever the app has
     * written by then; they are what the backup and the restore must reproduce.
     */
    private List<List<String>> records;
    private Map<String, Object> settings;

    /** Two profiles with records of every kind, a menu template, and settings of each type. */
    @Before
    public void installWithData() {
        storageMounted();
        SettingsStore store = new SettingsStore(app);
        store.setMenuName(0, "自分");
        store.setMenuName(2, "ジム");
        store.setId(2);
        // One int, one boolean and one string, so the restore can be checked to keep each type.
        store.setInt("UI_MODE", 32);
        store.setBoolean("isReviewed", true);
        store.setStringPreference("SORT_AEROBIC", "DESC");
        FoodMemoDatabase db = new FoodMemoDatabase(app);
        // The note holds a comma and quotes, so the backup must quote it for it to read back
        // intact.
        db.insertRecordWithFood9("2024-05-01 08:00:00", "筋トレ", "2", "ベンチプレス", "60", "10", "3", "4", "フォーム,\"確認\"", "");
        db.insertRecordWithFood9("2024-05-02 07:00:00", "有酸素運動", "0", "ランニング", "07:00", "07:30", "250", "00:30", "", "");
        db.insertRecordWithFood9("2024-05-03 09:00:00", "自重トレーニング", "2", "腕立て伏せ", "20", "", "2", "3", "", "");
        // A menu-template row with no date; unlike in the import, backup and restore keep it, for
        // 4 rows in all.
        db.insertRecordWithFood9("", "トレーニングメニュー 部位毎", "2", "筋トレ", "胸", "ベンチプレス", "1", "2", "備考", "");
    }

    /** Starts the app and notes what it holds, as the backup should carry it. */
    private FragmentActivity start() throws Exception {
        FragmentActivity top = (FragmentActivity) AppSession.launch();
        records = rows(new FoodMemoDatabase(app).getAllRecords());
        // Copied into a new map, so later changes to the preferences leave the snapshot as it was.
        settings = new TreeMap<>(prefs.getAll());
        return top;
    }

    /** Another device: nothing stored, the app started afresh. */
    private FragmentActivity emptyInstall() throws Exception {
        new FoodMemoDatabase(app).clearAll();
        // commit, unlike apply, finishes writing before the relaunch reads the preferences.
        prefs.edit().clear().commit();
        return (FragmentActivity) AppSession.launch();
    }

    private File backupThroughTheOldPath(FragmentActivity top) {
        shadowOf(top).clickMenuItem(25);
        idle();
        tap(shown(top, Scroling_ModelChange_1_dialog_select.class).getWindow().getDecorView(), "ファイル作成");
        AlertDialog decision = shown(top, Scroling_ModelChange_3_dialog_dicision.class);
        assertEquals("作成", decision.getButton(BUTTON_POSITIVE).getText().toString());
        press(decision, BUTTON_POSITIVE);
        // The file is written by the started service, which the test runs itself; only after that
        // does the path toast appear.
        runStartedService(Scroling_ModelChange_4_IntentService.class);
        assertTrue(ShadowToast.getTextOfLatestToast().matches(".*/" + NAME));
        press(shown(top, Scroling_ModelChange_5_send.class), BUTTON_POSITIVE);
        return sharedFile(top);
    }

    private MD_Activity openNewPath(FragmentActivity top, String row) throws Exception {
        shadowOf(top).clickMenuItem(125);
        idle();
        MD_Activity screen = started(top, MD_Activity.class);
        // The row with the given label is tapped on view_keep, so this helper serves both backup
        // and restore.
        tap(screen.findViewById(R.id.view_keep), row);
        return screen;
    }

    private File backupThroughTheNewPath(FragmentActivity top) throws Exception {
        MD_Activity screen = openNewPath(top, "バックアップ");
        tap(screen.findViewById(R.id.view_keep), "ファイルを作成");
        // This path needs no service run by the test; it idles until the send dialog shows.
        idleUntil(() -> shown(screen, Scroling_ModelChange_5_send.class) != null);
        assertTrue(ShadowToast.getTextOfLatestToast().matches(".*/" + NAME));
        press(shown(screen, Scroling_ModelChange_5_send.class), BUTTON_POSITIVE);
        return sharedFile(screen);
    }

    /** The old path's restore screen, its picker answered with this file. */
    private Restore_R2_1_Activity_FileSelect restoreThroughTheOldPath(FragmentActivity top, File file) throws Exception {
        shadowOf(top).clickMenuItem(25);
        idle();
        tap(shown(top, Scroling_ModelChange_1_dialog_select.class).getWindow().getDecorView(), "復元");
        Restore_R2_1_Activity_FileSelect screen = started(top, Restore_R2_1_Activity_FileSelect.class);
        tap(screen.findViewById(android.R.id.content), "ファイルを選択");
        answerPicker(screen, file);
        return screen;
    }

    /** The new path's restore screen, its picker answered with this file. */
    private Restore_1_Top_Activity restoreThroughTheNewPath(FragmentActivity top, File file) throws Exception {
        openNewPath(top, "復元");
        // The restore screen is looked up as started from top, not from the MD_Activity.
        Restore_1_Top_Activity screen = started(top, Restore_1_Top_Activity.class);
        tap(screen.findViewById(android.R.id.content), "ファイルを選択");
        answerPicker(screen, file);
        return screen;
    }

    /** The file holds every record as a DATA row and every setting as a settings row. */
    private void assertHoldsAll(File file) throws Exception {
        assertTrue(file.getName(), file.getName().matches(NAME));
        List<List<String>> data = new ArrayList<>();
        Map<String, String> stored = new TreeMap<>();
        for (List<String> row : readCsv(file)) {
            // A row not tagged DATA must be tagged settings, with the key in column 1 and the
            // value in column 2; anything else fails.
            if (row.get(0).equals("DATA")) {
                data.add(row);
            } else {
                assertEquals("settings", row.get(0));
                stored.put(row.get(1), row.get(2));
            }
        }
        // Records must match in order and in every field.
        assertEquals(records, data);
        Map<String, String> expected = new TreeMap<>();
        // Snapshot values are compared as text, e.g. 32 as "32" and true as "true".
        settings.forEach((key, value) -> expected.put(key, String.valueOf(value)));
        assertEquals(expected, stored);
    }

    /** Records, profiles and settings are the ones of the first install, with their types. */
    private void assertRestored() {
        assertEquals(records, rows(new FoodMemoDatabase(app).getAllRecords()));
        Map<String, String> now = new TreeMap<>();
        // Each value is written with its type, e.g. "Integer 32" or "Boolean true", so a value
        // restored as the String "32" fails.
        prefs.getAll().forEach((key, value) -> now.put(key, value.getClass().getSimpleName() + " " + value));
        Map<String, String> before = new TreeMap<>();
        settings.forEach((key, value) -> before.put(key, value.getClass().getSimpleName() + " " + value));
        // Keys present only after the restore are dropped; a snapshot key missing after it still
        // fails.
        now.keySet().retainAll(before.keySet());
        assertEquals(before, now);
    }

    @Test
    public void theOldPathWritesTheBackupAndOffersToSendIt() throws Exception {
        assertHoldsAll(backupThroughTheOldPath(start()));
    }

    /** The storage gone before 作成 is pressed, the old path reports the error and offers nothing to send. */
    @Test
    public void theOldPathReportsAnErrorWhenTheStorageIsGone() throws Exception {
        FragmentActivity top = start();
        shadowOf(top).clickMenuItem(25);
        idle();
        tap(shown(top, Scroling_ModelChange_1_dialog_select.class).getWindow().getDecorView(), "ファイル作成");
        // Storage is unmounted after ファイル作成 is chosen but before 作成 is pressed, so the service
        // ends in the error toast and no file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        press(shown(top, Scroling_ModelChange_3_dialog_dicision.class), BUTTON_POSITIVE);
        runStartedService(Scroling_ModelChange_4_IntentService.class);

        assertEquals("エラー pathがnullです。", ShadowToast.getTextOfLatestToast());
        assertNull(shown(top, Scroling_ModelChange_5_send.class));
    }

    @Test
    public void theNewPathWritesTheBackupAndOffersToSendIt() throws Exception {
        assertHoldsAll(backupThroughTheNewPath(start()));
    }

    @Test
    public void theOldPathRestoresABackupOnAnEmptyInstall() throws Exception {
        File backup = backupThroughTheOldPath(start());
        FragmentActivity top = emptyInstall();

        Restore_R2_1_Activity_FileSelect screen = restoreThroughTheOldPath(top, backup);
        AlertDialog confirm = shown(screen, Restore_R2_2_FileDialogFragment.class);
        assertTrue(message(confirm), message(confirm).endsWith("[ファイル名]\n" + backup.getName()));
        press(confirm, BUTTON_POSITIVE);
        // The completion dialog shows only after the restore has run, so the test idles until it
        // appears.
        idleUntil(() -> shown(screen, Restore_R2_4_FileSelectDialogFragment_complete.class) != null);

        AlertDialog done = shown(screen, Restore_R2_4_FileSelectDialogFragment_complete.class);
        // 4 is every seeded row, counting the slot 0 record and the template row.
        assertEquals("[復元できたデータ件数] 4", message(done));
        assertRestored();
        press(done, BUTTON_POSITIVE);
        // Pressing OK leaves YES_UPDATE under UPDATE_FRAGMENT, as after an import.
        assertEquals("YES_UPDATE", prefs.getString("UPDATE_FRAGMENT", ""));
    }

    @Test
    public void theNewPathRestoresABackupOnAnEmptyInstall() throws Exception {
        File backup = backupThroughTheNewPath(start());
        FragmentActivity top = emptyInstall();

        Restore_1_Top_Activity screen = restoreThroughTheNewPath(top, backup);
        // This path shows no confirm dialog; the restore runs as soon as the file is picked.
        idleUntil(() -> shown(screen, Restore_R2_4_Dialog_complete.class) != null);

        // The progress layout must be hidden again when done.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());
        assertTrue(message(shown(screen, Restore_R2_4_Dialog_complete.class)).startsWith("復元完了"));
        assertRestored();
        // Here UPDATE_FRAGMENT is set without any button being pressed.
        assertEquals("YES_UPDATE", prefs.getString("UPDATE_FRAGMENT", ""));
    }

    @Test
    public void aFileWithoutThePackageNameIsRefusedOnBothPaths() throws Exception {
        // The content is a well-formed DATA row; only the name, which fails NAME, causes the
        // refusal.
        File other = writeFile("backup_20240601.csv", "DATA,2024-05-01 08:00:00,筋トレ,2,ベンチプレス,60,10,3,4,,\n");
        FragmentActivity top = emptyInstall();

        Restore_R2_1_Activity_FileSelect old = restoreThroughTheOldPath(top, other);
        assertNull(shown(old, Restore_R2_2_FileDialogFragment.class));
        String refused = message(shown(old, Restore_R2_2_FileDialogFragment_Error.class));
        assertTrue(refused, refused.startsWith("このファイルでは復元できません。") && refused.endsWith("\n" + other.getName()));

        Restore_1_Top_Activity screen = restoreThroughTheNewPath(top, other);
        refused = message(shown(screen, Restore_R2_2_Dialog_Error.class));
        assertTrue(refused, refused.startsWith("このファイルでは復元できません。") && refused.endsWith("\n" + other.getName()));
        assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());

        // The test expects getAllRecords to give null, not an empty list, for an empty table.
        assertNull(new FoodMemoDatabase(app).getAllRecords());
    }

    /** A backup cut off inside a quoted note is reported as an error on both paths, not as restored. */
    @Test
    public void aBackupCutShortIsReportedAsAnErrorOnBothPaths() throws Exception {
        // The first row is complete; the second opens a quoted note that never closes. The name
        // matches NAME, so the old path reaches its confirm dialog.
        File cut = writeFile("ModelChange_tokyo.yuz.muscle_training_20240601_1200.csv",
                "DATA,2024-05-02 07:00:00,有酸素運動,0,ランニング,07:00,07:30,250,00:30,,\n"
                + "DATA,2024-05-01 08:00:00,筋トレ,2,ベンチプレス,60,10,3,4,\"フォーム,\n");
        FragmentActivity top = emptyInstall();

        Restore_R2_1_Activity_FileSelect old = restoreThroughTheOldPath(top, cut);
        press(shown(old, Restore_R2_2_FileDialogFragment.class), BUTTON_POSITIVE);
        idle();
        assertNull(shown(old, Restore_R2_4_FileSelectDialogFragment_complete.class));
        String refused = message(shown(old, Restore_R2_2_FileDialogFragment_Error.class));
        assertTrue(refused, refused.endsWith("\n" + cut.getName()));
        // Even the complete first row is not stored: a failed restore leaves no records behind.
        assertNull(new FoodMemoDatabase(app).getAllRecords());

        Restore_1_Top_Activity screen = restoreThroughTheNewPath(top, cut);
        // The error appears only after the file has been read, so the test idles until it shows.
        idleUntil(() -> shown(screen, Restore_R2_2_Dialog_Error.class) != null);
        assertNull(shown(screen, Restore_R2_4_Dialog_complete.class));
        refused = message(shown(screen, Restore_R2_2_Dialog_Error.class));
        assertTrue(refused, refused.endsWith("\n" + cut.getName()));
        assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());
    }
}
