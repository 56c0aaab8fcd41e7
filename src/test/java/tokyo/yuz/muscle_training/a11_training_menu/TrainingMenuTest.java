/*
 * Drives the per-part training menu view through Robolectric, from launching the app to reading
 * back what it draws and what it stores. seed fills the database with menu rows for profiles 0 and
 * 1, plus dated weight, bodyweight and aerobic records. Each test opens the view, presses row
 * buttons, picks popup entries and answers dialogs. The helpers find a row by its label, click one
 * of its buttons and idle the main looper, so the popups and dialogs exist before popupList,
 * choose or dialog read them. Results are checked twice: shown flattens the visible texts of the
 * list, while menuRows, count and summary query T_FOOD_MEMO directly.
 */
package tokyo.yuz.muscle_training.a11_training_menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;
import tokyo.yuz.muscle_training.AppSession;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.ScreenSteps;

/** The view "トレーニングメニュー 部位毎" (J13-J17), from the app's start on seeded menu rows and records. */
@RunWith(RobolectricTestRunner.class)
public class TrainingMenuTest {

    /**
     * Title of the view. It is stored in FOOD1 of each menu row and written to the
     * SELECT_SCREEN_MUSCLE setting so the app starts on this view.
     */
    private static final String MENU = "トレーニングメニュー 部位毎";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both are rebuilt in seed before each test over the application context.
     */
    private FoodMemoDatabase db;
    private SettingsStore settings;

    @Before
    public void seed() {
        db = new FoodMemoDatabase(context);
        settings = new SettingsStore(context);
        // part 胸 (order 1): a weight item and a bodyweight item; part 脚 (order 2): an aerobic item
        db.insertRecordWithFood9("", MENU, "0", "筋トレ", "胸", "ベンチプレス", "1", "1", "", "");
        // Each menu row stores an empty timestamp, then MENU in FOOD1 and the profile id in FOOD2.
        // Type, part, item, part order and item order follow in FOOD3 to FOOD7, which is how
        // menuRows reads them back.
        db.insertRecordWithFood9("", MENU, "0", "自重トレーニング", "胸", "腕立て伏せ", "1", "2", "", "");
        db.insertRecordWithFood9("", MENU, "0", "有酸素運動", "脚", "ランニング", "2", "1", "", "");
        // Profile 1's only menu row. 背中 and 懸垂 therefore stay out of profile-0 lists and out of
        // menuRows, which reads FOOD2='0' only.
        db.insertRecordWithFood9("", MENU, "1", "筋トレ", "背中", "懸垂", "1", "1", "", "");
        // Records for 1 to 4 May at 08:00 weigh 51 to 54 with 10 reps, 3 sets and degree 4. With
        // three records shown, newest first, the list gets 54, 53 and 52, and 05-01 is left out.
        for (int day = 1; day <= 4; day++) {
            db.insertRecordWithFood9("2024-05-0" + day + " 08:00:00", "筋トレ", "0", "ベンチプレス", "" + (50 + day), "10", "3", "4", "", "");
        }
        // Same item under profile 1 at the latest date. It never shows on profile 0, and it is the
        // one ベンチプレス record that a profile-0 rename leaves alone.
        db.insertRecordWithFood9("2024-05-09 08:00:00", "筋トレ", "1", "ベンチプレス", "99", "1", "1", "4", "", "");
        // Bodyweight record: 20 reps, an empty second number and 2 sets, listed as 20 and 2.
        db.insertRecordWithFood9("2024-05-02 09:00:00", "自重トレーニング", "0", "腕立て伏せ", "20", "", "2", "3", "", "");
        // Aerobic record with start 07:00 and end 07:30. The list shows its date without the time.
        db.insertRecordWithFood9("2024-05-03 07:00:00", "有酸素運動", "0", "ランニング", "07:00", "07:30", "250", "00:30", "", "");
    }

    private Activity open() throws Exception {
        // Points the stored start view at MENU before launching, so the top activity opens
        // straight on this view.
        settings.setString("SELECT_SCREEN_MUSCLE", MENU);
        return AppSession.launch();
    }

