/*
 * Describes the content of one popup and builds the preset popups. That content is a resolved
 * color, string resource ids for the title and button, ready-made description text, an optional
 * image, an Int type code, a reward amount and an analytics origin tag. Each companion factory
 * reads colors and strings from the given Context when it is called, so the text is fixed at
 * creation time. Parcelable support lets a popup travel through a Parcel. It requires the reading
 * constructor and writeToParcel to handle the fields in the same order.
 */
package com.lorrolio.seconds.app.incentives

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.content.ContextCompat

import com.lorrolio.sdk.data.analytics.Localytics
import com.lorrolio.sdk.data.manager.UserManager
import com.lorrolio.seconds.app.R
import com.lorrolio.seconds.app.shared.constants.RewardConstants

/**
 * color holds a resolved color int, not a resource id. titleRes and doneRes are string resource
 * ids, while desc is already formatted text. An image of 0 means no image, because PopupVM only
 * adds an image when the value is above 0.
 */
class PopupInfo
(
    val color : Int,
    val titleRes : Int,
    val desc : String,
    val doneRes : Int,
    val animation : String? = null,
    val image : Int = 0,
    val screenName : String? = null,
    val type : Int = Type.NONE,
    val rewardValue : Int = 0,
    val from: String = ""
) : Parcelable
{
    // The codes are plain Ints from 0 to 14, each distinct, so they can be written with writeInt.
    // PopupVM compares against them to decide whether a reward badge is shown and which icon it
    // uses.
    class Type
    {
        companion object
        {
            val NONE = 0
            val FACEBOOK = 1
            val SHOP = 2
            val REWARDGEM = 3
            val REWARDCOIN = 4
            val PRODUCTCOINS = 5
            val REWARDDAILYGEM = 6
            val REWARDDAILYCOIN = 7
            val THEMES_GIFT = 8
            val CHALLENGE_SENT = 9
            val NO_CONNECTION = 10
            val NO_FIRESTORE_CONNECTION = 11
            val NO_OPPONENT_FOUND = 12
            val UPDATE = 13
            val MAINTENANCE = 14
        }
    }

    // Reads in exactly the order writeToParcel writes: int, int, string, int, string, int, string,
    // int, int, string. Any field added or moved on one side must be mirrored here, or every later
    // value is read into the wrong field.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()) {
    }

    // Keep this order in step with the Parcel constructor above.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeInt(titleRes)
        parcel.writeString(desc)
        parcel.writeInt(doneRes)
        parcel.writeString(animation)
        parcel.writeInt(image)
        parcel.writeString(screenName)
        parcel.writeInt(type)
        parcel.writeInt(rewardValue)
        parcel.writeString(from)
    }

    // Returns 0 to declare that no special objects, such as file descriptors, are written.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so the Parcelable machinery can find the Creator for
    // PopupInfo.
    companion object CREATOR : Parcelable.Creator<PopupInfo> {
        override fun createFromParcel(parcel: Parcel): PopupInfo {
            return PopupInfo(parcel)
        }

        override fun newArray(size: Int): Array<PopupInfo?> {
            return arrayOfNulls(size)
        }

        /**
         * Store purchase confirmation. The caller supplies the coin amount, and type PRODUCTCOINS
         * makes PopupVM show a coin icon next to that amount.
         */
        fun Buy(context: Context, rewardValue : Int) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.store_confirmation_title,
            context.getString(R.string.store_confirmation_msg),
            R.string.common_ok,
            image = R.drawable.coins_happy,
            screenName = "",
            type = PopupInfo.Type.PRODUCTCOINS,
            rewardValue = rewardValue,
            from = Localytics.From.STORE
            )

        /**
         * The message fills its placeholder with FACEBOOK_COINS, the same value used as
         * rewardValue, so the text and the reward badge show the same number. Type FACEBOOK maps
         * to the coin icon.
         */
        fun FacebookConnect(context: Context, from: String) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_facebook_title,
            String.format(context.getString(R.string.incentive_facebook_msg), RewardConstants.FACEBOOK_COINS),
            R.string.incentive_facebook_cta,
            image = R.drawable.facebook_illustration,
            screenName = "",
            type = PopupInfo.Type.FACEBOOK,
            rewardValue = RewardConstants.FACEBOOK_COINS,
            from = from
            )

        /**
         * Uses type REWARDCOIN rather than FACEBOOK, but still shows the coin icon and the same
         * FACEBOOK_COINS amount.
         */
        fun FacebookDone(context: Context, from: String) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_facebook_connected_title,
            context.getString(R.string.incentive_facebook_connected_msg),
            R.string.common_ok,
            image = R.drawable.facebook_illustration,
            screenName = "",
            type = PopupInfo.Type.REWARDCOIN,
            rewardValue = RewardConstants.FACEBOOK_COINS,
            from = from
            )

        /**
         * rewardValue keeps its default of 0. Type SHOP is on PopupVM's no-reward list, so no
         * badge is shown.
         */
        fun Shop(context: Context) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_no_more_coins_title,
            context.getString(R.string.incentive_no_more_coins_msg),
            R.string.incentive_no_more_coins_cta,
            image= R.drawable.coins_sad,
            screenName = "",
            type = PopupInfo.Type.SHOP,
            from = Localytics.From.STORE
            )

        /**
         * Type NONE is not on PopupVM's no-reward list, so this popup still shows GEM_BONUS_DAY.
         * NONE falls into the gem-icon branch.
         */
        fun DailyFirst(context: Context) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_daily_reward_title,
            context.getString(R.string.incentive_daily_reward_msg),
            R.string.common_ok,
            image= R.drawable.gem_wink,
            screenName = "",
            type = PopupInfo.Type.NONE,
            rewardValue = RewardConstants.GEM_BONUS_DAY,
            from = Localytics.From.HOME)

        /**
         * Same title as DailyFirst but with different text and image. Type REWARDDAILYGEM gives
         * the gem icon.
         */
        fun Daily(context: Context) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_daily_reward_title,
            context.getString(R.string.daily_reward_msg),
            R.string.common_ok,
            image= R.drawable.gem_happy,
            screenName = "",
            type = PopupInfo.Type.REWARDDAILYGEM,
            rewardValue = RewardConstants.GEM_BONUS_DAY,
            from = Localytics.From.HOME)

        /**
         * Coin version of Daily. Type REWARDDAILYCOIN selects the coin icon and COINS_BONUS_DAY as
         * the amount.
         */
        fun DailyCoins(context: Context) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_daily_reward_title,
            context.getString(R.string.daily_reward_msg),
            R.string.common_ok,
            image= R.drawable.coins_happy,
            screenName = "",
            type = PopupInfo.Type.REWARDDAILYCOIN,
            rewardValue = RewardConstants.COINS_BONUS_DAY,
            from = Localytics.From.HOME)

        /**
         * getQuantityString uses level twice: first to pick the plural form, then as the format
         * argument. For example, level 1 selects the singular text with 1 filled in. rewardValue
         * is set to level, but THEMES_GIFT hides the reward badge.
         */
        fun NewProgress(context: Context, level : Int) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.themes_gift_title,
            context.resources.getQuantityString(R.plurals.themes_gift_description, level, level),
            R.string.themes_gift_button,
            image= R.drawable.themes_gift,
            screenName = "",
            type = Type.THEMES_GIFT,
            rewardValue = level,
            from = Localytics.From.HOME)

        /**
         * The message depends on whether UserManager currently has a UID: one text when getUID()
         * is null, the other otherwise. The button reuses the daily-reward call-to-action string.
         */
        fun noConnection(context: Context) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_no_internet_title,
            context.getString(if (UserManager.get().getUID() == null) R.string.incentive_no_internet_text else R.string.incentive_no_internet_text2),
            R.string.incentive_daily_reward_cta,
            image= R.drawable.incentive_no_connection,
            screenName = "",
            type = PopupInfo.Type.NO_CONNECTION,
            from = Localytics.From.HOME)

        /**
         * Carries type NO_CONNECTION, the same as noConnection, so any check on type treats the
         * two popups alike.
         */
        fun noFirestoreConnection(context: Context) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_error_title,
            context.getString(R.string.incentive_error_text),
            R.string.common_ok,
            image= R.drawable.incentive_smiley_sad,
            screenName = "",
            type = PopupInfo.Type.NO_CONNECTION,
            from = Localytics.From.HOME)

        /**
         * Tagged with the matchmaking origin rather than HOME, and uses the sad smiley image like
         * noFirestoreConnection.
         */
        fun noOpponentFound(context: Context) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_no_opponent_title,
            context.getString(R.string.incentive_no_opponent_text),
            R.string.incentive_daily_reward_cta,
            image= R.drawable.incentive_smiley_sad,
            screenName = "",
            type = PopupInfo.Type.NO_OPPONENT_FOUND,
            from = Localytics.From.MATCHMACKING
        )

        /**
         * Type UPDATE is on PopupVM's no-reward list, so only the update text, image and button
         * are shown.
         */
        fun updateMandatory(context: Context) : PopupInfo = PopupInfo(
            ContextCompat.getColor(context, R.color.blue_title),
            R.string.incentive_maj_necessary_title,
            context.getString(R.string.incentive_maj_necessary_text),
            R.string.incentive_maj_necessary_button,
            image= R.drawable.incentive_update,
            screenName = "",
            type = PopupInfo.Type.UPDATE,
            from = Localytics.From.HOME
        )
    }
}
