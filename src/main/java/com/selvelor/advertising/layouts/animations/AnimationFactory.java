/*
 * Builds the ads' animations. Slides translate relative to the parent, so 1 is one full parent
 * width or height. Fades change alpha after an optional start offset. The flip is a custom
 * Animation that turns the view around its vertical axis with a Camera. flipTransition pairs two
 * 250 ms flips on a ViewAnimator, so the outgoing child turns edge-on and the incoming one then
 * turns back from the opposite edge-on angle.
 */
package com.selvelor.advertising.layouts.animations;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

/**
 * The ads' transitions: slides by the parent's size, fades and a 3D flip. A null interpolator
 * keeps the animation's default one.
 */
public class AnimationFactory {

	/**
	 * LEFT_RIGHT turns the outgoing child from 0 to 90 degrees and brings the next one in from
	 * -90; RIGHT_LEFT mirrors the signs.
	 */
	public enum FlipDirection {
		LEFT_RIGHT,
		RIGHT_LEFT
	}

	/**
	 * In a 480 px wide parent, the view starts 480 px left of its place and ends in place.
	 */
	public static Animation inFromLeftAnimation(long duration, Interpolator interpolator) {
		return slide(-1, 0, 0, 0, duration, interpolator);
	}

	public static Animation outToLeftAnimation(long duration, Interpolator interpolator) {
		return slide(0, -1, 0, 0, duration, interpolator);
	}

	public static Animation inFromRightAnimation(long duration, Interpolator interpolator) {
		return slide(1, 0, 0, 0, duration, interpolator);
	}

	public static Animation outToRightAnimation(long duration, Interpolator interpolator) {
		return slide(0, 1, 0, 0, duration, interpolator);
	}

	public static Animation inFromTopAnimation(long duration, Interpolator interpolator) {
		return slide(0, 0, -1, 0, duration, interpolator);
	}

	public static Animation outToTopAnimation(long duration, Interpolator interpolator) {
		return slide(0, 0, 0, -1, duration, interpolator);
	}

	public static Animation inFromBottomAnimation(long duration, Interpolator interpolator) {
		return slide(0, 0, 1, 0, duration, interpolator);
	}

	public static Animation outToBottomAnimation(long duration, Interpolator interpolator) {
		return slide(0, 0, 0, 1, duration, interpolator);
	}

	/**
	 * delay is the start offset in milliseconds.
	 */
	public static Animation fadeInAnimation(long duration, long delay) {
		return fade(0, 1, duration, delay);
	}

	public static Animation fadeOutAnimation(long duration, long delay) {
		return fade(1, 0, duration, delay);
	}

	public static void fadeIn(View view) {
		view.startAnimation(fadeInAnimation(500, 0));
	}

	/**
	 * Turns the shown child away around its vertical axis, then the next one in, and shows it.
	 */
	public static void flipTransition(ViewAnimator viewAnimator, FlipDirection direction) {
		float angle = (direction == FlipDirection.LEFT_RIGHT) ? 90 : -90;
		viewAnimator.setOutAnimation(flip(0, angle, 0));
		// The 250 ms offset equals the flip's duration, so the new child starts turning just as
		// the old one is edge-on.
		viewAnimator.setInAnimation(flip(-angle, 0, 250));
		viewAnimator.showNext();
	}

	private static Animation slide(float fromX, float toX, float fromY, float toY, long duration, Interpolator interpolator) {
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX, Animation.RELATIVE_TO_PARENT, toX,
				Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
		animation.setDuration(duration);
		if (interpolator != null) {
			animation.setInterpolator(interpolator);
		}
		return animation;
	}

	private static Animation fade(float from, float to, long duration, long delay) {
		Animation animation = new AlphaAnimation(from, to);
		animation.setDuration(duration);
		animation.setStartOffset(delay);
		return animation;
	}

	private static Animation flip(final float fromDegrees, final float toDegrees, long delay) {
		Animation animation = new Animation() {
			private Camera camera;
			private float centerX, centerY;

			@Override
			public void initialize(int width, int height, int parentWidth, int parentHeight) {
				super.initialize(width, height, parentWidth, parentHeight);
				camera = new Camera();
				// The center comes from the view's own size, given in initialize before any frame.
				centerX = width / 2f;
				centerY = height / 2f;
			}

			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				Matrix matrix = t.getMatrix();
				// save and restore keep each frame's rotation from adding to the previous one.
				camera.save();
				// At interpolatedTime 0.5, a flip from 0 to 90 degrees stands at 45 degrees.
				camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
				camera.getMatrix(matrix);
				camera.restore();
				// Moving the center to the origin before the rotation and back after it makes the
				// turn pivot on the view's middle instead of its left edge.
				matrix.preTranslate(-centerX, -centerY);
				matrix.postTranslate(centerX, centerY);
			}
		};
		animation.setDuration(250);
		animation.setStartOffset(delay);
		return animation;
	}
}