    /** What the list shows: the texts of its visible TextViews (buttons excluded), in order. */
    private static List<String> shown(Activity top) {
        List<String> out = new ArrayList<>();
        collect(top.findViewById(R.id.LinearLayout01), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible view hides its whole subtree, so texts of collapsed rows are never
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty labels are skipped, and Buttons are left out even though they are TextViews. The
        // result holds labels and values in child order, walked depth-first.
        if (view instanceof TextView && !(view instanceof Button) && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The row (part header or item) whose text view textId shows text. */
    private static View row(View root, int textId, String text) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                TextView label = child.findViewById(textId);
                // A match counts only among the direct children of a view with id fragmentLayout.
                // The child returned is the whole row, which holds both the label and its buttons.
                // Otherwise the search descends, returning the first match found or null.
                if (group.getId() == R.id.fragmentLayout && label != null && text.contentEquals(label.getText())) return child;
                View found = row(child, textId, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void click(Activity top, int textId, String text, int buttonId) {
        row(top.findViewById(R.id.LinearLayout01), textId, text).findViewById(buttonId).performClick();
        // Idling runs what the click posted, so the popup or dialog it opens exists before
        // popupList or dialog looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** The entries the shown popup menu offers, by title. */
    private static ListView popupList(Activity top) {
        // Every window Robolectric's window manager holds, in the order they were added.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(top.getWindowManager())).getViews();
        // Scanned from the newest window, so the popup opened last wins over ListViews in older
        // windows.
        for (int i = views.size() - 1; i >= 0; i--) {
            ListView list = ScreenSteps.find(views.get(i), ListView.class);
            if (list != null) return list;
        }
        throw new AssertionError("no popup menu shown");
    }

    private static List<String> popupTitles(Activity top) {
        ListAdapter adapter = popupList(top).getAdapter();
        List<String> titles = new ArrayList<>();
        // Titles come from each adapter item's toString, which is also what choose matches
        // against.
        for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getItem(i).toString());
        return titles;
    }

    private static void choose(Activity top, String title) {
        ListView list = popupList(top);
        int position = popupTitles(top).indexOf(title);
        assertTrue(title + " offered", position >= 0);
        // The click passes a null view with the position and the adapter's id for it, which is
        // enough to reach the list's item-click listener.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog dialog() {
        // The most recently shown dialog, cast to the androidx AlertDialog so its buttons and
        // custom views can be reached.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private List<String[]> menuRows(String where) {
        List<String[]> rows = new ArrayList<>();
        // where is appended after FOOD2='0', so it must be empty or start with AND. Rows come back
        // by part order, then item order, as FOOD3 to FOOD8: type, part, item, part order, item
        // order and memo.
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT FOOD3,FOOD4,FOOD5,FOOD6,FOOD7,FOOD8 FROM T_FOOD_MEMO WHERE FOOD1=? AND FOOD2='0' " + where
                        + " ORDER BY FOOD6,FOOD7", new String[]{MENU})) {
            while (c.moveToNext()) rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)});
        }
        return rows;
    }

    private int count(String where) {
        // where is raw SQL with no arguments. COUNT(*) yields one row even when nothing matches,
        // so moveToFirst succeeds.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM T_FOOD_MEMO WHERE " + where, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private String summary(List<String[]> rows) {
        StringBuilder b = new StringBuilder();
        // A row {筋トレ, 胸, ベンチプレス, 1, 1, ""} becomes "筋トレ|胸|ベンチプレス|1|1|;", with the empty memo
        // leaving a trailing bar.
        for (String[] r : rows) b.append(String.join("|", r)).append(";");
        return b.toString();
    }

    @Test
    public void listShowsEachPartWithItsItemsAndLatestRecords() throws Exception {
        // Launched without open(), so this view has to be chosen through the options menu.
        Activity top = AppSession.launch();
        shadowOf(top).clickMenuItem(26);
        Activity modes = ScreenSteps.openNext(top).get();
        ListView list = modes.findViewById(R.id.sp_settings_list);
        // Scans the adapter until an entry equals MENU. The entry must be present, or the scan
        // runs past the end.
        int position = 0;
        while (!MENU.equals(list.getAdapter().getItem(position))) position++;
        shadowOf(list).performItemClick(position);
        // Picking an entry finishes the list screen. cover and comeBack then take the top activity
        // away and back, after which it shows the chosen view.
        assertTrue(modes.isFinishing());
        ScreenSteps.cover(top);
        ScreenSteps.comeBack(top);

        // Parts come in part order, and items in item order within each part. Each item shows its
        // column headers and up to three newest records. 背中 and the 99 record belong to profile 1
        // and 05-01 is the fourth record, so none of them appears.
        assertEquals(Arrays.asList(
                "胸",
                "ベンチプレス", "日時", "重さ", "回数", "セット",
                "05-04 08:00", "54", "10", "3",
                "05-03 08:00", "53", "10", "3",
                "05-02 08:00", "52", "10", "3",
                "腕立て伏せ", "日時", "回/秒", "セット",
                "05-02 09:00", "20", "2",
                "脚",
                "ランニング", "日時", "開始", "終了",
                "05-03", "07:00", "07:30"), shown(top));
        // Three is the record count shown when nothing has been set.
        assertEquals("[表示数:3]", ((TextView) top.findViewById(R.id.activity_top_setting_numberButton1)).getText().toString());
    }

    @Test
    public void addStoresTheNewPartFirstAndRefusesADuplicate() throws Exception {
        Activity top = open();
        top.findViewById(R.id.activity_top_setting_addButton1).performClick();
        Activity add = ScreenSteps.openNext(top).get();
        // Type, part name and item name go in that order through the same field and register
        // button, and the screen finishes after the item.
        pick(add, "自重トレーニング");
        type(add, "腹");
        type(add, "プランク");
        assertTrue(add.isFinishing());
        ScreenSteps.cover(top);
        ScreenSteps.comeBack(top);

        // The new part takes part order 1 and each existing part moves down one: 胸 goes from 1 to
        // 2 and 脚 from 2 to 3.
        assertEquals("自重トレーニング|腹|プランク|1|1|;筋トレ|胸|ベンチプレス|2|1|;自重トレーニング|胸|腕立て伏せ|2|2|;有酸素運動|脚|ランニング|3|1|;",
                summary(menuRows("")));
        List<String> list = shown(top);
        assertEquals(Arrays.asList("腹", "プランク", "胸", "ベンチプレス"), list.subList(0, 4));

        top.findViewById(R.id.activity_top_setting_addButton1).performClick();
        add = ScreenSteps.openNext(top).get();
        // Same part and item as the stored 胸/ベンチプレス row. It is refused with a toast, the screen
        // stays open and nothing is added.
        pick(add, "ウエイトトレーニング");
        type(add, "胸");
        type(add, "ベンチプレス");
        assertEquals("そのトレーニングメニューは追加済みです。同じトレーニングメニューは追加できません。", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(4, menuRows("").size());
    }

    @Test
    public void anItemAddedToAnExistingPartComesFirstInThatPart() throws Exception {
        Activity top = open();
        top.findViewById(R.id.activity_top_setting_addButton1).performClick();
        Activity add = ScreenSteps.openNext(top).get();
        pick(add, "有酸素運動");
        Spinner parts = add.findViewById(R.id.spin1);
        // Position 0 holds the prompt, so existing parts start at 1. Position 2 is 脚 here, as the
        // stored row shows.
        assertEquals("部位を選択", parts.getSelectedItem());
        parts.setSelection(2);
        ShadowLooper.idleMainLooper();
        // Register confirms the chosen part and moves on to the item name.
        add.findViewById(R.id.button_1_register).performClick();
        ShadowLooper.idleMainLooper();
        type(add, "サイクリング");
        ScreenSteps.cover(top);
        ScreenSteps.comeBack(top);

        // The new item takes item order 1 in 脚, ランニング moves to 2, and the other parts keep their
        // orders.
        assertEquals("筋トレ|胸|ベンチプレス|1|1|;自重トレーニング|胸|腕立て伏せ|1|2|;有酸素運動|脚|サイクリング|2|1|;有酸素運動|脚|ランニング|2|2|;",
                summary(menuRows("")));
        List<String> list = shown(top);
        assertEquals("サイクリング", list.get(list.indexOf("脚") + 1));
    }

    private static void pick(Activity add, String type) {
        ViewGroup layout = add.findViewById(R.id.frag_1_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Each child whose text12 equals type is clicked.
            if (type.contentEquals(((TextView) child.findViewById(R.id.text12)).getText())) child.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity add, String text) {
        ((EditText) add.findViewById(R.id.editText3)).setText(text);
        // One field and one button serve every step of the add screen, so successive calls fill
        // the part and then the item.
        add.findViewById(R.id.button_1_register).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void renameAnItemAndItsHistoryThenDeleteAPart() throws Exception {
        Activity top = open();
        // btnMenuItemAccept opens the item's popup.
        click(top, R.id.itemLinkTextSub, "ベンチプレス", R.id.btnMenuItemAccept);
        choose(top, "メニュー名を変更");
        AlertDialog rename = dialog();
        ((EditText) rename.findViewById(R.id.partEditTxt)).setText("インクラインベンチ");
        ScreenSteps.press(rename, AlertDialog.BUTTON_POSITIVE);

        assertEquals("筋トレ|胸|インクラインベンチ|1|1|;自重トレーニング|胸|腕立て伏せ|1|2|;有酸素運動|脚|ランニング|2|1|;", summary(menuRows("")));
        // The rename also rewrites FOOD3 of the four profile-0 weight records, while profile 1's
        // record keeps the old name.
        assertEquals(4, count("FOOD1='筋トレ' AND FOOD2='0' AND FOOD3='インクラインベンチ'"));
        assertEquals(1, count("FOOD1='筋トレ' AND FOOD2='1' AND FOOD3='ベンチプレス'"));
        List<String> list = shown(top);
        assertEquals("インクラインベンチ", list.get(1));
        // Index 6 is the first record under the renamed item, after the part, the item and four
        // headers, so its history still shows.
        assertEquals("05-04 08:00", list.get(6));

        click(top, R.id.itemLinkTextMain, "胸", R.id.btnPartsMenuAccept);
        choose(top, "削除");
        // Confirming deletes 胸 with both its items, and 脚 moves up to part order 1.
        ScreenSteps.press(dialog(), AlertDialog.BUTTON_POSITIVE);

        assertEquals("有酸素運動|脚|ランニング|1|1|;", summary(menuRows("")));
        assertEquals("脚", shown(top).get(0));

        click(top, R.id.itemLinkTextSub, "ランニング", R.id.btnMenuItemAccept);
        choose(top, "削除");
        ScreenSteps.press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, menuRows("").size());
        assertEquals(Collections.emptyList(), shown(top));
        // With no menu rows left the list is empty and the caution text asks to add a menu.
        assertTrue(((TextView) top.findViewById(R.id.text_top_caution)).getText().toString().startsWith("はじめに、メニューを追加するには"));
    }

    @Test
    public void partMenuOffersOnlyPossibleMovesAndMovesAPartDown() throws Exception {
        Activity top = open();
        click(top, R.id.itemLinkTextMain, "胸", R.id.btnPartsMenuAccept);
        // The first part offers no 上へ移動, the last part no 下へ移動, and a sole part neither, as the
        // later checks show.
        assertEquals(Arrays.asList("部位名を変更", "下へ移動", "削除"), popupTitles(top));
        choose(top, "下へ移動");

        // Moving down swaps part orders, so 脚 becomes 1 and 胸 2. 胸's items keep their item orders.
        assertEquals("有酸素運動|脚|ランニング|1|1|;筋トレ|胸|ベンチプレス|2|1|;自重トレーニング|胸|腕立て伏せ|2|2|;", summary(menuRows("")));
        List<String> list = shown(top);
        assertEquals(0, list.indexOf("脚"));
        click(top, R.id.itemLinkTextMain, "胸", R.id.btnPartsMenuAccept);
        assertEquals(Arrays.asList("部位名を変更", "上へ移動", "削除"), popupTitles(top));
        choose(top, "部位名を変更");
        AlertDialog rename = dialog();
        ((EditText) rename.findViewById(R.id.partEditTxt)).setText("胸筋");
        ScreenSteps.press(rename, AlertDialog.BUTTON_POSITIVE);
        // A part rename rewrites FOOD4 of every item in that part.
        assertEquals("有酸素運動|脚|ランニング|1|1|;筋トレ|胸筋|ベンチプレス|2|1|;自重トレーニング|胸筋|腕立て伏せ|2|2|;", summary(menuRows("")));
        assertTrue(shown(top).contains("胸筋"));

        // deleting the first part's only item moves the later parts up, as deleting the part does
        click(top, R.id.itemLinkTextSub, "ランニング", R.id.btnMenuItemAccept);
        choose(top, "削除");
        ScreenSteps.press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("筋トレ|胸筋|ベンチプレス|1|1|;自重トレーニング|胸筋|腕立て伏せ|1|2|;", summary(menuRows("")));
        click(top, R.id.itemLinkTextMain, "胸筋", R.id.btnPartsMenuAccept);
        assertEquals(Arrays.asList("部位名を変更", "削除"), popupTitles(top));
    }

    @Test
    public void aPartNameRefusedAsEmptyLeavesThePartToRenameOrDelete() throws Exception {
        Activity top = open();
        click(top, R.id.itemLinkTextMain, "胸", R.id.btnPartsMenuAccept);
        choose(top, "部位名を変更");
        ((EditText) dialog().findViewById(R.id.partEditTxt)).setText("");
        ScreenSteps.press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // An empty part name is refused with a toast.
        assertEquals("未入力です。", ShadowToast.getTextOfLatestToast());
        ScreenSteps.press(dialog(), AlertDialog.BUTTON_NEGATIVE);

        click(top, R.id.itemLinkTextMain, "胸", R.id.btnPartsMenuAccept);
        choose(top, "削除");
        // The delete confirmation still names 胸, so the refused rename changed nothing.
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().startsWith("部位 胸と"));
        ScreenSteps.press(dialog(), AlertDialog.BUTTON_NEGATIVE);

        click(top, R.id.itemLinkTextMain, "胸", R.id.btnPartsMenuAccept);
        choose(top, "部位名を変更");
        ((EditText) dialog().findViewById(R.id.partEditTxt)).setText("");
        ScreenSteps.press(dialog(), AlertDialog.BUTTON_POSITIVE);
        // After a second empty name, the latest dialog shows 未入力です。 in its message and holds its
        // own name field. Accepting a name there completes the rename.
        AlertDialog retry = dialog();
        assertTrue(((TextView) retry.findViewById(android.R.id.message)).getText().toString().startsWith("未入力です。"));
        ((EditText) retry.findViewById(R.id.partEditTxt)).setText("胸筋");
        ScreenSteps.press(retry, AlertDialog.BUTTON_POSITIVE);
        // The filter leaves out 脚, so only the renamed part's rows are compared.
        assertEquals("筋トレ|胸筋|ベンチプレス|1|1|;自重トレーニング|胸筋|腕立て伏せ|1|2|;", summary(menuRows("AND FOOD4<>'脚'")));
    }

    @Test
    public void itemMemoMoveAndDeleteReachTheirRows() throws Exception {
        Activity top = open();
        click(top, R.id.itemLinkTextSub, "ベンチプレス", R.id.btnMenuItemAccept);
        // The first item of a part that has a later item offers no 上へ移動. メモ appears in the item
        // popup but not in the part popup.
        assertEquals(Arrays.asList("メニュー名を変更", "下へ移動", "メモ", "削除"), popupTitles(top));
        choose(top, "メモ");
        AlertDialog memo = dialog();
        ((EditText) memo.findViewById(R.id.memo)).setText("肩甲骨を寄せる");
        ScreenSteps.press(memo, AlertDialog.BUTTON_POSITIVE);
        // The memo lands in FOOD8, the last field of the summary.
        assertEquals("筋トレ|胸|ベンチプレス|1|1|肩甲骨を寄せる;自重トレーニング|胸|腕立て伏せ|1|2|;", summary(menuRows("AND FOOD4='胸'")));

        click(top, R.id.itemLinkTextSub, "ベンチプレス", R.id.btnMenuItemAccept);
        choose(top, "下へ移動");
        // Moving down swaps item orders within 胸, and the memo moves with its row.
        assertEquals("自重トレーニング|胸|腕立て伏せ|1|1|;筋トレ|胸|ベンチプレス|1|2|肩甲骨を寄せる;", summary(menuRows("AND FOOD4='胸'")));
        List<String> list = shown(top);
        assertTrue(list.indexOf("腕立て伏せ") < list.indexOf("ベンチプレス"));

        click(top, R.id.itemLinkTextSub, "腕立て伏せ", R.id.btnMenuItemAccept);
        choose(top, "削除");
        ScreenSteps.press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("筋トレ|胸|ベンチプレス|1|1|肩甲骨を寄せる;", summary(menuRows("AND FOOD4='胸'")));
        assertFalse(shown(top).contains("腕立て伏せ"));
        // Deleting a menu item removes the menu row only; the seeded 腕立て伏せ record stays.
        assertEquals(1, count("FOOD1='自重トレーニング' AND FOOD3='腕立て伏せ'"));
    }

    @Test
    public void recordASetFromAWeightItem() throws Exception {
        Activity top = open();
        // itemDetail opens the record entry screen for that item.
        click(top, R.id.itemLinkTextSub, "ベンチプレス", R.id.itemDetail);
        Activity add = ScreenSteps.openNext(top).get();
        ((EditText) add.findViewById(R.id.edit_add_2_name)).setText("60");
        ((EditText) add.findViewById(R.id.edit_add_3_name)).setText("8");
        ((EditText) add.findViewById(R.id.edit_add_4_name)).setText("2");
        // Next leads from the values to the add button, which stores the set and finishes the
        // screen.
        add.findViewById(R.id.btn_add_1_date_next).performClick();
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.btn_add_5_add).performClick();
        assertTrue(add.isFinishing());
        ScreenSteps.cover(top);
        ScreenSteps.comeBack(top);

        // All seeded records date from May 2024, so a timestamp later than '2024-06' marks the new
        // row. Type, profile and item come from the menu row, and weight, reps and sets from the
        // fields.
        assertEquals(1, count("FOOD1='筋トレ' AND FOOD2='0' AND FOOD3='ベンチプレス' AND FOOD4='60' AND FOOD5='8' AND FOOD6='2' AND TIMESTAMP > '2024-06'"));
        List<String> list = shown(top);
        // first is the index of the newest date under ベンチプレス, just after its first セット header. The
        // next three values are the new ones, and the previous newest, 05-04, follows them.
        int first = list.indexOf("セット") + 1;
        assertEquals(Arrays.asList("60", "8", "2"), list.subList(first + 1, first + 4));
        assertEquals("05-04 08:00", list.get(first + 4));
    }

    @Test
    public void recordFromABodyweightItemAndFromAnAerobicItemOfTheSecondProfile() throws Exception {
        // Makes profile 1 current, so its menu rows and records are the ones listed and recorded.
        settings.setId(1);
        db.insertRecordWithFood9("", MENU, "1", "自重トレーニング", "背中", "バックエクステンション", "1", "2", "", "");
        db.insertRecordWithFood9("", MENU, "1", "有酸素運動", "背中", "ローイング", "1", "3", "", "");
        db.insertRecordWithFood9("2024-05-05 10:00:00", "自重トレーニング", "1", "バックエクステンション", "12", "", "2", "3", "", "");
        // Profile 0's record of the same item, kept out of both the list and the history spinner.
        db.insertRecordWithFood9("2024-05-06 10:00:00", "自重トレーニング", "0", "バックエクステンション", "40", "", "4", "3", "", "");
        Activity top = open();
        // Items without records, 懸垂 and ローイング, show no column headers. The 40-rep record does not
        // appear because it belongs to profile 0.
        assertEquals(Arrays.asList("背中", "懸垂", "バックエクステンション", "日時", "回/秒", "セット", "05-05 10:00", "12", "2", "ローイング"), shown(top));

        click(top, R.id.itemLinkTextSub, "バックエクステンション", R.id.itemDetail);
        Activity add = ScreenSteps.openNext(top).get();
        Spinner history = add.findViewById(R.id.spinner_history);
        // Only profile 1's single record is offered beside the first entry. Position 1 fills in 12
        // reps, as the stored row shows.
        assertEquals(2, history.getCount());
        history.setSelection(1);
        ShadowLooper.idleMainLooper();
        ((EditText) add.findViewById(R.id.name_input_kai)).setText("3");
        add.findViewById(R.id.next_button).performClick();
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.second_save_button).performClick();
        assertTrue(add.isFinishing());
        ScreenSteps.cover(top);
        ScreenSteps.comeBack(top);

        click(top, R.id.itemLinkTextSub, "ローイング", R.id.itemDetail);
        // An aerobic item records without an entry screen: a confirmation names the item, and one
        // press stores the row under profile 1.
        AlertDialog confirm = dialog();
        assertTrue(((TextView) confirm.findViewById(R.id.dialog_typical_text_description)).getText().toString().contains("[項目] ローイング"));
        ScreenSteps.press(confirm, AlertDialog.BUTTON_POSITIVE);

        List<String[]> stored = new ArrayList<>();
        // Rows stamped after May 2024 are the two new ones, read in insertion order by NO.
        try (Cursor c = db.getReadableDatabase().rawQuery(
                "SELECT FOOD1,FOOD2,FOOD3,FOOD4,FOOD6,TIMESTAMP FROM T_FOOD_MEMO WHERE TIMESTAMP > '2024-06' ORDER BY NO", null)) {
            while (c.moveToNext()) stored.add(new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5)});
        }
        assertEquals("自重トレーニング|1|バックエクステンション|12|3", String.join("|", Arrays.copyOf(stored.get(0), 5)));
        String[] aerobic = stored.get(1);
        assertEquals("有酸素運動|1|ローイング", String.join("|", Arrays.copyOf(aerobic, 3)));
        // The new bodyweight record lists before 05-05 as the newest. substring(5, 16) of
        // "2024-05-05 10:00:00" gives "05-05 10:00", and the aerobic record shows its month-day
        // and the start time from FOOD4.
        assertEquals(Arrays.asList("背中", "懸垂", "バックエクステンション", "日時", "回/秒", "セット",
                stored.get(0)[5].substring(5, 16), "12", "3", "05-05 10:00", "12", "2", "ローイング", "日時", "開始", "終了",
                aerobic[5].substring(5, 10), aerobic[3]), shown(top));
    }

    @Test
    public void theShownNumberLimitsTheRecordsOfEachItem() throws Exception {
        Activity top = open();
        top.findViewById(R.id.activity_top_setting_numberButton1).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = dialog();
        // The picker opens on the current count, 3, and is set to 1.
        assertEquals(3, setPicker(dialog, 1));
        ScreenSteps.press(dialog, AlertDialog.BUTTON_POSITIVE);

        assertEquals(1, settings.getRecordShowNumber());
        assertEquals("[表示数:1]", ((TextView) top.findViewById(R.id.activity_top_setting_numberButton1)).getText().toString());
        List<String> list = shown(top);
        // Each item keeps its own newest record: 05-04 for ベンチプレス and the single 腕立て伏せ record.
        assertTrue(list.contains("05-04 08:00"));
        assertFalse(list.contains("05-03 08:00"));
        assertTrue(list.contains("05-02 09:00"));
    }

    /** Types the value into the shown number picker, as a user can, and returns the value shown before. */
    private static int setPicker(AlertDialog dialog, int value) {
        // NumberPicker takes typed text when its input loses focus. The value is therefore set by
        // focusing, typing and clearing focus, and the assert checks that it was taken.
        NumberPicker picker = dialog.findViewById(R.id.dialog_a11_record_show_number_NumberPicker1);
        int before = picker.getValue();
        EditText input = ScreenSteps.find(picker, EditText.class);
        input.requestFocus();
        input.setText("" + value);
        input.clearFocus();
        assertEquals(value, picker.getValue());
        return before;
    }

    @Test
    public void theShownNumberDialogOutlivesARotation() throws Exception {
        Activity top = open();
        top.findViewById(R.id.activity_top_setting_numberButton1).performClick();
        ShadowLooper.idleMainLooper();
        // Recreating the activity must bring the picker dialog back, which the dialog read next
        // shows.
        top.recreate();
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = dialog();
        setPicker(dialog, 0);
        ScreenSteps.press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, settings.getRecordShowNumber());
        // The dialog belongs to the recreated activity rather than top, so its context is
        // unwrapped through ContextWrappers until an Activity is reached.
        Context context = dialog.getContext();
        while (!(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        // With zero records per item, the list shows only part and item names.
        assertEquals(Arrays.asList("胸", "ベンチプレス", "腕立て伏せ", "脚", "ランニング"), shown((Activity) context));
    }
}
