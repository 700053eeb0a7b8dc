/*
 * Inflates a player-versus-opponent layout into itself and binds a view model built once, at
 * construction, from the current user and opponent.
 */
package com.lorrolio.seconds.app.shared.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.databinding.ViewPvpVsPlayersBinding
import com.lorrolio.seconds.app.shared.extensions.inflater
import com.lorrolio.seconds.app.shared.viewmodel.PvpVsPlayersViewModel

class PvpVsPlayersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    val binding = ViewPvpVsPlayersBinding.inflate(inflater(), this, true).apply {
        // The opponent is the second part of currentOpponent(), or null when there is none;
        // neither value is refreshed later.
        viewModel = PvpVsPlayersViewModel(
            UserManager.get().currentUser,
            PvpManager.get().currentOpponent()?.second
        )
    }
}
