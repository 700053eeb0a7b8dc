/*
 * Shows a short tutorial message in an untitled pop-up with a transparent background that closes
 * on an outside tap. The text is passed to the constructor and put on screen when the view is
 * built, in the host's bold font when the host provides one.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

public class TutoPopUpResultDialog extends DialogFragment{

    private String tutoStr;
    private ParentActivity activity;

    public TutoPopUpResultDialog(String tutoStr){
        this.tutoStr = tutoStr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_tuto_result, container);

        TextView tutoTextView = (TextView)v.findViewById(R.id.tutoTextView);

        // Reset on every view creation, so a host that is not a ParentActivity leaves it null and
        // the text keeps the layout's font.
        activity = null;

        if (getActivity() instanceof ParentActivity)
            activity = (ParentActivity) getActivity();

        if (activity != null)
            tutoTextView.setTypeface(activity.bryantBold);

        // The text is set whatever the host is, so the message always appears even when the font
        // step was skipped.
        tutoTextView.setText(tutoStr);

        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setCanceledOnTouchOutside(true);

        // Colour 0 is transparent, leaving only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        return dialog;
    }
}
