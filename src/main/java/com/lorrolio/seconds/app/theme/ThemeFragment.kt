/*
 * Shows the themes for a game round and lets the player swap single themes. onCreateView reads the
 * fragment arguments, builds ThemeVM, and observes three LiveData streams. Its themes rebuild the
 * theme rows, its error flag sends the user home, and the user's coins from the activity-scoped
 * UserVM are passed on to the view model. Contenders get their content from PvpManager for the
 * given match and opponent. Other players use a comma-separated theme list kept in shared
 * preferences.
 */
package com.lorrolio.seconds.app.theme

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.db.knowledge.model.Theme
import com.lorrolio.sdk.data.db.user.model.PlayerType
import com.lorrolio.sdk.data.manager.GameManager
import com.lorrolio.sdk.data.manager.PvpManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.application.MainApplication
import com.lorrolio.seconds.app.databinding.FragmentThemeBinding
import com.lorrolio.seconds.app.home.HomeActivity
import com.lorrolio.seconds.app.shared.adapters.visible
import com.lorrolio.seconds.app.shared.fragment.BaseFragment
import com.lorrolio.seconds.app.shared.viewmodel.UserVM
import com.lorrolio.seconds.app.shared.views.PvpVsPlayersView
import com.lorrolio.seconds.app.store.Pricing

class ThemeFragment : BaseFragment() {
    private var playerType: PlayerType? = null
    lateinit var themeVM: ThemeVM

    override fun getScreenName(): String? {
        return Localytics.Screens.THEMES
    }

    companion object {
        fun newInstance(bundle: Bundle?): ThemeFragment {
            val fgmt = ThemeFragment()
            fgmt.arguments = bundle
            return fgmt
        }
    }

    /**
     * Runs on every themes emission, so removeAllViews keeps rows from piling up. The change
     * callbacks write into the mutable copy currentThemes, so a later change on any row passes the
     * list as it now stands.
     */
    private fun buildSeriesView(binding: FragmentThemeBinding, themes: List<Theme>) {
        val inflater = LayoutInflater.from(context)
        binding.themes.removeAllViews()
        val currentThemes = themes.toMutableList()
        themes.forEachIndexed { index, theme ->
            val themeView = inflater.inflate(R.layout.view_theme, null)
            // The first row gets the top background and the last row gets the bottom one. A
            // single-item list gets only the top one, because index 0 is checked first. Middle
            // rows keep the layout default.
            if (index == 0) {
                themeView.setBackgroundResource(R.drawable.up_theme)
            } else if (index == themes.size - 1) {
                themeView.setBackgroundResource(R.drawable.down_theme)
            }
            themeView.findViewById<TextView>(R.id.text).text = theme.title

            val changeView = themeView.findViewById<ViewGroup>(R.id.changeTheme)
            visible(changeView, themeVM.changeAllVisible())

            changeView.setOnClickListener {
                themeVM.changeThemeOrIncentive(themeView.context, Pricing.THEME_CHANGE) {
                    // The view is disabled while the change request runs and is re-enabled in its
                    // callback, so repeated taps don't start overlapping changes.
                    it.isEnabled = false
                    GameManager.get().changeThemes(themeView.context, currentThemes, index) { newTheme ->
                        currentThemes[index] = newTheme.first()
                        themeView.findViewById<TextView>(R.id.text).text = newTheme.first().title
                        it.isEnabled = true
                        themeVM.themeTag.incChangeTheme()
                    }
                }
            }
            binding.themes.addView(themeView)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A last unlocked theme stored as Long is rewritten as a String
        MainApplication.app.sharedPreferences?.apply {
            // The value is only rewritten when it is stored as a Long. For example, 42L becomes
            // "42". This keeps the later getString call in the non-contender branch from failing
            // on a type mismatch.
            if (contains("last_unlocked_theme") && all["last_unlocked_theme"] is Long) {
                edit().putString("last_unlocked_theme", getLong("last_unlocked_theme", -1).toString()).apply()
            }
        }
        val binding = FragmentThemeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        // Missing arguments leave playerType null, which takes the non-contender branch. Missing
        // ids become empty strings.
        playerType = arguments?.getSerializable("PLAYER_TYPE_KEY") as PlayerType?
        val matchId = arguments?.getString("match_id_key") ?: ""
        val opponentId = arguments?.getString("opponent_id_key") ?: ""
        themeVM = ThemeVM.build(playerType, matchId, opponentId)
        themeVM.themes.observe(this, Observer {
            if (it != null) {
                buildSeriesView(binding, it)
            }
        })
        themeVM.error.observe(this, Observer {
            if (it == true) {
                // Opening home and finishing every activity in this task's affinity means the user
                // can't navigate back to this screen.
                HomeActivity.openMe(activity!!)
                ActivityCompat.finishAffinity(activity!!)
            }
        })
        binding.viewModel = themeVM

        if (playerType == PlayerType.contender) {
            PvpManager.get().getOpponentDetails(matchId, opponentId) {
                // The callback may run after the fragment is detached. A null context skips the
                // work instead of crashing.
                val ctx = context ?: return@getOpponentDetails
                binding.pvpVsPlayers.addView(PvpVsPlayersView(ctx))
                themeVM.updateTitle(binding.title)
            }

            PvpManager.get().opponentGameContent(matchId, opponentId) {
                themeVM.prepareGame(context ?: return@opponentGameContent, it.first, it.second)
            }

        } else {
            // For example, "3,7" becomes ["3", "7"]. If the key is absent, prepareGame receives
            // null.
            val themes = MainApplication.app.sharedPreferences?.getString("last_unlocked_theme", null)?.split(",")
            themeVM.prepareGame(context!!, themes)
            themeVM.updateTitle(binding.title)
        }

        activity?.let {
            // Observing with viewLifecycleOwner removes the observer together with the view.
            ViewModelProviders.of(it).get(UserVM::class.java).liveCoins().observe(viewLifecycleOwner, Observer<Int?> { coins ->
                if (coins != null) {
                    binding.viewModel?.userCoinsChanged(coins)
                }
            })
        }
        return binding.root
    }
}
