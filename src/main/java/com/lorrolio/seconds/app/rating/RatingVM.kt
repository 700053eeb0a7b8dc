/*
 * Holds the rating dialog's display state for data binding. ratingChange recomputes the message,
 * star image and done-button flag and then refreshes all bindings. The dismiss, done and later
 * actions publish a State through LiveData for the dialog to act on.
 */
package com.lorrolio.seconds.app.rating

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.databinding.Bindable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

import java.util.ArrayList

class RatingVM : BaseViewModel {

    val state = MutableLiveData<State>()

    private var message: Int = R.string.rating_msg

    private var showValidateButton: Boolean = false

    private var imageStar: Int = R.drawable.star_happy

    constructor() : super() {
        // NONE is the idle value, and the dialog ignores it.
        state.value = State.NONE

    }

    constructor(application: Application) : this()

    @Bindable
    fun getRatingMessage(): Int {
        return message
    }

    /**
     * Returns a new list holding a single ImageView with the current star image on each call. Both
     * -1 values mean MATCH_PARENT.
     */
    fun getTopContent(context: Context): List<View> {
        val list = ArrayList<View>()
        val view = ImageView(context)
        view.setImageResource(imageStar)
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        list.add(view)
        return list
    }

    fun dismiss() {
        state.value = State.CANCEL
    }

    fun done() {
        state.value = State.DONE
    }

    fun later() {
        state.value = State.LATER
    }

    @Bindable
    fun getShowRatingDoneButton(): Boolean {
        return showValidateButton
    }


    /**
     * Resets to the defaults before overriding them. A rating of 0 hides the button, 1 gives the
     * sad star with the one-star message, 1.5 to 4 gives the middle message with the happy star,
     * and 0.5, 4.5 or 5 keep the default message.
     */
    fun ratingChange(rating: Float) {
        message = R.string.rating_msg
        imageStar = R.drawable.star_happy
        showValidateButton = rating != 0f

        if (rating == 1.toFloat()) {
            message = R.string.rating_one_star
            imageStar = R.drawable.star_sad
        } else if (rating > 1 && rating <= 4) {
            message = R.string.rating_two_to_four_stars
        }
        // BR._all makes the binding re-read every bindable getter, which covers both the message
        // and the button flag.
        notifyPropertyChanged(BR._all)
    }

    enum class State {
        DONE, CANCEL, LATER, NONE
    }

    companion object {

        fun build(): RatingVM {
            return RatingVM()
        }
    }

}
