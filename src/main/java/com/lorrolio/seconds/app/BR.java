/*
 * Holds the integer ids that data binding uses to name bindable variables and properties. Each
 * field is a compile-time constant, so its value is copied into any class that reads it. Binding
 * implementations compare these ids in setVariable and pass them to notifyPropertyChanged, as
 * ActivityAchievementBindingImpl does with viewModel. The 46 fields take each value from 0 to 45
 * exactly once, and the numbers do not follow the alphabetical order of the names, so a number
 * means nothing beyond identity.
 */
package com.lorrolio.seconds.app;

public class BR {
  /**
   * Zero is the data binding library's id for every property at once, so a change reported with it
   * refreshes all bindings.
   */
  public static final int _all = 0;

  public static final int changeThemesVisibility = 39;

  public static final int checkMarkVisible = 10;

  public static final int choice = 45;

  public static final int coins = 27;

  public static final int collectionNotificationCount = 13;

  public static final int collectionProgression = 36;

  public static final int collectionText = 24;

  public static final int combo = 32;

  public static final int displayedValue = 28;

  public static final int enableContinue = 43;

  public static final int facebookConnexion = 38;

  public static final int giftBtnVisibility = 19;

  public static final int giftRewardVisibility = 30;

  public static final int homeVisibility = 23;

  public static final int isVisible = 34;

  public static final int jokerFourAnswersState = 3;

  public static final int jokerRightAnswerState = 2;

  public static final int jokerTimeState = 22;

  public static final int languageName = 14;

  public static final int level = 26;

  public static final int message = 37;

  public static final int notificationVisibility = 40;

  public static final int pseudoVisibility = 33;

  public static final int ratingMessage = 29;

  public static final int remainingTime = 17;

  public static final int remainingTimeColor = 1;

  public static final int rewardFacebook = 9;

  public static final int rewardValue = 7;

  public static final int rewardVisible = 8;

  public static final int score = 18;

  public static final int showAnimation = 41;

  public static final int showAnimationCoins = 44;

  public static final int showBt = 6;

  public static final int showHomeOverlay = 35;

  public static final int showOverlay = 4;

  public static final int showRatingDoneButton = 16;

  public static final int showUserProfile = 31;

  public static final int theme = 20;

  public static final int themeVisible = 11;

  public static final int timeIcon = 15;

  public static final int timeProgress = 21;

  public static final int title = 12;

  public static final int titleDrawableLeft = 25;

  /**
   * Id 42 is the one ActivityAchievementBindingImpl.setVariable accepts, routing the value into
   * setViewModel as a CollectionThemeVM.
   */
  public static final int viewModel = 42;

  public static final int xpCoins = 5;
}
