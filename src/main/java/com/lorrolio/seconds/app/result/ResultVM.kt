/*
 * Bindable view model for the result header. It exposes the score and combo texts, and the list
 * setup for the rows. Its reward button click sends a navigation state to the activity's
 * ResultActivityVM. Each setter notifies data binding so bound views refresh.
 */
package com.lorrolio.seconds.app.result

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.databinding.Bindable
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.seconds.app.BR
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.shared.extensions.scanForActivity
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

class ResultVM : BaseViewModel() {

    companion object {
        fun build(): ResultVM = ResultVM()
    }

    var score: String = ""
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.score)
        }

    /**
     * Raw combo value; the bound text is built from it in the getter.
     */
    private var comboValue = ""

    /**
     * Getting combo returns the results_view_combo string formatted with comboValue, so setting
     * "3" shows that template filled with "3".
     */
    var combo: String
        @Bindable get() {
            return getApplication<MainApplication>().getString(R.string.results_view_combo)
                .format(comboValue)
        }
        set(value) {
            comboValue = value
            notifyPropertyChanged(BR.combo)
        }

    /**
     * If no activity is found from the view, the click does nothing.
     */
    fun showReward(v: View) {
        val activity = scanForActivity(v)

        activity?.let {

            // A game score of zero leads to a new game rather than the reward screen.
            val state = if (GameManager.get().score() == 0)
                BaseResultActivityVM.ResultViewState.NewGame
            else
                BaseResultActivityVM.ResultViewState.Reward

            // Activity-scoped provider, so the activity's own ResultActivityVM instance receives
            // the state.
            ViewModelProviders.of(it)
                .get(ResultActivityVM::class.java).navigate(state)
        }
    }

    /**
     * A one-column grid lays rows out as a plain vertical list.
     */
    fun getLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 1)
    }

    fun getItemDecoration(): RecyclerView.ItemDecoration {
        return ResultSpaceItemDecoration()
    }

    fun scoreBackgroundColor(): Int {
        return R.color.blue_title
    }
}
