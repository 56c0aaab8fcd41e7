// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.initialization.InitializationStatus.
// Only a type: there are no ad adapters whose status it could report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
