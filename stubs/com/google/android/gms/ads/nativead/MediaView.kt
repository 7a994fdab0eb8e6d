// Stand-in for the Google Mobile Ads SDK's MediaView: keeps the scale type and content it is given.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var scaleType: ImageView.ScaleType? = null
        private set
    var content: MediaContent? = null
        private set

    fun setImageScaleType(scaleType: ImageView.ScaleType) {
        this.scaleType = scaleType
    }

    /**
     * Only stores the content, while the SDK view also shows the media.
     */
    fun setMediaContent(content: MediaContent?) {
        this.content = content
    }
}
