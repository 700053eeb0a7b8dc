/*
 * An image view that shows the user's picture URL from the activity-scoped UserVM. A null or blank
 * value shows the default profile icon. Any other value is loaded by Glide as a bitmap into a
 * LiveUserPictureTarget, which rounds the corners using radius().
 */
package com.lorrolio.seconds.app.shared.views

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.annotation.DimenRes
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.UserVM

class LiveUserPictureView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    init {
        // One target is made per view and reused for every value the picture LiveData emits.
        val target = LiveUserPictureTarget(this, this)
        val activity = scanForActivity(context)
        if (activity != null) {
            val userViewModel = ViewModelProviders.of(activity).get(UserVM::class.java)
            // Observation is tied only to the activity's lifecycle and never to this view's attach
            // or detach.
            userViewModel.livePicture().observe(activity, Observer {
                if (it.isNullOrBlank()) {
                    setImageResource(R.drawable.picto_profile)
                } else {
                    Glide.with(activity).asBitmap().load(it)
                        .placeholder(R.drawable.picto_profile)
                        .into(target)
                }
            })
        }
    }

    @DimenRes
    open fun radius() = R.dimen.store_item_space_top
}
