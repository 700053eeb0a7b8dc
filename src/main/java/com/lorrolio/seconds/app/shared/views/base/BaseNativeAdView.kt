/*
 * Base for views that show a mediated native ad: it stays hidden until an ad arrives, then
 * rebuilds its content around that ad and becomes visible, and it hides again on failure or when
 * nothing is available. Subclasses supply the AdMob id, the ad layout and the views to register.
 * On attach it either hands the delegate to the activity's lifecycle or requests an ad directly;
 * on detach it unregisters and destroys the held ad.
 */
package com.lorrolio.seconds.app.shared.views.base

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.lorrolio.sdk.data.ads.NativeAdDelegate
import com.lorrolio.sdk.data.ads.builder.MediationNative
import com.lorrolio.sdk.data.ads.builder.MediationViews
import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.analytics.models.AdDisplayed
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.viewmodel.MediationNativeAdVM
import com.gardenor.core.ads.easy.nativead.EasyNativeAdListener

abstract class BaseNativeAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EasyNativeAdListener<Any> {

    /**
     * Last delivered ad, kept so it can be destroyed on replacement or detach.
     */
    private var ad: Any? = null
    private val nativeAdDelegate = NativeAdDelegate(context,
        MediationNative.create {
            id = adMobId
            listener = this@BaseNativeAdView
            vungleIds = arrayOf(context.getString(R.string.inter_vungle_placement_id))
        }
    )

    abstract val adMobId: String
    abstract fun getMediationBindingViews(): MediationViews
    abstract fun getNativeLayoutId(): Int

    init {
        visibility = View.GONE
    }

    private fun loadNative() {
        nativeAdDelegate.loadNative()
    }

    override fun onNativeAdLoaded(ad: Any) {
        // Identity check: only a different previous ad is destroyed, so the same instance
        // delivered twice is not destroyed before reuse.
        if (this.ad !== ad) (this.ad as? UnifiedNativeAd)?.destroy()
        this.ad = ad

        // Clears any earlier ad view so only one is shown.
        removeAllViews()
        val unifiedNativeAdView = UnifiedNativeAdView(context)
        addView(unifiedNativeAdView)

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated detached, then placed inside the UnifiedNativeAdView, which must contain the
        // views registered below.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, getNativeLayoutId(), null, false)
        // Assumes every loaded ad is a UnifiedNativeAd; another type would throw here.
        val adMob = this.ad as UnifiedNativeAd
        binding.setVariable(BR.viewModel, MediationNativeAdVM.build(adMob))
        unifiedNativeAdView.addView(binding.root)
        getMediationBindingViews().register(unifiedNativeAdView, adMob)
        AdDisplayed(Localytics.Ad.NATIVE, Localytics.Ad.NATIVE_VALUE).tag()
        visibility = View.VISIBLE
    }

    override fun onNativeAdFailed(adType: String, e: Exception) {
        visibility = View.GONE
    }

    override fun onNoNativeToLoad() {
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With an AppCompatActivity, the delegate observes the activity lifecycle instead of being
        // asked to load here.
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.addObserver(nativeAdDelegate)
        } else {
            loadNative()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (context is AppCompatActivity) {
            (context as AppCompatActivity).lifecycle.removeObserver(nativeAdDelegate)
        }

        val adMob = ad as? UnifiedNativeAd
        adMob?.destroy()
    }
}
