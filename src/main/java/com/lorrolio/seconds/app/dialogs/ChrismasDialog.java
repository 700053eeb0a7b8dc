/*
 * Shows a gift dialog fragment built from fragment arguments. newInstance packs the title, a
 * drawable resource id and a last-day flag into the arguments, and onCreateView reads them back to
 * fill the image and title. onCreateView also applies the bold typeface, but only when the host is
 * a ParentActivity. onCreate picks a no-title style, and onCreateDialog makes the window
 * transparent and lets a touch outside cancel it. The thanks button is the only control, and it
 * dismisses the dialog.
 */
package com.lorrolio.seconds.app.dialogs;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrolio.seconds.app.ParentActivity;
import com.lorrolio.seconds.app.R;

public class ChrismasDialog extends DialogFragment {

	/**
	 * The framework rebuilds fragments through this no-argument constructor, so all data must
	 * travel in the arguments bundle rather than in constructor parameters.
	 */
	public ChrismasDialog() {
	}

	/**
	 * The keys "title", "drawable" and "lastDay" must match the ones read back in onCreateView, or
	 * the getters return defaults (null, 0, false).
	 */
	public static ChrismasDialog newInstance(String title, int drawable, boolean lastDay) {
		ChrismasDialog frag = new ChrismasDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("drawable", drawable);
		args.putBoolean("lastDay", lastDay);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomThemeTutoPopUpResultDialog);
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.dialog_chrismas, container);
		ImageView iv_gift = (ImageView) view.findViewById(R.id.iv_gift);
		TextView title_gift = (TextView) view.findViewById(R.id.title_gift);
		TextView msg_gift = (TextView) view.findViewById(R.id.msg_gift);
		TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
		Button bt_thanks = (Button) view.findViewById(R.id.bt_thanks);

		iv_gift.setImageResource(getArguments().getInt("drawable"));
		title_gift.setText(getArguments().getString("title"));


		// Other hosts keep the layout's default fonts instead of failing on the cast.
		if(getActivity() instanceof ParentActivity)
		{
			Typeface font = ((ParentActivity)getActivity()).bryantBold;
			title_gift.setTypeface(font);
			bt_thanks.setTypeface(font);
			msg_gift.setTypeface(font);
			titleTextView.setTypeface(font);
		}

		bt_thanks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Allowing state loss avoids an IllegalStateException when the tap arrives after
				// the host has saved its instance state.
				dismissAllowingStateLoss();
			}
		});


		// When the flag is false, msg_gift keeps whatever text the layout gives it.
		if(getArguments().getBoolean("lastDay"))
		{
			msg_gift.setText(getString(R.string.mery_christmas));
		}

		return view;
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setCanceledOnTouchOutside(true);
		// A colour of 0x00000000 has zero alpha, so only the inflated layout is drawn and no
		// default window frame shows behind it.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		return dialog;
	}

}
