/*
 * Offers a level choice for a random game and returns it to the caller as the activity result: 1,
 * 2 or 3 for the three fixed levels and 4 for random, then finishes. The three fixed levels need
 * the gold pack flag in the shared preferences. Without it, a tap opens the gold incentive dialog
 * and the screen stays open. The random choice is always allowed, and the gold-only notice is
 * hidden once the pack is owned.
 */
package com.lorrolio.seconds.app;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrolio.seconds.app.dialogs.IncitationGold;

public class SelectRandomLevelActivity extends InappActivity {

    private static final String TAG = "Select Level Random";

    @Override
    protected String getActivityName() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_select_level_random);

        // GET UI
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        TextView chooseLevelTextView = (TextView) findViewById(R.id.chooseLevelTextView);
        TextView membersTextView = (TextView) findViewById(R.id.membersTextView);
        TextView goldTextView = (TextView) findViewById(R.id.goldTextView);
        TextView onlyTextView = (TextView) findViewById(R.id.onlyTextView);
        TextView continueTextView = (TextView) findViewById(R.id.continueTextView);

        Button beginnerButton = (Button) findViewById(R.id.beginnerButton);
        Button confirmedButton = (Button) findViewById(R.id.confirmedButton);
        Button expertButton = (Button) findViewById(R.id.expertButton);
        Button randomButton = (Button) findViewById(R.id.randomButton);

        View goldOnlyLayout = findViewById(R.id.goldOnlyLayout);

        // set text police
        titleTextView.setTypeface(bryantMedium);
        chooseLevelTextView.setTypeface(bryantBold);
        membersTextView.setTypeface(bryantBold);
        goldTextView.setTypeface(bryantBold);
        onlyTextView.setTypeface(bryantBold);
        continueTextView.setTypeface(bryantBold);
        beginnerButton.setTypeface(bryantBold);
        confirmedButton.setTypeface(bryantBold);
        expertButton.setTypeface(bryantBold);
        randomButton.setTypeface(bryantBold);

        // hide the gold-only notice if the gold pack was bought
        if (LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
            goldOnlyLayout.setVisibility(View.GONE);
        }

        // ADS
        initAds();
    }

    @Override
    protected void initPricePack() {
    }

    /**
     * Shown as a dialog fragment on top of this screen, so no result is set and the activity stays
     * open.
     */
    private void showIncentiveGold() {
        FragmentManager fm = getSupportFragmentManager();
        IncitationGold incitationDialog = new IncitationGold();
        incitationDialog.show(fm, "fragment_incitation_gold");
    }

    /**
     * The flag is read again on each tap, so a purchase made while the screen is open unlocks the
     * levels at once.
     */
    public void beginnerOnClick(View v) {
        if (LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
            setResult(1);
            finish();
        } else {
            showIncentiveGold();
        }
    }

    public void confirmedOnClick(View v) {
        if (LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
            setResult(2);
            finish();
        } else {
            showIncentiveGold();
        }
    }

    public void expertOnClick(View v) {
        if (LorroLioSecondsApp.prefs.getBoolean("pack_gold_bought", false)) {
            setResult(3);
            finish();
        } else {
            showIncentiveGold();
        }
    }

    /**
     * Needs no gold check and always returns 4.
     */
    public void randomOnclick(View v) {
        setResult(4);
        finish();
    }
}
