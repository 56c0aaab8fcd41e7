/*
 * Adds AdMob ads to an activity: an inline adaptive banner placed in the layout's bottom_ad_space,
 * and an interstitial that is loaded and shown on request. The banner AdView is kept in a field so
 * that onPause, onResume and onDestroy can forward to it. loadInterstitialAd puts a loaded ad in
 * mInterstitialAd and saves the current getCurrentDateHour() string, which suppresses further
 * loads while that string stays the same. showInterstitialAd shows the ad once, and the dismiss
 * callback clears the reference. Small helpers also write flag strings into SettingsStore.
 */
package tokyo.yuz.muscle_training;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import ads.InterstitialAd;
import ads.LoadCallback;

import app.data.AdUnitIds;
import app.data.CalendarUtils;
import app.data.SettingsStore;

public class Base2Activity extends AppCompatActivity {

    private String logTag = "Base2Activity";
    /**
     * Null until addBannerAd or addBannerAdWithOrientation runs, which is why each lifecycle
     * override checks it before use.
     */
    private AdView sample_ad_view;

    /**
     * The size is set on the AdView before loadAd is called, so this runs only after an add method
     * has created the view.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        sample_ad_view.setAdSize(adSize);
        sample_ad_view.loadAd(adRequest);
    }

    /**
     * Called only from the successful-load path, so a failed load leaves the saved value unchanged
     * and the next call tries again.
     */
    private void saveAdLoadDate() {
        SettingsStore settings = new SettingsStore(this);
        String value = CalendarUtils.getCurrentDateHour();
        settings.setStringPreference("Ad_load_ymd_hour", value);
    }

    /**
     * Installed just before show. On dismissal the reference is dropped, so the same ad is never
     * shown twice and showInterstitialAd does nothing until another load succeeds.
     */
    private void setInterstitialCallbacks() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

            }
            @Override
            public void onAdShowedFullScreenContent() {

            }
            @Override
            public void onAdDismissedFullScreenContent() {

                mInterstitialAd = null;

            }
        });
    }

    /**
     * Converts the screen width from pixels to density-independent units, the unit the adaptive
     * banner size takes. For example, 1080 px at density 2.75 gives 392.7, which is truncated to
     * 392.
     */
    private AdSize getAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Returns early while the stored value equals the current getCurrentDateHour() string. A
     * failed load logs the message and clears mInterstitialAd without saving anything.
     */
    public void loadInterstitialAd() {
        SettingsStore settings = new SettingsStore(this);
        String preferenceKey = "Ad_load_ymd_hour";
        String result = settings.getStringOrEmpty(preferenceKey);
        String value = CalendarUtils.getCurrentDateHour();
        if(result.equals(value)) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        String adUnitId = AdUnitIds.getSecondaryAdUnitId();
        InterstitialAd.load(this, adUnitId,
                adRequest, new LoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.v("InterstitialAdLoadCallback",
                                loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                    @Override
                    public void onAdLoaded(Object interstitialAd) {
                        onInterstitialLoaded((InterstitialAd)interstitialAd);
                    }

                    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.v("InterstitialAdLoadCallback",
                                "onAdLoaded");
                        saveAdLoadDate();
                    }
                });
    }

    /**
     * Needs a content view that contains bottom_ad_space. Each call creates a new AdView, and only
     * the most recent one is kept for the lifecycle calls.
     */
    public void addBannerAd(String sample_ad_unit_id) {
        LinearLayout ad_space = findViewById(R.id.bottom_ad_space);
        sample_ad_view = new AdView(this);
        sample_ad_view.setAdUnitId(sample_ad_unit_id);
        ad_space.addView(sample_ad_view);
        loadBanner();
    }

    /**
     * Runs the same steps as addBannerAd. In both methods, getAdSize picks a banner height for the
     * current orientation.
     */
    public void addBannerAdWithOrientation(String sample_ad_unit_id) {
        LinearLayout ad_space = findViewById(R.id.bottom_ad_space);
        sample_ad_view = new AdView(this);
        sample_ad_view.setAdUnitId(sample_ad_unit_id);
        ad_space.addView(sample_ad_view);
        loadBanner();
    }

    private InterstitialAd mInterstitialAd;

    /**
     * Does nothing when no ad has loaded or the last one was already dismissed.
     */
    public void showInterstitialAd() {
        if (mInterstitialAd != null) {
            setInterstitialCallbacks();
            mInterstitialAd.show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sample_ad_view != null) {
            sample_ad_view.destroy();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (sample_ad_view != null) {
            sample_ad_view.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sample_ad_view != null) {
            sample_ad_view.resume();
        }
    }

    /**
     * Stores UPDATE_FRAGMENT=YES_UPDATE in settings, so a reader must compare against that exact
     * string.
     */
    public void setUpdatePending() {
        SettingsStore settings = new SettingsStore(this);
        String key = "UPDATE_FRAGMENT";
        settings.setStringPreference(key, "YES_UPDATE");
    }

    public void markImportDone() {
        SettingsStore settings = new SettingsStore(this);
        settings.setStringPreference("IMPORT", "DONE");
    }

    /**
     * Returns null before a load succeeds, after a failed load, or after the ad was dismissed.
     */
    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }
}
