package com.lorrolio.seconds.app.shared.viewmodel

import android.arch.lifecycle.AndroidViewModel
import android.databinding.Observable
import android.databinding.PropertyChangeRegistry
import com.lorrolio.seconds.app.application.MainApplication

/**
 * Base of the view models bound to layouts. It is backed by the application, so the default
 * ViewModelProvider factory can build its subclasses, and observable, so a binding registered on
 * it hears of each property named in notifyPropertyChanged.
 */
abstract class BaseViewModel : AndroidViewModel(MainApplication.app), Observable {

    /**
     * Created with the first callback, so a view model never bound notifies nobody.
     */
    @Transient
    private var callbacks: PropertyChangeRegistry? = null

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            if (callbacks == null) {
                callbacks = PropertyChangeRegistry()
            }
        }
        callbacks?.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks?.remove(callback)
    }

    /**
     * fieldId is a BR id: the bindings then re-read the views bound to that property.
     */
    fun notifyPropertyChanged(fieldId: Int) {
        callbacks?.notifyCallbacks(this, fieldId, null)
    }
}
