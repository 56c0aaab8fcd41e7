/*
 * Confirms and performs a full reset of the app's stored data from its own screen. onCreate loads
 * the layout, sets the title and wires two buttons. Cancel just closes the screen. Delete runs
 * clearAllData, which empties the FoodMemoDatabase, rewrites a fixed set of SettingsStore keys to
 * starting values, raises the inherited update flag and closes the screen.
 */
package tokyo.yuz.muscle_training.a1_top.delete_all;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.data.FoodMemoDatabase;
import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;

public class Delete_all_Data extends Base2Activity{

   /**
    * Data and settings are reset and the flag is raised before finish, so whatever screen resumes
    * next already sees the cleared state.
    */
   private void clearAllData() {
        Toast.makeText( this, "delete", Toast.LENGTH_SHORT).show();
        FoodMemoDatabase db = new FoodMemoDatabase( this);
        db.clearAll();
        SettingsStore preferenceStore = new SettingsStore( this);
        preferenceStore.setInt(  "ID", 0);
        preferenceStore.setFirstMenuName( "自分");
        // Slot 0 gets the same name passed to setFirstMenuName and slots 1 to 6 are blanked, so
        // all seven menu-name keys end up defined.
        preferenceStore.setStringPreference(  "MEMU_NAME_0", "自分");
        preferenceStore.setStringPreference(  "MEMU_NAME_1", "");
        preferenceStore.setStringPreference(  "MEMU_NAME_2", "");
        preferenceStore.setStringPreference(  "MEMU_NAME_3", "");
        preferenceStore.setStringPreference(  "MEMU_NAME_4", "");
        preferenceStore.setStringPreference(  "MEMU_NAME_5", "");
        preferenceStore.setStringPreference(  "MEMU_NAME_6", "");
        setUpdatePending();
        finish();
    }
    // Cancel button
    private void setupCancelButton() {
        Button cancelButton = findViewById(R.id.kazu_backButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    // Delete button
    private void setupDeleteButton() {
        Button deleteButton = findViewById(R.id.delete_all_data_delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the two setup calls, because their findViewById lookups
        // need these views to exist.
        setContentView(R.layout.af_delete_all_data);
        String name = getString(R.string.delete_all_data_title);
        setTitle(name);
        setupCancelButton();
        setupDeleteButton();
    }
}
