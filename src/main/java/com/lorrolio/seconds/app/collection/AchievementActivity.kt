package com.lorrolio.seconds.app.collection

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.db.user.uimodel.ThemeModel
import com.lorrolio.sdk.data.manager.AchievementsManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.collection.adapters.AchievementAdapter
import com.lorrolio.seconds.app.collection.viewmodels.CollectionThemeVM
import com.lorrolio.seconds.app.databinding.ActivityAchievementBinding
import com.lorrolio.seconds.app.shared.activities.BaseUserActivity

/**
 * The achievements of one theme, under a header with the theme's progress. Gifts are opened from
 * the rows; the collection reloads when this screen closes.
 */
class AchievementActivity : BaseUserActivity() {

    private lateinit var binding: ActivityAchievementBinding

    override fun getScreenName(): String = Localytics.Screens.COLLECTIONTHEME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_achievement)

        val theme = intent.getSerializableExtra(THEME) as ThemeModel
        val themePackTitle = intent.getStringExtra(THEME_PACK_TITLE)

        // The header is a single row, so it is both first and last.
        binding.viewModel = CollectionThemeVM(themePackTitle, theme, true, true)

        binding.achievementsRecyclerView.layoutManager = LinearLayoutManager(this)
        AchievementsManager.get().getThemeAchievements(this, theme.id) { achievements ->
            binding.achievementsRecyclerView.adapter = AchievementAdapter(themePackTitle, theme.title, achievements)
        }
    }

    companion object {
        const val REQUEST_CODE = 100

        private const val THEME = "theme"
        private const val THEME_PACK_TITLE = "theme_pack_title"

        /**
         * Started for a result, so the caller hears when the player comes back.
         */
        fun openMe(activity: Activity, theme: ThemeModel, themePackTitle: String) {
            with(Intent(activity, AchievementActivity::class.java)) {
                putExtra(THEME, theme)
                putExtra(THEME_PACK_TITLE, themePackTitle)
                activity.startActivityForResult(this, REQUEST_CODE)
            }
        }
    }
}
