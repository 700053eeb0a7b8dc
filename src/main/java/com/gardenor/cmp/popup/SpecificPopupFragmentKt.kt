package com.gardenor.cmp.popup

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.net.Uri
import android.support.annotation.IdRes
import android.support.v7.widget.SwitchCompat
import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

/**
 * Observes changes on a [MutableLiveData] and updates the checked status of a switch from the layout,
 * and writes the switch's checked status back into the [MutableLiveData] when it changes.
 * @param liveData The [MutableLiveData] to observe.
 * @param owner The fragment that needs to observe and react
 * @param view The root view
 * @param switchIdRes The resource id of the switch to watch
 */
internal fun observeChecked(liveData: MutableLiveData<Boolean?>,
                            owner: LifecycleOwner,
                            view: View,
                            @IdRes switchIdRes: Int) {
  val switch = view.findViewById<SwitchCompat>(switchIdRes)
  
  // Null counts as unchecked. Setting the switch notifies the listener only on a real change, and
  // the echoed write sets the same state again, so the two never loop.
  liveData.observe(owner, Observer { allowed ->
    switch.isChecked = allowed == true
  })
  
  switch.setOnCheckedChangeListener { _, isChecked ->
    liveData.value = isChecked
  }
}

/**
 * Sets the given text and turns its URLs into [CustomTabsSpan]s handled by the listener.
 * @param linkedText The text to link.
 * @param listener The listener that will open the link.
 */
internal fun TextView.setLinkHandling(linkedText: String, listener: (Uri) -> Unit) {
  // The mask is set before the text so that assigning the text wraps web URLs in URLSpans.
  autoLinkMask = Linkify.WEB_URLS
  linksClickable = true
  text = linkedText
  
  // Copied so spans can be swapped. The copy is installed below.
  SpannableString(text).apply {
    getSpans(0, length(), URLSpan::class.java).forEach {
      val url = it.url?.let { Uri.parse(it) }
      
      // Spans without a URL keep their default click handling.
      if (url != null) {
        val start = getSpanStart(it)
        val end = getSpanEnd(it)
        val flags = getSpanFlags(it)
        
        removeSpan(it)
        
        // Same range and flags, so the new span covers exactly the text the URLSpan did.
        setSpan(CustomTabsSpan(url, listener), start, end, flags)
      }
    }
    
    autoLinkMask = 0
    setText(this, TextView.BufferType.SPANNABLE)
  }
}
