/*
 * Builds the sign-in screen. onCreateView inflates the buttons, applies the host's bold font and
 * hides chronosGratosTextView once the Facebook preference is true. It also tells a
 * HomeMultiActivity host to change its root background and relabels the Google sign-in button
 * through setGooglePlusButtonText. Taps on that button go to HomeMultiActivity.gPlusLogInOnClick
 * and are ignored under any other host; no other button gets a listener here.
 */
package com.lorrolio.seconds.app.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.LorroLioSecondsApp;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

public class ConnectionFragment extends Fragment{

    public ConnectionFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.fragment_connection, container, false);

        Button facebookBtn = (Button) view.findViewById(R.id.facebookBtn);
        Button twitterBtn = (Button) view.findViewById(R.id.twitterBtn);
        Button googlePlusBtn = (Button) view.findViewById(R.id.googlePlusBtn);
        Button loginBtn = (Button) view.findViewById(R.id.loginBtn);
        Button createAccountBtn = (Button) view.findViewById(R.id.createAccountBtn);
        TextView orTextView = (TextView) view.findViewById(R.id.orTextView);
        Button anonymousBtn = (Button) view.findViewById(R.id.anonymousBtn);
        TextView chronosGratosTextView = (TextView) view.findViewById(R.id.chronosGratosTextView);

        SignInButton signInBtn = (SignInButton) view.findViewById(R.id.sign_in_button);

        if(getActivity() instanceof ParentActivity) {
            Typeface bryantBold = ((ParentActivity)getActivity()).bryantBold;

            facebookBtn.setTypeface(bryantBold);
            twitterBtn.setTypeface(bryantBold);
            // Only this button is null-checked, since findViewById returns null if the inflated
            // layout has no such id.
            if(googlePlusBtn != null)
                googlePlusBtn.setTypeface(bryantBold);
            loginBtn.setTypeface(bryantBold);
            createAccountBtn.setTypeface(bryantBold);
            orTextView.setTypeface(bryantBold);
            anonymousBtn.setTypeface(bryantBold);
            chronosGratosTextView.setTypeface(bryantBold);
        }

        // Defaults to false, so the note stays visible until that key is stored as true.
        boolean isAlreadyShareFB = LorroLioSecondsApp.prefs.getBoolean("chronos_fb_already_done", false);
        if(isAlreadyShareFB){

            chronosGratosTextView.setVisibility(View.GONE);
            // Keeps left, right and top padding and sets the bottom equal to the top; for example
            // top 10 and bottom 30 become 10 and 10.
            facebookBtn.setPadding(facebookBtn.getPaddingLeft(), facebookBtn.getPaddingTop(), facebookBtn.getPaddingRight(), facebookBtn.getPaddingTop());
        }

        if(getActivity() instanceof HomeMultiActivity)
            ((HomeMultiActivity)getActivity()).setBackgroundRoot(false);

        // This call needs a ParentActivity host, because setGooglePlusButtonText casts the
        // activity to read its typeface.
        setGooglePlusButtonText(signInBtn, getActivity().getString(R.string.google_signin));

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() instanceof HomeMultiActivity) {
                    ((HomeMultiActivity) getActivity()).gPlusLogInOnClick(view);
                }
            }
        });

        return view;
    }

    /**
     * Scans only direct children and restyles the first TextView found, then stops. If no child is
     * a TextView, the button keeps its default label.
     */
    protected void setGooglePlusButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                // Applied first because a text appearance sets size, colour and typeface, which
                // the lines below then override.
                tv.setTextAppearance(getActivity(), R.style.shadowGrey);
                Typeface bryantBold = ((ParentActivity)getActivity()).bryantBold;
                tv.setTypeface(bryantBold);
                // getDimension returns pixels, hence COMPLEX_UNIT_PX; giving the same value as sp
                // would scale it a second time.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimension(R.dimen.font_intermediate));
                int paddingHeight = (int)getActivity().getResources().getDimension(R.dimen.padding_small);
                tv.setPadding(tv.getPaddingLeft(), paddingHeight, tv.getPaddingRight(), paddingHeight);
                tv.setTextColor(Color.WHITE);

                break;
            }
        }
    }

}
