// Stand-in for a class of Google Mobile Ads (not served here) that the SDK's generated factory
// ads.factory.AdsRequestSupplier (copied by the project) relies on: Dagger's InstanceHolder for
// that factory, which keeps its one instance, created when the holder is first used.
package ads.factory;

final class AdsSupplierHolder {

    private static final AdsRequestSupplier INSTANCE = new AdsRequestSupplier();

    private AdsSupplierHolder() {
    }

    static AdsRequestSupplier getInstance() {
        return INSTANCE;
    }
}
