/*
 * Builds a full-screen translucent dialog explaining a relax mode, entirely from the constructor.
 * The context is stored first, then loadUI sets the layout, gives every text view the host's bold
 * font and makes the close button cancel the dialog.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

public class TutoRelaxDialog extends Dialog implements View.OnClickListener{

    private Context context = null;

    public TutoRelaxDialog(Context context) {
        // The context must be stored before loadUI runs, because loadUI reads the typeface from
        // it. The context must be a ParentActivity, or the casts in loadUI throw
        // ClassCastException.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        loadUI();
    }

    public void loadUI() {

        setContentView(R.layout.dialog_tuto_relax);

        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        TextView explanationRelaxTextView = (TextView) findViewById(R.id.explanationRelaxTextView);
        TextView explanationBlockThemeTextView = (TextView) findViewById(R.id.explanationBlockThemeTextView);
        TextView explanationBlockLetterTextView = (TextView) findViewById(R.id.explanationBlockLetterTextView);
        TextView explanationExampleTextView = (TextView) findViewById(R.id.explanationExampleTextView);
        TextView fiftyFiftyTextView = (TextView) findViewById(R.id.fiftyFiftyTextView);

        ImageButton closeButton = (ImageButton) findViewById(R.id.closeButton);

        titleTextView.setTypeface(((ParentActivity) context).bryantBold);
        explanationRelaxTextView.setTypeface(((ParentActivity) context).bryantBold);
        explanationBlockThemeTextView.setTypeface(((ParentActivity) context).bryantBold);
        explanationBlockLetterTextView.setTypeface(((ParentActivity) context).bryantBold);
        explanationExampleTextView.setTypeface(((ParentActivity) context).bryantBold);
        fiftyFiftyTextView.setTypeface(((ParentActivity) context).bryantBold);

        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Calls cancel rather than dismiss, so a cancel listener set by the caller also fires
        // before the dialog closes.
        cancel();
    }

}
