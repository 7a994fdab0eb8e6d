/*
 * Inflates a compact native ad layout and fills it from a Google Mobile Ads NativeAd for the
 * NativeAdViewProvider.Binder contract. createView wires each asset slot of the NativeAdView to a
 * child view, copies the ad's fields into those views with optional colors from the attributes
 * map, and registers the ad last. isStoreOnly chooses what the secondary caption shows, and dpToPx
 * sizes the icon.
 */
package ads.nativeviews

import nativeads.NativeAdViewProvider
import android.content.res.Resources
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class CompactNativeAdViewBinder(
    val inflater: LayoutInflater
) : NativeAdViewProvider.Binder {

    override fun createView(nativeAd: NativeAd?, attributes: Map<String, Any?>?): NativeAdView {
        val adView = inflater.inflate(R.layout.gnt_movie_show_compact, null) as NativeAdView
        // With no ad the inflated layout comes back unbound: no asset views assigned, no colors
        // applied, no setNativeAd call.
        if (nativeAd == null) {
            return adView
        }

        // Each color attribute must be a Long or absent, since any other type makes this cast
        // throw; toInt narrows it to an ARGB int, so 0xFFFF0000 (4294901760) becomes -65536,
        // opaque red.
        val primaryColor = attributes?.get("primaryColor") as Long?
        val backgroundColor = attributes?.get("backgroundColor") as Long?
        val textColor = attributes?.get("textColor") as Long?
        val captionColor = attributes?.get("captionColor") as Long?

        adView.iconView = adView.findViewById(R.id.icon)
        adView.headlineView = adView.findViewById(R.id.primary)
        adView.bodyView = adView.findViewById(R.id.body)
        adView.starRatingView = adView.findViewById(R.id.rating_bar)
        adView.callToActionView = adView.findViewById(R.id.cta)
        val root = adView.findViewById<View>(R.id.native_ad_root) as LinearLayout
        if (backgroundColor != null) {
            root.setBackgroundColor(backgroundColor.toInt())
        }
        val secondaryView = adView.findViewById<TextView>(R.id.secondary)

        (adView.headlineView as? TextView)?.text = nativeAd.headline
        if (textColor != null) {
            (adView.headlineView as? TextView)?.setTextColor(textColor.toInt())
        }

        // Without an icon the view keeps its place but gets zero width and no end margin, so its
        // neighbour moves to the 16 dp start margin; new params replace the old ones, dropping any
        // positioning rules from the layout resource.
        if (nativeAd.icon == null) {
            adView.iconView?.visibility = View.INVISIBLE
            val iconParams = RelativeLayout.LayoutParams(0, dpToPx(64))
            iconParams.marginStart = dpToPx(16)
            iconParams.topMargin = dpToPx(12)
            iconParams.bottomMargin = dpToPx(8)
            adView.iconView?.layoutParams = iconParams
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(
                nativeAd.icon?.drawable
            )
            val iconParams = RelativeLayout.LayoutParams(dpToPx(64), dpToPx(64))
            iconParams.marginStart = dpToPx(16)
            iconParams.marginEnd = dpToPx(8)
            iconParams.topMargin = dpToPx(12)
            iconParams.bottomMargin = dpToPx(8)
            adView.iconView?.layoutParams = iconParams
            adView.iconView?.visibility = View.VISIBLE
        }
        // Only a null body hides the view, so an empty string still shows. INVISIBLE keeps the
        // body's space, while a missing rating below uses GONE and frees it.
        if (nativeAd.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as? TextView)?.text = nativeAd.body
            if (textColor != null) {
                (adView.bodyView as? TextView)?.setTextColor(textColor.toInt())
            }
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView?.visibility = View.GONE
        } else {
            (adView.starRatingView as? RatingBar)?.rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? Button)?.text = nativeAd.callToAction
            if (primaryColor != null) {
                (adView.callToActionView as? Button)?.setBackgroundColor(primaryColor.toInt())
            }
        }
        // Store-only ads show the store, otherwise a non-empty advertiser is shown; with both set
        // the advertiser wins. When neither applies the text is cleared and neither storeView nor
        // advertiserView is assigned.
        if (isStoreOnly(nativeAd)) {
            adView.storeView = secondaryView
            (adView.storeView as? TextView)?.text = nativeAd.store
            if (captionColor != null) {
                (adView.storeView as? TextView)?.setTextColor(captionColor.toInt())
            }
        } else if (!TextUtils.isEmpty(nativeAd.advertiser)) {
            adView.advertiserView = secondaryView
            (adView.advertiserView as? TextView)?.text = nativeAd.advertiser
            if (captionColor != null) {
                (adView.advertiserView as? TextView)?.setTextColor(captionColor.toInt())
            }
        } else {
            secondaryView.text = ""
        }

        // Runs after every asset view is assigned and filled, so the ad is registered against the
        // final views.
        adView.setNativeAd(nativeAd)
        return adView
    }

    // True when the ad names a store but no advertiser.
    fun isStoreOnly(nativeAd: NativeAd): Boolean {
        return !TextUtils.isEmpty(nativeAd.store) &&
                TextUtils.isEmpty(nativeAd.advertiser)
    }

    /**
     * Uses the system display density and truncates, e.g. 12 dp at density 1.33 is 15.96, returned
     * as 15 px.
     */
    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }
}
