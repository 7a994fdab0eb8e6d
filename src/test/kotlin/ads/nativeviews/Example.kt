/*
 * Renders each binder's view of one fully populated ad into a PNG so the layouts can be checked by
 * eye. One inflater, ad and colour map are shared by both binders. Each view is measured and laid
 * out at a fixed width, drawn into a bitmap of its measured size, then written to a file named
 * after the binder.
 */
package ads.nativeviews

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The host's part: hand each binder an inflater and a loaded ad, then show the view it returns.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
class Example {
    @Test
    fun run() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val ad = NativeAd(
            headline = "Tonight: The Long Road", body = "A family drama in three acts, now streaming.",
            callToAction = "Watch now", advertiser = "Northwind Films", starRating = 4.5,
            icon = NativeAd.Image(ColorDrawable(0xFFFF9800.toInt())), mediaContent = object : MediaContent {}
        )
        // Colours are Long ARGB values; the binder test shows that an Int here makes createView
        // throw ClassCastException.
        val attributes = mapOf<String, Any?>(
            "primaryColor" to 0xFF1E88E5L, "backgroundColor" to 0xFFFFFFFFL,
            "textColor" to 0xFF212121L, "captionColor" to 0xFF757575L
        )
        for ((name, binder) in listOf("compact" to CompactNativeAdViewBinder(inflater), "media" to MediaNativeAdViewBinder(inflater))) {
            val view = binder.createView(ad, attributes)
            // The width is fixed at 1080 px, and the unspecified height lets the view take its
            // natural height, which then sizes the bitmap.
            view.measure(
                MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // Layout must follow measure, or the children get no bounds and nothing is drawn.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The path is relative to the working directory, giving example-compact.png and
            // example-media.png.
            val file = File("target/example-$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("$name ad view written to $file")
        }
    }
}
