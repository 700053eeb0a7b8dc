/*
 * Scores a finished run of answers and records its statistics, and converts game series and
 * answers to and from compact JSON. getResponsesCorrected walks the responses in order and grades
 * each one, setting its score and combo flag. As it goes it builds up the total, the streak bonus,
 * runs of two-point answers, combos and the fastest time in instance fields. After the loop it
 * writes those figures to the shared preferences, updates run counters and achievements, and sends
 * logs; each store helper keeps a best-of-run field that its InPref counterpart later compares
 * with the saved value. The static methods build a run's item list, serialise it and the answers,
 * and rebuild responses from received JSON.
 */
package com.lorrolio.seconds.app.model;

import android.content.Context;

import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.ResultActivity;
import com.lorrolio.seconds.app.ResultDetailMultiActivity;
import com.lorrolio.seconds.app.constants.Constants;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.database.WordDB;
import com.lorrolio.seconds.app.helpers.DiacriticHelper;
import com.lorrolio.seconds.app.utils.UrlFactory;
import com.lorrolio.seconds.app.utils.Utils;
import com.lorrolio.seconds.app.web.WebRequest;
import com.lorrolio.seconds.app.webservice.UserHandler;
import com.tapjoy.TapjoyConnect;
import com.ubikod.capptain.android.sdk.CapptainAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meant for one graded run: the score and best-of-run fields only grow and are never reset, so
 * each list given to getResponsesCorrected needs a fresh instance.
 */
public class LogicGame
{
	private Context context = null;

	/**
	 * Total points of the run, including first answers raised to 2 and streak bonuses; read
	 * through getUserScore after correction.
	 */
	private int userScore = 0;
	/**
	 * Only the streak-bonus share of userScore.
	 */
	private int bonusScore = 0;
	private int nbResponses = 0;;
	/**
	 * Set only by storeBestScoreInPref when this run beats the saved best_score.
	 */
	private boolean newRecord = false;

	// info for best run stats
	private int bestRunSerie = 0;
	/**
	 * Words of the longest streak, copied whenever bestRunSerie grows; null while no streak was
	 * recorded.
	 */
	private ArrayList<String> listWordBestSerie = null;

	/**
	 * Longest run of consecutive two-point answers, as counted by serieTwo in
	 * getResponsesCorrected.
	 */
	private int bestRunSerieTwo = 0;

	/**
	 * Milliseconds of the quickest correct answer; -1 means none yet, so the first offered time
	 * always replaces it.
	 */
	private long bestRunFastestAnswer = -1;
	/**
	 * Seconds since the epoch at the moment the fastest time was recorded.
	 */
	private long bestRunTimestampFastestAnswer = 0;

	/**
	 * Highest score of a same-category group of at least two words; its words are in
	 * listWordBestCombo.
	 */
	private int bestRunComboScore = 0;
	private ArrayList<String> listWordBestCombo = null;

	/**
	 * Several store methods cast this context to ParentActivity, and storeBestScoreInPref looks
	 * for the two result activities, so an activity of that family is expected here.
	 */
	public LogicGame(Context context)
	{
		this.context = context;
	}

