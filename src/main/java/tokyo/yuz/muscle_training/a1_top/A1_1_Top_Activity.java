/*
 * Runs the app's top screen, a drawer activity that puts one of ten content fragments into
 * R.id.fragment_container based on the stored "SELECT_SCREEN_MUSCLE" string, and opens dialogs and
 * other activities from drawer items and layout click handlers. SettingsStore is the shared state:
 * it holds the chosen screen, the selected drawer slot id and title, the slot names, an "IMPORT"
 * flag and the last network event. onCreate registers a network callback and builds the first
 * screen. Each onResume rebuilds the drawer, registers the export receiver, and opens the offline
 * screen if the last recorded network event was a loss; onPause unregisters the receiver.
 */
package tokyo.yuz.muscle_training.a1_top;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.data.SettingsStore;
import app.data.TrainingMenu;
import app.memo.TopMenuHandler;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.MonthlyActivity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.Scroling_DialogFragment_NewAdd;
import tokyo.yuz.muscle_training.ScrollingEditMuscleDialogFragmentSort;
import tokyo.yuz.muscle_training.ScrollingEditMuscleDialogFragmentSortKaisuu;
import tokyo.yuz.muscle_training.ScrollingEditMuscleDialogFragmentSortKoumoku;
import tokyo.yuz.muscle_training.ScrollingEditMuscleDialogFragmentSortOikomi;
import tokyo.yuz.muscle_training.ScrollingEditMuscleDialogFragmentSortWeight;
import tokyo.yuz.muscle_training.a10_aerobic_month.A10_Aerobic_MONTH_1_top;
import tokyo.yuz.muscle_training.a11_training_menu.TrainingMenu_1_TopFragment;
import tokyo.yuz.muscle_training.a1_top.dialogs.Dialog_select_muscle_add_new;
import tokyo.yuz.muscle_training.a1_top.no_internet.No_Internet_Activity;
import tokyo.yuz.muscle_training.a1_top.sidebar.s1_weight_1_month.S1_1_W_Activity;
import tokyo.yuz.muscle_training.a1_top.sidebar.s2_weight_2_graphs.S2_1_Activity;
import tokyo.yuz.muscle_training.a1_top.sidebar.s3_weight_3_calendars.C2_1_Activity_Weght;
import tokyo.yuz.muscle_training.a1_top.sidebar.s4_body_1_month.S4_1_Activity;
import tokyo.yuz.muscle_training.a1_top.sidebar.s5_body_2_graphs.A13_1_Activity_Body_graph;
import tokyo.yuz.muscle_training.a1_top.sidebar.s6_body_3_calendars.C1_1_Activity_Body;
import tokyo.yuz.muscle_training.a2_muscle_aerobic_day.A2_1_Day_top;
import tokyo.yuz.muscle_training.a3_muslce_day.A3_MusclePager_Day_1_top;
import tokyo.yuz.muscle_training.a4_muscle_month.A4_Muscle_MONTH_1_top;
import tokyo.yuz.muscle_training.a5_weight_day.A5_Weight_Fragment_Day_1_top;
import tokyo.yuz.muscle_training.a6_weight_month.A6_Weight_MONTH_1_top;
import tokyo.yuz.muscle_training.a7_bodyweight_day.A7_BW_Day_1_top;
import tokyo.yuz.muscle_training.a8_bodyweight_month.A8_BW_MONTH_1_top;
import tokyo.yuz.muscle_training.a9_aerobic_day.A9_Aerobic_Fragment_Day_1_top;
import tokyo.yuz.muscle_training.b3_table_3_aerobic.b3_edits.B3_AerobicSort;
import tokyo.yuz.muscle_training.dialog_1_weight_add.Dialog_muscle_1_date;
import tokyo.yuz.muscle_training.dialog_3_bodyweight_add.Dialog_bodyweight_1_date;
import tokyo.yuz.muscle_training.dialog_5_aerobics_add.Dialog_aerobic_1_date;
import tokyo.yuz.muscle_training.export_r2.Export_BroadcastReceiver;
import tokyo.yuz.muscle_training.export_r2.Export_DialogFragment_Record_1_select_user;
import tokyo.yuz.muscle_training.export_r2.Export_DialogFragment_Record_5_send;
import tokyo.yuz.muscle_training.import_file.Import_1_FileSelectActivity_get_content;
import tokyo.yuz.muscle_training.menu.MenuEditActivity;
import tokyo.yuz.muscle_training.model_change.Scroling_ModelChange_1_dialog_select;
import tokyo.yuz.muscle_training.model_change.Scroling_ModelChange_5_send;
import tokyo.yuz.muscle_training.model_change_new.MD_Activity;

