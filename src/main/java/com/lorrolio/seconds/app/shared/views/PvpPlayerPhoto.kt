/*
 * Lays out a PvP player photo, using parts with the ids iv_photo, photo_ring, gem and
 * iv_facebook_icon, and acts as a LifecycleOwner by delegating to LifeCycleView. A view model
 * arrives through the "viewModel" binding adapter and is passed on to the inner binding.
 * animateAppearance first hides or shrinks each part and makes the view visible. It then returns
 * an unstarted AnimatorSet, so the caller must start it.
 */
package com.lorrolio.seconds.app.shared.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.databinding.BindingAdapter
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ViewPvpPlayerPhotoBinding
import com.lorrolio.seconds.app.shared.extensions.inflater
import com.lorrolio.seconds.app.shared.viewmodel.PvpPlayerPhotoViewModel
import com.lorrolio.seconds.app.shared.views.base.LifeCycleView

class PvpPlayerPhoto @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner by LifeCycleView(context) {

    /**
     * Inflated and attached during construction, so the binding exists before the binding adapter
     * assigns a view model.
     */
    val binding = ViewPvpPlayerPhotoBinding.inflate(inflater(), this, true)

    companion object {

        @JvmStatic
        @BindingAdapter("viewModel")
        fun setViewModel(view: PvpPlayerPhoto, viewModel: PvpPlayerPhotoViewModel) {
            view.binding.viewModel = viewModel
        }
    }

    fun animateAppearance(): AnimatorSet {
        val iv_photo = findViewById<ImageView>(R.id.iv_photo)
        prepareViewForAppearance(iv_photo)
        val photo_ring = findViewById<View>(R.id.photo_ring)
        photo_ring.alpha = 0f
        val gem = findViewById<View>(R.id.gem)
        prepareViewForAppearance(gem)
        val iv_facebook_icon = findViewById<View>(R.id.iv_facebook_icon)
        // The icon becomes visible only when a view model is bound and its
        // facebookIconVisibility() returns true. Otherwise it stays INVISIBLE, and its scale still
        // animates.
        prepareViewForAppearance(iv_facebook_icon, binding.viewModel?.facebookIconVisibility() == true)

        visibility = View.VISIBLE

        // This animator has no target property. Its listener copies animatedFraction, which runs
        // from 0 to 1, onto the photo's scale.
        val photoGrow = ObjectAnimator.ofFloat(0f, 1f)
        photoGrow.addUpdateListener { animation ->
            iv_photo.scaleX = animation.animatedFraction
            iv_photo.scaleY = animation.animatedFraction
        }

        val ringFadeIn = ObjectAnimator.ofFloat(0f, 1f)
        ringFadeIn.addUpdateListener { animation ->
            photo_ring.alpha = animation.animatedFraction
        }

        val gemAndIconGrow = ObjectAnimator.ofFloat(0f, 1f)
        gemAndIconGrow.addUpdateListener { animation ->
            gem.scaleX = animation.animatedFraction
            gem.scaleY = animation.animatedFraction
            iv_facebook_icon.scaleX = animation.animatedFraction
            iv_facebook_icon.scaleY = animation.animatedFraction
        }

        val animatorsSet = AnimatorSet()
        // The three steps run one after another: the photo grows, then the ring fades in, then the
        // gem and icon grow. The total length is the sum of the three durations.
        animatorsSet.playSequentially(photoGrow, ringFadeIn, gemAndIconGrow)
        return animatorsSet
    }

    /**
     * A scale of zero makes each grow step start from nothing. INVISIBLE, unlike GONE, keeps the
     * view's space in the layout.
     */
    private fun prepareViewForAppearance(view: View, visible: Boolean = true) {
        view.scaleX = 0f
        view.scaleY = 0f
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