	/**
	 * Grades the responses in place and returns the same list; a null list is returned as is and
	 * leaves every field untouched. Every store step except the best score runs only when
	 * isLocalUser and isFirstCorrection are both true, and isMulti only adds the avatar counter.
	 * Each response is compared with the previous one's category: a further correct word in the
	 * same category is a bonus worth 2, and the group's first answer is raised to 2 once.
	 */
	public List<Response> getResponsesCorrected(List<Response> listResponses, boolean isLocalUser, boolean isFirstCorrection, boolean isMulti)
	{
		if(listResponses != null)
		{
			// store result value
			nbResponses = listResponses.size();

			// serie counts correct answers in a row, serieTwo counts two-point answers in a row,
			// and comboScore holds the points of the current same-category group.
			int serie = 0;
			int serieTwo = 0;
			int comboScore = 0;
			int idLastCategorie = 0;
			ArrayList<String> listWordSerie = new ArrayList<String>();
			// Trimmed lowercase words of the current group, used to reject a word repeated in the
			// same category.
			ArrayList<String> listWordCombo = new ArrayList<String>();

			// handle case score=2 and showing "x2"
			int i = 0;
			// Whether the group's first answer has already been considered for promotion to 2;
			// reset when the category changes, so each group promotes at most once.
			boolean firstResponseComboPassed = false;

			for(Response response : listResponses)
			{
				// correct word
				WordDB.ResponseType responseCorrect = null;
				String userResponse = response.getUserResponse();
				// A null answer is always incorrect and skips the combo checks below, but
				// idLastCategorie still moves on at the end of the loop.
				if(userResponse != null)
				{
					// The beta category is not checked against the word base: an answer counts as
					// correct when its first character matches the drawn letter, ignoring case.
					if(response.isBetaCategory())
					{
						if(Character.toLowerCase(response.getUserResponse().charAt(0)) == Character.toLowerCase(response.getLetter().charAt(0)))
						{
							responseCorrect = WordDB.ResponseType.CORRECT_RESPONSE;
						}
						else
						{
							responseCorrect = WordDB.ResponseType.INCORRECT_RESPONSE;
						}

						// save empty the beta cat.
						LorroLioSecondsApp.editor.putString("beta_category", "");
						// Clearing the stored definition makes createBetaCategory return null
						// until a new definition is stored, so the same beta item is not served
						// again.
						LorroLioSecondsApp.editor.commit();
					}
					else
					{
						// WordDB decides correctness; the corrected spelling, when set, is what
						// the repeat check compares.
						responseCorrect = WordDB.isCorrectWord(context, response);

						String repStr;
						if(response.getUserResponseCorrected() != null)
						{
							repStr = response.getUserResponseCorrected();
						}
						else
						{
							repStr = response.getUserResponse();
						}

						// case_x2: same category, word already given in the current combo
						if(idLastCategorie == response.getCategoryId()
								&& responseCorrect != WordDB.ResponseType.INCORRECT_RESPONSE
									&& (listWordCombo.contains(repStr.trim().toLowerCase(Locale.getDefault()))
									|| listWordCombo.contains(DiacriticHelper.removeAccents(repStr.trim().toLowerCase(Locale.getDefault())))))
						{
							// A word already given in this group earns nothing and is graded
							// incorrect. The check compares it trimmed and lowercased, and also
							// with accents removed. It still counts as a same-category answer for
							// the promotion below.
							responseCorrect = WordDB.ResponseType.INCORRECT_RESPONSE;

							// 1st time an x2 appear on a response, get the previous response to set it as x2
							if(!firstResponseComboPassed)
							{
								// Raises the group's first answer from 1 to 2 and adds the
								// difference to userScore and comboScore; a previous score of 1
								// adds 2 - 1 = 1 point, while a score of 0 or 2 is left alone.
								Response responseTmp = listResponses.get(i - 1);
								if(responseTmp.getScore() > 0 && responseTmp.getScore() < 2)
								{
									userScore = userScore + 2 - responseTmp.getScore();
									comboScore = comboScore + 2 - responseTmp.getScore();
									responseTmp.setScore(2);
									serieTwo++;
								}
								firstResponseComboPassed = true;
							}
						}
						// case_bonus
						else if(idLastCategorie == response.getCategoryId()
								&& responseCorrect != WordDB.ResponseType.INCORRECT_RESPONSE)
						{
							// A new correct word in the same category as the previous answer is a
							// bonus.
							responseCorrect = WordDB.ResponseType.CORRECT_BONUS_RESPONSE;

							// 1st time an bonus appear on a response, get the previous response to set it as bonus
							if(!firstResponseComboPassed)
							{
								Response responseTmp = listResponses.get(i - 1);
								if(responseTmp.getScore() > 0 && responseTmp.getScore() < 2)
								{
									userScore = userScore + 2 - responseTmp.getScore();
									comboScore = comboScore + 2 - responseTmp.getScore();
									responseTmp.setScore(2);
									serieTwo++;
								}
								firstResponseComboPassed = true;
							}
						}
						// case_n-1: same category but incorrect, the previous response is still set as bonus
						else if(idLastCategorie == response.getCategoryId())
						{
							// An incorrect answer in the same category still completes the group,
							// so the first answer is promoted here too.
							if(!firstResponseComboPassed)
							{
								Response responseTmp = listResponses.get(i - 1);
								if(responseTmp.getScore() > 0 && responseTmp.getScore() < 2)
								{
									userScore = userScore + 2 - responseTmp.getScore();
									comboScore = comboScore + 2 - responseTmp.getScore();
									responseTmp.setScore(2);
									serieTwo++;
								}
								firstResponseComboPassed = true;
							}
						}
						else if(idLastCategorie != response.getCategoryId())
						{
							// init the origin combo case_n-1
							firstResponseComboPassed = false;
						}
					}
				}
				else
				{
					responseCorrect = WordDB.ResponseType.INCORRECT_RESPONSE;
				}

				// Bonus answer: a fixed 2 points, extending both the streak and the run of
				// two-point answers.
				if(responseCorrect == WordDB.ResponseType.CORRECT_BONUS_RESPONSE)
				{
					response.setScore(2);
					userScore += response.getScore();

					serie++;

					if(response.getUserResponseCorrected() != null)
					{
						listWordSerie.add(response.getUserResponseCorrected());
					}
					else
					{
						listWordSerie.add(response.getUserResponse());
					}

					serieTwo++;

					// Only correct answers compete for the fastest time.
					storeFastestAnswer(response.getMilliSecToAnswered(), isLocalUser, isFirstCorrection);

					// Same category as the previous answer joins the current group. Otherwise the
					// finished group is offered as best, and comboScore and its word list restart
					// from this answer.
					if(idLastCategorie == response.getCategoryId())
					{
						comboScore += response.getScore();
						response.setCombo(true);
					}
					else
					{
						response.setCombo(false);

						// compute combo score here before to empty it
						storeBestComboScore(comboScore, listWordCombo, isLocalUser, isFirstCorrection);

						// set combo score with the score of the current response, first of the new combo
						comboScore = response.getScore();
						listWordCombo.clear();
					}

					if(response.getUserResponseCorrected() != null)
					{
						listWordCombo.add(response.getUserResponseCorrected().trim().toLowerCase(Locale.getDefault()));
					}
					else
					{
						listWordCombo.add(response.getUserResponse().trim().toLowerCase(Locale.getDefault()));
					}

					// last response => bonus serie
					if(i == listResponses.size() - 1)
					{
						// A streak still running at the last answer is paid here, since no
						// incorrect answer will come to pay it; for example, 7 correct answers in
						// a row add GAME_BONUS_SERIE_5.
						userScore += getBonusSerie(serie);
						bonusScore += getBonusSerie(serie);
					}
				}
				else if(responseCorrect == WordDB.ResponseType.CORRECT_RESPONSE)
				{
					// Plain correct answer: 1 point. It extends the streak but ends any run of
					// two-point answers, which is offered as best and reset; a later promotion of
					// this answer adds to serieTwo again.
					response.setScore(1);
					userScore += response.getScore();

					serie++;
					if(response.getUserResponseCorrected() != null)
					{
						listWordSerie.add(response.getUserResponseCorrected());
					}
					else
					{
						listWordSerie.add(response.getUserResponse());
					}

					// get the best number of correct answer in a row between to x2 and store it
					storeBestSerieTwo(serieTwo, isLocalUser, isFirstCorrection);

					// clean it for next words
					serieTwo = 0;

					storeFastestAnswer(response.getMilliSecToAnswered(), isLocalUser, isFirstCorrection);

					if(idLastCategorie == response.getCategoryId())
					{
						comboScore += response.getScore();
						response.setCombo(true);
					}
					else
					{
						response.setCombo(false);

						// compute combo score here before to empty it
						storeBestComboScore(comboScore, listWordCombo, isLocalUser, isFirstCorrection);

						// set combo score with the score of the current response, first of the new combo
						comboScore = response.getScore();
						listWordCombo.clear();
					}

					if(response.getUserResponseCorrected() != null)
					{
						listWordCombo.add(response.getUserResponseCorrected().trim().toLowerCase(Locale.getDefault()));
					}
					else
					{
						listWordCombo.add(response.getUserResponse().trim().toLowerCase(Locale.getDefault()));
					}

					// last response => bonus serie
					if(i == listResponses.size() - 1)
					{
						userScore += getBonusSerie(serie);
						bonusScore += getBonusSerie(serie);
					}
				}
				else if(responseCorrect == WordDB.ResponseType.INCORRECT_RESPONSE)
				{
					// get example for incorrect
					response.setExample(WordDB.getExample(context, response.getLetter(), response.getCategoryId()));

					// An incorrect answer, shown with the example fetched above, ends the streak.
					// Its bonus is paid, both runs are offered as bests, and serie, serieTwo and
					// the streak words restart at zero.
					userScore += getBonusSerie(serie);
					bonusScore += getBonusSerie(serie);

					// get the best number of correct answer in a row between to x2 and store it
					storeBestSerieTwo(serieTwo, isLocalUser, isFirstCorrection);

					// clean it for next words
					serieTwo = 0;

					// get the best number of correct answer without loss
					storeBestSerie(serie, listWordSerie, isLocalUser, isFirstCorrection);

					// clean it for next words
					serie = 0;
					listWordSerie.clear();

					// In the same category an incorrect answer keeps the combo flag but adds no
					// points. In a new category it closes the previous group and starts an empty
					// one scored 0.
					if(idLastCategorie == response.getCategoryId())
					{
						response.setCombo(true);
					}
					else
					{
						response.setCombo(false);

						// compute combo score here before to empty it
						storeBestComboScore(comboScore, listWordCombo, isLocalUser, isFirstCorrection);

						// reset combo score as first of the new combo
						comboScore = 0;
						listWordCombo.clear();
					}
				}

				// Set for every response, null and beta answers included, so the next comparison
				// always sees the immediately previous category.
				idLastCategorie = response.getCategoryId();

				i++;
			}

			// store the best serie two of the run in stat
			storeBestSerieTwo(serieTwo, isLocalUser, isFirstCorrection);
			// Must follow the final storeBestSerieTwo, because the run still open after the loop
			// is only offered there.
			storeBestSerieTwoInPref(isLocalUser, isFirstCorrection);

			// a streak still running at the last response is offered too
			storeBestSerie(serie, listWordSerie, isLocalUser, isFirstCorrection);

			// store the best serie of the run in stat
			storeBestSerieInPref(isLocalUser, isFirstCorrection);

			// store the fastest answer of the run in stat
			storeFastestAnswerInPref(isLocalUser, isFirstCorrection);

			// store the best score in stat
			storeBestScoreInPref(isLocalUser, isFirstCorrection);

			// increment the stored total score generated in profile with the current one
			storeTotalScoreInPref(isLocalUser, isFirstCorrection);

			// increment number of run before incentive
			storeNbRun(isLocalUser, isFirstCorrection, isMulti);

			// compute and store the new average score
			storeAverageScoreInPref(isLocalUser, isFirstCorrection);

			// store the best combo score of the run in stat
			storeBestComboScore(comboScore, listWordCombo, isLocalUser, isFirstCorrection);
			// Must follow the final storeBestComboScore, which closes the group still open after
			// the last answer.
			storeBestComboScoreInPref(isLocalUser, isFirstCorrection);

			// generate server logs
			generateLogs(listResponses, isLocalUser, isFirstCorrection);

			return listResponses;
		}
		else
		{
			return listResponses;
		}
	}

