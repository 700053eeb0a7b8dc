/*
 * Holds the tutorial's state as LiveData, starting at NONE. dismiss switches it to CANCEL, and the
 * dialog fragment observes that to close itself. build and the Application constructor both give a
 * fresh instance in NONE.
 */
package com.lorrolio.seconds.app.tutorial

import android.app.Application
import android.arch.lifecycle.MutableLiveData

import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

class TutorialVM() : BaseViewModel() {

    enum class State {
        CANCEL,
        NONE
    }

    val state: MutableLiveData<State>

    companion object {
        fun build(): TutorialVM {
            return TutorialVM()
        }
    }

    constructor(application: Application) : this() {
    }

    init {
        state = MutableLiveData()
        state.value = TutorialVM.State.NONE
    }

    fun dismiss() {
        state.value = TutorialVM.State.CANCEL
    }

}
