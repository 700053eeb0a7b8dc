/*
 * Native ad view for the result screen that passes its ad unit id, layout and call-to-action
 * binding to BaseNativeAdView through overrides.
 */
package com.lorrolio.seconds.app.result

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.lorrolio.sdk.data.ads.builder.MediationViews
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.views.base.BaseNativeAdView

/**
 * The JvmOverloads constructor lets the view be inflated from XML with or without a style
 * attribute.
 */
class ResultNativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNativeAdView(context, attrs, defStyleAttr) {

    /**
     * Read from string resources on each access.
     */
    override val adMobId: String get() {
        return context.getString(R.string.native_admob_id)
    }

    /**
     * Only the call-to-action view is registered for mediation, looked up inside this view.
     */
    override fun getMediationBindingViews(): MediationViews {
        return MediationViews.create {
            actionView = this@ResultNativeAdView.findViewById<View>(R.id.callToAction)
        }
    }

    override fun getNativeLayoutId(): Int = R.layout.view_result_native
}
