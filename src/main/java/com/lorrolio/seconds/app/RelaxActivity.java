/*
 * Runs a fill-in-the-letters word game: a background thread reads the level list for the saved
 * language from a raw JSON resource, then the UI shows the current word's category, description
 * and first-letter image above up to eleven single-letter boxes. Every text change in a box runs
 * the answer check; a wrong complete answer shakes the boxes and clears the editable ones, and a
 * right one opens a congratulation dialog. A paid joker reveals one random empty letter and locks
 * its box. The level index, word index and revealed joker positions are saved as JSON in shared
 * preferences under a per-language key and restored once parsing finishes and on tablet
 * configuration changes. Most methods share the fields word, nbLetterWord, levelIndex, wordIndex
 * and the two joker lists, so listLevel must be parsed before any method that reads a word runs.
 */
package com.lorrolio.seconds.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.lorrolio.seconds.app.database.CategoryDB;
import com.lorrolio.seconds.app.dialogs.CongratulationRelaxDialog;
import com.lorrolio.seconds.app.dialogs.CustomAlertDialog;
import com.lorrolio.seconds.app.dialogs.IncitationChronosDialog;
import com.lorrolio.seconds.app.dialogs.SelectionShareDialog;
import com.lorrolio.seconds.app.freecredit.FreeCreditsManager;
import com.lorrolio.seconds.app.helpers.DiacriticHelper;
import com.lorrolio.seconds.app.manager.SoundManager;
import com.lorrolio.seconds.app.model.RelaxItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelaxActivity extends ParentActivity {
	private static final String TAG = "Relax";

	/**
	 * Maps the 26 lowercase unaccented letters to drawable IDs; updateGameUI unboxes the value for
	 * the current letter, so every letter a word can carry must be a key here.
	 */
	private HashMap<String, Integer> hashLetterGame = null;
	/**
	 * Last soft keyboard state inferred by the global layout listener; showKeyboard and
	 * hideKeyboard toggle the keyboard rather than set it, so they depend on this flag being
	 * current.
	 */
	private boolean lastKeyboardVisibility;
	/**
	 * While true, focus requests are skipped, the backspace jump finds no target, and a keyboard
	 * that appears is hidden again by the layout listener.
	 */
	private boolean popupIsShowing;
	/**
	 * Set only in onDestroy; the parse thread checks it between JSON items and the UI-thread
	 * callback returns early when it is set.
	 */
	private boolean stopThread;

	/**
	 * Both joker lists start null and are created by nextWord, restoreProgression or
	 * showLetterOnClick; positions are box indices from 1, so the first letter is never a joker
	 * candidate, and only the used list is persisted.
	 */
	private ArrayList<Integer> listIndexWordForJoker; // contient les indexs pour le joker
	private ArrayList<Integer> listIndexWordForJokerUsed; // contient les indexs deja utilises pour le joker


	/**
	 * Current answer, trimmed and without a trailing non-breaking space; each character maps to
	 * the box of the same index.
	 */
	String word = "";
	String categorieName = "";
	String categorieDesc = "";
	String letter = "";
	/**
	 * Number of boxes the current word uses; it equals word.length(), and since only eleven boxes
	 * exist the layout covers at most eleven characters.
	 */
	int nbLetterWord = 0;
	/**
	 * Zero-based level and word positions into listLevel; the screen, saved analytics values and
	 * share text show them plus one.
	 */
	int levelIndex = 0;
	int wordIndex = 0;

	/**
	 * The key listeners don't filter on action, so one DEL press reaches them twice, on key down
	 * and key up. A press that empties a box sets this flag through the text watcher during the
	 * down event, and the up event then only clears it; the next press on the empty box steps
	 * back. Without the flag one press would both empty a box and jump back.
	 */
	boolean block = false;

	/**
	 * One inner list per JSON level that has a "d" array, one RelaxItem per word; filled on the
	 * parse thread, read on the UI thread only after runOnUiThread posts, and null before parsing
	 * and after onDestroy.
	 */
	private ArrayList<ArrayList<RelaxItem>> listLevel;

	private EditText letter1EditText;
	private EditText letter2EditText;
	private EditText letter3EditText;
	private EditText letter4EditText;
	private EditText letter5EditText;
	private EditText letter6EditText;
	private EditText letter7EditText;
	private EditText letter8EditText;
	private EditText letter9EditText;
	private EditText letter10EditText;
	private EditText letter11EditText;

	/**
	 * The eleven boxes in screen order; box i holds character i of word.
	 */
	private ArrayList<EditText> listEditText;
	/**
	 * Only used to carry typed letters across the view rebuild in onConfigurationChanged.
	 */
	private ArrayList<String> listSaveLetter;


	private TextView levelTextView;
	private TextView levelWordTextView;
	private TextView nbChronosTextView;
	private TextView titleCatTextView;
	private TextView descCatTextView;

	private ImageView letterImageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(null);
		setContentView(R.layout.activity_relax_v2);

		// loadUI clears and fills this list, so it must exist before loadUI runs.
		listEditText = new ArrayList<EditText>();

		loadUI();

		// The map must be ready before the parse callback reaches updateGameUI, which reads it.
		initHashMapLetter();

		// Returns at once; the word appears only when the background parse posts back to the UI
		// thread.
		parseFile();

		initAds();
	}

	/**
	 * Runs only on the first word of the first level and only once per install, because the
	 * preference flag is written before the dialog is shown; dismissing it opens the keyboard.
	 */
	private void showTuto() {
		if (levelIndex == 0 && wordIndex == 0) {
			if (!LorroLioSecondsApp.prefs.getBoolean("tuto_relax_already_see_2", false)) {
				// on sauvegarde que le tuto a deja ete vu
				LorroLioSecondsApp.editor.putBoolean("tuto_relax_already_see_2", true).commit();
				FragmentManager fm = getSupportFragmentManager();
				final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
				customAlertDialog.setTitle(getString(R.string.tuto));
				customAlertDialog.setMsg(getString(R.string.msg_tuto_relax));
				customAlertDialog.setPositiveButton(getString(R.string.ok_international));
				customAlertDialog.setVisibilityNegativeButton(View.GONE);
				customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						customAlertDialog.dismiss();
						showKeyboard();
					}
				});
				// Showing a fragment dialog after state has been saved throws
				// IllegalStateException; it is logged here, and the seen flag is already stored.
				try {
					customAlertDialog.show(fm, "fragment_dialog_relax_tuto");
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Called from onCreate and again after setContentView on a tablet configuration change, so it
	 * looks up every view anew, reapplies typefaces and reinstalls listeners on the new boxes.
	 */
	private void loadUI() {
		TextView nivTextView = (TextView) findViewById(R.id.nivTextView);
		levelTextView = (TextView) findViewById(R.id.levelTextView);
		TextView wordTextView = (TextView) findViewById(R.id.wordTextView);
		levelWordTextView = (TextView) findViewById(R.id.levelWordTextView);
		TextView shareTextView = (TextView) findViewById(R.id.shareTextView);
		TextView showLetterTextView = (TextView) findViewById(R.id.showLetterTextView);
		nbChronosTextView = (TextView) findViewById(R.id.nbChronosTextView);
		titleCatTextView = (TextView) findViewById(R.id.titleCatTextView);
		descCatTextView = (TextView) findViewById(R.id.descCatTextView);

		letterImageView = (ImageView) findViewById(R.id.letterImageView);

		nivTextView.setTypeface(bryantBold);
		levelTextView.setTypeface(bryantBold);
		wordTextView.setTypeface(bryantBold);
		levelWordTextView.setTypeface(bryantBold);
		shareTextView.setTypeface(bryantBold);
		showLetterTextView.setTypeface(bryantBold);
		nbChronosTextView.setTypeface(bryantBold);
		titleCatTextView.setTypeface(bryantMedium);
		descCatTextView.setTypeface(bryantBold);

		letter1EditText = (EditText) findViewById(R.id.letter1EditText);
		letter2EditText = (EditText) findViewById(R.id.letter2EditText);
		letter3EditText = (EditText) findViewById(R.id.letter3EditText);
		letter4EditText = (EditText) findViewById(R.id.letter4EditText);
		letter5EditText = (EditText) findViewById(R.id.letter5EditText);
		letter6EditText = (EditText) findViewById(R.id.letter6EditText);
		letter7EditText = (EditText) findViewById(R.id.letter7EditText);
		letter8EditText = (EditText) findViewById(R.id.letter8EditText);
		letter9EditText = (EditText) findViewById(R.id.letter9EditText);
		letter10EditText = (EditText) findViewById(R.id.letter10EditText);
		letter11EditText = (EditText) findViewById(R.id.letter11EditText);

		letter1EditText.setTypeface(bryantBold);
		letter2EditText.setTypeface(bryantBold);
		letter3EditText.setTypeface(bryantBold);
		letter4EditText.setTypeface(bryantBold);
		letter5EditText.setTypeface(bryantBold);
		letter6EditText.setTypeface(bryantBold);
		letter7EditText.setTypeface(bryantBold);
		letter8EditText.setTypeface(bryantBold);
		letter9EditText.setTypeface(bryantBold);
		letter10EditText.setTypeface(bryantBold);
		letter11EditText.setTypeface(bryantBold);

		// Clearing first keeps the list at exactly eleven boxes when loadUI runs a second time.
		listEditText.clear();
		listEditText.add(letter1EditText);
		listEditText.add(letter2EditText);
		listEditText.add(letter3EditText);
		listEditText.add(letter4EditText);
		listEditText.add(letter5EditText);
		listEditText.add(letter6EditText);
		listEditText.add(letter7EditText);
		listEditText.add(letter8EditText);
		listEditText.add(letter9EditText);
		listEditText.add(letter10EditText);
		listEditText.add(letter11EditText);

		// Shows the remaining joker credit count before any word is loaded.
		updateNbChronos();

		// On the first call word is empty and nbLetterWord is 0, so the reset inside hides every
		// box until a word is loaded.
		setAllEditText();

		final RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
		// Infers keyboard visibility from layout changes, since the platform gives no direct
		// callback for it.
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				root.getWindowVisibleDisplayFrame(r);
				int screenHeight = root.getRootView().getHeight();
				// r.bottom is the position above soft keypad or device button.
				// if keypad is shown, the r.bottom is smaller than that before.
				int heightDiff = screenHeight - (r.bottom - r.top);
				// The keyboard counts as shown when more than a quarter of the root height is
				// hidden; e.g. root height 1920 with a visible frame from 75 to 1000 gives a
				// difference of 995, above 480, so shown, while a frame from 75 to 1920 gives 75,
				// so hidden.
				boolean isKeyboardShown = heightDiff > screenHeight / 4;

				// Skips work only when the keyboard was and still is shown; in every other case
				// the flag is refreshed.
				if (!lastKeyboardVisibility || lastKeyboardVisibility != isKeyboardShown) {
					lastKeyboardVisibility = isKeyboardShown;
					// A keyboard that opens while a popup is up is closed again.
					if (lastKeyboardVisibility && popupIsShowing) {
						hideKeyboard();
					}
				}
			}
		});
	}

	/**
	 * Each box N (counting from 1) gets a watcher: when it receives one character and the word is
	 * longer than N, focus moves to the first empty enabled box; when it becomes empty the block
	 * flag is set; then the answer check always runs. Boxes 2 to 11 also get a DEL listener that,
	 * on an empty box, moves back to the last filled enabled box and clears it. The first box has
	 * no DEL listener because no box precedes it, and the last has no forward move.
	 */
	private void setAllEditText() {
		letter1EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			// For the first box the test nbLetterWord >= 2 is the same rule as nbLetterWord > N
			// used by the other boxes.
			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord >= 2) {
						getFocusOnFirstEditTextEditable();
					}
				}
				correctedWord();
			}
		});

		letter2EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord > 2) {
						getFocusOnFirstEditTextEditable();
					}
				}
				else if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		// Returning false lets the EditText still handle the key itself; the listener only adds
		// the backward jump.
		letter2EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The previous box is cleared with setText, whose watcher sets block, so the
				// key-up of this press is absorbed by the box that now has focus.
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter2EditText.getText().toString().length() == 0) {
						EditText e = getLastEditTextEditable(letter2EditText);
						if (e != null) {
							e.requestFocus();
							e.setText("");
						}
					}
				}
				return false;
			}
		});

		letter3EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord > 3) {
						getFocusOnFirstEditTextEditable();
					}
				}
				else if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		letter3EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter3EditText.getText().toString().length() == 0) {
						EditText e = getLastEditTextEditable(letter3EditText);
						if (e != null) {
							e.requestFocus();
							e.setText("");
						}
					}
				}
				return false;
			}
		});

		letter4EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord > 4) {
						getFocusOnFirstEditTextEditable();
					}
				}
				else if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		letter4EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter4EditText.getText().toString().length() == 0) {
						EditText e = getLastEditTextEditable(letter4EditText);
						if (e != null) {
							e.requestFocus();
							e.setText("");
						}
					}
				}
				return false;
			}
		});

		letter5EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord > 5) {
						getFocusOnFirstEditTextEditable();
					}
				}
				else if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		letter5EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter5EditText.getText().toString().length() == 0) {
						EditText e = getLastEditTextEditable(letter5EditText);
						if (e != null) {
							e.requestFocus();
							e.setText("");
						}
					}
				}
				return false;
			}
		});

		letter6EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord > 6) {
						getFocusOnFirstEditTextEditable();
					}
				}
				else if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		letter6EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter6EditText.getText().toString().length() == 0) {
						EditText e = getLastEditTextEditable(letter6EditText);
						if (e != null) {
							e.requestFocus();
							e.setText("");
						}
					}
				}
				return false;
			}
		});

		letter7EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord > 7) {
						getFocusOnFirstEditTextEditable();
					}
				}
				else if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		letter7EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter7EditText.getText().toString().length() == 0) {
						EditText e = getLastEditTextEditable(letter7EditText);
						if (e != null) {
							e.requestFocus();
							e.setText("");
						}
					}
				}
				return false;
			}
		});

		letter8EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord > 8) {
						getFocusOnFirstEditTextEditable();
					}
				}
				else if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		letter8EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter8EditText.getText().toString().length() == 0) {
						EditText e = getLastEditTextEditable(letter8EditText);
						if (e != null) {
							e.requestFocus();
							e.setText("");
						}
					}
				}
				return false;
			}
		});

		letter9EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord > 9) {
						getFocusOnFirstEditTextEditable();
					}
				}
				else if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		letter9EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter9EditText.getText().toString().length() == 0) {
						EditText e = getLastEditTextEditable(letter9EditText);
						if (e != null) {
							e.requestFocus();
							e.setText("");
						}
					}
				}
				return false;
			}
		});

		letter10EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 1) {
					if (nbLetterWord > 10) {
						getFocusOnFirstEditTextEditable();
					}
				}
				else if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		letter10EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter10EditText.getText().toString().length() == 0) {
						// The last two boxes also check that they are enabled, so a box locked by
						// a joker does not start the backward jump.
						if (letter10EditText.isEnabled()) {
							EditText e = getLastEditTextEditable(letter10EditText);
							if (e != null) {
								e.requestFocus();
								e.setText("");
							}
						}
					}
				}
				return false;
			}
		});

		// No forward focus move, since no box follows the eleventh.
		letter11EditText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					block = true;
				}
				correctedWord();
			}
		});

		letter11EditText.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if (block) {
						block = false;
					}
					else if (letter11EditText.getText().toString().length() == 0) {
						if (letter11EditText.isEnabled()) {
							EditText e = getLastEditTextEditable(letter11EditText);
							if (e != null) {
								e.requestFocus();
								e.setText("");
							}
						}
					}
				}
				return false;
			}
		});

		resetEditText(false);
		getFocusOnFirstEditTextEditable();
	}

	/**
	 * With false, every box is cleared, given the normal background and enabled. With true, after
	 * a wrong answer, only enabled boxes are cleared, so joker letters, hyphens and spaces
	 * survive. Then boxes inside the word are shown, boxes past it are gone.
	 */
	public void resetEditText(boolean isResponseFalse) {
		for (int i = 0; i < listEditText.size(); i++) {
			if (!isResponseFalse) {
				listEditText.get(i).setText("");
				listEditText.get(i).setBackgroundResource(R.drawable.bg_lettre);
				listEditText.get(i).setEnabled(true);
			}
			else {
				// Disabled boxes keep their text here; this is what keeps joker reveals after a
				// wrong attempt.
				if (listEditText.get(i).isEnabled()) {
					listEditText.get(i).setText("");
				}
			}

			// Example: "porte-clé" has 9 characters, so box 6 gets a locked "-", boxes 1 to 9 are
			// visible and boxes 10 and 11 are gone.
			if (i < nbLetterWord) {
				// A space becomes an invisible, locked box holding " ", so it still counts as
				// filled for canCorrectedWord and the joined answer keeps the space at that
				// position.
				if (word.charAt(i) == ' ') {
					listEditText.get(i).setVisibility(View.INVISIBLE);
					listEditText.get(i).setText(" ");
					listEditText.get(i).setEnabled(false);
				}
				else {
					listEditText.get(i).setVisibility(View.VISIBLE);
					if (word.charAt(i) == '-') {
						listEditText.get(i).setText("-");
						listEditText.get(i).setEnabled(false);
					}
				}
			}
			else {
				// Gone boxes keep whatever text they had; after a full reset that is empty, so
				// they add nothing to the joined answer.
				listEditText.get(i).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Focuses the first enabled empty box. The loop stops at that box even while a popup is up, so
	 * focus never lands on a later box instead.
	 */
	public void getFocusOnFirstEditTextEditable() {
		for (EditText e : listEditText) {
			if (!e.isEnabled()) {
				continue;
			}

			// When every box of the word is filled, this finds the first gone box past the word; a
			// gone view cannot take focus, so focus stays where it is.
			if (e.getText().toString().length() == 0) {
				if (!popupIsShowing) {
					e.requestFocus();
				}
				break;
			}
		}
	}

	/**
	 * Return le dernier edit text rempli
	 */
	private EditText getLastEditTextEditable(EditText currentEditText) {
		// Scans from the end for the last enabled box that holds text and isn't the current one;
		// e.g. with "c","h","a" typed in a five-letter word and DEL on box 4, it returns box 3.
		// Locked boxes are skipped, so backspace never clears a joker, hyphen or space.
		for (int i = listEditText.size() - 1; i >= 0; i--) {
			if (!listEditText.get(i).isEnabled()) {
				continue;
			}

			if (listEditText.get(i).getText().toString().length() > 0 && listEditText.get(i) != currentEditText) {
				// While a popup shows, no box qualifies and the method ends with null.
				if (!popupIsShowing) {
					return listEditText.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Runs on every text change. It evaluates only once every box within the word holds text.
	 * Returns true when an answer was judged, and false when incomplete or before a word is
	 * loaded.
	 */
	private boolean correctedWord() {
		// canCorrectedWord returns true for a word of length 0, so the nbLetterWord check below is
		// what stops the check before the first word loads.
		if (canCorrectedWord()) {
			if (listLevel != null && nbLetterWord > 0) {
				StringBuilder sb = new StringBuilder();
				for (EditText e : listEditText) {
					sb.append(e.getText().toString());
				}
				// All eleven boxes are joined, but gone ones are empty. Both sides get the same
				// trim, lowercase and DiacriticHelper.removeAccents treatment, so e.g. typed
				// "CHAT" matches the stored "Chat".
				String wordUser = DiacriticHelper.removeAccents(sb.toString().trim().toLowerCase());
				String wordDb = DiacriticHelper.removeAccents(word.trim().toLowerCase());
				if (!wordUser.equalsIgnoreCase(wordDb)) {
					// on fait trembler les autres edit text visibles avec une rotation aleatoire
					Random rand = new Random();
					int Low = 5;
					int startRotation;
					int endRotation;
					// Boxes from index 1 get a random swing; the first box gets a fixed one below
					// that carries the end listener.
					for (int i = 1; i < listEditText.size(); i++) {
						if (listEditText.get(i).getVisibility() == View.VISIBLE) {
							// Each amplitude is 5 to 9 degrees, and one end is negated so the box
							// swings through zero; e.g. 7 and 6 with a coin of 0 give a rotation
							// from -7 to 6.
							startRotation = rand.nextInt(5) + Low;
							endRotation = rand.nextInt(5) + Low;

							if (rand.nextInt(2) == 0) {
								startRotation *= -1;
							}
							else {
								endRotation *= -1;
							}

							// With three reverse repeats of 100 ms each run lasts about 400 ms,
							// the same as the first box's run, whose end clears the boxes.
							final RotateAnimation rotateOtherEditText = new RotateAnimation(startRotation, endRotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
							rotateOtherEditText.setRepeatCount(3);
							rotateOtherEditText.setRepeatMode(Animation.REVERSE);
							rotateOtherEditText.setDuration(100);
							listEditText.get(i).setAnimation(rotateOtherEditText);
							listEditText.get(i).startAnimation(rotateOtherEditText);
						}
					}

					// on fait trembler le premier edit text, puis on efface les lettres saisies
					final RotateAnimation rotate = new RotateAnimation(-5f, 5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					rotate.setRepeatCount(3);
					rotate.setRepeatMode(Animation.REVERSE);
					rotate.setDuration(100);

					// Clearing waits for the shake to end so the player sees the wrong letters
					// shake first. word is trimmed, so box 0 is never a space and is always
					// visible to run this animation.
					rotate.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							for (EditText text : listEditText) {
								text.setAnimation(null);
							}
							// true keeps locked boxes, so joker reveals, hyphens and spaces stay
							// after a wrong attempt.
							RelaxActivity.this.resetEditText(true);
							getFocusOnFirstEditTextEditable();
							showKeyboard();
						}
					});

					letter1EditText.startAnimation(rotate);
					return true;
				}
				else {
					// The first constructor flag is true only for the last word of a level, and
					// only then is the level completion also posted to the Facebook Graph API.
					if (listLevel.get(levelIndex).size() - 1 == wordIndex) {
						FragmentManager fm = getSupportFragmentManager();
						CongratulationRelaxDialog congratulationRelaxDialog = new CongratulationRelaxDialog(true, false, levelIndex, wordIndex, listLevel.size(),
								listLevel.get(levelIndex).size(), word.trim(), categorieName, letter);
						try {
							SoundManager.playSound(SoundManager.POP_UP);
							congratulationRelaxDialog.show(fm, "fragment_congratulation_relax_dialog");
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
						sendOpenGraphLevel(levelIndex);
					}
					else {
						FragmentManager fm = getSupportFragmentManager();
						CongratulationRelaxDialog congratulationRelaxDialog = new CongratulationRelaxDialog(false, false, levelIndex, wordIndex, listLevel.size(),
								listLevel.get(levelIndex).size(), word.trim(), categorieName, letter);
						try {
							SoundManager.playSound(SoundManager.POP_UP);
							congratulationRelaxDialog.show(fm, "fragment_congratulation_relax_dialog");
						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}

					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Advances the indices, loads the new word with a fresh joker state, then saves; with reset
	 * the indices are set to 0,0 before nextIndex advances them.
	 */
	public void goToNextWord(boolean reset) {
		if (reset) {
			levelIndex = 0;
			wordIndex = 0;
		}
		nextIndex();
		// false clears both joker lists, so reveals from the previous word don't carry over.
		nextWord(false);
		saveProgression();
		getFocusOnFirstEditTextEditable();
	}

	/**
	 * Returns false at the first empty box inside the word; boxes past nbLetterWord are counted
	 * but not checked, so with no word loaded it returns true.
	 */
	private boolean canCorrectedWord() {
		int i = 0;
		for (EditText e : listEditText) {
			if (i < nbLetterWord && e.getText().toString().length() == 0) {
				return false;
			}
			else {
				i++;
			}
		}
		return true;
	}

	private void parseFile() {
		// Cancelling this dialog finishes the activity, which also sets stopThread through
		// onDestroy.
		showProgressDialog(true);

		// File reading and JSON parsing run off the UI thread; only the final view work is posted
		// back.
		Thread t = new Thread(new Runnable() {
			public void run() {
				InputStream inputStream;
				// Language codes other than the five listed, including a missing preference, fall
				// back to the English resource.
				String local = LorroLioSecondsApp.prefs.getString("database_local", "");

				if (local.equalsIgnoreCase("de")) {
					inputStream = RelaxActivity.this.getResources().openRawResource(R.raw.relax_de);
				}
				else if (local.equalsIgnoreCase("fr")) {
					inputStream = RelaxActivity.this.getResources().openRawResource(R.raw.relax_fr);
				}
				else if (local.equalsIgnoreCase("es")) {
					inputStream = RelaxActivity.this.getResources().openRawResource(R.raw.relax_es);
				}
				else if (local.equalsIgnoreCase("pt")) {
					inputStream = RelaxActivity.this.getResources().openRawResource(R.raw.relax_pt);
				}
				else if (local.equalsIgnoreCase("it")) {
					inputStream = RelaxActivity.this.getResources().openRawResource(R.raw.relax_it);
				}
				else {
					inputStream = RelaxActivity.this.getResources().openRawResource(R.raw.relax_en);
				}
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				StringBuilder sb = new StringBuilder();
				String jsonString;

				try {
					// Lines are concatenated without separators, which is enough for JSON since
					// line breaks between tokens carry no meaning.
					while ((jsonString = reader.readLine()) != null) {
						sb.append(jsonString);
					}
				} catch (IOException e1) {
					e1.printStackTrace();
				} finally {
					try {
						reader.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}

				JSONArray jsonArrayRoot;
				try {
					jsonArrayRoot = new JSONArray(sb.toString());
					// Assigned before the loop, so a JSONException part way leaves the levels
					// parsed so far; if the root itself fails to parse, listLevel stays null and
					// nextWord does nothing.
					listLevel = new ArrayList<ArrayList<RelaxItem>>();
					ArrayList<RelaxItem> listRelaxItem;
					RelaxItem relaxItem;
					JSONObject jsonObjLevel;
					JSONArray jsonArrayWord;
					for (int i = 0; i < jsonArrayRoot.length(); i++) {
						if (stopThread)
							break;
						jsonObjLevel = jsonArrayRoot.getJSONObject(i);
						// Level objects without "d" are skipped, so level indices count only
						// levels that have a word list.
						if (jsonObjLevel.has("d")) {
							jsonArrayWord = jsonObjLevel.getJSONArray("d");
							listRelaxItem = new ArrayList<RelaxItem>();
							for (int j = 0; j < jsonArrayWord.length(); j++) {
								if (stopThread)
									break;
								relaxItem = new RelaxItem();
								// The letter defaults to the lowercased first character of "m"; an
								// "l" key read afterwards overrides it.
								if (jsonArrayWord.getJSONObject(j).has("m")) {
									relaxItem.setExample(jsonArrayWord.getJSONObject(j).getString("m"));
									relaxItem.setLetter(String.valueOf(relaxItem.getExample().charAt(0)).toLowerCase());
								}

								if (jsonArrayWord.getJSONObject(j).has("c")) {
									relaxItem.setIdCategory(jsonArrayWord.getJSONObject(j).getInt("c"));
								}

								if (jsonArrayWord.getJSONObject(j).has("l")) {
									relaxItem.setLetter(jsonArrayWord.getJSONObject(j).getString("l"));
								}
								listRelaxItem.add(relaxItem);
							}
							// A level cut short by stopThread is not added.
							if (stopThread)
								break;
							listLevel.add(listRelaxItem);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// The order matters: restored indices and used jokers must be set before
				// nextWord(true) builds the word, and joker letters are drawn only after
				// nextWord's reset, which would otherwise wipe them.
				runOnUiThread(new Runnable() {
					public void run() {
						dismissProgressDialog();
						// Stops here when the activity was destroyed during parsing, so no views
						// are touched.
						if (stopThread)
							return;
						restoreProgression();
						showTuto();
						nextWord(true);
						updateLetterJokerAfterRestore();
						getFocusOnFirstEditTextEditable();
					}
				});
			}
		});
		t.start();
	}

	/**
	 * Steps to the next word in the level, else to the first word of the next level; at the last
	 * word of the last level it shows the end dialog (second flag true) and leaves the indices
	 * unchanged, so the same word is loaded again.
	 */
	private void nextIndex() {
		if (listLevel != null) {
			if (wordIndex < listLevel.get(levelIndex).size() - 1) {
				++wordIndex;
			}
			else {
				if (levelIndex < listLevel.size() - 1) {
					++levelIndex;
					wordIndex = 0;
				}
				else {
					FragmentManager fm = getSupportFragmentManager();
					CongratulationRelaxDialog dialog = new CongratulationRelaxDialog(false, true, levelIndex, wordIndex, listLevel.size(),
							listLevel.get(levelIndex).size(), word.trim(), categorieName, letter);
					try {
						dialog.show(fm, "fragment_congratulation_relax_dialog");
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private void nextWord(boolean isRestore) {
		if (listLevel != null && listLevel.get(levelIndex) != null) {
			RelaxItem relaxItem = listLevel.get(levelIndex).get(wordIndex);

			// String.trim removes only characters up to U+0020, so a trailing non-breaking space
			// survives it and is removed below.
			word = relaxItem.getExample().trim();

			// retire l'espace insecable en fin de mot
			if (word.charAt(word.trim().length() - 1) == '\u00A0') {
				// Example: "maison" followed by U+00A0 is 7 characters after trim and 6 after this
				// step; only one such character is removed.
				word = word.trim().substring(0, word.trim().length() - 1);
			}

			nbLetterWord = word.length();

			// Category name and description come from the database by the item's id, under the map
			// keys "name" and "description".
			Map<String, String> map = CategoryDB.getIdNameDescriptionCategorie(this, relaxItem.getIdCategory());
			relaxItem.setNameCategory(map.get("name"));
			relaxItem.setDescriptionCategory(map.get("description"));

			categorieName = relaxItem.getNameCategory();
			categorieDesc = relaxItem.getDescriptionCategory();
			letter = relaxItem.getLetter();

			if (listIndexWordForJoker != null && listIndexWordForJokerUsed != null) {
				// A new word drops all joker state; a restore keeps the used positions just loaded
				// from preferences.
				if (!isRestore) {
					listIndexWordForJoker.clear();
					listIndexWordForJokerUsed.clear();
				}
			}
			else {
				if (listIndexWordForJoker == null) {
					listIndexWordForJoker = new ArrayList<Integer>();
				}
				if (listIndexWordForJokerUsed == null) {
					listIndexWordForJokerUsed = new ArrayList<Integer>();
				}
			}

			// Candidates are positions 1 to nbLetterWord-1 not already used; e.g. a 5-letter word
			// with position 3 used gives 1, 2, 4.
			for (int i = 1; i < nbLetterWord; i++) {
				if (!listIndexWordForJokerUsed.contains(i)) {
					listIndexWordForJoker.add(i);
				}
			}

			updateGameUI();
		}
	}

	/**
	 * Shows level and word counters, category, letter image, then lays out the boxes; must run
	 * after nextWord has set word, letter and the category fields.
	 */
	private void updateGameUI() {
		levelTextView.setText(String.valueOf(levelIndex + 1));

		// Example: wordIndex 2 in a level of 8 words shows "3/8".
		levelWordTextView.setText(String.valueOf(((wordIndex + 1) + "/" + listLevel.get(levelIndex).size())));

		titleCatTextView.setText(categorieName);

		if (categorieDesc != null && categorieDesc.length() > 0) {
			descCatTextView.setText(categorieDesc);
			descCatTextView.setVisibility(View.VISIBLE);
		}
		else {
			descCatTextView.setVisibility(View.GONE);
		}

		// letter must be one of the 26 keys of hashLetterGame, because the Integer is unboxed
		// here.
		letterImageView.setImageResource(hashLetterGame.get(letter));

		resetEditText(false);
	}

	/**
	 * Shows 20 until the preference holds a stored count.
	 */
	public void updateNbChronos() {
		nbChronosTextView.setText(String.valueOf(LorroLioSecondsApp.prefs.getInt("nb_joker_available", 20)));
	}


	/**
	 * Cancelling the dialog dismisses it and finishes the activity. BadTokenException, thrown when
	 * the window cannot host a dialog, is logged and no dialog appears.
	 */
	@Override
	public void showProgressDialog(boolean isCancelable) {
		try {
			mProgressDialog = ProgressDialog.show(RelaxActivity.this, "", getString(R.string.wait), true, isCancelable, new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mProgressDialog.dismiss();
					finish();
				}
			});
		} catch (WindowManager.BadTokenException e ) {
			e.printStackTrace();
		}
	}

	@Override
	public void dismissProgressDialog() {
		// The field is nulled after dismissal, so a second call does nothing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			try {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Position N shows in box N+1 as the uppercase letter, with the joker background and locked so
	 * focus moves, backspace and wrong-answer clearing skip it. Positions 0 and above 10 change
	 * nothing. setText fires the box's watcher, so revealing the last missing letter completes the
	 * answer and runs the answer check.
	 */
	private void updateLetterAtIndexForJoker(int index) {
		String letterAtIndex = String.valueOf(word.charAt(index)).toUpperCase();
		if (index == 1) {
			letter2EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter2EditText.setText(letterAtIndex);
			letter2EditText.setEnabled(false);
		}
		else if (index == 2) {
			letter3EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter3EditText.setText(letterAtIndex);
			letter3EditText.setEnabled(false);
		}
		else if (index == 3) {
			letter4EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter4EditText.setText(letterAtIndex);
			letter4EditText.setEnabled(false);
		}
		else if (index == 4) {
			letter5EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter5EditText.setText(letterAtIndex);
			letter5EditText.setEnabled(false);
		}
		else if (index == 5) {
			letter6EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter6EditText.setText(letterAtIndex);
			letter6EditText.setEnabled(false);
		}
		else if (index == 6) {
			letter7EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter7EditText.setText(letterAtIndex);
			letter7EditText.setEnabled(false);
		}
		else if (index == 7) {
			letter8EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter8EditText.setText(letterAtIndex);
			letter8EditText.setEnabled(false);
		}
		else if (index == 8) {
			letter9EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter9EditText.setText(letterAtIndex);
			letter9EditText.setEnabled(false);
		}
		else if (index == 9) {
			letter10EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter10EditText.setText(letterAtIndex);
			letter10EditText.setEnabled(false);
		}
		else if (index == 10) {
			letter11EditText.setBackgroundResource(R.drawable.bg_lettre_joker);
			letter11EditText.setText(letterAtIndex);
			letter11EditText.setEnabled(false);
		}
	}

	private void initHashMapLetter() {
		hashLetterGame = new HashMap<String, Integer>();
		hashLetterGame.put("a", R.drawable.lettre_a);
		hashLetterGame.put("b", R.drawable.lettre_b);
		hashLetterGame.put("c", R.drawable.lettre_c);
		hashLetterGame.put("d", R.drawable.lettre_d);
		hashLetterGame.put("e", R.drawable.lettre_e);
		hashLetterGame.put("f", R.drawable.lettre_f);
		hashLetterGame.put("g", R.drawable.lettre_g);
		hashLetterGame.put("h", R.drawable.lettre_h);
		hashLetterGame.put("i", R.drawable.lettre_i);
		hashLetterGame.put("j", R.drawable.lettre_j);
		hashLetterGame.put("k", R.drawable.lettre_k);
		hashLetterGame.put("l", R.drawable.lettre_l);
		hashLetterGame.put("m", R.drawable.lettre_m);
		hashLetterGame.put("n", R.drawable.lettre_n);
		hashLetterGame.put("o", R.drawable.lettre_o);
		hashLetterGame.put("p", R.drawable.lettre_p);
		hashLetterGame.put("q", R.drawable.lettre_q);
		hashLetterGame.put("r", R.drawable.lettre_r);
		hashLetterGame.put("s", R.drawable.lettre_s);
		hashLetterGame.put("t", R.drawable.lettre_t);
		hashLetterGame.put("u", R.drawable.lettre_u);
		hashLetterGame.put("v", R.drawable.lettre_v);
		hashLetterGame.put("w", R.drawable.lettre_w);
		hashLetterGame.put("x", R.drawable.lettre_x);
		hashLetterGame.put("y", R.drawable.lettre_y);
		hashLetterGame.put("z", R.drawable.lettre_z);
	}

	/**
	 * Both methods toggle the keyboard, so each acts only when lastKeyboardVisibility reports the
	 * opposite state to the one wanted.
	 */
	public void hideKeyboard() {
		if (RelaxActivity.this.lastKeyboardVisibility) {
			InputMethodManager imm = (InputMethodManager) RelaxActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	public void showKeyboard() {
		if (!RelaxActivity.this.lastKeyboardVisibility) {
			InputMethodManager imm = (InputMethodManager) RelaxActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	/**
	 * Stored shape: {"levelIndex":n,"wordIndex":m,"jokerIndex":[...]}, one key per language; codes
	 * outside the five listed share the English key, matching restoreProgression.
	 */
	private void saveProgression() {
		// rien a sauvegarder tant que la progression n'a pas ete chargee
		if (listIndexWordForJokerUsed == null) {
			return;
		}
		// Built and stored as a whole, so the restored indices and joker positions always come
		// from the same save.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("levelIndex", levelIndex);
			jsonObj.put("wordIndex", wordIndex);
			JSONArray jsonArray = new JSONArray();
			for (Integer i : listIndexWordForJokerUsed) {
				jsonArray.put(i);
			}
			jsonObj.put("jokerIndex", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonProgressionRelax = jsonObj.toString();
		String local = LorroLioSecondsApp.prefs.getString("database_local", "");
		if (local.equalsIgnoreCase("de")) {
			LorroLioSecondsApp.editor.putString("relax_progression_de", jsonProgressionRelax).commit();
		}
		else if (local.equalsIgnoreCase("fr")) {
			LorroLioSecondsApp.editor.putString("relax_progression_fr", jsonProgressionRelax).commit();
		}
		else if (local.equalsIgnoreCase("es")) {
			LorroLioSecondsApp.editor.putString("relax_progression_es", jsonProgressionRelax).commit();
		}
		else if (local.equalsIgnoreCase("pt")) {
			LorroLioSecondsApp.editor.putString("relax_progression_pt", jsonProgressionRelax).commit();
		}
		else if (local.equalsIgnoreCase("it")) {
			LorroLioSecondsApp.editor.putString("relax_progression_it", jsonProgressionRelax).commit();
		}
		else {
			LorroLioSecondsApp.editor.putString("relax_progression_en", jsonProgressionRelax).commit();
		}

		// %S uppercases its argument, so language "fr" gives the key relax_level_FR; the values
		// sent are 1-based.
		sendIntegerAppInfoCapptain(String.format("relax_level_%S", local), (levelIndex + 1));
		sendIntegerAppInfoCapptain(String.format("relax_word_%S", local), (wordIndex + 1));
	}

	/**
	 * Reads the same per-language key saveProgression writes. When nothing is stored the default
	 * does not parse as JSON; the exception is logged and the indices keep their current values.
	 * Missing keys also leave their fields unchanged.
	 */
	private void restoreProgression() {
		String local = LorroLioSecondsApp.prefs.getString("database_local", "");
		String jsonProgressionRelax;
		if (local.equalsIgnoreCase("de")) {
			jsonProgressionRelax = LorroLioSecondsApp.prefs.getString("relax_progression_de", "");
		}
		else if (local.equalsIgnoreCase("fr")) {
			jsonProgressionRelax = LorroLioSecondsApp.prefs.getString("relax_progression_fr", "");
		}
		else if (local.equalsIgnoreCase("es")) {
			jsonProgressionRelax = LorroLioSecondsApp.prefs.getString("relax_progression_es", "");
		}
		else if (local.equalsIgnoreCase("pt")) {
			jsonProgressionRelax = LorroLioSecondsApp.prefs.getString("relax_progression_pt", "");
		}
		else if (local.equalsIgnoreCase("it")) {
			jsonProgressionRelax = LorroLioSecondsApp.prefs.getString("relax_progression_it", "");
		}
		else {
			jsonProgressionRelax = LorroLioSecondsApp.prefs.getString("relax_progression_en", "");
		}

		try {
			JSONObject jsonObj = new JSONObject(jsonProgressionRelax);
			if (jsonObj.has("levelIndex")) {
				levelIndex = jsonObj.getInt("levelIndex");
			}

			if (jsonObj.has("wordIndex")) {
				wordIndex = jsonObj.getInt("wordIndex");
			}

			if (jsonObj.has("jokerIndex")) {
				JSONArray jsonArrayJokerIndex = jsonObj.getJSONArray("jokerIndex");
				// The used list is replaced, not merged; it stays null when none existed and the
				// stored array is empty, and nextWord then creates it.
				if (listIndexWordForJokerUsed != null) {
					listIndexWordForJokerUsed.clear();
				}
				for (int i = 0; i < jsonArrayJokerIndex.length(); i++) {
					if (listIndexWordForJokerUsed == null) {
						listIndexWordForJokerUsed = new ArrayList<Integer>();
					}
					listIndexWordForJokerUsed.add(jsonArrayJokerIndex.getInt(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Redraws each saved joker letter; it must run after nextWord, which sets word and clears the
	 * boxes.
	 */
	private void updateLetterJokerAfterRestore() {
		for (Integer i : listIndexWordForJokerUsed) {
			updateLetterAtIndexForJoker(i);
		}
	}

	// ouvre le dialog de selection du partage
	public void openShareDialog(String word, String categorieName, String letter) {
		// Builds a hint such as "C _ _ _" for word "chat" and letter "c": the uppercase letter,
		// then one " _" per remaining character. The parameters shadow the fields of the same
		// names, so this describes the word passed in.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < word.trim().length(); i++) {
			if (i == 0) {
				sb.append(letter.toUpperCase());
			}
			else {
				sb.append(" _");
			}
		}

		String fbMsg = "";
		String fbNameLink = getString(R.string.title_share_fb_relax, letter.toUpperCase(), word.trim().length());
		String fbLink = getString(R.string.fb_link);
		String fbCaption = getString(R.string.caption_share_fb_relax_end, sb.toString(), word.trim().length(), categorieName);
		String fbDescription = "";
		String fbPicture = getLetterImageUrl(letter);
		String gPlusMsg = getString(R.string.caption_share_fb_relax_end, sb.toString(), word.trim().length(), categorieName);
		String gPlusLink = getString(R.string.fb_link);
		String twitterMsg = getString(R.string.tweet_relax_end, categorieName, word.trim().length(), letter.toUpperCase());
		String smsMsg = getString(R.string.sms_relax_end, categorieName, word.trim().length(), letter.toUpperCase());
		String mailAddrTo = "";
		String mailSubject = getString(R.string.subject_share_mail_relax_end, letter.toUpperCase(), word.trim().length());
		String mailMsg = getString(R.string.msg_share_mail_relax_end, categorieName, sb.toString(), word.trim().length());

		Bundle b = getShareBundle(fbMsg, fbNameLink, fbLink, fbCaption, fbDescription, fbPicture, gPlusMsg, gPlusLink, twitterMsg, smsMsg, mailAddrTo, mailSubject, mailMsg);

		FragmentManager fm = getSupportFragmentManager();
		// The bundle carries prepared texts for each share channel; the dialog lets the player
		// pick one.
		SelectionShareDialog selectionShareDialog = new SelectionShareDialog(b);
		selectionShareDialog.show(fm, "fragment_share_selection_dialog");
	}

	/**
	 * Posts a level-completed action only when there is an open Facebook session holding every
	 * permission in PERMISSIONS; otherwise nothing is sent.
	 */
	private void sendOpenGraphLevel(int levelIndex) {
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			List<String> permissions = session.getPermissions();
			if (isSubsetOf(PERMISSIONS, permissions)) {
				Bundle params = new Bundle();

				// Unlike other preference reads in this file, the default here is "en".
				String local = LorroLioSecondsApp.prefs.getString("database_local", "en").toLowerCase();
				// The level parameter is a URL carrying the lowercase language code and the
				// 1-based level number, e.g. language fr and levelIndex 2 give lg=fr and level=3.
				params.putString("level", "https://opengraph.example/callback/facebookOpenGraph?lg=" + local + "&act=complete&level=" + (levelIndex + 1));

				// The callback is empty, so the response, success or error, is ignored.
				Request.Callback callback = new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
					}
				};

				Request request = new Request(Session.getActiveSession(), "me/ninetyfourseconds:complete", params, HttpMethod.POST, callback);

				// RequestAsyncTask sends the request off the UI thread.
				RequestAsyncTask task = new RequestAsyncTask(request);
				task.execute();
			}
		}
	}

	/**
	 * The letter is lowercased to build the image file name.
	 */
	private String getLetterImageUrl(String letter) {
		return "https://images.example/images/2.0/open_graph/lettres/lettre_" + letter.toLowerCase() + ".gif";
	}

	/**
	 * Takes a View so it can act as a click handler; shares a hint for the current word built the
	 * same way as in openShareDialog.
	 */
	public void shareFbOnClick(View v) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < word.trim().length(); i++) {
			if (i == 0) {
				sb.append(letter.toUpperCase());
			}
			else {
				sb.append(" _");
			}
		}
		SoundManager.playClicSound();
		Bundle b = getBundleForFacebookShare("", getString(R.string.title_share_fb_relax, letter.toUpperCase(), word.trim().length()),
				getString(R.string.caption_share_fb_relax_game, sb.toString(), word.trim().length(), categorieName), "", getString(R.string.fb_link), getLetterImageUrl(letter));
		shareOnFacebook(b);
	}

	/**
	 * Affiche la confirmation du joker la premiere fois, puis revele une lettre
	 * ou propose des chronos si le credit est insuffisant
	 */
	public void showLetterOnClick(View v) {
		// The first use only shows the confirmation; the seen flag is stored before the dialog
		// opens, so "Yes" calls this method again and that call takes the reveal branch.
		if (!LorroLioSecondsApp.prefs.getBoolean("pref_popup_joker_relax_already_see", false)) {
			LorroLioSecondsApp.editor.putBoolean("pref_popup_joker_relax_already_see", true).commit();
			SoundManager.playSound(SoundManager.POP_UP);
			FragmentManager fm = getSupportFragmentManager();
			final CustomAlertDialog customAlertDialog = new CustomAlertDialog();
			customAlertDialog.setTitle(getString(R.string.confirmation));
			
			// Players who bought the joker get a message variant; the flag also waives the credit
			// cost below.
			if (LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
				customAlertDialog.setMsg(getString(R.string.msg_tuto_joker_relax_premium));
			}
			else {
				customAlertDialog.setMsg(getString(R.string.msg_tuto_joker_relax));
			}
			customAlertDialog.setPositiveButton(getString(R.string.yes));
			customAlertDialog.setNegativeButton(getString(R.string.no));

			customAlertDialog.setPositiveButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					SoundManager.playClicSound();
					customAlertDialog.dismiss();
					RelaxActivity.this.showLetterOnClick(null);
					RelaxActivity.this.showKeyboard();
				}
			});

			customAlertDialog.setNegativeButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					SoundManager.playClicSound();
					customAlertDialog.dismiss();
				}
			});

			try {
				customAlertDialog.show(fm, "fragment_dialog_popup_joker");
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

		}
		else {
			// A reveal costs 3 credits unless the joker was bought.
			if (FreeCreditsManager.haveEnoughCredit(3) || LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
				SoundManager.playClicSound();
				// Candidates are rebuilt on every press from the boxes that are empty right now.
				if (listIndexWordForJoker != null && listIndexWordForJokerUsed != null) {
					listIndexWordForJoker.clear();
				}
				else {
					if (listIndexWordForJoker == null) {
						listIndexWordForJoker = new ArrayList<Integer>();
					}
					if (listIndexWordForJokerUsed == null) {
						listIndexWordForJokerUsed = new ArrayList<Integer>();
					}
				}

				// Only empty boxes qualify, so typed letters, earlier reveals, hyphens and spaces
				// (which hold text) are never chosen; e.g. "pomme" with "p","o" typed gives 2, 3,
				// 4.
				for (int i = 1; i < nbLetterWord; i++) {
					if (listEditText.get(i).getText().toString().length() == 0) {
						listIndexWordForJoker.add(i);
					}
				}

				// With no empty box left, nothing is revealed and no credit is spent.
				if (listIndexWordForJoker.size() > 0) {
					// Shuffling and taking the first entry picks a random empty position.
					Collections.shuffle(listIndexWordForJoker);
					int index = listIndexWordForJoker.get(0);
					listIndexWordForJokerUsed.add(index);
					listIndexWordForJoker.remove(0);

					updateLetterAtIndexForJoker(index);

					if (!LorroLioSecondsApp.prefs.getBoolean("joker_bought", false)) {
						FreeCreditsManager.removeCredit(3);
						updateNbChronos();
					}
					// Saving after each reveal keeps the locked letter across restarts and
					// configuration changes.
					saveProgression();
				}
			}
			else {
				// The keyboard is closed so the credit offer dialog is not covered.
				hideKeyboard();
				FragmentManager fm = getSupportFragmentManager();
				new IncitationChronosDialog().show(fm, "fragment_incitation_chronos");
			}
		}
	}

	public boolean isPopupIsShowing() {
		return popupIsShowing;
	}

	/**
	 * Only setter of popupIsShowing in this file; the flag gates focus requests, the backspace
	 * jump and the keyboard hiding in the layout listener.
	 */
	public void setPopupIsShowing(boolean popupIsShowing) {
		this.popupIsShowing = popupIsShowing;
	}

	@Override
	protected void onDestroy() {
		// Saved first, while the indices and joker list are still in place.
		saveProgression();
		// Stops the parse thread loop and makes its posted callback return without touching views.
		stopThread = true;
		listEditText = null;
		listLevel = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected String getActivityName() {
		return TAG;
	}

	/**
	 * Only tablets rebuild the layout here; other devices keep the current views. Typed letters
	 * are saved, the layout is inflated again, the word is reloaded from saved progress, then
	 * letters are put back box by box.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (isTablet()) {

			if (listSaveLetter == null) {
				listSaveLetter = new ArrayList<String>();
			}
			else {
				listSaveLetter.clear();
			}
			// Every box is saved by index, including locked ones, so the restore below lines up
			// with the new boxes.
			for (int i = 0; i < listEditText.size(); i++) {
				listSaveLetter.add(listEditText.get(i).getText().toString());
			}

			setContentView(R.layout.activity_relax_v2);
			loadUI();
			// Reads progress from preferences, which hold the state saved at the last word change
			// or joker reveal.
			restoreProgression();
			// true keeps the used joker positions just restored.
			nextWord(true);
			updateLetterJokerAfterRestore();
			// Setting text fires each box's watcher, so a complete answer is checked again.
			for (int i = 0; i < listSaveLetter.size(); i++) {
				listEditText.get(i).setText(listSaveLetter.get(i));
			}
			getFocusOnFirstEditTextEditable();
		}
	}
}
