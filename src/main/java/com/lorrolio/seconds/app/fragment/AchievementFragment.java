/*
 * Displays one achievement as a page. A factory stores the achievement on a new fragment, and
 * onCreateView fills the name, share text and large image from it. On phones the name is the
 * achievement group's title. On tablets it is the achievement's own title, with a background
 * chosen by level.
 */
package com.lorrolio.seconds.app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.UnlockAchievementActivity;
import com.lorrolio.seconds.app.model.Achievement;

public class AchievementFragment extends Fragment {

    private Achievement achievement;

    public AchievementFragment(){

    }

    /**
     * The achievement is kept in a plain field, not in fragment arguments, so it is present only
     * on an instance built through this method or setAchievement.
     */
    public static AchievementFragment newInstance(Achievement achievement){

        AchievementFragment achievementFragment = new AchievementFragment();
        achievementFragment.setAchievement(achievement);
        return achievementFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View v = inflater.inflate(R.layout.item_unlock_achievement, container, false);

        TextView nameAchievement = (TextView)v.findViewById(R.id.nameAchievement);
        TextView subtitleAchievement = (TextView)v.findViewById(R.id.subtitleAchievement);
        ImageView achievementImageView = (ImageView) v.findViewById(R.id.achievementImageView);
        Button shareButton = (Button)v.findViewById(R.id.shareButton);

        Typeface bryantBold = null;
        if(getActivity() instanceof UnlockAchievementActivity)
            bryantBold = ((UnlockAchievementActivity)getActivity()).getBryantBold();

        if(bryantBold != null) {
            nameAchievement.setTypeface(bryantBold);
            subtitleAchievement.setTypeface(bryantBold);
            // findViewById returns null when the inflated layout has no view with that id, hence
            // the check.
            if(shareButton != null)
                shareButton.setTypeface(bryantBold);
        }

        // With no achievement the method returns null and the fragment shows nothing. If the group
        // is null, the name keeps its layout text but the subtitle and image are still set.
        if(achievement != null){

            if(achievement.getAchievementGroup() != null){

                if(!((ParentActivity)getActivity()).isTablet()) {
                    nameAchievement.setText(achievement.getAchievementGroup().getTitle());
                }
                else{
                    nameAchievement.setText(achievement.getTitle());

                    // Only level 5 gets its own background; for example level 3, or any other
                    // value, gets the shared one.
                    if(achievement.getLevel() == 5){

                        nameAchievement.setBackgroundResource(R.drawable.conteneur_chiffre_lv5);
                    }
                    else{
                        nameAchievement.setBackgroundResource(R.drawable.conteneur_chiffre_lv1234);
                    }
                }
            }

            subtitleAchievement.setText(achievement.getShareStr());

            achievementImageView.setImageResource(achievement.getIdBigDrawable());

        }
        else v = null;

        return v;
    }

    public Achievement getAchievement() {
        return achievement;
    }

    public void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }
}
