/*
 * Presents a search popup where the player types a pseudo or e-mail and passes it to the host
 * screen. onCreate sets the untitled custom style and plays the popup sound. onCreateDialog makes
 * the window transparent, lets a tap outside close it and opens the keyboard. onCreateView
 * inflates the layout, applies the host typeface and wires both buttons to onClick. A search is
 * forwarded only when the host is a HomeMultiActivity, and the popup stays open afterwards; only
 * Cancel or an outside tap closes it.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrolio.seconds.app.HomeMultiActivity;
import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;
import com.lorrolio.seconds.app.manager.SoundManager;

public class SearchPseudoMailDialog extends DialogFragment implements View.OnClickListener
{
    private ParentActivity activity;
    private EditText pseudoOrMailEditText;
    private Button cancelButton;
    private Button searchButton;

    /**
     * DialogFragment needs a public no-argument constructor so the framework can re-create it; it
     * takes no arguments and sets no state.
     */
    public SearchPseudoMailDialog()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setStyle( DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog );

        SoundManager.playSound(SoundManager.POP_UP);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate( R.layout.dialog_search_player, container );

        TextView titleTextView = (TextView) view.findViewById( R.id.titleTextView );
        pseudoOrMailEditText = (EditText) view.findViewById( R.id.pseudoOrMailEditText );
        cancelButton = (Button) view.findViewById( R.id.cancelButton );
        searchButton = (Button) view.findViewById( R.id.searchButton );

        // Reset on every view creation, so a host that is not a ParentActivity leaves it null:
        // typefaces are skipped and search does nothing.
        activity = null;

        if( getActivity() instanceof ParentActivity )
        {
            activity = (ParentActivity) getActivity();
        }

        if( activity != null )
        {
            titleTextView.setTypeface( activity.bryantBold );
            pseudoOrMailEditText.setTypeface( activity.bryantBold );
            cancelButton.setTypeface( activity.bryantBold );
            searchButton.setTypeface( activity.bryantBold );
        }

        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v)
    {
        if( v == cancelButton )
        {
            dismiss();
        }
        else if( v == searchButton )
        {
            // The text is trimmed but not otherwise checked, so an empty query is forwarded as
            // well.
            String pseudoOrMail = pseudoOrMailEditText.getText().toString().trim();

            if( activity instanceof HomeMultiActivity )
            {
                ( (HomeMultiActivity) activity ).requestSearchUser( pseudoOrMail, 0, false );
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog( savedInstanceState );

        dialog.setCanceledOnTouchOutside( true );
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        // Asks for the keyboard to appear when the window gains focus, ready for typing in the
        // search field.
        dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE );

        return dialog;
    }
}
