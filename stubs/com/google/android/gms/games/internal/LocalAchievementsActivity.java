// Stand-in for the achievements screen of Play games services (what
// GamesClient.getAchievementsIntent() opens): a list of the local player's achievements with
// their state (see common.internal.LocalGoogleAccount).
package com.google.android.gms.games.internal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.common.internal.LocalGoogleAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalAchievementsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Achievements");
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, String> achievement : LocalGoogleAccount.achievements(this).entrySet()) {
            rows.add(achievement.getKey() + ": " + achievement.getValue());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
