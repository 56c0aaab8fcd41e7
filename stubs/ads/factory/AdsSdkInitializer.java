// Stand-in for an internal class of Google Mobile Ads (not served here), under the name that the
// project's copy of the SDK's generated factory (ads.factory.AdsComponentSupplier) uses: the
// object that factory builds from a Context and the SDK's VersionInfoParcel. Nothing reads either
// back, so it keeps neither.
package ads.factory;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class AdsSdkInitializer {

    public AdsSdkInitializer(Context context, VersionInfoParcel versionInfoParcel) {
    }
}
