/*
 * Shows a custom toast by inflating R.layout.custom_toast into the activity's content view,
 * sliding it down with a bounce, and removing it after a set time. create keeps a single live
 * toast by dismissing any previous instance held in the static instanceToast. show then starts
 * ShowToastAsyncTask, which adds the view before the background step, waits for the length off the
 * UI thread, and calls dismiss when it finishes.
 */
package com.lorrolio.seconds.app.customview;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.lorrolio.seconds.app.R;

public class CustomToastNotification {

	/**
	 * Durations are in milliseconds and are passed straight to Object.wait in the background step.
	 */
	public static int LENGTH_LONG = 5000;

	public static int LENGTH_SHORT = 2500;

	private static CustomToastNotification instanceToast = null; // instance of CustomToastNotification

	private ViewGroup root = null;

	private View child = null;

	private Animation showAnimation = null;

	private Animation dismissAnimation = null;

	private ShowToastAsyncTask showToastAsyncTask = null;

	private int lenght = 0;

	private class ShowToastAsyncTask extends AsyncTask<Void, Void, Void> {

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			child.setAnimation(showAnimation);
			root.addView(child);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected Void doInBackground(Void... params) {

			try {
				synchronized (this) {
					// A length of 0 makes wait block with no timeout, so the toast stays until
					// cancel interrupts the thread.
					wait(lenght);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismiss();
		}

	}

	public CustomToastNotification(Context context, int length) {
		// The context must be an Activity; any other Context fails this cast.
		root = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
		child = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_toast, null);

		float heightToast = ((Activity) context).getResources().getDimension(R.dimen.height_custom_toast);

		showAnimation = new TranslateAnimation(0, 0, -heightToast, 0);
		showAnimation.setInterpolator(new BounceInterpolator());
		showAnimation.setDuration(1000);
		showAnimation.setFillAfter(true);

		dismissAnimation = new TranslateAnimation(0, 0, 0, -heightToast);
		dismissAnimation.setInterpolator(new BounceInterpolator());
		dismissAnimation.setDuration(1000);
		dismissAnimation.setFillAfter(true);

		lenght = length;
	}

	public static CustomToastNotification create(Context context, String text, int length) {
		if (instanceToast != null) {
			instanceToast.dismiss();
		}

		instanceToast = new CustomToastNotification(context, length);
		instanceToast.setText(text);
		return instanceToast;
	}

	private void setText(String text) {
		TextView textView = (TextView) child.findViewById(R.id.textToastTextView);
		textView.setText(text);
	}

	public void show() {
		showToastAsyncTask = new ShowToastAsyncTask();
		showToastAsyncTask.execute();
	}

	private void dismiss() {
		if (showToastAsyncTask != null) {
			// Cancelling interrupts the pending wait, and AsyncTask then skips onPostExecute, so
			// dismiss is not entered a second time.
			showToastAsyncTask.cancel(true);
		}
		if (child != null && root != null) {
			child.setAnimation(dismissAnimation);
			root.removeView(child);
		}
		// This clears the static slot only while it still points at this toast, so dismissing an
		// old toast never drops a newer one.
		if (instanceToast == this) {
			instanceToast = null;
		}
	}
}
