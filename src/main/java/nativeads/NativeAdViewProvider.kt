/*
 * Declares the binder contract: an optional ad and attribute map go in, and a NativeAdView comes
 * out.
 */
package nativeads

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewProvider {
    interface Binder {
        fun createView(nativeAd: NativeAd?, attributes: Map<String, Any?>?): NativeAdView
    }
}
