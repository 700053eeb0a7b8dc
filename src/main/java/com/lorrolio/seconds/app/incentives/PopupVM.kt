/*
 * Feeds a popup view from a single PopupInfo and reports how the user closed it. build attaches
 * the info after construction, and every getter falls back to 0, an empty string, an empty list or
 * null while no info is set. dismiss and done publish the outcome through the state LiveData,
 * which starts at NONE, for observers to react to.
 */
package com.lorrolio.seconds.app.incentives

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.viewmodel.BaseViewModel

class PopupVM : BaseViewModel
{
    // Initialised to NONE in the constructor. Setting value this way must happen on the main
    // thread, as LiveData requires.
    val state : MutableLiveData<State> = MutableLiveData()

    constructor() : super()
    {
        state.value = State.NONE
    }

    // Delegates to the no-argument constructor and does not keep the application.
    constructor(application: Application) : this()

    companion object
    {
        // popupInfo is private, so this is the shown way to attach one. A null popupInfo is
        // accepted, and the getters then return their defaults.
        fun build(popupInfo: PopupInfo?) : PopupVM
        {
            val vm = PopupVM()
            vm.popupInfo = popupInfo;
            return vm
        }
    }

    private var popupInfo: PopupInfo? = null

    enum class State
    {
        DONE, CANCEL, NONE
    }

    // Returns the title string resource id, or 0 when no info is set.
    fun getTitle() : Int
    {
        popupInfo?.let{
            return popupInfo!!.titleRes
        }
        return 0
    }

    // The context parameter is not used. The result is the stored description, or an empty string
    // when no info is set.
    fun getSubTitle(context: Context) : String
    {
        popupInfo?.let{
            return popupInfo!!.desc ?: ""
        }
        return ""
    }


    // Yields at most one ImageView sized to fill its parent. The list is empty when no info is set
    // or image is 0, which is the default.
    fun getTopContent(context: Context): List<View>
    {
        val list = mutableListOf<View>()
        if(popupInfo != null && popupInfo!!.image > 0)
        {
            val imageIV = ImageView(context)
            imageIV.setImageResource(popupInfo!!.image)
            imageIV.setLayoutParams(ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
            list.add(imageIV)
        }
        return list
    }

    fun getColor() : Int
    {
        popupInfo?.let{
            return popupInfo!!.color
        }
        return 0
    }

    fun getButtonTitle() : Int
    {
        popupInfo?.let{
            return popupInfo!!.doneRes
        }
        return 0
    }

    fun dismiss()
    {
        state.value = State.CANCEL
    }

    fun done()
    {
        state.value = State.DONE
    }

    // Works as a deny-list: any type not named here returns true, including NONE, PRODUCTCOINS and
    // the reward types. With no info every comparison is false, so this also returns true.
    fun hasReward() : Boolean
    {
        if (popupInfo?.type == PopupInfo.Type.SHOP || popupInfo?.type == PopupInfo.Type.THEMES_GIFT
            || popupInfo?.type == PopupInfo.Type.CHALLENGE_SENT
            || popupInfo?.type == PopupInfo.Type.NO_CONNECTION
            || popupInfo?.type == PopupInfo.Type.NO_FIRESTORE_CONNECTION
            || popupInfo?.type == PopupInfo.Type.NO_OPPONENT_FOUND
            || popupInfo?.type == PopupInfo.Type.UPDATE
            || popupInfo?.type == PopupInfo.Type.MAINTENANCE)
        {
            return false
        }

        return true
    }

    // Returns the coin icon for REWARDCOIN, REWARDDAILYCOIN, PRODUCTCOINS and FACEBOOK, and the
    // gem icon for every other type, including NONE. It returns null only when no info is set.
    fun getRewardImage(context: Context) : Drawable?
    {
        popupInfo?.let{
            return if (popupInfo?.type == PopupInfo.Type.REWARDCOIN || popupInfo?.type == PopupInfo.Type.REWARDDAILYCOIN
                || popupInfo?.type == PopupInfo.Type.PRODUCTCOINS || popupInfo?.type == PopupInfo.Type.FACEBOOK)
            {
                ContextCompat.getDrawable(context, R.drawable.icon_flat_coin)
            }
            else
            {
                ContextCompat.getDrawable(context, R.drawable.icon_gem)
            }
        }
        return null
    }

    // Gives the amount as a decimal string, for example "0" when rewardValue was left at its
    // default. It is empty only when no info is set.
    fun getRewardValue() : String
    {
        return popupInfo?.rewardValue?.toString() ?: ""
    }
}
