/*
 * Data-binding adapters map custom XML attributes onto views: Glide image loads with optional
 * rounded corners, compound drawables, backgrounds, text, animated visibility and layout tweaks.
 * Generated binding code calls the matching function whenever a bound value changes. Many adapters
 * read the view's current state (compound drawables, paint flags, layout params, padding,
 * visibility, alpha) and rewrite only the part their attribute names. The two reward animations
 * share one flow: find the activity through scanForActivity, look up the start and target views by
 * id, wait for the start view's first draw, then post a read of both positions and play the
 * flight. The visibility adapters chain ViewPropertyAnimator fades and set GONE in end actions.
 */
package com.lorrolio.seconds.app.shared.adapters

import android.databinding.BindingAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.support.v7.app.AppCompatActivity
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.views.CoinsAnimationView
import com.lorrolio.seconds.app.shared.views.GemAnimationView

@BindingAdapter("image")
fun loadImage(view: ImageView, url: String) {
    // A null context skips the load. Only exceptions thrown while building or starting the Glide
    // request are caught here.
    val context = view.context
    if (context != null) {
        try {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .into(view)
        } catch (e: Exception) {
            // Image loading failures are ignored
        }
    }

}

@BindingAdapter("roundedImage")
fun loadRoundedImage(view: ImageView, url: String?) {
    // The profile pictogram is rounded to the same max_radius as the loaded image, so the
    // placeholder has the same shape while the URL loads.
    val myBitmap = BitmapFactory.decodeResource(view.resources, R.drawable.picto_profile)
    val drawable = RoundedBitmapDrawableFactory.create(view.resources, myBitmap)
    drawable.cornerRadius = view.resources.getDimension(R.dimen.max_radius)
    Glide.with(view.context)
            .asBitmap()
            .load(url)
            .placeholder(drawable)
            .into(object : BitmapImageViewTarget(view) {
                // A null bitmap goes to the superclass path. Otherwise the bitmap is wrapped in a
                // RoundedBitmapDrawable and set as a drawable, which bypasses the default bitmap
                // handling.
                override fun setResource(resource: Bitmap?) {
                    if (resource == null)
                        super.setResource(resource)
                    else {
                        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.resources, resource)
                        roundedBitmapDrawable.cornerRadius = view.resources.getDimension(R.dimen.max_radius)
                        setDrawable(roundedBitmapDrawable)
                    }
                }
            })
}

/**
 * With requireAll = false either attribute may be absent. A missing radius arrives as 0 and a
 * missing url as null. radius is a dimension resource id, not pixels.
 */
@BindingAdapter("roundedImageWithRadius", "radius", requireAll = false)
fun loadRoundedImage(view: ImageView, url: String?, radius: Int) {
    val myBitmap = BitmapFactory.decodeResource(view.resources, R.drawable.picto_profile)
    val drawable = RoundedBitmapDrawableFactory.create(view.resources, myBitmap)
    // Example: R.dimen.max_radius gives the same corners as the "roundedImage" adapter, while 0
    // gives 0f, meaning square corners, and never tries to resolve id 0.
    drawable.cornerRadius = if (radius != 0) view.resources.getDimension(radius) else 0f
    Glide.with(view.context)
            .asBitmap()
            .load(url)
            .placeholder(drawable)
            .into(object : BitmapImageViewTarget(view) {
                override fun setResource(resource: Bitmap?) {
                    if (resource == null)
                        super.setResource(resource)
                    else {
                        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.resources, resource)
                        roundedBitmapDrawable.cornerRadius = if (radius != 0) view.resources.getDimension(radius) else 0f
                        setDrawable(roundedBitmapDrawable)
                    }
                }
            })
}

@BindingAdapter("android:drawableStart")
fun setDrawableStart(view: TextView, resouceId: Int) {
    // The drawable goes into the left slot, so it stays on the physical left in right-to-left
    // layouts.
    setDrawableLeft(view, resouceId)
}

