/*
 * Builds a set of five achievements for one achievement category and works out which of them the
 * player has newly earned. The constructor stores the category, title and subtitle, then calls one
 * create method that appends five Achievement objects to listAchievement in tier order.
 * lastAchievementUnlock calls the check method for the same category. That method reads a stored
 * statistic from LorroLioSecondsApp.prefs, compares it with thresholds, calls unlock() on the
 * matching entries and returns the ones it reports as new in this call. The check methods read
 * list indexes 0 to 4 directly, so they rely on the constructor having added five entries for that
 * category.
 */
package com.lorrolio.seconds.app.model;

import android.content.Context;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.manager.AchievementsManager.AchievementsType;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable group; the Context passed to the constructor is only used while the achievements
 * are built and is not kept in a field, so it is not part of the serialized state.
 */
public class AchievementGroup implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Holds the group's five achievements in creation order: index 0 is paired with the *_1
     * threshold constant or lowest literal limit, and index 4 with the *_5 constant or the
     * all-flags social entry. The check methods use fixed indexes 0 to 4, so reordering or
     * dropping entries in a create method changes which tier each check unlocks.
     */
    private ArrayList<Achievement> listAchievement = new ArrayList<Achievement>();
    /**
     * Selects both the create method run by the constructor and the check method run by
     * lastAchievementUnlock. A category outside the eight handled ones leaves the list empty, and
     * lastAchievementUnlock then returns an empty list.
     */
    private AchievementsType achievementType;

    private String title;
    private String subtitle;

    /**
     * The context is only used to look up string resources for the share text, title and id of
     * each achievement.
     */
    public AchievementGroup(AchievementsType achievementType, String title, String subtitle, Context context)
    {
        super();
        this.achievementType = achievementType;
        this.title = title;
        this.subtitle = subtitle;
        // Runs last so that achievementType, title and subtitle are already set when this group,
        // still inside its constructor, is passed to each new Achievement.
        createAchievements(context);
    }

    /**
     * Returns a new list with the achievements this call reports as newly unlocked for the group's
     * category. The list is empty when no new tier was reached or the category is not handled. As
     * a side effect, the check methods call unlock() on entries, and a tier is only reported while
     * its isUnlock() is false.
     */
    public ArrayList<Achievement> lastAchievementUnlock()
    {
        ArrayList<Achievement> achievement = new ArrayList<Achievement>();
        ArrayList<Achievement> achievementTmp = null;

        // The record branch returns from inside its block, while the other branches fall through
        // to the final return. Both paths return the same copied list.
        if (achievementType == AchievementsType.RECORD)
        {
            achievementTmp = lastRecordAchievementUnlock();
            if (achievementTmp != null)
            {
                for (Achievement unlocked : achievementTmp)
                {
                    achievement.add(unlocked);
                }
                return achievement;
            }
        }
        else if (achievementType == AchievementsType.COMPETITOR)
        {
            achievementTmp = lastCompetitorAchievementUnlock();
            if (achievementTmp != null)
            {
                for (Achievement unlocked : achievementTmp)
                {
                    achievement.add(unlocked);
                }
            }
        }
        else if (achievementType == AchievementsType.FAST_ANSWER)
        {
            achievementTmp = lastFastAnswerAchievementUnlock();
            if (achievementTmp != null)
            {
                for (Achievement unlocked : achievementTmp)
                {
                    achievement.add(unlocked);
                }
            }
        }
        else if (achievementType == AchievementsType.SERIES)
        {
            achievementTmp = lastSeriesAchievementUnlock();
            if (achievementTmp != null)
            {
                for (Achievement unlocked : achievementTmp)
                {
                    achievement.add(unlocked);
                }
            }
        }
        else if (achievementType == AchievementsType.SERIES_TWO)
        {
            achievementTmp = lastSeriesTwoAchievementUnlock();
            if (achievementTmp != null)
            {
                for (Achievement unlocked : achievementTmp)
                {
                    achievement.add(unlocked);
                }
            }
        }
        else if (achievementType == AchievementsType.COMBO)
        {
            achievementTmp = lastComboAchievementUnlock();
            if (achievementTmp != null)
            {
                for (Achievement unlocked : achievementTmp)
                {
                    achievement.add(unlocked);
                }
            }
        }
        else if (achievementType == AchievementsType.SOCIAL)
        {
            achievementTmp = lastSocialAchievementUnlock();
            if (achievementTmp != null)
            {
                for (Achievement unlocked : achievementTmp)
                {
                    achievement.add(unlocked);
                }
            }
        }
        else if (achievementType == AchievementsType.ACCRO)
        {
            achievementTmp = lastAccroAchievementUnlock();
            if (achievementTmp != null)
            {
                for (Achievement unlocked : achievementTmp)
                {
                    achievement.add(unlocked);
                }
            }
        }

        return achievement;
    }

    /**
     * Reads the best score and checks the tiers from highest to lowest. A single call therefore
     * reports at most one record achievement: the highest reached tier whose entry still reads as
     * locked. Example: a record meeting ACHIEV_RECORD_3 with nothing unlocked unlocks indexes 0, 1
     * and 2 but returns only index 2.
     */
    private ArrayList<Achievement> lastRecordAchievementUnlock()
    {
        ArrayList<Achievement> achievement = new ArrayList<Achievement>();
        // A missing best_score counts as 0, which is below the first threshold.
        int record = LorroLioSecondsApp.prefs.getInt("best_score", 0);

        // If the record meets the top threshold but index 4 already reads as unlocked, this
        // condition fails and the else-if chain moves on to tier 4. A lower tier can then still be
        // reported if its entry reads as locked.
        if (record >= Constants.ACHIEV_RECORD_5 && !listAchievement.get(4).isUnlock())
        {
            // Every lower tier is unlocked together with the reached one, so a player who passes
            // several thresholds at once ends with all lower tiers unlocked. Only the reached tier
            // goes into the returned list.
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            listAchievement.get(3).unlock();
            listAchievement.get(4).unlock();
            achievement.add(listAchievement.get(4));
        }
        else if (record >= Constants.ACHIEV_RECORD_4 && !listAchievement.get(3).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            listAchievement.get(3).unlock();
            achievement.add(listAchievement.get(3));
        }
        else if (record >= Constants.ACHIEV_RECORD_3 && !listAchievement.get(2).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            achievement.add(listAchievement.get(2));
        }
        else if (record >= Constants.ACHIEV_RECORD_2 && !listAchievement.get(1).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            achievement.add(listAchievement.get(1));
        }
        else if (record >= Constants.ACHIEV_RECORD_1 && !listAchievement.get(0).isUnlock())
        {
            listAchievement.get(0).unlock();
            achievement.add(listAchievement.get(0));
        }

        return achievement;
    }

    /**
     * Uses the same highest-first cascade as the record check, driven by the stored total_score (0
     * when the key is missing) and the ACHIEV_COMPETITOR_* thresholds.
     */
    private ArrayList<Achievement> lastCompetitorAchievementUnlock()
    {
        ArrayList<Achievement> achievement = new ArrayList<Achievement>();
        int totalScore = LorroLioSecondsApp.prefs.getInt("total_score", 0);

        if (totalScore >= Constants.ACHIEV_COMPETITOR_5 && !listAchievement.get(4).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            listAchievement.get(3).unlock();
            listAchievement.get(4).unlock();
            achievement.add(listAchievement.get(4));
        }
        else if (totalScore >= Constants.ACHIEV_COMPETITOR_4 && !listAchievement.get(3).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            listAchievement.get(3).unlock();
            achievement.add(listAchievement.get(3));
        }
        else if (totalScore >= Constants.ACHIEV_COMPETITOR_3 && !listAchievement.get(2).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            achievement.add(listAchievement.get(2));
        }
        else if (totalScore >= Constants.ACHIEV_COMPETITOR_2 && !listAchievement.get(1).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            achievement.add(listAchievement.get(1));
        }
        else if (totalScore >= Constants.ACHIEV_COMPETITOR_1 && !listAchievement.get(0).isUnlock())
        {
            listAchievement.get(0).unlock();
            achievement.add(listAchievement.get(0));
        }

        return achievement;
    }

    /**
     * Here a smaller value is better. The stored fastest answer time is converted to seconds with
     * one decimal and compared with fixed limits from 0.5 to 2.0, strictest limit first. These
     * limits are literals in this method, not values from Constants.
     */
    private ArrayList<Achievement> lastFastAnswerAchievementUnlock()
    {
        ArrayList<Achievement> achievement = new ArrayList<Achievement>();
        long timeFastestAnswer = LorroLioSecondsApp.prefs.getLong("fastest_answer_time", 0);
        // Divides by 1000 to get seconds, multiplies by 10, rounds to a whole number and divides
        // by 10, which leaves one decimal place. Example: 549 becomes 0.549, then 5.49, rounds to
        // 5 and gives 0.5, which meets the top tier. 1449 becomes 1.4, which fails the 1.0 limit
        // but meets the 1.5 tier.
        double roundTimeFastestAnswer = (double) Math.round(timeFastestAnswer / 1000d * 10) / 10;

        // A stored time of 0 is also the default when the key is missing, so it is treated as no
        // recorded answer. Without this check, 0.0 would satisfy every limit and unlock the whole
        // group.
        if (timeFastestAnswer != 0L)
        {
            // Index 4 is paired with the strictest limit, 0.5 seconds, and index 0 with the
            // loosest, 2.0 seconds. The same chain-fallthrough rule as the record check applies
            // when an entry already reads as unlocked.
            if (roundTimeFastestAnswer <= 0.5 && !listAchievement.get(4).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                listAchievement.get(2).unlock();
                listAchievement.get(3).unlock();
                listAchievement.get(4).unlock();
                achievement.add(listAchievement.get(4));
            }
            else if (roundTimeFastestAnswer <= 0.7 && !listAchievement.get(3).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                listAchievement.get(2).unlock();
                listAchievement.get(3).unlock();
                achievement.add(listAchievement.get(3));
            }
            else if (roundTimeFastestAnswer <= 1.0 && !listAchievement.get(2).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                listAchievement.get(2).unlock();
                achievement.add(listAchievement.get(2));
            }
            else if (roundTimeFastestAnswer <= 1.5 && !listAchievement.get(1).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                achievement.add(listAchievement.get(1));
            }
            else if (roundTimeFastestAnswer <= 2.0 && !listAchievement.get(0).isUnlock())
            {
                listAchievement.get(0).unlock();
                achievement.add(listAchievement.get(0));
            }
        }

        return achievement;
    }

    /**
     * Counts the entries in the stored set_word_serie string and runs the tier cascade against the
     * ACHIEV_SERIE_* thresholds. When the key is missing, nothing is unlocked or reported.
     */
    private ArrayList<Achievement> lastSeriesAchievementUnlock()
    {
        ArrayList<Achievement> achievement = new ArrayList<Achievement>();
        String wordSerie = LorroLioSecondsApp.prefs.getString("set_word_serie", null);

        if (wordSerie != null)
        {
            // split takes a regular expression, but ", " has no special characters, so it splits
            // on that exact text. An empty stored string still yields one element, which is below
            // the first threshold.
            String[] words = wordSerie.split(", ");
            // Example: "a, b, c" splits into three elements, so countWord is 3. String.split also
            // drops trailing empty strings, so "a, b, " counts as 2.
            int countWord = words.length;

            if (countWord >= Constants.ACHIEV_SERIE_5 && !listAchievement.get(4).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                listAchievement.get(2).unlock();
                listAchievement.get(3).unlock();
                listAchievement.get(4).unlock();
                achievement.add(listAchievement.get(4));
            }
            else if (countWord >= Constants.ACHIEV_SERIE_4 && !listAchievement.get(3).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                listAchievement.get(2).unlock();
                listAchievement.get(3).unlock();
                achievement.add(listAchievement.get(3));
            }
            else if (countWord >= Constants.ACHIEV_SERIE_3 && !listAchievement.get(2).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                listAchievement.get(2).unlock();
                achievement.add(listAchievement.get(2));
            }
            else if (countWord >= Constants.ACHIEV_SERIE_2 && !listAchievement.get(1).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                achievement.add(listAchievement.get(1));
            }
            else if (countWord >= Constants.ACHIEV_SERIE_1 && !listAchievement.get(0).isUnlock())
            {
                listAchievement.get(0).unlock();
                achievement.add(listAchievement.get(0));
            }
        }
        return achievement;
    }

    /**
     * Same cascade as the record check, but the count is read directly from the stored integer
     * best_serie_two (0 when missing) rather than counted from a string.
     */
    private ArrayList<Achievement> lastSeriesTwoAchievementUnlock()
    {
        ArrayList<Achievement> achievement = new ArrayList<Achievement>();
        int countWord = LorroLioSecondsApp.prefs.getInt("best_serie_two", 0);

        if (countWord >= Constants.ACHIEV_SERIE_TWO_5 && !listAchievement.get(4).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            listAchievement.get(3).unlock();
            listAchievement.get(4).unlock();
            achievement.add(listAchievement.get(4));
        }
        else if (countWord >= Constants.ACHIEV_SERIE_TWO_4 && !listAchievement.get(3).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            listAchievement.get(3).unlock();
            achievement.add(listAchievement.get(3));
        }
        else if (countWord >= Constants.ACHIEV_SERIE_TWO_3 && !listAchievement.get(2).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            achievement.add(listAchievement.get(2));
        }
        else if (countWord >= Constants.ACHIEV_SERIE_TWO_2 && !listAchievement.get(1).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            achievement.add(listAchievement.get(1));
        }
        else if (countWord >= Constants.ACHIEV_SERIE_TWO_1 && !listAchievement.get(0).isUnlock())
        {
            listAchievement.get(0).unlock();
            achievement.add(listAchievement.get(0));
        }

        return achievement;
    }

    /**
     * Mirrors the series check, using the stored set_word_combo string and the ACHIEV_COMBO_*
     * thresholds. A missing key reports nothing.
     */
    private ArrayList<Achievement> lastComboAchievementUnlock()
    {
        ArrayList<Achievement> achievement = new ArrayList<Achievement>();
        String wordCombo = LorroLioSecondsApp.prefs.getString("set_word_combo", null);

        if (wordCombo != null)
        {
            // Uses the same splitting as the series check, so an empty stored string counts as one
            // entry and trailing empty parts are dropped.
            String[] words = wordCombo.split(", ");
            int countWord = words.length;

            if (countWord >= Constants.ACHIEV_COMBO_5 && !listAchievement.get(4).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                listAchievement.get(2).unlock();
                listAchievement.get(3).unlock();
                listAchievement.get(4).unlock();
                achievement.add(listAchievement.get(4));
            }
            else if (countWord >= Constants.ACHIEV_COMBO_4 && !listAchievement.get(3).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                listAchievement.get(2).unlock();
                listAchievement.get(3).unlock();
                achievement.add(listAchievement.get(3));
            }
            else if (countWord >= Constants.ACHIEV_COMBO_3 && !listAchievement.get(2).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                listAchievement.get(2).unlock();
                achievement.add(listAchievement.get(2));
            }
            else if (countWord >= Constants.ACHIEV_COMBO_2 && !listAchievement.get(1).isUnlock())
            {
                listAchievement.get(0).unlock();
                listAchievement.get(1).unlock();
                achievement.add(listAchievement.get(1));
            }
            else if (countWord >= Constants.ACHIEV_COMBO_1 && !listAchievement.get(0).isUnlock())
            {
                listAchievement.get(0).unlock();
                achievement.add(listAchievement.get(0));
            }
        }
        return achievement;
    }

    /**
     * Unlike the other groups, the four share flags are independent. Each flag unlocks and reports
     * only its own entry, so one call can return several achievements, and lower entries are never
     * unlocked implicitly. Example: with the fb and mail flags true and nothing unlocked, the call
     * returns entries 0 and 2. With all four flags true on a first call, it returns all five.
     */
    private ArrayList<Achievement> lastSocialAchievementUnlock()
    {
        ArrayList<Achievement> achievement = new ArrayList<Achievement>();

        if (LorroLioSecondsApp.prefs.getBoolean("achievement_fb", false) && !listAchievement.get(0).isUnlock())
        {
            listAchievement.get(0).unlock();
            achievement.add(listAchievement.get(0));
        }
        if (LorroLioSecondsApp.prefs.getBoolean("achievement_twitter", false) && !listAchievement.get(1).isUnlock())
        {
            listAchievement.get(1).unlock();
            achievement.add(listAchievement.get(1));
        }
        if (LorroLioSecondsApp.prefs.getBoolean("achievement_mail", false) && !listAchievement.get(2).isUnlock())
        {
            listAchievement.get(2).unlock();
            achievement.add(listAchievement.get(2));
        }
        if (LorroLioSecondsApp.prefs.getBoolean("achievement_sms", false) && !listAchievement.get(3).isUnlock())
        {
            listAchievement.get(3).unlock();
            achievement.add(listAchievement.get(3));
        }
        // Rereads the four stored flags instead of checking whether entries 0 to 3 read as
        // unlocked. Entry 4 therefore depends on the flags alone.
        if (LorroLioSecondsApp.prefs.getBoolean("achievement_fb", false)
                && LorroLioSecondsApp.prefs.getBoolean("achievement_twitter", false)
                && LorroLioSecondsApp.prefs.getBoolean("achievement_mail", false)
                && LorroLioSecondsApp.prefs.getBoolean("achievement_sms", false) && !listAchievement.get(4).isUnlock())
        {
            listAchievement.get(4).unlock();
            achievement.add(listAchievement.get(4));
        }

        return achievement;
    }

    /**
     * Same highest-first cascade as the record check, based on the stored count total_run_played
     * (0 when missing) and the ACHIEV_ACCRO_* thresholds.
     */
    private ArrayList<Achievement> lastAccroAchievementUnlock()
    {
        ArrayList<Achievement> achievement = new ArrayList<Achievement>();
        int totalRun = LorroLioSecondsApp.prefs.getInt("total_run_played", 0);

        if (totalRun >= Constants.ACHIEV_ACCRO_5 && !listAchievement.get(4).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            listAchievement.get(3).unlock();
            listAchievement.get(4).unlock();
            achievement.add(listAchievement.get(4));
        }
        else if (totalRun >= Constants.ACHIEV_ACCRO_4 && !listAchievement.get(3).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            listAchievement.get(3).unlock();
            achievement.add(listAchievement.get(3));
        }
        else if (totalRun >= Constants.ACHIEV_ACCRO_3 && !listAchievement.get(2).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            listAchievement.get(2).unlock();
            achievement.add(listAchievement.get(2));
        }
        else if (totalRun >= Constants.ACHIEV_ACCRO_2 && !listAchievement.get(1).isUnlock())
        {
            listAchievement.get(0).unlock();
            listAchievement.get(1).unlock();
            achievement.add(listAchievement.get(1));
        }
        else if (totalRun >= Constants.ACHIEV_ACCRO_1 && !listAchievement.get(0).isUnlock())
        {
            listAchievement.get(0).unlock();
            achievement.add(listAchievement.get(0));
        }

        return achievement;
    }

    /**
     * Called only from the constructor, once per group. For a category not listed here it adds
     * nothing, which leaves the list empty.
     */
    private void createAchievements(Context context)
    {
        if (achievementType == AchievementsType.RECORD)
        {
            createRecordAchievements(context);
        }
        else if (achievementType == AchievementsType.COMPETITOR)
        {
            createCompetitorAchievements(context);
        }
        else if (achievementType == AchievementsType.FAST_ANSWER)
        {
            createFastAnswerAchievements(context);
        }
        else if (achievementType == AchievementsType.SERIES)
        {
            createSeriesAchievements(context);
        }
        else if (achievementType == AchievementsType.SERIES_TWO)
        {
            createSeriesTwoAchievements(context);
        }
        else if (achievementType == AchievementsType.COMBO)
        {
            createComboAchievements(context);
        }
        else if (achievementType == AchievementsType.SOCIAL)
        {
            createSocialAchievements(context);
        }
        else if (achievementType == AchievementsType.ACCRO)
        {
            createAccroAchievements(context);
        }
    }

    /**
     * Appends the five record achievements with level numbers 1 to 5. The second Achievement
     * argument is display text built from a literal here. It is separate from the Constants
     * thresholds used in lastRecordAchievementUnlock, so changing a threshold there does not
     * change this text. Each entry also receives this group and three string resources read
     * through context.
     */
    private void createRecordAchievements(Context context)
    {
        Achievement achivement = new Achievement(achievementType, String.valueOf(20), 1, this, context.getString(R.string.record_share_1), context.getString(R.string.record_title_ac1), context.getString(R.string.id_ac_google_record_1));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(50), 2, this, context.getString(R.string.record_share_2), context.getString(R.string.record_title_ac2), context.getString(R.string.id_ac_google_record_2));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(94), 3, this, context.getString(R.string.record_share_3), context.getString(R.string.record_title_ac3), context.getString(R.string.id_ac_google_record_3));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(150), 4, this, context.getString(R.string.record_share_4), context.getString(R.string.record_title_ac4), context.getString(R.string.id_ac_google_record_4));
        listAchievement.add(achivement);

        // Only the fifth entry of each group gets a subtitle, and it is read through
        // LorroLioSecondsApp.getInstance() rather than the context parameter.
        achivement = new Achievement(achievementType, String.valueOf(300), 5, this, context.getString(R.string.record_share_5), context.getString(R.string.record_title_ac5), context.getString(R.string.id_ac_google_record_5));
        achivement.setSubtitle(LorroLioSecondsApp.getInstance().getString(R.string.record_ac_subtitle_ac5));
        listAchievement.add(achivement);
    }

    /**
     * Same pattern as the record group, with display literals 100 to 10000 that are independent of
     * the ACHIEV_COMPETITOR_* constants.
     */
    private void createCompetitorAchievements(Context context)
    {
        Achievement achivement = new Achievement(achievementType, String.valueOf(100), 1, this, context.getString(R.string.competiteur_share_1), context.getString(R.string.competiteur_title_ac1), context.getString(R.string.id_ac_google_competiteur_1));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(500), 2, this, context.getString(R.string.competiteur_share_2), context.getString(R.string.competiteur_title_ac2), context.getString(R.string.id_ac_google_competiteur_2));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(2000), 3, this, context.getString(R.string.competiteur_share_3), context.getString(R.string.competiteur_title_ac3), context.getString(R.string.id_ac_google_competiteur_3));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(5000), 4, this, context.getString(R.string.competiteur_share_4), context.getString(R.string.competiteur_title_ac4), context.getString(R.string.id_ac_google_competiteur_4));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(10000), 5, this, context.getString(R.string.competiteur_share_5), context.getString(R.string.competiteur_title_ac5), context.getString(R.string.id_ac_google_competiteur_5));
        achivement.setSubtitle(LorroLioSecondsApp.getInstance().getString(R.string.competiteur_ac_subtitle_ac5));
        listAchievement.add(achivement);
    }

    /**
     * The display texts are built from float literals plus an "s" suffix, so they read "2.0s",
     * "1.5s", "1.0s", "0.7s" and "0.5s". They match the limits in lastFastAnswerAchievementUnlock
     * but are separate literals, so a change in one place must be repeated in the other.
     */
    private void createFastAnswerAchievements(Context context)
    {
        Achievement achivement = new Achievement(achievementType, String.valueOf(2f) + "s", 1, this, context.getString(R.string.speed_share_1), context.getString(R.string.speed_title_ac1), context.getString(R.string.id_ac_google_rapidite_1));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(1.5f) + "s", 2, this, context.getString(R.string.speed_share_2), context.getString(R.string.speed_title_ac2), context.getString(R.string.id_ac_google_rapidite_2));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(1f) + "s", 3, this, context.getString(R.string.speed_share_3), context.getString(R.string.speed_title_ac3), context.getString(R.string.id_ac_google_rapidite_3));
        listAchievement.add(achivement);

        // The leading empty string in the concatenation does not change the text, which is still
        // "0.7s".
        achivement = new Achievement(achievementType, "" + String.valueOf(0.7f) + "s", 4, this, context.getString(R.string.speed_share_4), context.getString(R.string.speed_title_ac4), context.getString(R.string.id_ac_google_rapidite_4));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(0.5f) + "s", 5, this, context.getString(R.string.speed_share_5), context.getString(R.string.speed_title_ac5), context.getString(R.string.id_ac_google_rapidite_5));
        achivement.setSubtitle(LorroLioSecondsApp.getInstance().getString(R.string.speed_ac_subtitle_ac5));
        listAchievement.add(achivement);
    }

    /**
     * Same pattern, with display literals 10 to 60 for the entries that
     * lastSeriesAchievementUnlock checks against the ACHIEV_SERIE_* constants.
     */
    private void createSeriesAchievements(Context context)
    {
        Achievement achivement = new Achievement(achievementType, String.valueOf(10), 1, this, context.getString(R.string.series_share_1), context.getString(R.string.serie_title_ac1), context.getString(R.string.id_ac_google_serie_1));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(20), 2, this, context.getString(R.string.series_share_2), context.getString(R.string.serie_title_ac2), context.getString(R.string.id_ac_google_serie_2));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(30), 3, this, context.getString(R.string.series_share_3), context.getString(R.string.serie_title_ac3), context.getString(R.string.id_ac_google_serie_3));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(50), 4, this, context.getString(R.string.series_share_4), context.getString(R.string.serie_title_ac4), context.getString(R.string.id_ac_google_serie_4));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(60), 5, this, context.getString(R.string.series_share_5), context.getString(R.string.serie_title_ac5), context.getString(R.string.id_ac_google_serie_5));
        achivement.setSubtitle(LorroLioSecondsApp.getInstance().getString(R.string.series_ac_subtitle_ac5));
        listAchievement.add(achivement);
    }

    /**
     * Same pattern, with display literals 3 to 25 for the entries checked against the stored
     * best_serie_two count.
     */
    private void createSeriesTwoAchievements(Context context)
    {
        Achievement achivement = new Achievement(achievementType, String.valueOf(3), 1, this, context.getString(R.string.series_two_share_1), context.getString(R.string.serie_two_title_ac1), context.getString(R.string.id_ac_google_serie_two_1));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(5), 2, this, context.getString(R.string.series_two_share_2), context.getString(R.string.serie_two_title_ac2), context.getString(R.string.id_ac_google_serie_two_2));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(10), 3, this, context.getString(R.string.series_two_share_3), context.getString(R.string.serie_two_title_ac3), context.getString(R.string.id_ac_google_serie_two_3));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(15), 4, this, context.getString(R.string.series_two_share_4), context.getString(R.string.serie_two_title_ac4), context.getString(R.string.id_ac_google_serie_two_4));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(25), 5, this, context.getString(R.string.series_two_share_5), context.getString(R.string.serie_two_title_ac5), context.getString(R.string.id_ac_google_serie_two_5));
        achivement.setSubtitle(LorroLioSecondsApp.getInstance().getString(R.string.series_two_ac_subtitle_ac5));
        listAchievement.add(achivement);
    }

    /**
     * Same pattern, with display literals 3 to 15 for the entries checked against the counted
     * set_word_combo entries.
     */
    private void createComboAchievements(Context context)
    {
        Achievement achivement = new Achievement(achievementType, String.valueOf(3), 1, this, context.getString(R.string.combo_share_1), context.getString(R.string.combo_title_ac1), context.getString(R.string.id_ac_google_combo_1));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(5), 2, this, context.getString(R.string.combo_share_2), context.getString(R.string.combo_title_ac2), context.getString(R.string.id_ac_google_combo_2));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(8), 3, this, context.getString(R.string.combo_share_3), context.getString(R.string.combo_title_ac3), context.getString(R.string.id_ac_google_combo_3));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(12), 4, this, context.getString(R.string.combo_share_4), context.getString(R.string.combo_title_ac4), context.getString(R.string.id_ac_google_combo_4));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(15), 5, this, context.getString(R.string.combo_share_5), context.getString(R.string.combo_title_ac5), context.getString(R.string.id_ac_google_combo_5));
        achivement.setSubtitle(LorroLioSecondsApp.getInstance().getString(R.string.combo_ac_subtitle_ac5));
        listAchievement.add(achivement);
    }

    /**
     * The display texts are string resources naming each share channel, plus one for all of them.
     * The order has to follow the checks in lastSocialAchievementUnlock: index 0 goes with
     * achievement_fb, 1 with achievement_twitter, 2 with achievement_mail, 3 with achievement_sms,
     * and 4 with all four flags.
     */
    private void createSocialAchievements(Context context)
    {
        Achievement achivement = new Achievement(achievementType, LorroLioSecondsApp.getInstance().getString(R.string.facebook), 1, this, context.getString(R.string.social_share_1), context.getString(R.string.social_title_ac1), context.getString(R.string.id_ac_google_social_1));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, LorroLioSecondsApp.getInstance().getString(R.string.twitter), 2, this, context.getString(R.string.social_share_2), context.getString(R.string.social_title_ac2), context.getString(R.string.id_ac_google_social_2));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, LorroLioSecondsApp.getInstance().getString(R.string.mail), 3, this, context.getString(R.string.social_share_3), context.getString(R.string.social_title_ac3), context.getString(R.string.id_ac_google_social_3));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, LorroLioSecondsApp.getInstance().getString(R.string.sms), 4, this, context.getString(R.string.social_share_4), context.getString(R.string.social_title_ac4), context.getString(R.string.id_ac_google_social_4));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, LorroLioSecondsApp.getInstance().getString(R.string.all), 5, this, context.getString(R.string.social_share_5), context.getString(R.string.social_title_ac5), context.getString(R.string.id_ac_google_social_5));
        achivement.setSubtitle(LorroLioSecondsApp.getInstance().getString(R.string.social_ac_subtitle_ac5));
        listAchievement.add(achivement);
    }

    /**
     * Same pattern, with display literals 10 to 500 for the entries checked against the stored
     * total_run_played count.
     */
    private void createAccroAchievements(Context context)
    {
        Achievement achivement = new Achievement(achievementType, String.valueOf(10), 1, this, context.getString(R.string.accro_share_1), context.getString(R.string.accro_title_ac1), context.getString(R.string.id_ac_google_accro_1));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(20), 2, this, context.getString(R.string.accro_share_2), context.getString(R.string.accro_title_ac2), context.getString(R.string.id_ac_google_accro_2));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(50), 3, this, context.getString(R.string.accro_share_3), context.getString(R.string.accro_title_ac3), context.getString(R.string.id_ac_google_accro_3));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(100), 4, this, context.getString(R.string.accro_share_4), context.getString(R.string.accro_title_ac4), context.getString(R.string.id_ac_google_accro_4));
        listAchievement.add(achivement);

        achivement = new Achievement(achievementType, String.valueOf(500), 5, this, context.getString(R.string.accro_share_5), context.getString(R.string.accro_title_ac5), context.getString(R.string.id_ac_google_accro_5));
        achivement.setSubtitle(LorroLioSecondsApp.getInstance().getString(R.string.accro_ac_subtitle_ac5));
        listAchievement.add(achivement);
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    /**
     * Returns the list field itself, not a copy. Adding, removing or reordering entries through it
     * changes what the check methods find at indexes 0 to 4.
     */
    public ArrayList<Achievement> getListAchievement()
    {
        return listAchievement;
    }
}