	// Getters

	public int getUserScore()
	{
		return userScore;
	}

	public int getBonusScore()
	{
		return bonusScore;
	}

	public int getNbResponses()
	{
		return nbResponses;
	}

	public long getBestRunFastestAnswer()
	{
		return bestRunFastestAnswer;
	}

	public long getBestRunComboScore()
	{
		return bestRunComboScore;
	}

	/**
	 * True only after storeBestScoreInPref found a new best score for a local user.
	 */
	public boolean isNewRecord()
	{
		return newRecord;
	}

	// stores

	private void storeBestComboScore(int comboScore, ArrayList<String> listWordCombo, boolean isLocalUser, boolean isFirstCorrection)
	{
		// A group counts only with at least two words, so a lone answer never becomes the best
		// combo, and ties keep the earlier group. The word list is copied because the caller
		// clears and reuses it.
		if(isLocalUser && isFirstCorrection)
		{
			if(listWordCombo.size() > 1 && comboScore > bestRunComboScore)
			{
				bestRunComboScore = comboScore;
				listWordBestCombo = new ArrayList<>(listWordCombo);
			}
		}
	}

	private void storeBestComboScoreInPref(boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
			// Saves the run's best combo when it beats best_score_combo. Its words are stored with
			// it, each passed through Utils.upperCaseFirstLetter and joined with ", ".
			int oldBestComboScore = LorroLioSecondsApp.prefs.getInt("best_score_combo", 0);
			if(listWordBestCombo != null && listWordBestCombo.size() > 1 && bestRunComboScore > oldBestComboScore)
			{
				LorroLioSecondsApp.editor.putInt("best_score_combo", bestRunComboScore).commit();

				StringBuilder comboString = new StringBuilder();
				int index = 0;
				for(String string : listWordBestCombo)
				{
					if(index == 0)
					{
						comboString.append(Utils.upperCaseFirstLetter(string));
					}
					else
					{
						comboString.append(", " + Utils.upperCaseFirstLetter(string));
					}
					index++;
				}

				LorroLioSecondsApp.editor.putString("set_word_combo", comboString.toString());
				LorroLioSecondsApp.editor.commit();
			}
		}
	}

	/**
	 * Unlike the other stores this runs for a local user whatever isFirstCorrection is, so a later
	 * correction can also set a record.
	 */
	private void storeBestScoreInPref(boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser)
		{
			int oldBestScore = LorroLioSecondsApp.prefs.getInt("best_score", 0);
			if(userScore > oldBestScore)
			{
				newRecord = true;

				// The timestamp is stored in seconds.
				LorroLioSecondsApp.editor.putInt("best_score", userScore).putLong("best_score_timestamp", System.currentTimeMillis() / 1000).commit();
				((ParentActivity) context).sendLongAppInfoCapptain("best_score", userScore);

				// refresh best score
				UserLocal userLocal = UserLocal.restore(context);
				// Refreshes the profile's best score only when a local user record can be
				// restored.
				if(userLocal != null)
				{
					userLocal.update(context, new UserHandler(context), null, null, null, null, null, null, userScore, userLocal.avatarId);
				}

				// Score sharing goes through whichever result screen is the context; any other
				// context skips it.
				if(context instanceof ResultDetailMultiActivity)
				{
					((ResultDetailMultiActivity)context).sendScoreFB(userScore);
				}
				else if(context instanceof ResultActivity)
				{
					((ResultActivity)context).sendScoreFB(userScore);
				}

				// The high score is posted only once the device id arrives, on a new thread so the
				// callback does not wait on the request; userScore is read from the field when
				// that thread runs.
				CapptainAgent agent = CapptainAgent.getInstance(context);
				agent.getDeviceId(new CapptainAgent.Callback<String>()
				{
					@Override
					public void onResult(final String deviceId)
					{
						Thread t = new Thread(new Runnable()
						{
							@Override
							public void run()
							{
								WebRequest.postHighScoreData(userScore, deviceId);
							}
						});
						t.start();
					}
				});
			}
		}
	}

	private void storeTotalScoreInPref(boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
			// Must run before storeAverageScoreInPref, which reads this total back from
			// preferences.
			int oldTotalScore = LorroLioSecondsApp.prefs.getInt("total_score", 0);
			LorroLioSecondsApp.editor.putInt("total_score", (userScore + oldTotalScore)).commit();
		}
	}

	/**
	 * Reads total_score and total_run_played back from preferences, so it depends on
	 * storeTotalScoreInPref and storeNbRun having committed this run first. The average is rounded
	 * to two decimals: 250 over 3 runs is 83.333..., and Math.round(8333.33) = 8333 gives 83.33.
	 * With no runs recorded it stores 0.
	 */
	private void storeAverageScoreInPref(boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
			int totalScore = LorroLioSecondsApp.prefs.getInt("total_score", 0);
			int totalRun = LorroLioSecondsApp.prefs.getInt("total_run_played", 0);

			double averageScoreDouble = 0;
			if(totalRun != 0)
			{
				float averageScore = (float)totalScore / totalRun;
				averageScoreDouble = Math.round(averageScore * 100.0) / 100.0;
			}

			LorroLioSecondsApp.editor.putFloat("average_score", (float)averageScoreDouble).commit();

			((ParentActivity) context).sendDoubleAppInfoCapptain("average_score", averageScoreDouble);
		}
	}

	/**
	 * Increments every run counter in the shared editor. Most puts are saved only by the single
	 * commit at the end of the method.
	 */
	private void storeNbRun(boolean isLocalUser, boolean isFirstCorrection, boolean isMulti)
	{
		if(isLocalUser && isFirstCorrection)
		{
			int oldNbRunTheme = LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_theme", 0);
			LorroLioSecondsApp.editor.putInt("total_run_before_incentive_theme", oldNbRunTheme + 1);

			int oldNbRunJokers = LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_jokers", 0);
			LorroLioSecondsApp.editor.putInt("total_run_before_incentive_jokers", oldNbRunJokers + 1);

			int oldNbRunPremium = LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_premium", 0);
			LorroLioSecondsApp.editor.putInt("total_run_before_incentive_premium", oldNbRunPremium + 1);

			int oldTotalRunPlayed = LorroLioSecondsApp.prefs.getInt("total_run_played", 0);
			LorroLioSecondsApp.editor.putInt("total_run_played", oldTotalRunPlayed + 1);

			if(context instanceof ParentActivity)
			{
				ParentActivity ac = (ParentActivity)context;

				// Achievement steps depend on the run number n = old + 1. Up to 10 increments all
				// five, up to 20 the last four, up to 50 the last three, up to 100 the last two
				// and up to 500 the last one; above 500 none are incremented. For example, run 15
				// increments the second to fifth. Nothing is incremented while the games client is
				// disconnected.
				if(oldTotalRunPlayed + 1 <= 10 && ac.getGamesClientHelper().isConnected())
				{
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_1), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_2), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_3), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_4), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_5), 1);
				}
				else if(oldTotalRunPlayed + 1 <= 20 && ac.getGamesClientHelper().isConnected())
				{
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_2), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_3), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_4), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_5), 1);
				}
				else if(oldTotalRunPlayed + 1 <= 50 && ac.getGamesClientHelper().isConnected())
				{
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_3), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_4), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_5), 1);
				}
				else if(oldTotalRunPlayed + 1 <= 100 && ac.getGamesClientHelper().isConnected())
				{
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_4), 1);
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_5), 1);
				}
				else if(oldTotalRunPlayed + 1 <= 500 && ac.getGamesClientHelper().isConnected())
				{
					ac.getGamesClientHelper().incrementAchievement(context.getString(R.string.id_ac_google_accro_5), 1);
				}
			}

			// Only multiplayer runs count toward the avatar incentive.
			if(isMulti)
			{
				int oldNbRunPlayedBeforeAvatars = LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_avatar", 0);
				LorroLioSecondsApp.editor.putInt("total_run_before_incentive_avatar", oldNbRunPlayedBeforeAvatars + 1);
			}

			int oldNbRunPlayedBeforeChronos = LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_chronos", 0);
			LorroLioSecondsApp.editor.putInt("total_run_before_incentive_chronos", oldNbRunPlayedBeforeChronos + 1);

			int oldNbRunPlayedBeforeCategories = LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_categories", 0);
			LorroLioSecondsApp.editor.putInt("total_run_before_incentive_categories", oldNbRunPlayedBeforeCategories + 1);

			// store in session for themes updates
			LorroLioSecondsApp.getInstance().setNbRunInSessionBeforeIncentiveThemes(
					LorroLioSecondsApp.getInstance().getNbRunInSessionBeforeIncentiveThemes() + 1);

			// first run done
			if(!LorroLioSecondsApp.prefs.getBoolean("first_run_done", false))
			{
				// launch tapjoy and set event done
				TapjoyConnect.requestTapjoyConnect(context, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
				TapjoyConnect.getTapjoyConnectInstance().actionComplete("YOUR_TAPJOY_ACTION_ID");

				// This flag limits the first-run action to the first counted run.
				LorroLioSecondsApp.editor.putBoolean("first_run_done", true);
			}

			int oldNbRunPlayedBeforeAds = LorroLioSecondsApp.prefs.getInt("nb_run_played", 0);
			LorroLioSecondsApp.editor.putInt("nb_run_played", oldNbRunPlayedBeforeAds + 1);

			int oldNbRunPlayedBeforeGold = LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_gold", 0);
			LorroLioSecondsApp.editor.putInt("total_run_before_incentive_gold", oldNbRunPlayedBeforeGold + 1);

			int oldNbRunPlayedBeforeDefis = LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_defi", 0);
			LorroLioSecondsApp.editor.putInt("total_run_before_incentive_defi", oldNbRunPlayedBeforeDefis + 1);

			int oldNbRunPlayedBeforeBonusJoker = LorroLioSecondsApp.prefs.getInt("nb_run_played_bonus_joker", 0);
			LorroLioSecondsApp.editor.putInt("nb_run_played_bonus_joker", oldNbRunPlayedBeforeBonusJoker + 1);

			// special offer runs are counted once the store credit was shown at least twice
			if(LorroLioSecondsApp.prefs.getInt("nb_store_credit_show", 0) >= 2)
			{
				int oldNbRunPlayedBeforeSpecialOffer = LorroLioSecondsApp.prefs.getInt("total_run_before_incentive_special_offer", 0);
				LorroLioSecondsApp.editor.putInt("total_run_before_incentive_special_offer", oldNbRunPlayedBeforeSpecialOffer + 1);
			}

			((ParentActivity) context).sendLongAppInfoCapptain("nb_run", oldTotalRunPlayed + 1);

			LorroLioSecondsApp.editor.commit();
		}
	}

	/**
	 * Keeps the longest run; an equal run does not replace it.
	 */
	private void storeBestSerieTwo(int serieTwo, boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
			if(serieTwo > bestRunSerieTwo)
			{
				bestRunSerieTwo = serieTwo;
			}
		}
	}

	private void storeBestSerieTwoInPref(boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
			int oldBestSerieTwo = LorroLioSecondsApp.prefs.getInt("best_serie_two", 0);
			if(bestRunSerieTwo > oldBestSerieTwo)
			{
				LorroLioSecondsApp.editor.putInt("best_serie_two", bestRunSerieTwo).commit();
			}
		}
	}

	/**
	 * Copies the streak words because the caller clears its list right after this call; an equal
	 * streak keeps the earlier words.
	 */
	private void storeBestSerie(int serie, ArrayList<String> listWordSerie, boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
			if(serie > bestRunSerie)
			{
				bestRunSerie = serie;
				listWordBestSerie = new ArrayList<>(listWordSerie);
			}
		}
	}

	private void storeBestSerieInPref(boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
			int oldBestSerie = LorroLioSecondsApp.prefs.getInt("best_score_serie", 0);
			if(bestRunSerie > oldBestSerie)
			{
				// Put without a commit of its own; the commit after the words saves both together.
				LorroLioSecondsApp.editor.putInt("best_score_serie", bestRunSerie);
				StringBuilder serieString = new StringBuilder();

				int index = 0;
				// Relies on listWordBestSerie having been set together with bestRunSerie in
				// storeBestSerie.
				for(String string : listWordBestSerie)
				{
					if(index == 0)
					{
						serieString.append(Utils.upperCaseFirstLetter(string));
					}
					else
					{
						serieString.append(", " + Utils.upperCaseFirstLetter(string));
					}
					index++;
				}

				LorroLioSecondsApp.editor.putString("set_word_serie", serieString.toString());
				LorroLioSecondsApp.editor.commit();
			}
		}
	}

	/**
	 * Streak bonus by size: under 5 gives 0, and each band (5 to 9, 10 to 19, then tens, and 70 on)
	 * gives the GAME_BONUS_SERIE_ constant named after its lower bound.
	 */
	private int getBonusSerie(int serie)
	{
		int bonus = 0;
		if(serie >= 5 && serie < 10)
		{
			bonus = Constants.GAME_BONUS_SERIE_5;
		}
		else if(serie >= 10 && serie < 20)
		{
			bonus = Constants.GAME_BONUS_SERIE_10;
		}
		else if(serie >= 20 && serie < 30)
		{
			bonus = Constants.GAME_BONUS_SERIE_20;
		}
		else if(serie >= 30 && serie < 40)
		{
			bonus = Constants.GAME_BONUS_SERIE_30;
		}
		else if(serie >= 40 && serie < 50)
		{
			bonus = Constants.GAME_BONUS_SERIE_40;
		}
		else if(serie >= 50 && serie < 60)
		{
			bonus = Constants.GAME_BONUS_SERIE_50;
		}
		else if(serie >= 60 && serie < 70)
		{
			bonus = Constants.GAME_BONUS_SERIE_60;
		}
		else if(serie >= 70)
		{
			bonus = Constants.GAME_BONUS_SERIE_70;
		}

		return bonus;
	}

	private void storeFastestAnswer(long fastestAnswer, boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
            if(bestRunFastestAnswer == -1 || fastestAnswer < bestRunFastestAnswer)
            {
            	bestRunFastestAnswer = fastestAnswer;
            	// Records when the correction ran, in seconds, not when the answer was given.
            	bestRunTimestampFastestAnswer = System.currentTimeMillis() / 1000;
            }
		}
	}

	private void storeFastestAnswerInPref(boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
			// Nothing is saved when the run had no correct answer; a saved -1 also means none, so
			// any time replaces it.
			if(bestRunFastestAnswer != -1)
			{
				long oldFastestAnswer = LorroLioSecondsApp.prefs.getLong("fastest_answer_time", -1);
				if(oldFastestAnswer == -1 || bestRunFastestAnswer < oldFastestAnswer)
				{
					LorroLioSecondsApp.editor.putLong("fastest_answer_time", bestRunFastestAnswer);
					LorroLioSecondsApp.editor.putLong("fastest_answer_time_timestamp", bestRunTimestampFastestAnswer);
					LorroLioSecondsApp.editor.commit();

					((ParentActivity) context).sendLongAppInfoCapptain("fastest_answer", bestRunFastestAnswer);
				}
			}
		}
	}

	// generate logs
	private void generateLogs(List<Response> listResponses, boolean isLocalUser, boolean isFirstCorrection)
	{
		if(isLocalUser && isFirstCorrection)
		{
			// Regular answers are gathered into one JSON array. Each beta answer is sent at once
			// in its own one-element array on a separate thread.
			final StringBuilder stringBuilder = new StringBuilder();
			final StringBuilder stringBuilderBetaCategorie = new StringBuilder();

			stringBuilder.append("[");

			boolean isCorrect;
			boolean isBonus;
			String categoryName;
			String letter;
			String example;
			String userResponse;
			int index = 0;
			for(Response response : listResponses)
			{
				if(!response.isBetaCategory())
				{
					// index counts only regular answers, so commas fall between them even when
					// beta answers are interleaved.
					if(index != 0)
					{
						stringBuilder.append(",");
					}

					categoryName = response.getCategoryName();
					letter = response.getLetter();
					example = response.getExample();
					if(response.getUserResponseCorrected() != null)
					{
						userResponse = response.getUserResponseCorrected();
					}
					else if(response.getUserResponse() != null)
					{
						userResponse = response.getUserResponse();
					}
					else
					{
						// Unanswered items are logged with the text null, quoted as a JSON string.
						userResponse = "null";
					}

					// Correct means any positive score and bonus means a score of exactly 2, which
					// includes a first answer promoted during grading.
					if(response.getScore() > 0)
					{
						isCorrect = true;
					}
					else
					{
						isCorrect = false;
					}

					if(response.getScore() == 2)
					{
						isBonus = true;
					}
					else
					{
						isBonus = false;
					}

					stringBuilder.append("{\"category_name\":\"" + categoryName + "\",");
					stringBuilder.append("\"letter\":\"" + letter + "\",");
					stringBuilder.append("\"user_response\":" + JSONObject.quote(userResponse) + ",");
					stringBuilder.append("\"example\":\"" + example + "\",");
					stringBuilder.append("\"is_correct\":" + isCorrect + ",");
					stringBuilder.append("\"is_bonus\":" + isBonus + "}");

					index++;
				}
				else
				{
					stringBuilderBetaCategorie.append("[");

					categoryName = response.getCategoryName();
					letter = response.getLetter();
					example = response.getExample();
					if(response.getUserResponseCorrected() != null)
					{
						userResponse = response.getUserResponseCorrected();
					}
					else if(response.getUserResponse() != null)
					{
						userResponse = response.getUserResponse();
					}
					else
					{
						userResponse = "null";
					}

					if(response.getScore() > 0)
					{
						isCorrect = true;
					}
					else
					{
						isCorrect = false;
					}
					// Beta answers are always logged as not bonus.
					isBonus = false;

					stringBuilderBetaCategorie.append("{\"category_name\":\"" + categoryName + "\",");
					stringBuilderBetaCategorie.append("\"letter\":\"" + letter + "\",");
					stringBuilderBetaCategorie.append("\"user_response\":" + JSONObject.quote(userResponse) + ",");
					stringBuilderBetaCategorie.append("\"example\":\"" + example + "\",");
					stringBuilderBetaCategorie.append("\"is_correct\":" + isCorrect + ",");
					stringBuilderBetaCategorie.append("\"is_bonus\":" + isBonus + "}");

					stringBuilderBetaCategorie.append("]");

					// Each beta answer is sent on its own thread before the regular log is
					// considered.
					Thread t = new Thread(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								WebRequest.makeRequestJson(UrlFactory.getUrlLogsDatapush(stringBuilderBetaCategorie.toString()), WebRequest.REQUEST_TYPE.REQUEST_TYPE_LOG);
							}
							catch(UnsupportedEncodingException e)
							{
								e.printStackTrace();
							}
						}
					});
					t.start();
				}
			}
			stringBuilder.append("]");

			// send the logs only for the configured percentage of runs
			int percentSendLog = LorroLioSecondsApp.prefs.getInt("percent_log_send", 100);
			Random rand = new Random();
			// nextInt(101) draws 0 to 100, and the log is sent when the draw is at most
			// percent_log_send. The default of 100 always sends, and 30 sends for 31 of the 101
			// draws.
			int nbRandom = rand.nextInt(101);

			if(nbRandom <= percentSendLog)
			{
				Thread t = new Thread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							WebRequest.makeRequestJson(UrlFactory.getUrlLogs(stringBuilder.toString()), WebRequest.REQUEST_TYPE.REQUEST_TYPE_LOG);
						}
						catch(UnsupportedEncodingException e)
						{
							e.printStackTrace();
						}
					}
				});
				t.start();
			}
		}
	}

	// statics

	public static ArrayList<GameItem> getGameSerie(Context context, boolean isMulti)
	{
		ArrayList<GameItem> listGameItem = new ArrayList<>();

		// Picks GAME_NB_DEFAULT_CATEGORY random categories and loads the items of each.
		ArrayList<Category> listCategory = CategoryDB.getRandomCategories(context, Constants.GAME_NB_DEFAULT_CATEGORY);

		ArrayList<ArrayList <GameItem>> listCategoryGameItem = new ArrayList<>();

		for (Category category : listCategory)
		{
			listCategoryGameItem.add(WordDB.getGameItemForCategory(context, category));
		}

		// Interleaves the categories round by round: the first item of each, then the second of
		// each, up to five rounds, skipping a category that has run out. For example, A and B with
		// three items each give A0, B0, A1, B1, A2, B2.
		for(int z = 0; z < 5; z++)
		{
			for(ArrayList<GameItem> listCGI : listCategoryGameItem)
			{
				if(z < listCGI.size())
				{
					listGameItem.add(listCGI.get(z));
				}
			}
		}

		// Solo runs also get the stored beta item, when there is one, at a random position.
		if(!isMulti)
		{
			GameItem gameItem = createBetaCategory();
			if(gameItem != null)
			{
				Random rand = new Random();
				int max = listGameItem.size();
				int min = 0;
				// nextInt(size) gives 0 to size - 1, so the beta item is inserted before an
				// existing item and never at the very end.
				int randInt = rand.nextInt(max + min);

				listGameItem.add(randInt, gameItem);
			}
		}

		return listGameItem;
	}

	/**
	 * Builds a game item from the beta_category preference, a JSON object whose "d" object holds
	 * the name "t", description "d", letter "l" and example "e"; missing keys stay empty strings.
	 * Returns null when the preference is empty, has no "d" or fails to parse.
	 */
	private static GameItem createBetaCategory()
	{
		if(LorroLioSecondsApp.prefs.getString("beta_category", "").length() > 0)
		{
			try
			{
				JSONObject jsonObjectData = new JSONObject(LorroLioSecondsApp.prefs.getString("beta_category", ""));

				// get categories
				JSONObject jsonRoot = null;
				String nameCategory = "";
				String descriptionCategory = "";
				String letter = "";
				String example = "";

				if(!jsonObjectData.isNull("d"))
				{
					jsonRoot = jsonObjectData.getJSONObject("d");

					if(!jsonRoot.isNull("t"))
					{
						nameCategory = jsonRoot.getString("t");
					}
					if(!jsonRoot.isNull("d"))
					{
						descriptionCategory = jsonRoot.getString("d");
					}
					if(!jsonRoot.isNull("l"))
					{
						letter = jsonRoot.getString("l");
					}
					if(!jsonRoot.isNull("e"))
					{
						example = jsonRoot.getString("e");
					}

					GameItem item = new GameItem();
					item.setNameCategory(nameCategory);
					item.setDescriptionCategory(descriptionCategory);
					item.setLetter(letter);
					item.setExample(example);

					return item;
				}
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * Joins each item's toJsonString into a JSON array by appending a comma after every item and
	 * then dropping the last character.
	 */
	public static String getJSONGameSerie(ArrayList<GameItem> listGameItem)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for(GameItem gameItem : listGameItem)
		{
			sb.append(gameItem.toJsonString());
			sb.append(",");
		}
		// remove last comma here
		sb.deleteCharAt(sb.length()-1);
		sb.append("]");

		return sb.toString();
	}

	/**
	 * Builds {"a":[...]} with one object per response. Its "i" is a group index that grows for
	 * each non-combo response and for a combo response whose category differs from the last
	 * combo's; consecutive combo responses of one category share it. For example, flags false,
	 * true, true in category A, then false in B, give 0, 1, 1, 2.
	 */
	public static String getJSONResponses(List<Response> listResponse)
	{
		StringBuilder sb = new StringBuilder();
		sb.append("{\"a\":["); // 'a' for answers
		int i = -1;
		int idCatLastCombo = 0;
		if(listResponse != null)
		{
			for(Response response : listResponse)
			{
				// increment index only if new combo
				if(response.isCombo() && idCatLastCombo != response.getCategoryId())
				{
					i++;
					idCatLastCombo = response.getCategoryId();
				}
				else if(!response.isCombo())
				{
					i++;
					idCatLastCombo = 0;
				}

				sb.append("{\"i\":");
				sb.append(i);

				// Passed responses carry only "i". Others add "p", the raw answer or an empty
				// string when null, and "j" when any joker bit is set.
				if(!response.isPassed())
				{
					sb.append(",\"p\":");
					if(response.getUserResponse() == null)
					{
						sb.append("\"\"");
					}
					else
					{
						sb.append(JSONObject.quote(response.getUserResponse()));
					}
					// handle jokers: bitmask
					if(response.getJokersBitmask() > 0)
					{
						sb.append(",\"j\":");
						sb.append(response.getJokersBitmask());
					}
				}

				sb.append("},");
			}
			// remove last comma here
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append("]}");

		return sb.toString();
	}

	// append the score to the json result object
	public static String addScoreToJsonResult(String json, int score)
	{
		// Expects json to end with its closing brace, which is dropped and re-added after the
		// score; {"a":[]} with 12 gives {"a":[],"s":12}.
		StringBuilder sb = new StringBuilder(json);

		// remove last brace to add the score value
		sb.deleteCharAt(sb.length()-1);
		sb.append(",\"s\":"); // 's' for score
		sb.append(score); // score
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Reverses getJSONResponses. "i" indexes gameSerie to fill in the category id, name and
	 * letter, a missing "p" marks the response as passed, and "j" is decoded into jokers. On a
	 * JSONException or NullPointerException the responses parsed so far are returned.
	 */
	public static ArrayList<Response> getListResponse(String json, ArrayList<GameItem> gameSerie)
	{
		ArrayList<Response> listResponse = new ArrayList<>();

		try
		{
			JSONObject jsonObject = new JSONObject(json);

			if(!jsonObject.isNull("a"))
			{
				JSONArray jsonArray = null;
				jsonArray = jsonObject.getJSONArray("a");

				for(int i = 0; i < jsonArray.length(); i++)
				{
					Response response = new Response();
					JSONObject jsonRepObj = jsonArray.getJSONObject(i);

					if(!jsonRepObj.isNull("i"))
					{
						int index = jsonRepObj.getInt("i");
						response.setIndex(index);
						response.setCategoryId(gameSerie.get(index).getLocalId());
						response.setCategoryName(gameSerie.get(index).getNameCategory());
						response.setLetter(gameSerie.get(index).getLetter());
					}

					if(!jsonRepObj.isNull("p"))
					{
						response.setUserResponse(jsonRepObj.getString("p"));
					}
					else
					{
						response.setPassed(true);
					}

					// handle jokers: bitmask
					if(!jsonRepObj.isNull("j"))
					{
						response.decodeJokersBitmask(jsonRepObj.getInt("j"));
					}

					listResponse.add(response);
				}

				return listResponse;
			}
			else
			{
				return listResponse;
			}

		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}

		return listResponse;
	}
}
