/*
 * Supplies the top activity's options menu through MenuProvider. onCreateMenu adds items with
 * fixed numeric ids and labels mostly taken from string resources. onMenuItemSelected compares the
 * clicked id against those numbers to start activities, open web pages, show dialog fragments,
 * seed data through FoodMemoDatabase or call back into the activity. The activity passed to the
 * constructor serves as the context for every intent, resource string, toast and fragment manager.
 */
package app.memo;

import androidx.core.view.MenuProvider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import app.data.FoodMemoDatabase;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;
import tokyo.yuz.muscle_training.a1_top.delete_all.Delete_all_Data;
import tokyo.yuz.muscle_training.a1_top.dialogs.Dialog_Licence;
import tokyo.yuz.muscle_training.a1_top.select_mode.A1_SelectMode_1_Activity;
import tokyo.yuz.muscle_training.dark_mode.DarkMode_Activity_SelectMode;
import tokyo.yuz.muscle_training.export_r2.Export_DialogFragment_Record_1_select_user;
import tokyo.yuz.muscle_training.import_file.Import_1_FileSelectActivity_get_content;

/**
 * Builds the top screen's options menu and routes item clicks. Ids added in onCreateMenu must
 * match the branches in onMenuItemSelected.
 */
public class TopMenuHandler implements MenuProvider {
    /**
     * Its package name builds the store links, and it also provides the fragment manager and the
     * refresh and model change callbacks.
     */
    private A1_1_Top_Activity activity;

    /**
     * Named ids are read by both menu methods; the other ids are plain literals and must be
     * changed in both methods together.
     */
    private final int rateAppId = 9;
    private final int shareAppId = 10;
    private final int licenceId = 12;

    private final int exportId = 13;
    private final int importId = 14;

    /**
     * Built once per handler from the activity; only the three seeding branches use it.
     */
    private FoodMemoDatabase foodMemoHelper;

    public TopMenuHandler(A1_1_Top_Activity activity) {
        this.activity = activity;
        this.foodMemoHelper = new FoodMemoDatabase(activity);
    }

