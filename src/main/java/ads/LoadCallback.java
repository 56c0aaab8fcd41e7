/*
 * Callback type that both InterstitialAd load paths pass to Nj.
 */
package ads;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class LoadCallback extends AdLoadCallback {}
