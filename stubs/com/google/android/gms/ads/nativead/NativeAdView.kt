// Stand-in for the Google Mobile Ads SDK's NativeAdView: holds the asset views and the registered ad.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var iconView: View? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var starRatingView: View? = null
    var callToActionView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null
    var mediaView: MediaView? = null
    var registeredAd: NativeAd? = null
        private set

    /**
     * Only records the ad, while the SDK also tracks impressions and clicks.
     */
    fun setNativeAd(ad: NativeAd) {
        registeredAd = ad
    }
}
