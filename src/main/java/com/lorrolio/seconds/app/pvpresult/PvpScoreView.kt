/*
 * Custom layout that splits its content width between two progress bars in proportion to the
 * players' scores. On each onDraw it reads the scores and the played flag from the bound
 * PvpScoreViewModel, then resizes both bars. The binding adapter lets layouts pass the view model
 * in, and a null value is ignored. Lifecycle queries are delegated to an internal LifeCycleView.
 */
package com.lorrolio.seconds.app.pvpresult

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.databinding.BindingAdapter
import android.databinding.DataBindingUtil
import android.graphics.Canvas
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet

import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.databinding.ViewPvpScoreBinding
import com.lorrolio.seconds.app.shared.extensions.inflater
import com.lorrolio.seconds.app.shared.views.base.LifeCycleView

class PvpScoreView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {

  private val lifeCycleView = LifeCycleView(context)
  val binding: ViewPvpScoreBinding = DataBindingUtil.inflate(inflater(), R.layout.view_pvp_score, this, true)

  companion object {

    @JvmStatic
    @BindingAdapter("viewModel")
    fun setViewModel(view: PvpScoreView, viewModel: PvpScoreViewModel?) {
      viewModel?.let { view.setViewModel(it) }
    }
  }

  fun setViewModel(viewModel: PvpScoreViewModel) {
    binding.viewModel = viewModel
  }

  /**
   * With no view model bound, the defaults of 0 and false select the not-played branch, so player
   * 1 gets the wide bar.
   */
  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)
    val score1 = binding.viewModel?.score1 ?: 0
    val score2 = binding.viewModel?.score2 ?: 0
    val player2HasPlayed = binding.viewModel?.gameModel?.player2HasPlayed ?: false
    setWidthOnProgressBars(score1, score2, player2HasPlayed)
  }

  fun setWidthOnProgressBars(score1: Int, score2: Int, player2HasPlayed: Boolean) {

    val progressHeight = context.resources.getDimensionPixelSize(R.dimen.user_progress_bar_height)
    val marginSmall = context.resources.getDimensionPixelSize(R.dimen.margin_small)

    // The content width excludes padding. availableWidth leaves room for the gap and for a minimum
    // bar as wide as progressHeight. For example, 300 px wide with an 8 px margin and a 20 px
    // height gives 272 px and 20 px.
    val totalWidth = measuredWidth - paddingLeft - paddingRight
    val availableWidth = totalWidth - marginSmall - progressHeight
    val pb1 = binding.progressBar1
    val pb1LayoutParams = pb1.layoutParams
    val pb2 = binding.progressBar2
    val pb2LayoutParams = pb2.layoutParams
    if (player2HasPlayed.not()) {
      pb1LayoutParams.width = availableWidth
      pb2LayoutParams.width = progressHeight
    } else if (score1 == 0 && score2 > 0) {
      pb1LayoutParams.width = progressHeight
      pb2LayoutParams.width = availableWidth
    } else if (score1 > 0 && score2 == 0) {
      pb1LayoutParams.width = availableWidth
      pb2LayoutParams.width = progressHeight
    } else if (score1 == 0 && score2 == 0) {
      // The width is split evenly around the gap, and marginSmall / 2 is integer division. For
      // example, with 300 and 8, pb1 is 146 and pb2 is 300 - 146 - 4 = 150.
      val intervalWidth = (totalWidth * 0.5) - (marginSmall / 2)
      pb1LayoutParams.width = intervalWidth.toInt()
      pb2LayoutParams.width = totalWidth - pb1LayoutParams.width - (marginSmall / 2)
    } else {
      // Both scores are positive here, so the divisor is never zero. For example, scores 3 and 1
      // on 400 px with an 8 px margin give a ratio of 300, so pb1 is 296 and pb2 is 100.
      val ratio = totalWidth * (score1.toFloat() / (score2 + score1))
      pb1LayoutParams.width = (ratio - (marginSmall / 2)).toInt()
      pb2LayoutParams.width = totalWidth - pb1LayoutParams.width - (marginSmall / 2)
    }
    // The params are assigned back so the changed widths are applied to the bars.
    pb1.layoutParams = pb1LayoutParams
    pb2.layoutParams = pb2LayoutParams
  }

  override fun getLifecycle(): Lifecycle {
    return lifeCycleView.lifecycle
  }
}
