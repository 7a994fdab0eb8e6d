// Stand-in for the Google Mobile Ads SDK's NativeAd: the caller makes one with the assets it wants.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.MediaContent

/**
 * Built directly here, while the SDK's NativeAd is abstract and comes from an ad loader.
 */
class NativeAd(
    val headline: String? = null,
    val body: String? = null,
    val callToAction: String? = null,
    val store: String? = null,
    val advertiser: String? = null,
    val starRating: Double? = null,
    val icon: Image? = null,
    val mediaContent: MediaContent? = null
) {
    class Image(val drawable: Drawable?)
}
