// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.AdView.
// A banner view that stays empty (it measures 0 x 0): every load fails, and the failure is logged
// (no ad service is available).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public final class AdView extends ViewGroup {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No ad is ever shown, so the banner stays 0 x 0 whatever the size. */
    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "Banner " + adUnitId + " not loaded: No ad service is available.");
    }

    /** No ad is ever loaded, so there is nothing to release, pause or resume. */
    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
