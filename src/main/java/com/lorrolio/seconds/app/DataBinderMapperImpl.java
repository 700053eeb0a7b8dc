/*
 * Resolves Android layout resource ids and root-view tags to the matching ViewDataBinding
 * implementation for 45 layouts, and turns numeric binding ids back into property names. A layout
 * id from R.layout is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a dense local number
 * from 1 to 45, which selects a switch case. That case checks that the root view's tag is exactly
 * the expected "layout/<name>_0" string before constructing the binding. The View[] overload
 * serves the five layouts whose bindings are built from an array of root views, getLayoutId runs
 * the reverse tag-to-resource lookup, and collectDependencies returns the base-adapters mapper as
 * its one dependency. All tables are static and filled once by static initializers, so instances
 * hold no state of their own.
 */
package com.lorrolio.seconds.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.lorrolio.seconds.app.databinding.ActivityAchievementBindingImpl;
import com.lorrolio.seconds.app.databinding.ActivityCollectionBindingImpl;
import com.lorrolio.seconds.app.databinding.ActivityCountdownBindingImpl;
import com.lorrolio.seconds.app.databinding.ActivityGameBindingImpl;
import com.lorrolio.seconds.app.databinding.ActivityHomeBindingImpl;
import com.lorrolio.seconds.app.databinding.ActivityResultBindingImpl;
import com.lorrolio.seconds.app.databinding.ActivitySettingsBindingImpl;
import com.lorrolio.seconds.app.databinding.ActivityStoreBindingImpl;
import com.lorrolio.seconds.app.databinding.BtnFacebookBindingImpl;
import com.lorrolio.seconds.app.databinding.DialogPseudoValidationBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentFindOpponentBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentHomeBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentLanguageDialogBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentLevelBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentMatchmakingBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentPopupBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentPvpFirstlaunchBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentPvpOpponentsBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentPvpResultsListBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentPvpRewardBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentRatingBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentResultBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentRewardBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentThemeBindingImpl;
import com.lorrolio.seconds.app.databinding.FragmentTutorialBindingImpl;
import com.lorrolio.seconds.app.databinding.PseudoValidationBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewCoinsBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewCollectionBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewCollectionThemeAchievementBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewCollectionThemeBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewCollectionThemePackBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewComboBoxBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewGemBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewInAppNotificationBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewLevelUpThemeBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewMediationNativeBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewOpponentsStickerBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewPvpOpponentBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewPvpPlayerPhotoBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewPvpResultSerieBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewPvpScoreBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewPvpVsPlayersBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewResultNativeBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewResultSerieBindingImpl;
import com.lorrolio.seconds.app.databinding.ViewStoreProductBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method overrides DataBinderMapper, and none keeps per-call state, so a single
 * instance can answer any number of lookups in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local numbers are the switch labels in both getDataBinder overloads. Each must equal the
   * bare literal stored for the same layout in the static block below, because that block puts 1
   * to 45 as plain numbers rather than through these names. If only one side were renumbered, a
   * layout would be routed to another layout's case, whose tag check would then throw. Numbering
   * starts at 1 because 0 is what SparseIntArray.get returns for an absent key.
   */
  private final static int LAYOUT_ACTIVITYACHIEVEMENT = 1;

  private final static int LAYOUT_ACTIVITYCOLLECTION = 2;

  private final static int LAYOUT_ACTIVITYCOUNTDOWN = 3;

  private final static int LAYOUT_ACTIVITYGAME = 4;

  private final static int LAYOUT_ACTIVITYHOME = 5;

  private final static int LAYOUT_ACTIVITYRESULT = 6;

  private final static int LAYOUT_ACTIVITYSETTINGS = 7;

  private final static int LAYOUT_ACTIVITYSTORE = 8;

  private final static int LAYOUT_BTNFACEBOOK = 9;

  private final static int LAYOUT_DIALOGPSEUDOVALIDATION = 10;

  private final static int LAYOUT_FRAGMENTFINDOPPONENT = 11;

  private final static int LAYOUT_FRAGMENTHOME = 12;

  private final static int LAYOUT_FRAGMENTLANGUAGEDIALOG = 13;

  private final static int LAYOUT_FRAGMENTLEVEL = 14;

  private final static int LAYOUT_FRAGMENTMATCHMAKING = 15;

  private final static int LAYOUT_FRAGMENTPOPUP = 16;

  private final static int LAYOUT_FRAGMENTPVPFIRSTLAUNCH = 17;

  private final static int LAYOUT_FRAGMENTPVPOPPONENTS = 18;

  private final static int LAYOUT_FRAGMENTPVPRESULTSLIST = 19;

  private final static int LAYOUT_FRAGMENTPVPREWARD = 20;

  private final static int LAYOUT_FRAGMENTRATING = 21;

  private final static int LAYOUT_FRAGMENTRESULT = 22;

  private final static int LAYOUT_FRAGMENTREWARD = 23;

  private final static int LAYOUT_FRAGMENTTHEME = 24;

  private final static int LAYOUT_FRAGMENTTUTORIAL = 25;

  /**
   * This is the first of five layouts whose binding class is built from a View array; its case
   * appears in both getDataBinder overloads.
   */
  private final static int LAYOUT_PSEUDOVALIDATION = 26;

  private final static int LAYOUT_VIEWCOINS = 27;

  private final static int LAYOUT_VIEWCOLLECTION = 28;

  private final static int LAYOUT_VIEWCOLLECTIONTHEME = 29;

  private final static int LAYOUT_VIEWCOLLECTIONTHEMEACHIEVEMENT = 30;

  private final static int LAYOUT_VIEWCOLLECTIONTHEMEPACK = 31;

  private final static int LAYOUT_VIEWCOMBOBOX = 32;

  private final static int LAYOUT_VIEWGEM = 33;

  private final static int LAYOUT_VIEWINAPPNOTIFICATION = 34;

  private final static int LAYOUT_VIEWLEVELUPTHEME = 35;

  private final static int LAYOUT_VIEWMEDIATIONNATIVE = 36;

  private final static int LAYOUT_VIEWOPPONENTSSTICKER = 37;

  private final static int LAYOUT_VIEWPVPOPPONENT = 38;

  private final static int LAYOUT_VIEWPVPPLAYERPHOTO = 39;

  private final static int LAYOUT_VIEWPVPRESULTSERIE = 40;

  private final static int LAYOUT_VIEWPVPSCORE = 41;

  private final static int LAYOUT_VIEWPVPVSPLAYERS = 42;

  private final static int LAYOUT_VIEWRESULTNATIVE = 43;

  private final static int LAYOUT_VIEWRESULTSERIE = 44;

  /**
   * This is the highest local number. It equals the initial capacity of INTERNAL_LAYOUT_ID_LOOKUP
   * and the number of cases in the single-view switch, so adding a layout means extending all
   * three.
   */
  private final static int LAYOUT_VIEWSTOREPRODUCT = 45;

  /**
   * Maps R.layout resource ids to the dense local numbers above, so that getDataBinder can switch
   * on small constants instead of resource values. The initial capacity of 45 matches the 45
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // The table is filled once when the class is initialized, before any getDataBinder call can
    // read it. For example, R.layout.view_gem is stored with value 33, so a lookup of that
    // resource id yields LAYOUT_VIEWGEM and reaches the ViewGemBindingImpl case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_achievement, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_countdown, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.btn_facebook, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pseudo_validation, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_opponent, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_dialog, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_level, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_matchmaking, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popup, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pvp_firstlaunch, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pvp_opponents, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pvp_results_list, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pvp_reward, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rating, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_theme, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pseudo_validation, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_coins, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_collection, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_collection_theme, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_collection_theme_achievement, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_collection_theme_pack, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_combo_box, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gem, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_in_app_notification, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_level_up_theme, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mediation_native, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_opponents_sticker, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pvp_opponent, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pvp_player_photo, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pvp_result_serie, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pvp_score, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pvp_vs_players, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_result_native, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_result_serie, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_product, 45);
  }

  /**
   * This is the single-root path, which builds the binding for a layout whose root is view. Trace
   * for R.layout.activity_game with a root tagged "layout/activity_game_0": the lookup gives 4,
   * case LAYOUT_ACTIVITYGAME matches the tag, and a new ActivityGameBindingImpl is returned. A
   * layout id missing from the table yields null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 doubles as "not one of this mapper's
    // layouts". That is why no local number may ever be 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts reach the tag check. An unknown id skips the whole block and goes
    // straight to the final return null, without reading the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so a missing tag fails the same way for every
      // layout. A null tag throws RuntimeException before any binding class is touched, while a
      // wrong non-null tag throws the per-layout IllegalArgumentException inside the switch.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and otherwise throws IllegalArgumentException
      // naming the layout and the tag received. A root view inflated from a different layout file
      // is therefore rejected rather than handed to the wrong binding class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACHIEVEMENT: {
          // equals is called on the literal rather than on the tag, so a tag that is not a String
          // simply fails the comparison and reaches the throw below. It causes no
          // ClassCastException.
          if ("layout/activity_achievement_0".equals(tag)) {
            return new ActivityAchievementBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch shows which layout the root
          // actually came from. Example: a root tagged "layout/activity_home_0" passed with
          // R.layout.activity_achievement lands here.
          throw new IllegalArgumentException("The tag for activity_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTION: {
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTDOWN: {
          if ("layout/activity_countdown_0".equals(tag)) {
            return new ActivityCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAME: {
          if ("layout/activity_game_0".equals(tag)) {
            return new ActivityGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULT: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORE: {
          if ("layout/activity_store_0".equals(tag)) {
            return new ActivityStoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store is invalid. Received: " + tag);
        }
        case  LAYOUT_BTNFACEBOOK: {
          if ("layout/btn_facebook_0".equals(tag)) {
            return new BtnFacebookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for btn_facebook is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPSEUDOVALIDATION: {
          if ("layout/dialog_pseudo_validation_0".equals(tag)) {
            return new DialogPseudoValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pseudo_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDOPPONENT: {
          if ("layout/fragment_find_opponent_0".equals(tag)) {
            return new FragmentFindOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_opponent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGEDIALOG: {
          if ("layout/fragment_language_dialog_0".equals(tag)) {
            return new FragmentLanguageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEVEL: {
          if ("layout/fragment_level_0".equals(tag)) {
            return new FragmentLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_level is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHMAKING: {
          if ("layout/fragment_matchmaking_0".equals(tag)) {
            return new FragmentMatchmakingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_matchmaking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUP: {
          if ("layout/fragment_popup_0".equals(tag)) {
            return new FragmentPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPVPFIRSTLAUNCH: {
          if ("layout/fragment_pvp_firstlaunch_0".equals(tag)) {
            return new FragmentPvpFirstlaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pvp_firstlaunch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPVPOPPONENTS: {
          if ("layout/fragment_pvp_opponents_0".equals(tag)) {
            return new FragmentPvpOpponentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pvp_opponents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPVPRESULTSLIST: {
          if ("layout/fragment_pvp_results_list_0".equals(tag)) {
            return new FragmentPvpResultsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pvp_results_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPVPREWARD: {
          if ("layout/fragment_pvp_reward_0".equals(tag)) {
            return new FragmentPvpRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pvp_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATING: {
          if ("layout/fragment_rating_0".equals(tag)) {
            return new FragmentRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if ("layout/fragment_result_0".equals(tag)) {
            return new FragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARD: {
          if ("layout/fragment_reward_0".equals(tag)) {
            return new FragmentRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHEME: {
          if ("layout/fragment_theme_0".equals(tag)) {
            return new FragmentThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTUTORIAL: {
          if ("layout/fragment_tutorial_0".equals(tag)) {
            return new FragmentTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
        }
        // The pseudo_validation binding is constructed from a View array, so the single root is
        // wrapped in a one-element array. The same wrapping appears for view_combo_box,
        // view_pvp_player_photo, view_pvp_score and view_pvp_vs_players. These are the only
        // layouts with a case in the View[] overload.
        case  LAYOUT_PSEUDOVALIDATION: {
          if ("layout/pseudo_validation_0".equals(tag)) {
            return new PseudoValidationBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for pseudo_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOINS: {
          if ("layout/view_coins_0".equals(tag)) {
            return new ViewCoinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_coins is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLLECTION: {
          if ("layout/view_collection_0".equals(tag)) {
            return new ViewCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLLECTIONTHEME: {
          if ("layout/view_collection_theme_0".equals(tag)) {
            return new ViewCollectionThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_collection_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLLECTIONTHEMEACHIEVEMENT: {
          if ("layout/view_collection_theme_achievement_0".equals(tag)) {
            return new ViewCollectionThemeAchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_collection_theme_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOLLECTIONTHEMEPACK: {
          if ("layout/view_collection_theme_pack_0".equals(tag)) {
            return new ViewCollectionThemePackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_collection_theme_pack is invalid. Received: " + tag);
        }
        // view_combo_box is another array-constructed binding, and its one root is wrapped the
        // same way as at pseudo_validation.
        case  LAYOUT_VIEWCOMBOBOX: {
          if ("layout/view_combo_box_0".equals(tag)) {
            return new ViewComboBoxBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_combo_box is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGEM: {
          if ("layout/view_gem_0".equals(tag)) {
            return new ViewGemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_gem is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINAPPNOTIFICATION: {
          if ("layout/view_in_app_notification_0".equals(tag)) {
            return new ViewInAppNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_in_app_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLEVELUPTHEME: {
          if ("layout/view_level_up_theme_0".equals(tag)) {
            return new ViewLevelUpThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_level_up_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEDIATIONNATIVE: {
          if ("layout/view_mediation_native_0".equals(tag)) {
            return new ViewMediationNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_mediation_native is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWOPPONENTSSTICKER: {
          if ("layout/view_opponents_sticker_0".equals(tag)) {
            return new ViewOpponentsStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_opponents_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPVPOPPONENT: {
          if ("layout/view_pvp_opponent_0".equals(tag)) {
            return new ViewPvpOpponentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pvp_opponent is invalid. Received: " + tag);
        }
        // view_pvp_player_photo is also array-constructed. Passing the bare view here would not
        // match the constructor this case calls.
        case  LAYOUT_VIEWPVPPLAYERPHOTO: {
          if ("layout/view_pvp_player_photo_0".equals(tag)) {
            return new ViewPvpPlayerPhotoBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_pvp_player_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPVPRESULTSERIE: {
          if ("layout/view_pvp_result_serie_0".equals(tag)) {
            return new ViewPvpResultSerieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_pvp_result_serie is invalid. Received: " + tag);
        }
        // view_pvp_score is array-constructed too. Its multi-root counterpart is the
        // LAYOUT_VIEWPVPSCORE case in the View[] overload.
        case  LAYOUT_VIEWPVPSCORE: {
          if ("layout/view_pvp_score_0".equals(tag)) {
            return new ViewPvpScoreBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_pvp_score is invalid. Received: " + tag);
        }
        // view_pvp_vs_players is the last of the five array-constructed bindings. It wraps the
        // single root in a one-element array.
        case  LAYOUT_VIEWPVPVSPLAYERS: {
          if ("layout/view_pvp_vs_players_0".equals(tag)) {
            return new ViewPvpVsPlayersBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_pvp_vs_players is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESULTNATIVE: {
          if ("layout/view_result_native_0".equals(tag)) {
            return new ViewResultNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_result_native is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWRESULTSERIE: {
          if ("layout/view_result_serie_0".equals(tag)) {
            return new ViewResultSerieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_result_serie is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTOREPRODUCT: {
          if ("layout/view_store_product_0".equals(tag)) {
            return new ViewStoreProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_store_product is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP. Local numbers 1 to 45
    // all have a case above, and each case either returns a binding or throws.
    return null;
  }

  /**
   * This is the multi-root path for layouts whose binding takes a View array. Only the five
   * array-constructed layouts have cases here; any other known layout falls out of the switch and
   * returns null, as does an unknown id. Example: R.layout.view_pvp_score with views[0] tagged
   * "layout/view_pvp_score_0" gives 41 and a ViewPvpScoreBindingImpl over the whole array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below, so a null or empty array yields null instead of a
    // NullPointerException or ArrayIndexOutOfBoundsException. This check runs before the layout
    // lookup, so even a known layout returns null here.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id translation as the single-view overload, where 0 again means the
    // layout is unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the tags of views[1] onward are not inspected by
      // this method. A null first tag throws RuntimeException just as in the single-view path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases here must stay in step with the wrapping cases in the single-view overload. A
      // layout whose binding is built from a View array but has no case here makes this overload
      // return null for it.
      switch(localizedLayoutId) {
        case  LAYOUT_PSEUDOVALIDATION: {
          if ("layout/pseudo_validation_0".equals(tag)) {
            return new PseudoValidationBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for pseudo_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMBOBOX: {
          if ("layout/view_combo_box_0".equals(tag)) {
            return new ViewComboBoxBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_combo_box is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPVPPLAYERPHOTO: {
          if ("layout/view_pvp_player_photo_0".equals(tag)) {
            return new ViewPvpPlayerPhotoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_pvp_player_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPVPSCORE: {
          if ("layout/view_pvp_score_0".equals(tag)) {
            return new ViewPvpScoreBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_pvp_score is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPVPVSPLAYERS: {
          if ("layout/view_pvp_vs_players_0".equals(tag)) {
            return new ViewPvpVsPlayersBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_pvp_vs_players is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown ids and for known layouts outside the five array-constructed ones. For
    // example, activity_home has a local number of 5, but it has no case in this switch.
    return null;
  }

  /**
   * This reverses the tag check, turning a root tag such as "layout/fragment_home_0" into
   * R.layout.fragment_home through InnerLayoutIdLookup. A null tag, or one not in the map, gives
   * 0, the same "unknown" value the forward lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before the map is touched, so a null tag returns 0 without initializing
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The value is read as an Integer so that a miss, which comes back as null, can be told apart
    // from a stored id. Unboxing that null directly into an int would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a numeric binding id; for example, 18 gives "score" and 0 gives
   * "_all". Ids outside 0 to 45 give null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first access to InnerBrLookup here triggers its static initializer. The name table is
    // therefore built on the first call to this method, not when this mapper's class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, so changing a returned list does not affect later
   * calls. The single dependency is the base-adapters mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh base-adapters mapper instance is created on every call rather than cached in a
    // field.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from numeric binding id to property name. Because it sits in a nested class,
   * the table is filled only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * Exactly 46 entries, keys 0 through 45, are put in below, which fits within the initial
     * capacity of 47.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(47);

    static {
      // The keys are fixed numbers, and convertBrIdToString returns whatever string is stored
      // under the key it is given. Key 0 holds "_all" and keys 1 to 45 each hold one property
      // name, so renumbering an entry changes the name reported for that id.
      sKeys.put(0, "_all");
      sKeys.put(1, "remainingTimeColor");
      sKeys.put(2, "jokerRightAnswerState");
      sKeys.put(3, "jokerFourAnswersState");
      sKeys.put(4, "showOverlay");
      sKeys.put(5, "xpCoins");
      sKeys.put(6, "showBt");
      sKeys.put(7, "rewardValue");
      sKeys.put(8, "rewardVisible");
      sKeys.put(9, "rewardFacebook");
      sKeys.put(10, "checkMarkVisible");
      sKeys.put(11, "themeVisible");
      sKeys.put(12, "title");
      sKeys.put(13, "collectionNotificationCount");
      sKeys.put(14, "languageName");
      sKeys.put(15, "timeIcon");
      sKeys.put(16, "showRatingDoneButton");
      sKeys.put(17, "remainingTime");
      sKeys.put(18, "score");
      sKeys.put(19, "giftBtnVisibility");
      sKeys.put(20, "theme");
      sKeys.put(21, "timeProgress");
      sKeys.put(22, "jokerTimeState");
      sKeys.put(23, "homeVisibility");
      sKeys.put(24, "collectionText");
      sKeys.put(25, "titleDrawableLeft");
      sKeys.put(26, "level");
      sKeys.put(27, "coins");
      sKeys.put(28, "displayedValue");
      sKeys.put(29, "ratingMessage");
      sKeys.put(30, "giftRewardVisibility");
      sKeys.put(31, "showUserProfile");
      sKeys.put(32, "combo");
      sKeys.put(33, "pseudoVisibility");
      sKeys.put(34, "isVisible");
      sKeys.put(35, "showHomeOverlay");
      sKeys.put(36, "collectionProgression");
      sKeys.put(37, "message");
      sKeys.put(38, "facebookConnexion");
      sKeys.put(39, "changeThemesVisibility");
      sKeys.put(40, "notificationVisibility");
      sKeys.put(41, "showAnimation");
      sKeys.put(42, "viewModel");
      sKeys.put(43, "enableContinue");
      sKeys.put(44, "showAnimationCoins");
      sKeys.put(45, "choice");
    }
  }

  /**
   * Holds the table from tag string to R.layout id, the inverse of the tag literals checked in
   * getDataBinder. Only getLayoutId reads it, so the table is built on that method's first
   * non-null call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The table holds 45 entries, one per layout, and each key is the same tag string that the
     * matching getDataBinder case compares against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key here must be spelled exactly as in the matching getDataBinder case. If one side
      // changed without the other, getLayoutId would return 0 for a tag that getDataBinder still
      // accepts, or getDataBinder would throw for a tag that getLayoutId still resolves.
      sKeys.put("layout/activity_achievement_0", R.layout.activity_achievement);
      sKeys.put("layout/activity_collection_0", R.layout.activity_collection);
      sKeys.put("layout/activity_countdown_0", R.layout.activity_countdown);
      sKeys.put("layout/activity_game_0", R.layout.activity_game);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_result_0", R.layout.activity_result);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_store_0", R.layout.activity_store);
      sKeys.put("layout/btn_facebook_0", R.layout.btn_facebook);
      sKeys.put("layout/dialog_pseudo_validation_0", R.layout.dialog_pseudo_validation);
      sKeys.put("layout/fragment_find_opponent_0", R.layout.fragment_find_opponent);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_language_dialog_0", R.layout.fragment_language_dialog);
      sKeys.put("layout/fragment_level_0", R.layout.fragment_level);
      sKeys.put("layout/fragment_matchmaking_0", R.layout.fragment_matchmaking);
      sKeys.put("layout/fragment_popup_0", R.layout.fragment_popup);
      sKeys.put("layout/fragment_pvp_firstlaunch_0", R.layout.fragment_pvp_firstlaunch);
      sKeys.put("layout/fragment_pvp_opponents_0", R.layout.fragment_pvp_opponents);
      sKeys.put("layout/fragment_pvp_results_list_0", R.layout.fragment_pvp_results_list);
      sKeys.put("layout/fragment_pvp_reward_0", R.layout.fragment_pvp_reward);
      sKeys.put("layout/fragment_rating_0", R.layout.fragment_rating);
      sKeys.put("layout/fragment_result_0", R.layout.fragment_result);
      sKeys.put("layout/fragment_reward_0", R.layout.fragment_reward);
      sKeys.put("layout/fragment_theme_0", R.layout.fragment_theme);
      sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
      sKeys.put("layout/pseudo_validation_0", R.layout.pseudo_validation);
      sKeys.put("layout/view_coins_0", R.layout.view_coins);
      sKeys.put("layout/view_collection_0", R.layout.view_collection);
      sKeys.put("layout/view_collection_theme_0", R.layout.view_collection_theme);
      sKeys.put("layout/view_collection_theme_achievement_0", R.layout.view_collection_theme_achievement);
      sKeys.put("layout/view_collection_theme_pack_0", R.layout.view_collection_theme_pack);
      sKeys.put("layout/view_combo_box_0", R.layout.view_combo_box);
      sKeys.put("layout/view_gem_0", R.layout.view_gem);
      sKeys.put("layout/view_in_app_notification_0", R.layout.view_in_app_notification);
      sKeys.put("layout/view_level_up_theme_0", R.layout.view_level_up_theme);
      sKeys.put("layout/view_mediation_native_0", R.layout.view_mediation_native);
      sKeys.put("layout/view_opponents_sticker_0", R.layout.view_opponents_sticker);
      sKeys.put("layout/view_pvp_opponent_0", R.layout.view_pvp_opponent);
      sKeys.put("layout/view_pvp_player_photo_0", R.layout.view_pvp_player_photo);
      sKeys.put("layout/view_pvp_result_serie_0", R.layout.view_pvp_result_serie);
      sKeys.put("layout/view_pvp_score_0", R.layout.view_pvp_score);
      sKeys.put("layout/view_pvp_vs_players_0", R.layout.view_pvp_vs_players);
      sKeys.put("layout/view_result_native_0", R.layout.view_result_native);
      sKeys.put("layout/view_result_serie_0", R.layout.view_result_serie);
      sKeys.put("layout/view_store_product_0", R.layout.view_store_product);
    }
  }
}