/**
 * Also acts as the navigation drawer's item listener; setupDrawer installs it on the
 * NavigationView every time it runs.
 */
public class A1_1_Top_Activity extends Base2Activity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Points at the latest created instance so other classes can reach it through getInstance;
     * onDestroy clears it only when it still points at this object.
     */
    private static A1_1_Top_Activity instance;
    /**
     * Request codes that onRequestPermissionsResult matches to pick the action to run after a
     * permission is granted: 13 opens the export user picker, 14 opens the file import screen.
     */
    private final int recordPermissionRequest = 13;
    private final int importPermissionRequest = 14;
    private TopMenuHandler menuHandler;
    private ActionBarDrawerToggle drawerToggle;
    private FirebaseAnalytics analytics;
    private SettingsStore dataStore;
    private SharedPreferences preferences;
    /**
     * The key of the screen on display. onClick_Add_Record switches on it, so it is refreshed from
     * SettingsStore in showSelectedScreen and again in onResume.
     */
    private String selectedScreen;
    private NavigationView navigationView;
    private Export_BroadcastReceiver exportReceiver;
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Drawer item ids for the six user-named slots. Array position i is slot i in
     * SettingsStore.getMenuName, so setMenuItemName and onNavigationItemSelected must keep the
     * same order.
     */
    private int[] menuItemIds = new int[]{R.id.nav_menu_1, R.id.nav_menu_2, R.id.nav_menu_3, R.id.nav_menu_4, R.id.nav_menu_5, R.id.nav_menu_6};

    /**
     * Registers a callback on the default NetworkRequest and records each network event in
     * SettingsStore under "Network", so that checkNetworkLost and onDestroy can read the last
     * event later.
     */
    private void watchNetwork() {
        // Lets the callback write even if this method runs before onCreate has created the store.
        if (dataStore == null)
            dataStore = new SettingsStore(this);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .build();

        // ネットワークコールバックを登録
        networkCallback = new ConnectivityManager.NetworkCallback() {
            // Fires when a network becomes usable. It records "onAvailable" so the next onResume
            // will not redirect to the offline screen.
            @Override
            public void onAvailable(Network network) {
                // ネットワークが利用可能になったときの処理
                dataStore.setStringPreference("Network", "onAvailable");
                // A finished top screen kept this callback only for the offline screen.
                if (isDestroyed())
                    connectivityManager.unregisterNetworkCallback(this);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties);
            }

            // Records the loss before opening the offline screen. The stored "onLost" then makes
            // onDestroy keep this callback registered and makes checkNetworkLost redirect again on
            // a later resume.
            @Override
            public void onLost(Network network) {
                dataStore.setStringPreference("Network", "onLost");
                openNoInternet();
            }
        };
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);

    }

    /**
     * Shows the "add" drawer item only when more than one of slot names 0 through 6 is empty.
     * Example: if slots 0 and 1 are named and the other five are empty, count is 5 and the item
     * shows. If only one slot is empty, count is 1 and the item hides.
     */
    private void updateMenuItemVisibility() {
        Menu menu = navigationView.getMenu();
        MenuItem addItem = menu.findItem(R.id.nav_add);

        int count = 0;

        for (int i = 0; i <= 6; i++) {
            String name = dataStore.getMenuName(i);
            if (TextUtils.isEmpty(name)) {
                count++;
            }
        }

        if (count > 1) {
            Log.v("checkMenuItemCount", "count:" + count);
            addItem.setVisible(true);
        } else {
            addItem.setVisible(false);
        }

    }

    public static A1_1_Top_Activity getInstance() {
        return instance;
    }

    /**
     * Uses the stored state rather than a live check, so a loss recorded while the activity was in
     * the background still leads to the offline screen on resume.
     */
    private void checkNetworkLost() {
        String startLaunch = dataStore.getStringOrEmpty("Network");

        if (startLaunch.equals("onLost")) {
            openNoInternet();
        }
    }

    /**
     * Gives the action bar the training menu label before that fragment is committed.
     */
    private void prepareTrainingMenu() {
        setTitle(TrainingMenu.TRAINING_MENU_PARTS.getLabel());
    }

    /**
     * Saves the tapped slot's title and index as the current selection (the add-record dialogs
     * later read the index as KEY_ID), then rebuilds the content screen.
     */
    private void selectMenuItem(int menuItemIndex, String name) {

        dataStore.setTitle(name);

        dataStore.setId(menuItemIndex);

        // Reads the slot name from the store instead of using the passed title, so the action bar
        // shows the stored name.
        String menu = dataStore.getMenuName(menuItemIndex);

        showSelectedScreen();
        // The view's own title is set when its fragment is created, so that runs first.
        getSupportFragmentManager().executePendingTransactions();
        setTitle(menu);
    }

    /**
     * Puts one stored slot name on the drawer item for that index. An empty or missing name hides
     * the item, so only named slots appear.
     */
    private void setMenuItemName(Menu menu, int index) {
        String menuName = dataStore.getMenuName(index);
        MenuItem menuItem = menu.findItem(menuItemIds[index]);

        Log.v("menuItem", "id:" + index + " menu:" + menuName);
        // メニュー項目名が登録されている場合は表示し、そうでない場合は非表示にする
        if (!TextUtils.isEmpty(menuName)) {
            menuItem.setVisible(true);
            menuItem.setTitle(menuName);
        } else {
            menuItem.setVisible(false);
        }
    }

    /**
     * The null check stops a second registration when onResume runs again. onPause unregisters the
     * receiver and resets it to null, so each resume registers exactly once.
     */
    private void registerExportReceiver() {

        if (exportReceiver == null) {
            exportReceiver = new Export_BroadcastReceiver(getLocalClassName());
            IntentFilter intent = new IntentFilter();
            intent.addAction("EXPORT_Service_Action");
            intent.addAction("MODEL_CHANGE_Service_Action_gasolin");
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app. The
            // filter accepts both the export action and the model-change action.
            registerReceiver(exportReceiver, intent, Context.RECEIVER_NOT_EXPORTED);
        }

    }

    /**
     * Sets the action bar background from the current night-mode bits. An undefined mode matches
     * neither case and leaves the background unchanged.
     */
    private void applyActionBarTheme() {
        // テーマカラーをActionBarに即席で適応する

        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        int CurrentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (CurrentNightMode) {

            case Configuration.UI_MODE_NIGHT_NO: // Night mode is not active, we're using the light theme
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                break;

            case Configuration.UI_MODE_NIGHT_YES: // Night mode is active, we're using dark theme
                actionBar.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
                break;
        }
    }

    private void openBodyActivity() {
        Intent intent = new Intent(this, C1_1_Activity_Body.class);
        startActivity(intent);

    }

    private void openWeightActivity() {
        Intent intent = new Intent(this, C2_1_Activity_Weght.class);
        startActivity(intent);
    }

    /**
     * Finishes this activity after starting the offline screen, so Back does not return to the top
     * screen.
     */
    private void openNoInternet() {
        Intent intent = new Intent(A1_1_Top_Activity.this, No_Internet_Activity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Each add-record dialog receives the selected slot index (saved by selectMenuItem) under
     * "KEY_ID", so the record it creates belongs to that slot.
     */
    private void showAerobicDateDialog() {
        int Id = dataStore.getId();

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", Id);

        Dialog_aerobic_1_date dialog = Dialog_aerobic_1_date.newInstance();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "date");
    }

    private void showBodyweightDateDialog() {
        int Id = dataStore.getId();

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", Id);

        Dialog_bodyweight_1_date dialog = Dialog_bodyweight_1_date.newInstance();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "date");
    }

    private void showSelectMuscleDialog() {
        int Id = dataStore.getId();

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ID", Id);

        Dialog_select_muscle_add_new dialog = new Dialog_select_muscle_add_new();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "select");
    }

    /**
     * This date dialog also receives a message string resource under "KEY_ONCLICK_DIALOG" along
     * with the slot id.
     */
    private void showMuscleDateDialog() {
        String OnClickDialog = getResources().getString(R.string.dialog_message_weight);
        int Id = dataStore.getId();

        Bundle bundle = new Bundle();
        bundle.putString("KEY_ONCLICK_DIALOG", OnClickDialog);
        bundle.putInt("KEY_ID", Id);

        Dialog_muscle_1_date dialog = Dialog_muscle_1_date.newInstance();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "date");
    }

    /**
     * Removes the old provider before adding a fresh one, so the options menu never gets items
     * from two handlers. Callers then invalidate the menu so it is rebuilt.
     */
    private void recreateMenuHandler() {

        removeMenuProvider(menuHandler);
        menuHandler = new TopMenuHandler(this);
        addMenuProvider(menuHandler);
    }

    public void showModelChangeDialog() {

        Scroling_ModelChange_1_dialog_select dialog = new Scroling_ModelChange_1_dialog_select();
        dialog.show(getSupportFragmentManager(), "change1Select");

    }

    public void openModelChangeActivity() {

        Intent intent = new Intent(this, MD_Activity.class);
        startActivity(intent);
    }


    /**
     * An empty or null path shows an error toast and stops. Otherwise the path is shown in a toast
     * and passed as "PATH" to the send dialog.
     */
    public void showExportSendDialog(String Path) {

        if (TextUtils.isEmpty(Path)) {
            Toast.makeText(this, "エラー pathがnullです。", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, Path, Toast.LENGTH_LONG).show();

        Bundle bundle = new Bundle();
        bundle.putString("PATH", Path);

        Export_DialogFragment_Record_5_send dialog = new Export_DialogFragment_Record_5_send();
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "export_dialogFragment_record_5_send  ");
    }

    /**
     * Rebuilds the options menu, then replaces the content fragment according to the stored screen
     * key. Always returns true.
     */
    public boolean showSelectedScreen() {

        recreateMenuHandler();
        invalidateMenu();
        selectedScreen = dataStore.getStringOrEmpty("SELECT_SCREEN_MUSCLE");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A missing key falls back to the combined aerobic-and-muscle daily screen and stores that
        // choice, so later reads (including onClick_Add_Record's switch) see a real key.
        if (TextUtils.isEmpty(selectedScreen)) {
            selectedScreen = "有酸素運動と筋トレ 1日毎";
            dataStore.setString("SELECT_SCREEN_MUSCLE", "有酸素運動と筋トレ 1日毎");
        }
        // Every case except the training menu commits this transaction. The training menu case
        // commits the one created above instead; each path commits exactly one of the two.
        FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
        switch (selectedScreen) {
            case "有酸素運動と筋トレ 1日毎":
                fragment.replace(R.id.fragment_container, new A2_1_Day_top(), "A2_MuscleAndAirobic_Day_1_top");
                fragment.commit();
                break;
            case "筋トレ 1日毎":
                fragment.replace(R.id.fragment_container, new A3_MusclePager_Day_1_top(), "A3_MusclePager_Day_1_top");
                fragment.commit();
                break;
            case "筋トレ 1ヶ月毎":
                fragment.replace(R.id.fragment_container, new A4_Muscle_MONTH_1_top(), "A4_Muscle_MONTH_1_top");
                fragment.commit();
                break;
            case "ウエイトトレーニング 1日毎":
                fragment.replace(R.id.fragment_container, new A5_Weight_Fragment_Day_1_top(), "A5_Weight_Fragment_Day_1_top");
                fragment.commit();
                break;
            case "ウエイトトレーニング 1ヶ月毎":
                fragment.replace(R.id.fragment_container, new A6_Weight_MONTH_1_top(), "A6_Weight_Fragment_MONTH_1_top");

                fragment.commit();
                break;
            case "自重トレーニング 1日毎":
                fragment.replace(R.id.fragment_container, new A7_BW_Day_1_top(), "A7_BodyWeight_Fragment_Day_1_top");
                fragment.commit();
                break;
            case "自重トレーニング 1ヶ月毎":
                fragment.replace(R.id.fragment_container, new A8_BW_MONTH_1_top(), "A8_BodyWeight_Fragment_MONTH_1_top");
                fragment.commit();
                break;
            case "有酸素運動 1日毎":
                fragment.replace(R.id.fragment_container, new A9_Aerobic_Fragment_Day_1_top(), "A9_Aerobic_Fragment_Day_1_top");
                fragment.commit();
                break;

            case "有酸素運動 1ヶ月毎":
                fragment.replace(R.id.fragment_container, new A10_Aerobic_MONTH_1_top(), "A10_Aerobic_Fragment_MONTH_1_top");
                fragment.commit();
                break;

            // The title is set before the fragment is committed. selectMenuItem may replace it
            // later with the slot name.
            case "トレーニングメニュー 部位毎":
                prepareTrainingMenu();
                transaction.replace(R.id.fragment_container, new TrainingMenu_1_TopFragment(), "TrainingMenuPartsFragment");
                transaction.commit();
                break;

            // An unknown stored key is treated the same as a missing one: it is replaced with the
            // default screen and that screen is shown.
            default:
                selectedScreen = "有酸素運動と筋トレ 1日毎";
                dataStore.setString("SELECT_SCREEN_MUSCLE", "有酸素運動と筋トレ 1日毎");
                fragment.replace(R.id.fragment_container, new A2_1_Day_top(), "A2_MuscleAndAirobic_Day_1_top");
                fragment.commit();
                break;

        }
        return true;
    }

    /**
     * Called on every resume. It reattaches this activity as the item listener, rebuilds the
     * hamburger toggle, and refreshes the slot names and the visibility of the add item.
     */
    public void setupDrawer() {

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Removes the toggle created by the previous call, so repeated resumes do not stack drawer
        // listeners.
        if (drawerToggle != null)
            drawerLayout.removeDrawerListener(drawerToggle);

        drawerToggle = new ActionBarDrawerToggle(A1_1_Top_Activity.this,
                drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            @Override
            public void onDrawerOpened(View view) {
                super.onDrawerOpened(view);
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);

        // Syncs the hamburger icon with the drawer's current open or closed state.
        drawerToggle.syncState();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Slot 0 always ends up with a name, the default "自分", so at least one slot item is shown
        // in the drawer.
        if (TextUtils.isEmpty(dataStore.getMenuName(0))) {
            dataStore.setFirstMenuName("自分");
        }

        // メニュー項目名を設定
        Menu menu = navigationView.getMenu();
        // Indices 0 to 5 cover the six entries of menuItemIds.
        for (int i = 0; i <= 5; i++) {
            Log.v("setMenuName", "i:" + i);
            setMenuItemName(menu, i);
        }
        updateMenuItemVisibility();

    }

    /**
     * Uses the same empty-path check as showExportSendDialog, but for the model-change send
     * dialog.
     */
    public void showModelChangeSendDialog(String path) {

        if (TextUtils.isEmpty(path)) {
            Toast.makeText(this, "エラー pathがnullです。", Toast.LENGTH_LONG).show();
        } else {

            Toast.makeText(this, path, Toast.LENGTH_LONG).show();

            Bundle bundle = new Bundle();
            bundle.putString("PATH", path);

            Scroling_ModelChange_5_send dialog = new Scroling_ModelChange_5_send();
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "send  ");
        }

    }

    /**
     * The six slot items select a slot by index. The other items open a dialog or another
     * activity. The drawer closes after any item, and returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The title is taken before the switch, but only the slot cases use it.
        String title = menuItem.getTitle().toString();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);


        switch (menuItem.getItemId()) {

            case R.id.nav_menu_1:
                selectMenuItem(0, title);
                break;

            case R.id.nav_menu_2:
                selectMenuItem(1, title);
                break;
            case R.id.nav_menu_3:
                selectMenuItem(2, title);
                break;
            case R.id.nav_menu_4:
                selectMenuItem(3, title);
                break;
            case R.id.nav_menu_5:
                selectMenuItem(4, title);
                break;
            case R.id.nav_menu_6:
                selectMenuItem(5, title);
                break;

            case R.id.nav_add:
                Scroling_DialogFragment_NewAdd dialog = new Scroling_DialogFragment_NewAdd();
                dialog.show(getSupportFragmentManager(), "scrolingDialogFragmentNewAdd");

                break;

            case R.id.nav_menu_edit:
                Intent menuEditIntent = new Intent(A1_1_Top_Activity.this, MenuEditActivity.class);
                startActivity(menuEditIntent);

                break;

            case R.id.nav_weight_advance:
                openWeightActivity();

                break;
            case R.id.nav_body_advance:
                openBodyActivity();

                break;
            case R.id.nav_weight_1month:
                Intent intent2 = new Intent(A1_1_Top_Activity.this, S1_1_W_Activity.class);
                startActivity(intent2);
                break;
            case R.id.nav_weight_2graphs:
                Intent intent3 = new Intent(A1_1_Top_Activity.this, S2_1_Activity.class);
                startActivity(intent3);
                break;
            case R.id.nav_body_1month:
                Intent intent4 = new Intent(A1_1_Top_Activity.this, S4_1_Activity.class);
                startActivity(intent4);
                break;
            case R.id.nav_body_2graphs:
                Intent intent5 = new Intent(A1_1_Top_Activity.this, A13_1_Activity_Body_graph.class);
                startActivity(intent5);
                break;
            // Ids not listed here only close the drawer.
            default:

        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Public methods with a single View parameter, like this group, fit the layout-XML onClick
     * convention. Each one opens its sort dialog under a fixed fragment tag.
     */
    public void onClickSort(@SuppressWarnings("unused") View view) {
        B3_AerobicSort newFragment = new B3_AerobicSort();
        newFragment.show(getSupportFragmentManager(), "sort");

    }

    public void onClickSortKaisuu(View view) {
        ScrollingEditMuscleDialogFragmentSortKaisuu newFragment = new ScrollingEditMuscleDialogFragmentSortKaisuu();
        newFragment.show(getSupportFragmentManager(), "sn");
    }


    public void onClickSortKoumoku(View view) {
        ScrollingEditMuscleDialogFragmentSortKoumoku newFragment = new ScrollingEditMuscleDialogFragmentSortKoumoku();
        newFragment.show(getSupportFragmentManager(), "sn");
    }

    public void onClickSortOikomi(View view) {
        ScrollingEditMuscleDialogFragmentSortOikomi newFragment = new ScrollingEditMuscleDialogFragmentSortOikomi();
        newFragment.show(getSupportFragmentManager(), "sn");
    }

    public void onClickSortWeight(View view) {
        ScrollingEditMuscleDialogFragmentSortWeight scroling_edit_muscle_sort_dialogFragment = new ScrollingEditMuscleDialogFragmentSortWeight();
        scroling_edit_muscle_sort_dialogFragment.show(getSupportFragmentManager(), "sn");
    }

    public void onClickSortWeightDay(View view) {
        ScrollingEditMuscleDialogFragmentSort scroling_edit_muscle_sort_dialogFragment = new ScrollingEditMuscleDialogFragmentSort();
        scroling_edit_muscle_sort_dialogFragment.show(getSupportFragmentManager(), "sn");
    }

    /**
     * Loads an interstitial ad first, then opens the add dialog that fits the current screen. The
     * combined daily screen and the training menu screen open nothing.
     */
    public void onClick_Add_Record(@SuppressWarnings("unused") View view) {


        loadInterstitialAd();

        switch (selectedScreen) {
            case "有酸素運動と筋トレ 1日毎":

                break;
            // Both muscle screens, daily and monthly, first ask which muscle to record.
            case "筋トレ 1日毎":
                showSelectMuscleDialog();
                break;
            case "筋トレ 1ヶ月毎":
                showSelectMuscleDialog();
                break;

            case "ウエイトトレーニング 1日毎":
                showMuscleDateDialog();
                break;

            case "ウエイトトレーニング 1ヶ月毎":
                showMuscleDateDialog();
                break;

            case "自重トレーニング 1日毎":
                showBodyweightDateDialog();
                break;

            case "自重トレーニング 1ヶ月毎":
                showBodyweightDateDialog();
                break;

            case "有酸素運動 1日毎":
                showAerobicDateDialog();
                break;

            case "有酸素運動 1ヶ月毎":
                showAerobicDateDialog();
                break;

        }


    }

    /**
     * Opens the aerobic add dialog directly, whatever screen is selected.
     */
    public void onClick_gass(@SuppressWarnings("unused") View view) {
        showAerobicDateDialog();
    }

    public void onClick_monthly(@SuppressWarnings("unused") View view) {
        Intent intent = new Intent(A1_1_Top_Activity.this, MonthlyActivity.class);
        startActivity(intent);
    }

    /**
     * Forwards the change to the toggle so it can resize its icon. The toggle is null until
     * setupDrawer first runs in onResume.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (drawerToggle != null)
            drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * The layout is set first, because later steps look up its views. The data store is created
     * before watchNetwork, and the static instance is set before the first screen is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.a1_top);


        // 各ツール
        dataStore = new SettingsStore(this);

        watchNetwork();

        analytics = FirebaseAnalytics.getInstance(this);
        preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this);


        // This first handler is the one that recreateMenuHandler removes when showSelectedScreen
        // runs at the end of this method.
        menuHandler = new TopMenuHandler(this);
        addMenuProvider(menuHandler);

        /**
         * Base2Activityの広告
         */

        addBannerAdWithOrientation("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        instance = this;

        showSelectedScreen();
    }

    /**
     * Inflates nothing here: the options menu items come from the registered TopMenuHandler.
     * Returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Only the home (hamburger) button is offered to the drawer toggle. Everything else, and any
     * press the toggle does not consume, goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Activate the navigation drawer toggle
        if (item.getItemId() == android.R.id.home) {
            if (drawerToggle.onOptionsItemSelected(item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unregisters in onPause so the receiver is active only while the screen is in the foreground.
     * Resetting to null lets the next onResume register again.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (exportReceiver != null) {
            unregisterReceiver(exportReceiver);
            exportReceiver = null;
        }

    }

    /**
     * setupDrawer, which creates the toggle, runs from onResume, after this callback. The null
     * check lets a first start pass, and setupDrawer syncs the toggle itself.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null)
            drawerToggle.syncState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each case acts only if at least one result came back and the first permission was
        // granted. A denial, or an empty result from a cancelled request, does nothing.
        switch (requestCode) {
            case recordPermissionRequest: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // エクスポートダイアログを表示する

                    Export_DialogFragment_Record_1_select_user fragment = new Export_DialogFragment_Record_1_select_user();
                    fragment.show(getSupportFragmentManager(), "record_0_select");
                }
                return;
            }

            case importPermissionRequest: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(A1_1_Top_Activity.this, Import_1_FileSelectActivity_get_content.class);
                    startActivity(intent);
                }
                return;
            }

            // Request code 25 leads to the model-change selection dialog.
            case 25: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showModelChangeDialog();
                }
                return;
            }
        }
    }

    /**
     * Order matters here: the optional screen rebuild comes before setupDrawer, and selectedScreen
     * is re-read after it so onClick_Add_Record matches the stored key. The offline check runs
     * last because it can finish the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // After a screen switch, "IMPORT" is "DONE". The screen is rebuilt once, then the flag is
        // cleared so later resumes do not rebuild it again.
        String startLaunch = dataStore.getStringOrEmpty("IMPORT");

        if (startLaunch.equals("DONE")) {
            showSelectedScreen();
            dataStore.setStringPreference("IMPORT", "");
        }

        // Runs on every resume, so slot names changed in other screens, such as the menu editor,
        // appear when the user returns.
        setupDrawer();

        registerExportReceiver();

        selectedScreen = dataStore.getStringOrEmpty("SELECT_SCREEN_MUSCLE");

        applyActionBarTheme();

        checkNetworkLost();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The static instance is cleared only if it still points at this object, so a newer instance
     * created before this one is destroyed keeps its reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this)
            instance = null;
        // While the offline screen shows, this callback is what records the network coming back.
        if (networkCallback != null && !dataStore.getStringOrEmpty("Network").equals("onLost")) {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
    }

}
