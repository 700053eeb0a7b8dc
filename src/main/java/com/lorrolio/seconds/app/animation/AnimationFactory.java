/*
 * FlipAnimation turns each frame's angle into a matrix through a Camera. flipTransition builds two
 * of them, delays the second by the first one's length, sets them as the ViewAnimator's out and in
 * animations, and calls showNext to run them.
 */
package com.lorrolio.seconds.app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ViewAnimator;

/**
 * Card flips: the shown child turns away around the vertical axis and the next one turns in.
 */
public class AnimationFactory {

	public enum FlipDirection {
		LEFT_RIGHT
	}

	/**
	 * Each half lasts 250 ms, and the in half starts after the out half, so one flip takes 500 ms.
	 */
	private static final long HALF_FLIP_DURATION = 250;

	public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction) {
		// The shown child turns from 0 to 90 degrees (edge on), then the next from -90 to 0.
		Animation out = new FlipAnimation(0, 90);
		out.setDuration(HALF_FLIP_DURATION);
		out.setInterpolator(new AccelerateInterpolator());
		Animation in = new FlipAnimation(-90, 0);
		in.setDuration(HALF_FLIP_DURATION);
		in.setStartOffset(HALF_FLIP_DURATION);
		in.setInterpolator(new DecelerateInterpolator());
		viewAnimator.setOutAnimation(out);
		viewAnimator.setInAnimation(in);
		viewAnimator.showNext();
	}

	private static class FlipAnimation extends Animation {
		private final float fromDegrees;
		private final float toDegrees;
		private final Camera camera = new Camera();
		private float centerX;
		private float centerY;

		FlipAnimation(float fromDegrees, float toDegrees) {
			this.fromDegrees = fromDegrees;
			this.toDegrees = toDegrees;
			// Keeps the end angle applied once the animation finishes.
			setFillAfter(true);
		}

		@Override
		public void initialize(int width, int height, int parentWidth, int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			centerX = width / 2f;
			centerY = height / 2f;
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			// The angle is linear in the interpolated time: going from -90 to 0, a time of 0.5
			// gives -45.
			float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
			Matrix matrix = t.getMatrix();
			// save and restore reset the reused camera, so rotations do not add up across frames.
			camera.save();
			camera.rotateY(degrees);
			camera.getMatrix(matrix);
			camera.restore();
			// Shifting the centre to the origin before the rotation and back after it makes the
			// view turn about its centre.
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}
}
