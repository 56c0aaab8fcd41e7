/*
 * Builds an AdsSdkInitializer on each b() call by pulling a Context and a VersionInfoParcel from
 * the two injected ty0 providers, casting them, and passing both to the static create factory.
 */
package ads.factory;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.cy0;
import com.google.android.gms.internal.ads.ty0;

public final class AdsComponentSupplier implements cy0 {
    private final ty0 contextProvider;
    private final ty0 parcelProvider;

    public AdsComponentSupplier(ty0 contextProvider, ty0 parcelProvider) {
        this.contextProvider = contextProvider;
        this.parcelProvider = parcelProvider;
    }

    public static AdsComponentSupplier of(ty0 contextProvider, ty0 parcelProvider) {
        return new AdsComponentSupplier(contextProvider, parcelProvider);
    }

    public static AdsSdkInitializer create(Context context, VersionInfoParcel versionInfoParcel) {
        return new AdsSdkInitializer(context, versionInfoParcel);
    }

    @Override
    public AdsSdkInitializer b() {
        // Both providers are asked again on every call, so each call builds a new initializer. A
        // provider that returns the wrong type fails here with a ClassCastException.
        return create((Context) this.contextProvider.b(), (VersionInfoParcel) this.parcelProvider.b());
    }
}