@BindingAdapter("android:drawableLeft")
fun setDrawableLeft(view: TextView, resouceId: Int) {
    // An id of 0 clears the left slot. setCompoundDrawables uses each drawable's bounds as they
    // are, which is why the bounds are set to the intrinsic size. Slots 1 to 3 (top, right,
    // bottom) are read back and passed through unchanged.
    val drawable: Drawable?
    if (resouceId != 0) {
        drawable = ResourcesCompat.getDrawable(view.resources, resouceId, null)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    } else {
        drawable = null
    }
    val compounds = view.compoundDrawables
    view.setCompoundDrawables(drawable, compounds[1], compounds[2], compounds[3])
}

@BindingAdapter("backgroundDrawableColorResource")
fun backgroundDrawableColorResource(view: View, resource: Int) {
    val drawable = view.background
    // Only an existing GradientDrawable background is recolored; any other background, or an id of
    // 0 or less, leaves the view untouched. mutate() gives this view its own drawable state, so
    // other views inflated from the same shape keep their color.
    if (drawable is GradientDrawable && resource > 0) {
        val invertColor = drawable.mutate() as GradientDrawable
        invertColor.setColor(ContextCompat.getColor(view.context, resource))
        view.setBackground(invertColor)
    }
}

@BindingAdapter("backgroundResource")
fun backgroundResource(view: View, resource: Int) {
    view.background = ContextCompat.getDrawable(view.context, resource)
}

@BindingAdapter("backgroundColor")
fun backgroundColor(view: View, color: Int) {
    // color is an ARGB value, not a resource id. A new ColorDrawable replaces the current
    // background.
    view.background = ColorDrawable(color)
}