    private String getAppVersion(Context context) {
        // Stays empty when the package lookup fails, so the menu label then shows no version.
        String version = "";
        PackageManager pm = context.getPackageManager();

        try {
            version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    private void openSelectModeScreen() {
        Intent intent = new Intent(activity, A1_SelectMode_1_Activity.class);
        activity.startActivity(intent);
    }

    private void openDarkModeScreen() {
        Intent intent = new Intent(activity, DarkMode_Activity_SelectMode.class);
        activity.startActivity(intent);
    }

    private void openDeleteAllScreen() {
        Intent intent = new Intent(activity, Delete_all_Data.class);
        activity.startActivity(intent);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == rateAppId) {
            // Builds the store listing link from the running app's package name and opens it with
            // ACTION_VIEW.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri); // ブラウザのアプリを起動
            activity.startActivity(intent);
        } else if (itemId == shareAppId) {
            // Shares that same store link as plain text; the intent is started directly, without a
            // chooser.
            String text = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(intent);
        } else if (itemId == 18) {
            Uri uri = Uri.parse("http://developer.example/%E5%8C%BB%E7%99%82%E8%B2%BB%E3%80%80%E8%A8%98%E9%8C%B2%E5%B8%B3%E3%80%80%E3%82%A2%E3%83%97%E3%83%AA%E4%BD%BF%E7%94%A8%E6%96%B9%E6%B3%95/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri); // ブラウザのアプリを起動
            activity.startActivity(intent);
        } else if (itemId == 22) {
            // Id 22, added in onCreateMenu under the select_data_templates label, opens this page
            // through ACTION_VIEW.
            Uri uri = Uri.parse("http://developer.example/%E3%82%A2%E3%83%97%E3%83%AA%E6%8F%90%E4%BE%9B%E8%80%85%E3%83%97%E3%83%A9%E3%82%A4%E3%83%90%E3%82%B7%E3%83%BC%E3%83%9D%E3%83%AA%E3%82%B7%E3%83%BC%EF%BC%88android%EF%BC%89/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri); // ブラウザのアプリを起動
            activity.startActivity(intent);
        } else if (itemId == 20) {
            openDeleteAllScreen();
        } else if (itemId == 27) {
            openDarkModeScreen();
        } else if (itemId == licenceId) {
            // Shown through the activity's support fragment manager with the tag
            // dialogFragmentLicence.
            new Dialog_Licence().show(activity.getSupportFragmentManager(), "dialogFragmentLicence");
        } else if (itemId == 100) {
            // Each seeding id calls one seeding method on the shared helper, with no confirmation
            // step here.
            foodMemoHelper.seedFirstTemplates();
        } else if (itemId == 101) {
            foodMemoHelper.seedSecondTemplates();
        } else if (itemId == 102) {
            foodMemoHelper.seedThirdTemplates();
        } else if (itemId == 26) {
            openSelectModeScreen();
        } else if (itemId == 25) {
            // Ids 25 and 125 carry the same mode_change label; 25 shows the activity's dialog and
            // 125 opens its model change screen.
            activity.showModelChangeDialog();
        } else if (itemId == 125) {
            activity.openModelChangeActivity();
        } else if (itemId == exportId) {
            new Export_DialogFragment_Record_1_select_user().show(activity.getSupportFragmentManager(), "record_0_select");
        } else if (itemId == importId) {
            Intent intent = new Intent(activity, Import_1_FileSelectActivity_get_content.class);
            activity.startActivity(intent);
        } else if (itemId == 33) {
            // Redraws the selected screen first, then shows a long toast confirming the update.
            activity.showSelectedScreen();
            Toast.makeText(activity, "画面を更新しました", Toast.LENGTH_LONG).show();
        }
        // Every path, handled or not, returns false.
        return false;
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        // Items are added with order Menu.NONE, so they appear in the order of these calls.
        MenuItem refreshItem = menu.add(Menu.NONE, 33, Menu.NONE, "更新");
        // Refresh and mode change always sit in the app bar; refresh shows its icon, while mode
        // change has no icon and shows its title.
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        refreshItem.setIcon(R.drawable.refresh_icon);

        MenuItem modeChangeItem = menu.add(Menu.NONE, 26, Menu.NONE, "切替");
        modeChangeItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Id 27 opens DarkMode_Activity_SelectMode; its label is a literal, not a string resource.
        menu.add(Menu.NONE, 27, Menu.NONE, "ダークテーマON/OFF");

        // 切替
        menu.add(Menu.NONE, 125, Menu.NONE, activity.getString(R.string.mode_change));

        menu.add(Menu.NONE, 25, Menu.NONE, activity.getString(R.string.mode_change));

        menu.add(Menu.NONE, exportId, Menu.NONE, activity.getString(R.string.export_csv));
        menu.add(Menu.NONE, importId, Menu.NONE, activity.getString(R.string.import_csv));

        menu.add(Menu.NONE, 20, Menu.NONE, activity.getString(R.string.delete_all_data));

        // 「レビュー」「共有する」「ライセンス」...
        menu.add(Menu.NONE, rateAppId, Menu.NONE, activity.getString(R.string.rate_me));
        menu.add(Menu.NONE, shareAppId, Menu.NONE, activity.getString(R.string.share));
        menu.add(Menu.NONE, licenceId, Menu.NONE, activity.getString(R.string.licence));
        menu.add(Menu.NONE, 22, Menu.NONE, activity.getString(R.string.select_data_templates));
        // The version string is appended to the label, e.g. the label followed by "1.2.3". No
        // branch in onMenuItemSelected handles this id.
        menu.add(Menu.NONE, 15, Menu.NONE, activity.getString(R.string.menu_ver_background_activity) + getAppVersion(activity));
    }
}
