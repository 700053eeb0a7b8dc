/*
 * A Glide bitmap target that draws the loaded bitmap with rounded corners. The radius is the
 * dimension resource named by the owner's radius(). A null bitmap is handed to the base class.
 */
package com.lorrolio.seconds.app.shared.views

import android.graphics.Bitmap
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

class LiveUserPictureTarget(private val owner: LiveUserPictureView, imageView: ImageView) : BitmapImageViewTarget(imageView) {

    override fun setResource(resource: Bitmap?) {
        if (resource == null) {
            super.setResource(null)
        }
        else {
            val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(view.resources, resource)
            // getDimension turns the resource id from radius() into pixels for this view's
            // resources.
            circularBitmapDrawable.cornerRadius = view.resources.getDimension(owner.radius())
            setDrawable(circularBitmapDrawable)
        }
    }

}
