/*
 * Collects the views of a native ad layout through a lambda-configured builder, then register
 * attaches them to a UnifiedNativeAdView along with the ad. The companion's helpers read display
 * values from a UnifiedNativeAd, replacing failed image lookups with an empty-string Uri.
 */
package com.lorrolio.sdk.data.ads.builder

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

class MediationViews private constructor(
    val title: View? = null,
    val imageView: ImageView? = null,
    val sponso: View? = null,
    val actionView: View? = null
) {

    /**
     * Copies the builder's four views as they stand; any view left unset stays null.
     */
    private constructor(builder: Builder) : this(builder.title, builder.imageView, builder.sponso, builder.actionView)

    /** Register native ad  */
    fun register(nativeAdView: UnifiedNativeAdView, ad: UnifiedNativeAd) {
        // Only non-null views are assigned, so an unset view leaves the matching slot of the ad
        // view as it was.
        title?.let(nativeAdView::setHeadlineView)
        sponso?.let(nativeAdView::setAdvertiserView)
        actionView?.let(nativeAdView::setCallToActionView)
        imageView?.let(nativeAdView::setImageView)
        // Called after the asset views are assigned, so the ad is attached once every configured
        // view is in place.
        nativeAdView.setNativeAd(ad)
    }

    /** Builder class */
    class Builder private constructor() {

        /** Views needed by the SDK */
        var title: View? = null
        var imageView: ImageView? = null
        var sponso: View? = null
        var actionView: View? = null

        /**
         * The lambda runs with this builder as receiver, so it can assign the fields directly or
         * chain the setter methods.
         */
        constructor(builder: Builder.() -> Unit): this() { builder(this) }
        /**
         * Each setter evaluates its lambda against this builder, stores the result and returns the
         * builder for chaining.
         */
        fun title(builder: Builder.() -> View): Builder { title = builder(this); return this }
        fun imageView(builder: Builder.() -> ImageView): Builder { imageView = builder(this); return this }
        fun sponso(builder: Builder.() -> View): Builder { sponso = builder(this); return this }
        fun actionView(builder: Builder.() -> View): Builder { actionView = builder(this); return this }

        /** Finally, final ad, you can finally use it */
        fun build(): MediationViews {
            return MediationViews(this)
        }
    }

    /** Static */
    companion object {

        /** Central constructor of the Ad, the one you will use */
        fun create(builder: Builder.() -> Unit): MediationViews {
            return Builder(builder = builder).build()
        }

        /**
         * With text "Ad" and advertiser "Acme" the result is "Ad - Acme"; a null or empty
         * advertiser yields just "Ad".
         */
        fun getMediationSponso(ad: UnifiedNativeAd, text: String): CharSequence {
            var advertiser = ad.advertiser
            if ( advertiser == null ) {
                advertiser = ""
            }

            val sb = StringBuilder()
            sb.append( text )
            if ( !TextUtils.isEmpty(advertiser) ) {
                sb.append(" - ")
                sb.append(advertiser)
            }
            return sb.toString()
        }

        fun getMediationFullImage(ad: UnifiedNativeAd): Uri? {
            return try {
                // An empty images list throws here, and the catch returns a Uri parsed from an
                // empty string.
                ad.images[0].uri
            } catch (e : Exception) {
                Uri.parse("")
            }
        }

        fun getMediationImage(ad: UnifiedNativeAd): Uri {
            return try {
                // Any exception thrown while reading the icon falls back to the same empty-string
                // Uri.
                ad.icon.uri
            } catch (e : Exception) {
                Uri.parse("")
            }
        }

        /**
         * These getters pass the ad's values through unchanged, so callers must handle null.
         */
        fun getMediationTitle(ad: UnifiedNativeAd): String? {
            return ad.headline
        }

        fun getMediationCallToAction(ad: UnifiedNativeAd): String? {
            return ad.callToAction
        }

        fun getBody(ad: UnifiedNativeAd): String? {
            return ad.body
        }
    }
}
