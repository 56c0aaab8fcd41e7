/*
 * Supplies a new AdsRequest from each b() call through create(), while getInstance delegates to
 * AdsSupplierHolder.
 */
package ads.factory;

import com.google.android.gms.internal.ads.cy0;

public final class AdsRequestSupplier implements cy0 {
    public static AdsRequestSupplier getInstance() {
        return AdsSupplierHolder.getInstance();
    }

    public static AdsRequest create() {
        return new AdsRequest();
    }

    @Override
    public AdsRequest b() {
        return create();
    }
}
