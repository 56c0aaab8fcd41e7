/*
 * Starts ad initialization on a background thread, then restores the night mode saved under
 * UI_MODE before any activity is shown. The stored int picks the AppCompat mode: UI_MODE_NIGHT_NO,
 * UI_MODE_NIGHT_YES or 198, as written by the settings screens. Any other value goes to
 * applySystemUiMode, which reads the current configuration instead.
 */
package tokyo.yuz.muscle_training.dark_mode;

import com.google.android.gms.ads.initialization.InitializationStatus;

import android.app.Application;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;

public class Dark_Application extends Application {


    /**
     * Completion callback for MobileAds.initialize; the status it receives is ignored.
     */
    private static void onAdsInitialized(InitializationStatus status) {
    }

    private void initAds() {
        MobileAds.initialize(this, Dark_Application::onAdsInitialized);
        // Mutes ad audio for the whole app process.
        MobileAds.setAppMuted(true);
    }

    private void applySystemUiMode() {
        // Masking uiMode keeps only the night bits; UI_MODE_NIGHT_UNDEFINED matches no case and
        // leaves the default night mode untouched.
        int mode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch(mode) {
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Ad set-up runs on its own thread, so onCreate goes on to restore the theme without
        // waiting for it.
        new Thread(() -> this.initAds()).start();

        // A missing key reads as UI_MODE_NIGHT_NO, so a first launch with nothing saved starts in
        // the light theme.
        int mode = PreferenceManager.getDefaultSharedPreferences(this).getInt("UI_MODE", Configuration.UI_MODE_NIGHT_NO);
        switch(mode) {
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                return;
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                return;
            case 198: // 端末の夜間モード設定に従う
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                return;
            default:
                this.applySystemUiMode();
                break;
        }

    }
}
