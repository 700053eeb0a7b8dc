/*
 * Inflates the opponents sticker binding layout into itself and binds a newly built
 * OpponentsStickerVM. As a result, each view instance gets its own view model and, for a signed-in
 * user, its own opponent subscription.
 */
package com.lorrolio.seconds.app.shared.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lorrolio.seconds.app.databinding.ViewOpponentsStickerBinding
import com.lorrolio.seconds.app.shared.extensions.inflater

class OpponentsStickerView @JvmOverloads constructor(context: Context,
                           attrs: AttributeSet? = null,
                           defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        val b = ViewOpponentsStickerBinding.inflate(inflater(), this, true)
        b.viewModel = OpponentsStickerVM()
    }
}
