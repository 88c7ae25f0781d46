// Stand-in for the Google Mobile Ads init status: carries nothing, as no caller reads it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
