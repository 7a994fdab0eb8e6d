/*
 * Holds both binders to the same expectations: which asset views they register, the text, colours,
 * sizes and visibility those views get, and how a null ad, missing assets, the store or advertiser
 * choice and wrongly typed colours are handled. assertFullyBound collects the checks shared by the
 * full-ad cases.
 */
package ads.nativeviews

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeAdViewBinderTest {
    private val media = object : MediaContent {}
    private val icon = ColorDrawable(0xFF2196F3.toInt())
    /**
     * The positional arguments set every asset, including both store and advertiser; the
     * advertiser wins, so only advertiserView is checked.
     */
    private val fullAd = NativeAd("Headline", "Body", "Install", "Store", "Advertiser", 4.5, NativeAd.Image(icon), media)
    private val colours = mapOf<String, Any?>(
        "primaryColor" to 0xFF0000FFL, "backgroundColor" to 0xFFEEEEEEL,
        "textColor" to 0xFF111111L, "captionColor" to 0xFF666666L
    )

    private fun inflater() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    private fun binders() = listOf(CompactNativeAdViewBinder(inflater()), MediaNativeAdViewBinder(inflater()))

    /**
     * This throws if the view is null or is not a TextView, so a missing asset fails the test.
     */
    private fun text(view: View?) = (view as TextView).text.toString()

    private fun assertFullyBound(view: NativeAdView) {
        // Headline and body take textColor and the advertiser takes captionColor; toInt narrows
        // the Long literals to match currentTextColor.
        for ((asset, value, colour) in listOf(
            Triple(view.headlineView, "Headline", 0xFF111111), Triple(view.bodyView, "Body", 0xFF111111),
            Triple(view.advertiserView, "Advertiser", 0xFF666666)
        )) {
            assertEquals(value, text(asset))
            assertEquals(colour.toInt(), (asset as TextView).currentTextColor)
        }
        assertEquals("Install", text(view.callToActionView))
        // primaryColor fills the call-to-action background, and backgroundColor fills the root
        // view found by R.id.native_ad_root.
        assertEquals(0xFF0000FF.toInt(), (view.callToActionView!!.background as ColorDrawable).color)
        assertEquals(0xFFEEEEEE.toInt(), (view.findViewById<View>(R.id.native_ad_root).background as ColorDrawable).color)
        assertSame(icon, (view.iconView as ImageView).drawable)
        assertEquals(View.VISIBLE, view.iconView!!.visibility)
        // A present icon is 64 dp wide, converted to pixels with the system display density.
        assertEquals((64 * Resources.getSystem().displayMetrics.density).toInt(), view.iconView!!.layoutParams.width)
        assertEquals(4.5f, (view.starRatingView as RatingBar).rating)
        assertSame(fullAd, view.registeredAd)
    }

    @Test
    fun compactAdBindsEveryAsset() {
        assertFullyBound(CompactNativeAdViewBinder(inflater()).createView(fullAd, colours))
    }

    @Test
    fun mediaAdBindsEveryAssetAndTheMedia() {
        val view = MediaNativeAdViewBinder(inflater()).createView(fullAd, colours)
        assertFullyBound(view)
        // The media binder adds a MediaView that crops to fill and carries the ad's own
        // MediaContent.
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.mediaView!!.scaleType)
        assertSame(media, view.mediaView!!.content)
    }

    @Test
    fun missingAssetsAreHidden() {
        for (binder in binders()) {
            // Here there is only a headline and no attribute map.
            val view = binder.createView(NativeAd(headline = "Headline"), null)
            // A missing icon becomes INVISIBLE with zero width. The body and call to action stay
            // INVISIBLE and keep their space, while the rating is GONE.
            assertEquals(View.INVISIBLE, view.iconView!!.visibility)
            assertEquals(0, view.iconView!!.layoutParams.width)
            assertEquals(View.INVISIBLE, view.bodyView!!.visibility)
            assertEquals(View.GONE, view.starRatingView!!.visibility)
            assertEquals(View.INVISIBLE, view.callToActionView!!.visibility)
            // The media view is checked only when the layout has one; it keeps the crop scale type
            // but gets no content.
            view.mediaView?.let {
                assertEquals(ImageView.ScaleType.CENTER_CROP, it.scaleType)
                assertNull(it.content)
            }
        }
    }

    @Test
    fun secondaryTextIsTheStoreOrTheAdvertiserOrBlank() {
        for (binder in binders()) {
            // The store is shown only when there is no advertiser, and at most one of storeView
            // and advertiserView is registered.
            val store = binder.createView(NativeAd(store = "Store"), null)
            assertEquals("Store", text(store.storeView))
            assertNull(store.advertiserView)
            val both = binder.createView(NativeAd(store = "Store", advertiser = "Advertiser"), null)
            assertEquals("Advertiser", text(both.advertiserView))
            assertNull(both.storeView)
            val neither = binder.createView(NativeAd(), null)
            assertNull(neither.storeView ?: neither.advertiserView)
            // With neither set, the shared secondary TextView still exists and holds empty text.
            assertEquals("", text(neither.findViewById(R.id.secondary)))
        }
    }

    @Test
    fun noAdGivesTheBareLayout() {
        for (binder in binders()) {
            val view = binder.createView(null, colours)
            // A null ad gives a layout with no asset views and no registered ad, even though
            // colours are passed.
            assertNull(view.headlineView ?: view.callToActionView ?: view.mediaView ?: view.registeredAd)
        }
    }

    @Test
    fun intColourThrows() {
        for (binder in binders()) {
            assertThrows(ClassCastException::class.java) {
                // toInt turns the Long literal into an Int, which the binders reject with
                // ClassCastException.
                binder.createView(fullAd, mapOf("textColor" to 0xFF111111.toInt()))
            }
        }
    }
}
