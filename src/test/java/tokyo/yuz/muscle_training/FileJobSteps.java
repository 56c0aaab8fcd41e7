package tokyo.yuz.muscle_training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.opencsv.CSVReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import tokyo.yuz.muscle_training.import_file.Import_1_FileSelectActivity_get_content;

/** What a user does in the file jobs (export, import, backup, restore), step by step. */
public final class FileJobSteps {

    private FileJobSteps() { }

    /**
     * A device whose external storage is mounted. Robolectric gives each test its own storage
     * directory while FileProvider keeps the roots it resolved in a static map for the life of the
     * process: they are forgotten, as a new app process would.
     */
    public static void storageMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until the app's worker thread has reported back (at most 10 s). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue("the worker did not report back", done.getAsBoolean());
    }

    /** The dialog of the shown DialogFragment of this class, or null. */
    public static AlertDialog shown(FragmentActivity activity, Class<? extends DialogFragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Dialog dialog = type.isInstance(fragment) ? ((DialogFragment) fragment).getDialog() : null;
            if (dialog != null && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }

    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static void pickRow(AlertDialog dialog, int position) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Clicks the view (or its nearest clickable parent) that shows exactly this text. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text + " is not shown", view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The activity that `from` started, created as Android would with that intent. */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        assertEquals(type.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return type.cast(ScreenSteps.openNext(from).get());
    }

    /** Runs the IntentService that the app started, as Android would, with the intent it sent. */
    public static void runStartedService(Class<? extends IntentService> service) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(service.getName(), intent.getComponent().getClassName());
        Robolectric.buildIntentService(service, intent).create().handleIntent().destroy();
        idle();
    }

    /** A file as a document provider hands it over: a content Uri with its display name. */
    public static Uri contentUri(File file) {
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "tokyo.yuz.muscle_training", file);
    }

    /**
     * Answers the picker that the activity started (GET_CONTENT in a chooser) with this file. The
     * file's content is served as a plain stream: closing a provider's file descriptor needs JDK
     * internals that the test JVM keeps closed.
     */
    public static void answerPicker(Activity activity, File file) {
        Uri picked = contentUri(file);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent getContent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("text/*", getContent.getType());
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    /** Options menu item 14, then the import screen's file button, answered with this file. */
    public static Import_1_FileSelectActivity_get_content openImport(Activity top, File file) throws Exception {
        shadowOf(top).clickMenuItem(14);
        idle();
        Import_1_FileSelectActivity_get_content screen = started(top, Import_1_FileSelectActivity_get_content.class);
        tap(screen.findViewById(android.R.id.content), "ファイルを選択");
        answerPicker(screen, file);
        return screen;
    }

    /** The file that `from` offered to another app (ACTION_SEND through the FileProvider). */
    public static File sharedFile(Activity from) {
        Intent send = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("*/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), stream.getLastPathSegment());
        assertEquals(contentUri(file), stream);
        return file;
    }

    public static File writeFile(String name, String content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        java.nio.file.Files.write(file.toPath(), content.getBytes("UTF-8"));
        return file;
    }

    public static List<List<String>> readCsv(File file) throws IOException {
        try (CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            return rows(reader.readAll());
        }
    }

    public static List<List<String>> rows(List<?> arrays) {
        List<List<String>> rows = new ArrayList<>();
        if (arrays != null) for (Object row : arrays) rows.add(Arrays.asList((String[]) row));
        return rows;
    }
}
