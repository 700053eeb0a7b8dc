/*
 * A card view that inflates the easy_small_card layout into itself and fills it from an
 * EasyCardsParams set through the easyCardsParams property. Every constructor runs init, which
 * caches the child views in lateinit fields, so the setter can only run after construction. The
 * setter binds the optional parts: icon with its tint and background color, texts, button click,
 * and a remote image loaded with Glide. It then adjusts constraints and bottom padding to fit
 * whichever of these parts are present.
 */
package com.gardenor.core.card.small

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.gardenor.core.R
import com.gardenor.core.base.activities.EasyBaseActivity
import com.gardenor.core.card.EasyCardsParams
import com.gardenor.core.onboarding.EasyCardOnBoardingClickListener
import com.gardenor.core.views.textview.EasyTextUiView
import com.gardenor.util.context.ContextUtil

class EasySmallCardView :FrameLayout {

    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var imageViewIcon: ImageView
    private lateinit var textViewTitle: TextView
    private lateinit var textViewText: TextView
    private lateinit var textViewButton: TextView
    private lateinit var imageViewImg: ImageView

    /**
     * Setting null only stores the null and leaves the previously bound views unchanged.
     */
    var easyCardsParams: EasyCardsParams? = null
        set(easyCardsParams) {
            field = easyCardsParams
            easyCardsParams ?: return

            // With no icon resource the icon view is hidden, so the layout collapses it.
            easyCardsParams.icon?.let {
                val drawable = ContextCompat.getDrawable(context, it)
                imageViewIcon.setImageDrawable(drawable)
            } ?: kotlin.run {
                imageViewIcon.visibility = View.GONE
            }

            EasyTextUiView.applyParams(textViewTitle, easyCardsParams.title)
            EasyTextUiView.applyParams(textViewText, easyCardsParams.text)
            EasyTextUiView.applyParams(textViewButton, easyCardsParams.buttonParams)
            easyCardsParams.buttonClick?.let {
                // The button click is wrapped in an EasyCardOnBoardingClickListener with the label
                // "Clic_Button" and is only attached when buttonClick is non-null.
                textViewButton.setOnClickListener(EasyCardOnBoardingClickListener(it, "Clic_Button"))
            }

            // The image is only requested when a URL exists and the activity found from this
            // view's context passes EasyBaseActivity.isActivityExploitable; otherwise the image
            // view is hidden.
            if ( easyCardsParams.imgUrl != null && EasyBaseActivity.isActivityExploitable(ContextUtil.scanForActivity(context))) {

                Glide.with(context).load(easyCardsParams.imgUrl).into(imageViewImg)
            } else {
                imageViewImg.visibility = View.GONE
            }

            // The icon drawable is fetched again here so iconColor can be applied to it with
            // SRC_IN, and it replaces the drawable set above.
            easyCardsParams.icon?.let { icon ->
                val pictoDrawable = ContextCompat.getDrawable(context, icon)
                easyCardsParams.iconColor?.let {
                    pictoDrawable?.setColorFilter(it, PorterDuff.Mode.SRC_IN)
                }
                imageViewIcon.setImageDrawable(pictoDrawable)
            }

            // The card color tints the icon view's background, not the icon drawable itself.
            easyCardsParams.color?.let {
                imageViewIcon.background.setColorFilter(it, PorterDuff.Mode.SRC_IN)
            }

            // With an icon, title and image URL but no text, the icon is centered on the image's
            // top and bottom, and the button is placed under the image instead of under the text.
            if (alignIconWithImage(easyCardsParams)) {
                val params = imageViewIcon.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = R.id.easy_small_card_img
                params.bottomToBottom = R.id.easy_small_card_img
                val btnParam  = textViewButton.layoutParams as ConstraintLayout.LayoutParams
                btnParam.topToBottom = R.id.easy_small_card_img
            }

            // Any button params switch the bottom padding to the with-button dimension, keeping
            // the other three paddings as they are.
            easyCardsParams.buttonParams?.let {
                constraintLayout.setPadding(constraintLayout.paddingLeft, constraintLayout.paddingTop, constraintLayout.paddingRight, resources.getDimensionPixelOffset(R.dimen.easy_small_card_padding_bottom_with_button))
            }
        }

    constructor(context: Context) : super(context){
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context)
    }
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes){
        init(context)
    }

    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this FrameLayout
     * before the lookups below run.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.easy_small_card, this, true)

        constraintLayout = findViewById(R.id.easy_small_constraint_layout)
        imageViewIcon = findViewById(R.id.easy_small_card_picto)
        textViewTitle = findViewById(R.id.easy_small_card_title)
        textViewText = findViewById(R.id.easy_small_card_text)
        textViewButton = findViewById(R.id.easy_small_card_btn)
        imageViewImg = findViewById(R.id.easy_small_card_img)
    }

    /**
     * For example, icon set, title set, imgUrl set and text null gives true; adding any text gives
     * false.
     */
    fun alignIconWithImage(easyCardsParams: EasyCardsParams): Boolean {
        return easyCardsParams.text == null && easyCardsParams.icon != null && easyCardsParams.title != null && easyCardsParams.imgUrl != null
    }

}
