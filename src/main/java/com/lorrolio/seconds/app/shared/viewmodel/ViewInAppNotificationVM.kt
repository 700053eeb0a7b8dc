/*
 * Backs a dismissible in-app notification view: a click hands the deeplink to the registered
 * resolver, if there is one, then removes the view from the activity's content frame.
 */
package com.lorrolio.seconds.app.shared.viewmodel

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.gardenor.core.deeplink.manager.DeepLinkingManager

class ViewInAppNotificationVM constructor(private val pictureUrl : String?,
                                          val title: String?,
                                          val body: String?,
                                          private val deeplink : String?) : BaseViewModel() {

    companion object {
        /**
         * The arguments arrive in a different order from the constructor and are reordered here.
         */
        fun build(title: String?, body : String?, pictureUrl: String?,  deeplink: String?): ViewInAppNotificationVM {
            return ViewInAppNotificationVM(pictureUrl, title, body, deeplink)
        }

    }

    fun getPlayerPhoto() : String = pictureUrl ?: ""

    fun onClick(view: View) {
        // A null deeplink reaches the resolver as a null Uri.
        if (DeepLinkingManager.get().hasDeepLinkingResolver()) {
            DeepLinkingManager.get().deepLinkingResolver.openFromUri(view.context, deeplink?.let { Uri.parse(it) }, false)
        }

        // Dismissal happens whether or not a resolver exists.
        dismiss(view)
    }

    fun dismiss(view: View) {
        view.scanForActivity()?.findViewById<FrameLayout>(android.R.id.content)?.removeView(view)
    }


}
