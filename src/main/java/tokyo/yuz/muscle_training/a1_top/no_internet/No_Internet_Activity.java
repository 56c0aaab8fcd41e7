/*
 * Holds the user on an offline screen until the saved Network preference reads onAvailable, then
 * opens the top screen. The check runs on every resume and on each retry tap. This class only
 * reads the key, so whatever writes it decides when a retry succeeds; any other value leaves the
 * screen as it is.
 */
package tokyo.yuz.muscle_training.a1_top.no_internet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.data.SettingsStore;

import tokyo.yuz.muscle_training.Base2Activity;
import tokyo.yuz.muscle_training.R;
import tokyo.yuz.muscle_training.a1_top.A1_1_Top_Activity;

public class No_Internet_Activity extends Base2Activity{

    private void setupRetryButton() {
        Button retryButton = findViewById(R.id.noInternet_retryButton);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNetworkAndProceed();
            }
        });
    }
    private void goToTopActivity(){
        Intent intent = new Intent( this, A1_1_Top_Activity.class);
        startActivity(intent);
        // Finishing after starting the top screen removes this one from the back stack, so back
        // does not return here.
        finish();
    }
    private void checkNetworkAndProceed() {
        SettingsStore netStore = new SettingsStore(this);
        String networkString = netStore.getStringOrEmpty("Network");
        if (networkString.equals("onAvailable")) {
            goToTopActivity();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.af_no_internet);
        setupRetryButton();
    }
    @Override
    protected void onResume() {
        super.onResume();
        checkNetworkAndProceed();
    }
}
