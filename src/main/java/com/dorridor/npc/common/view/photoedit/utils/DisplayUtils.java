package com.dorridor.npc.common.view.photoedit.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Screen sizes, dp conversion and the small view animations of the photo editor.
 */
public class DisplayUtils {

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static int dp2px(Context context, float dp) {
		return (int) (dp * metrics(context).density + 0.5f);
	}

	/** Shows the view, fading it in over the given milliseconds. */
	public static void fadeIn(View view, int duration) {
		if (view == null) return;
		view.setVisibility(View.VISIBLE);
		AlphaAnimation anim = new AlphaAnimation(0f, 1f);
		anim.setDuration(duration);
		view.startAnimation(anim);
	}

	/** Fades the view out over the given milliseconds, then hides it. */
	public static void fadeOut(final View view, int duration, final Animation.AnimationListener listener) {
		if (view == null) return;
		AlphaAnimation anim = new AlphaAnimation(1f, 0f);
		anim.setDuration(duration);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (listener != null) listener.onAnimationStart(animation);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.GONE);
				if (listener != null) listener.onAnimationEnd(animation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				if (listener != null) listener.onAnimationRepeat(animation);
			}
		});
		view.startAnimation(anim);
	}

	/** Grows the view to 1.2 times its size about its centre, and keeps it there. */
	public static void animationZoomOut(View view, int duration) {
		scale(view, 1f, 1.2f, duration);
	}

	/** Brings a grown view back to its own size. */
	public static void animationZoomIn(View view, int duration) {
		scale(view, 1.2f, 1f, duration);
	}

	private static void scale(View view, float from, float to, int duration) {
		if (view == null) return;
		ScaleAnimation anim = new ScaleAnimation(from, to, from, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(duration);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	/** A short vibration of the given milliseconds. */
	public static void vibrateMin(Context context, long millis) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator == null || !vibrator.hasVibrator()) return;
		if (Build.VERSION.SDK_INT >= 26) {
			vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
		} else {
			vibrator.vibrate(millis);
		}
	}

	/** Lets the activity show over the lock screen and turn the screen on (an incoming call). */
	public static void lockedScreenOpenActivity(Activity activity) {
		if (Build.VERSION.SDK_INT >= 27) {
			activity.setShowWhenLocked(true);
			activity.setTurnScreenOn(true);
			KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
			if (km != null) km.requestDismissKeyguard(activity, null);
		} else {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
					| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
