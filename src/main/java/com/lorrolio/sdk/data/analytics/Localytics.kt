/*
 * Holds analytics names and values as mutable string and integer fields in the companion objects
 * of nested interfaces, with one helper that turns a Boolean into one of the Constants strings.
 * Apart from that helper, no logic runs here: callers read these fields and pass the values on.
 * Every field is a var in a companion object, so all readers share one copy, and a reassignment
 * anywhere changes what every later read, including getBooleanString, returns.
 */
package com.lorrolio.sdk.data.analytics

class Localytics {

    /**
     * Generic answer values; YES and NO are what getBooleanString returns, so reassigning either
     * one also changes that helper's output.
     */
    interface Constants {
        companion object {
            var YES = "yes"
            var NO = "no"
            var ERROR = "error"
            var NONE = "none"
        }
    }

    /**
     * Incentive labels; STORE holds the same text as From.STORE, but they are separate vars and
     * can diverge if either is reassigned.
     */
    interface INCENTIVE {

        companion object {
            var FACEBOOK = "facebook"
            var STORE = "store"
            var XP = "xp"
            var PURCHASE = "purchase"
        }
    }


    /**
     * The two opening-type labels defined here, direct or from a push notification.
     */
    interface OPEN_TYPE {

        companion object {
            var DIRECT = "direct"
            var PUSH_NOTIFICATION = "push_notification"
        }
    }

    /**
     * Labels for the three joker kinds defined here.
     */
    interface JOKER {
        companion object {
            var ANSWER = "answer"
            var ADD_TIME = "add_time"
            var FOUR_SUGGESTIONS = "four_suggestions"
        }
    }

    /**
     * Origin labels are kept exactly as written, including capitals, so LEVEL_UP yields "Level_up"
     * and PROFIL_PICTURE yields "Profil_picture"; any comparison made elsewhere must match that
     * case.
     */
    interface From {
        companion object {
            var HOME = "home"
            var PRE_GAME = "pre_game"
            var PRE_GAME_PVP = "pre_game_pvp"
            var RESULTS = "results"
            var RESULTS_PVP = "results_pvp"
            var WELL_DONE = "well_done"
            var WELL_DONE_PVP = "well_done_pvp"
            var LEVEL_UP = "Level_up"
            var LEVEL_UP_PVP = "Level_up_pvp"
            var SHOW_ANSWERS = "show_answers"
            var DOUBLE_XP = "double_xp"
            var STORE = "store"
            var SETTINGS = "settings"
            var INCENTIVE = "incentive"
            var INCENTIVE_PVP = "incentive_pvp"
            var OUT_OF_COINS_POPUP_UP = "out_of_coins_popup_up"
            var OUT_OF_COINS_POPUP_PVP = "out_of_coins_popup_pvp"
            var PROFIL_PICTURE = "Profil_picture"
            var FIRST_PLAY = "first_play"
            var MATCHMACKING = "matchmacking"
            var PVP_RESULT = "pvp_result"
            var PVP_DOUBLE_XP = "pvp_double_xp"
            var MANAGE_GAME_PVP = "manage_game_pvp"
            var MATCHMAKING_PVP = "matchmaking_pvp"
            var LOOKING_FOR_CHALLENGER_PVP = "lookingForChallenger_pvp"
        }
    }

    /**
     * Event names are mixed-case strings, for example "Gameplayed" and "Level_passed", and are
     * passed on verbatim.
     */
    interface Events {
        companion object {
            var GAMEPLAYED = "Gameplayed"
            var APPLAUNCH = "AppLaunch"
            var REWARDVIDEO = "RewardVideo"
            var JOKER = "Joker"
            var ADDISPLAYED = "AdDisplayed"
            var SETTINGS = "Settings"
            var STORE = "Store"
            var QUESTION = "Question"
            var RESULT = "Result"
            var FACEBOOKCONNECT = "FacebookConnect"
            var TUTORIAL = "Tutorial"
            var DAILYREWARD = "DailyReward"
            var THEME = "Theme"
            var MULTI_MANAGE_GAME = "MultiManageGame"
            var MULTI_REWARDING = "MultiRewarding"
            var ERROR_MATCHMAKING = "ErrorMatchMaking"
            var LEVEL_PASSED = "Level_passed"
            var SHARE_FRIENDS = "ShareFriends"
        }
    }

