/*
 * Reads and writes the app's default SharedPreferences through typed getters and setters for fixed
 * keys (user ID, menu names, pager positions, theme) and through generic key/value setters. Every
 * setter writes through one shared editor and commits synchronously before it returns. Menu names
 * live in six slots, MEMU_NAME_0 to MEMU_NAME_5, which getMenuNames and getMenuItems scan while
 * skipping empty ones. getAllSettings exports the stored entries as string triples, leaving out
 * counter keys.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;

public class SettingsStore {
    /**
     * Created once in the constructor and reused by every setter; since each setter commits at
     * once, no edits stay pending between calls.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * Only one of activity and context is set, depending on the constructor used; getMenuName
     * picks whichever is non-null.
     */
    private Activity activity;
    private Context context;
    public SettingsStore(Activity aty){
        this.activity = aty;
        prefs = PreferenceManager.getDefaultSharedPreferences(aty);
        editor = prefs.edit();
    }
    public SettingsStore(Context context){
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public int getId(){
        // Returns 0 when no ID has been stored yet.
        return prefs.getInt("ID",0);
    }
    public void setId(int id){
        editor.putInt("ID",id);
        editor.commit();
    }
    public void setFirstMenuName(String name){
        editor.putString("MEMU_NAME_0",name);
        editor.commit();
    }
    public void setTitle(String title){
        editor.putString("TITLE",title);
        editor.commit();
    }
    public void setMenuName(int id,String name){
        // For id 2 the key is MEMU_NAME_2, the same spelling getMenuName and getMenuItems read
        // back.
        String name_key = "MEMU_NAME_"+ id; // /Shared Preference↓MEMU_NAME
        Log.v("MEMU_NAME_",name_key);
        editor.putString(name_key,name);
        editor.commit();
    }
    public int getSavePositionSpinner(){
        return prefs.getInt("SAVE_POSITION_SPINNER",0);
    }
    public int getRecordShowNumber(){
        // Defaults to 3 when the key is absent.
        return prefs.getInt("RECORD_SHOW_NUMBER",3);
    }
    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * Returns defaultVal only when the key is absent; a stored empty string is returned as is.
     */
    public String getStringOrDefault(String key,String defaultVal){
        return prefs.getString(key,defaultVal);
    }
    public int getMDayPager(){
        return prefs.getInt("M_DAY_PAGER",0);
    }
    public int getMYearPager(){
        return prefs.getInt("M_YEAR_PAGER",0);
    }
    public int getMMonthPager(){
        return prefs.getInt("M_MONTH_PAGER",0);
    }
    public int getMonthPager(){
        return prefs.getInt("MONTH_PAGER",0);
    }
    public int getYearPager(){
        return prefs.getInt("YEAR_PAGER",0);
    }
    public String getMenuName(int id){
        SharedPreferences pref; //ボタン名を取得
        // Reads through the application context's default preferences, the same file that prefs
        // was opened on.
        Context source = this.activity != null ? this.activity : this.context;
        pref = PreferenceManager.getDefaultSharedPreferences(source.getApplicationContext());
        // An unset slot yields the empty string, which getMenuNames and getMenuItems treat as no
        // menu.
        String s = pref.getString("MEMU_NAME_" + id,"");
        return s;
    }
    public String getStringOrEmpty(String key) {
        return prefs.getString(key,"");
    }
    public String getThemePreference(){
        // Defaults to the string 3 when the theme has never been set.
        return prefs.getString("settingfragment_listpreference_theme","3");
    }
    public boolean getAirobicsTimeSetting(){
        return prefs.getBoolean("airobics_time_setting",false);
    }
    public void setStringPreference(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
    public void setDayPager(int value) {
        editor.putInt("DAY_PAGER", value);
        editor.commit();
    }
    public void setMDayPager(int value) {
        editor.putInt("M_DAY_PAGER", value);
        editor.commit();
    }

    public void setMMonthPager(int value) {
        editor.putInt("M_MONTH_PAGER", value);
        editor.commit();
    }

    public void setMYearPager(int value) {
        editor.putInt("M_YEAR_PAGER", value);
        editor.commit();
    }

    public void setMonthPager(int value) {
        editor.putInt("MONTH_PAGER", value);
        editor.commit();
    }

    public void setYearPager(int value) {
        editor.putInt("YEAR_PAGER", value);
        editor.commit();
    }
    /**
     * Empty slots are skipped, so list positions do not match slot ids: with only slots 0 and 2
     * set, the list has size 2 and slot 2's name sits at index 1.
     */
    public ArrayList getMenuNames(){
        ArrayList arrayList = new ArrayList<>();
        String s = "";
        for (int i = 0; i < 6 ; i++) {
            s = getMenuName(i);
            Log.v("menu_name",s);
            if(!TextUtils.isEmpty(s)){
                arrayList.add(s);
            }
        }
        return arrayList;
    }
    /**
     * Each Bundle carries the name, its preference key and the slot index, so callers keep the
     * slot identity that getMenuNames loses.
     */
    public ArrayList getMenuItems(){
        ArrayList arrayList = new ArrayList<>();
        String s = "";
        for (int i = 0; i < 6 ; i++) {
            s = getMenuName(i);
            if(!TextUtils.isEmpty(s)){
                Bundle b = new Bundle();
                b.putString("KEY_MENU_NEME",s);
                b.putString("KEY_PREFERENCE_KEY","MEMU_NAME_"+i);
                b.putInt("KEY_ID",i);
                arrayList.add(b);
            }
        }
        return arrayList;
    }
    public ArrayList getAllSettings() {
        // SharedPreferencesからすべてのエントリを取得
        Map<String, ?> allEntries = prefs.getAll();

        ArrayList list = new ArrayList<>();
        // 取得したエントリをループして処理
        for (Map.Entry<String, ?> entry : allEntries.entrySet() ) {
            String key = entry.getKey();
            String value = entry.getValue().toString();
            // Skips the APPCOUNTER_YMD key and every key containing run_count.
            if(key.equals("APPCOUNTER_YMD")){
                continue;
            }
            if(key.contains("run_count")){
                continue;
            }
            // Each row is {settings, key, value as a string}; with ID stored as 5 the row is
            // {settings, ID, 5}. Rows follow the iteration order of the map getAll returns.
            list.add(new String[]{"settings", key, value});
        }
        return list;
    }
}