@BindingAdapter("showStrike")
fun showStrike(textView: TextView, show: Boolean) {
    // Only the strike-through bit is toggled, with or / and inv(), so flags such as anti-aliasing
    // are kept.
    if (show)
        textView.setPaintFlags(textView.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
    else
        textView.setPaintFlags(textView.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
}

// Plays the gem animation from the start view to the gem counter once the start view has been drawn
@BindingAdapter("showJewelAnimation", "startId")
fun showJewelAnimation(view: GemAnimationView, show: Boolean, startId: Int) {
    if (show) {
        // The binding only has the animation view, so the activity is found from its context. A
        // null activity skips the animation and leaves visibility unchanged.
        val activity: AppCompatActivity? = scanForActivity(view)
        if (activity != null) {
            // onDraw fires on every frame, but the flight must start once. The listener captures
            // this flag and sets it right after posting.
            var onDrawn = false

            val gemEnd = activity.findViewById<View>(R.id.gem)
            // If startId matches no view, no listener is added and the view keeps its current
            // visibility.
            val start: View? = activity.findViewById(startId)
            // Both x values shift left by the same margin, so the distance is unchanged. Example:
            // start at 300, gem at 900, margin 16 gives 284 and 884, still 600 apart.
            val extraMargin = activity.resources.getDimensionPixelSize(R.dimen.margin)
            if (start != null) {
                val listener = object : ViewTreeObserver.OnDrawListener {
                    override fun onDraw() {
                        if (!onDrawn) {
                            view.visibility = View.VISIBLE
                            // The position read is posted rather than done inside onDraw, so it
                            // runs after the current draw pass.
                            view.post {
                                val startPosition = IntArray(2)
                                val endPosition = IntArray(2)
                                start.getLocationOnScreen(startPosition)
                                startPosition[0] -= extraMargin
                                gemEnd.getLocationOnScreen(endPosition)
                                endPosition[0] -= extraMargin
                                view.playAnimation(startPosition, endPosition)
                                // Inside these lambdas this is the listener object. It detaches
                                // only when the animation reports it has finished; until then each
                                // onDraw returns at once because onDrawn is true.
                                view.setOnFinishedOnDraw {
                                    start.viewTreeObserver.removeOnDrawListener(this)
                                }
                            }
                            onDrawn = true
                        }
                    }
                }
                start.viewTreeObserver.addOnDrawListener(listener)
            }
        }
    } else {
        view.visibility = View.GONE
    }
}


// Plays the coins animation from the start view to the user's coins once the start view has been drawn
@BindingAdapter("showCoinsAnimation", "startId")
fun showCoinsAnimation(view: CoinsAnimationView, show: Boolean, startId: Int) {
    if (show) {
        val activity: AppCompatActivity? = scanForActivity(view)
        if (activity != null) {
            var onDrawn = false

            // Same flow as showJewelAnimation, but the target is coins_user and positions come
            // from getLocationInWindow, which uses window coordinates, not screen coordinates.
            val coinsUser = activity.findViewById<View>(R.id.coins_user)
            val start: View? = activity.findViewById(startId)
            val extraMargin = activity.resources.getDimensionPixelSize(R.dimen.margin)
            if (start != null) {
                val listener = object : ViewTreeObserver.OnDrawListener {
                    override fun onDraw() {
                        if (!onDrawn) {
                            view.visibility = View.VISIBLE
                            view.post {
                                val startPosition = IntArray(2)
                                val endPosition = IntArray(2)
                                start.getLocationInWindow(startPosition)
                                startPosition[0] -= extraMargin
                                coinsUser.getLocationInWindow(endPosition)
                                endPosition[0] -= extraMargin
                                view.playAnimation(startPosition, endPosition)
                                view.setOnFinishedOnDraw {
                                    start.viewTreeObserver.removeOnDrawListener(this)
                                }
                            }
                            onDrawn = true
                        }
                    }
                }
                start.viewTreeObserver.addOnDrawListener(listener)
            }
        }
    } else {
        view.visibility = View.GONE
    }
}

@BindingAdapter("imageResource")
fun imageResource(view: ImageView, resource: Int) {
    view.setImageResource(resource)
}

@BindingAdapter("textColorResource")
fun textColor(view: TextView, resource: Int) {
    view.setTextColor(ContextCompat.getColor(view.context, resource))
}

@BindingAdapter("text")
fun text(view: TextView, resource: Int) {
    // An id of 0 or less leaves the current text as it is.
    if (resource > 0)
        view.text = view.context.getString(resource)
}

@BindingAdapter("textDiscount")
fun textDiscount(view: TextView, value: Int) {
    if (value > 0) {
        // Example: value 20 picks the plural form for quantity 20 and also passes 20 as the format
        // argument. A value of 0 or less clears the text.
        view.text = view.context.resources.getQuantityString(R.plurals.store_percent, value, value)
    } else {
        view.text = ""
    }
}

@BindingAdapter("lottieFile")
fun lottieFile(view: LottieAnimationView, value: String) {
    // value is passed to setAnimation(String) as an animation file name.
    view.setAnimation(value)
}

@BindingAdapter("content")
fun content(viewGroup: ViewGroup?, views: List<View>?) {
    // A null list leaves the existing children alone. A non-null list, even an empty one, replaces
    // them all. Each view must have no parent yet, or addView throws.
    views?.let {
        viewGroup?.removeAllViews()
        views.forEach { view ->
            viewGroup?.addView(view)
        }
    }
}

@BindingAdapter("visible")
fun visible(view: View, value: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    view.visibility = if (value) View.VISIBLE else View.GONE
}

@BindingAdapter("alphaVisible")
fun alphaVisible(view: View, value: Boolean) {
    // This only animates on a real state change or an interrupted fade; an INVISIBLE view is never
    // touched by any branch.
    if (value && view.visibility == View.GONE) {
        // Alpha drops to 0 before the view becomes VISIBLE, so no frame is drawn at full opacity.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(800L).start()
    } else if (value && view.visibility == View.VISIBLE && view.alpha < 1f) {
        // Example: if the view is fading out (VISIBLE, alpha 0.4) and true arrives, this replaces
        // the alpha animation. The cancelled fade's GONE end action does not run, because end
        // actions run only when an animation ends normally.
        view.animate().alpha(1f).setDuration(800L).start()
    } else if (!value && view.visibility == View.VISIBLE) {
        // Alpha is reset to 1 so every fade-out runs the full 800 ms. GONE is applied only at the
        // end, so the view keeps its space while it fades.
        view.alpha = 1f
        view.animate().alpha(0f).setDuration(800L).withEndAction {
            view.visibility = View.GONE
        }.start()
    }
}

@BindingAdapter("visibleDemiSecond")
fun visibleDemiSecond(view: View, value: Boolean) {
    if (value) {
        // A true value shows the view at full opacity, fades it out over 800 ms and then sets it
        // GONE.
        view.alpha = 1f
        view.visibility = View.VISIBLE
        view.animate().alpha(0f).setDuration(800L).withEndAction {
            view.visibility = View.GONE
        }.start()
    } else {
        view.visibility = View.GONE
    }
}

@BindingAdapter("visibleSlideUp")
fun visibleSlideUp(view: View, value: Boolean) {
    if (value) {
        view.alpha = 0f
        // translationY is reset so a repeated trigger starts from the rest position.
        view.translationY = 0f
        view.visibility = View.VISIBLE

        // Example: with height 50 the view slides to translationY -100 over 1600 ms. The height is
        // read now, so a view that has not been laid out yet (height 0) does not move.
        view.animate()
                .setInterpolator(AccelerateDecelerateInterpolator())
                .translationY(2 * -view.height.toFloat())
                .setDuration(1600L)
                .start()

        // The alpha runs alongside the slide, since the animations target different properties:
        // 800 ms in, then 800 ms out, ending with the slide.
        view.animate().alpha(1f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(800L)
                .withEndAction {
                    view.animate().alpha(0f)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setDuration(800L).withEndAction {
                                view.visibility = View.GONE
                            }.start()
                }
                .start()


    } else {
        view.visibility = View.GONE
    }
}

@BindingAdapter("enabledChilds")
fun enabledChilds(view: ViewGroup, value: Boolean) {
    view.isEnabled = value
    // Only direct children change; deeper descendants keep their own enabled state.
    for (i in 0 until view.childCount) {
        val childAt = view.getChildAt(i)
        childAt.isEnabled = value
    }
}

@BindingAdapter("layout_width")
fun layoutWidth(view: View, width: Int) {
    // The view must already have layout params. width is in pixels or a MATCH_PARENT/WRAP_CONTENT
    // constant, and reassigning the params triggers a new layout pass.
    val layoutParams = view.layoutParams
    layoutParams.width = width
    view.layoutParams = layoutParams
}

@BindingAdapter("html")
fun html(view: TextView, stringRes: Int) {
    if (stringRes > 0) {
        // FROM_HTML_MODE_COMPACT exists only from API 24, so older versions use the one-argument
        // overload. An id of 0 or less leaves the text unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.text = Html.fromHtml(view.context.getString(stringRes), Html.FROM_HTML_MODE_COMPACT)
        } else {
            view.text = Html.fromHtml(view.context.getString(stringRes))
        }
    }
}

@BindingAdapter("layout_marginLeft")
fun setLayoutMarginLeft(view: View, margin: Int) {
    // The cast throws if the parent's params are not MarginLayoutParams. This sets the left
    // margin, not start, and keeps the other three.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(margin, params.topMargin, params.rightMargin, params.bottomMargin)
    view.layoutParams = params
}

@BindingAdapter("paddingLeft")
fun setPaddingLeft(view: View, padding: Int) {
    // Padding is in pixels. The other three sides are read back and kept.
    view.setPadding(padding, view.paddingTop, view.paddingRight, view.paddingBottom)
}

@BindingAdapter("layout_marginRight")
fun setLayoutMarginRight(view: View, margin: Int) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(params.leftMargin, params.topMargin, margin, params.bottomMargin)
    view.layoutParams = params
}

@BindingAdapter("layout_marginBottom")
fun setLayoutMarginBottom(view: View, margin: Float) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    // The Float is truncated by toInt(). Example: 12.7 becomes 12.
    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin.toInt())
    view.layoutParams = params
}