    /**
     * Screen names; several share text with Events, such as SETTINGS, STORE and TUTORIAL, but each
     * is its own var.
     */
    interface Screens {
        companion object {

            var HOME = "Home"
            var COUNTDOWN = "CountDown"
            var THEMES = "ThemesSelected"
            var GAME = "Game"
            var GAMEFINISH = "GameFinish"
            var RESULTS = "Results"
            var REWARD = "Reward"
            var LEVELUP = "LevelUp"
            var LEVELMAX = "LevelUp"
            var COLLECTION = "Collection"
            var COLLECTIONTHEME = "CollectionTheme"
            var SETTINGS = "Settings"
            var STORE = "Store"
            var RATING = "Rating"
            var TUTORIAL = "Tutorial"
            var MULTI_MANAGE_GAME = "MultiManageGame"

        }
    }

    /**
     * Each ad type string sits next to an Int field with the same name plus _VALUE; only the
     * naming links the two, as nothing here reads them together.
     */
    interface Ad {

        companion object {
            var NATIVE = "native"
            var NATIVE_VALUE = 24

            var INTERSTITIAL = "interstitial"
            var INTERSTITIAL_VALUE = 145

            var REWARDED_VIDEO = "rewarded_video"
            var REWARDED_VIDEO_VALUE = 134

        }
    }

    /**
     * Profile attribute names as mixed-case strings.
     */
    interface Profile {

        companion object {

            var CURRENTLEVEL = "CurrentLevel"
            var GAMESPLAYED = "GamesPlayed"
            var COINSAVAILABLE = "CoinsAvailable"
            var COINSSPENTTOTAL = "CoinsSpentTotal"
            var THEME_NUMBER = "ThemeNumber"
            var FACEBOOK_FRIEND_AVAILABLE = "FacebookFriendAvailable"
            var CHALLENGE_AVAILABLE = "ChallengeAvailable"
            var RESULT_AVAILABLE = "ResultAvailable"
            var CHALLENGER_FEEDBACK = "ChallengerFeedback"
            var CHALLENGER_WAIT = "ChallengerWait"
            var CHALLENGER_NUMBER = "ChallengerNumber"
            var MULTIGAMES_PLAYED = "MultiGamesPlayed"

        }
    }

    /**
     * Integer indices rather than names; they run from 0 to 14, then 16 and 17, and no field here
     * holds 15.
     */
    interface CustomDim {
        companion object {

            var CDCOINSAVAILABLE = 0
            var CDLANGUAGE = 1
            var CDNETWORK = 2
            var CDFACEBOOK = 3
            var CDCOINSSPENT = 4
            var CDGAMEPLAYED = 5
            var CDBESTSCORE = 6
            var CDIAP = 7
            var CDLEVEL = 8

            var GIFT_AVAILABLE = 9
            var THEME_NUMBER = 10
            var GAME_TYPE = 11
            var COINS_SPENT_BY_DAY = 12
            var COINS_WON_BY_DAY = 13
            var CONNECTION_TYPE_PVP = 14

            var FACEBOOK_CONNECT_FRIENDS = 16

            var AB_TEST_GROUP = 17
        }
    }

    companion object {

        /**
         * Maps true to Constants.YES and false to Constants.NO, reading them at each call; for
         * example, true gives "yes" unless YES has been reassigned.
         */
        fun getBooleanString(value: Boolean): String {
            return if (value) Constants.YES else Constants.NO
        }
    }


}
