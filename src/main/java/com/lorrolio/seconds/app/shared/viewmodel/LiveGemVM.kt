/*
 * Bindable holder for a displayed gem value; setting it maps null to an empty string and notifies
 * the binding of displayedValue.
 */
package com.lorrolio.seconds.app.shared.viewmodel

import android.databinding.Bindable
import com.lorrolio.seconds.app.BR

class LiveGemVM : BaseViewModel() {

    private var value: String = ""

    /**
     * Displayed value
     */
    @Bindable
    fun getDisplayedValue(): String {
        return this.value
    }

    fun setDisplayedValue(value: String?) {
        this.value = value ?: ""
        this.notifyPropertyChanged(BR.displayedValue)
    }

}
