/*
 * Shows missed-call and unread-message counts as two badge labels, calls at the left and messages
 * at the right, each sliding in from its own side over 4 s when given a nonzero count. Counts
 * arrive through updatePhone() and updateSms(), where zero hides the label. The views and both
 * animations are built in the constructor. onDestroy() clears the animations and nulls the views
 * and animations, after which the update methods cannot be used. The other lifecycle callbacks do
 * nothing.
 */
package com.evrotia.goscreenlock.theme.darkenergy.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrilia.nextlauncher.theme.darkenergy.R;
import com.evrotia.goscreenlock.theme.darkenergy.util.DrawUtils;
import com.evrotia.goscreenlock.theme.darkenergy.util.Global;

public class UnReadView extends FrameLayout implements ILockView {
	TextView mSmsText;
	TextView mPhoneText;
	/**
	 * Resolved at field initialisation, after super(context), so getResources() is available;
	 * singular and plural forms are kept apart.
	 */
	String mMissedCall = getResources().getString(R.string.miss_call);
	String mMissedSms = getResources().getString(R.string.miss_sms);
	String mMissedCalls = getResources().getString(R.string.miss_calls);
	String mMissedSmss = getResources().getString(R.string.miss_smss);
	/**
	 * The call badge is 3/8 of the screen width plus 10 px and 50/1280 of the height; a 720×1280
	 * screen gives 280×50 px with 37.5 px text.
	 */
	FrameLayout.LayoutParams mPhoneTextLP = new FrameLayout.LayoutParams(
			DrawUtils.sWidthPixels * 3 / 8 + 10,
			DrawUtils.sHeightPixels * 50 / 1280, Gravity.LEFT | Gravity.TOP);
	FrameLayout.LayoutParams mSmsTextLP = new FrameLayout.LayoutParams(
			DrawUtils.sWidthPixels * 3 / 8, DrawUtils.sHeightPixels * 50
					/ 1280, Gravity.RIGHT | Gravity.TOP);
	TranslateAnimation mSmsAnim = null;
	TranslateAnimation mCallAnim = null;

	public UnReadView(Context context) {
		super(context);
		mPhoneText = new TextView(context);
		mPhoneText.setSingleLine();
		mPhoneText.setBackgroundResource(R.drawable.msg_tip);
		mPhoneText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mPhoneTextLP.height * 0.75f);
		mPhoneText.setTextColor(Color.parseColor("#bf0300"));
		mPhoneText.setGravity(Gravity.CENTER);
		mPhoneTextLP.leftMargin = Global.dip2px(5);
		mPhoneText.setLayoutParams(mPhoneTextLP);
		addView(mPhoneText);

		mSmsText = new TextView(context);
		mSmsText.setSingleLine();
		mSmsText.setBackgroundResource(R.drawable.msg_tip);
		mSmsText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mSmsTextLP.height * 0.75f);
		mSmsText.setTextColor(Color.parseColor("#bf0300"));
		mSmsText.setGravity(Gravity.CENTER);
		mSmsTextLP.rightMargin = Global.dip2px(5);
		mSmsText.setLayoutParams(mSmsTextLP);
		addView(mSmsText);
		Log.d("ddd", "initAnim");
		initAnim();
	}

	private void initAnim() {
		// Starts one badge width to the left of the resting spot and slides right into place.
		mCallAnim = new TranslateAnimation(-mPhoneTextLP.width, 0, 0, 0);
		mCallAnim.setDuration(4000);
		mCallAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The view may already be nulled by onDestroy() when the animation ends.
				if (mPhoneText != null) {
					mPhoneText.clearAnimation();
				}
			}
		});
		// Mirrors the call animation, entering from one badge width to the right.
		mSmsAnim = new TranslateAnimation(mSmsTextLP.width, 0, 0, 0);
		mSmsAnim.setDuration(4000);
		mSmsAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (mSmsText != null) {
					mSmsText.clearAnimation();
				}
			}
		});
	}

	public void updatePhone(int call) {
		// Only exactly 0 hides the label; any other value, negatives included, is shown, and only
		// counts above 1 use the plural text.
		if (call == 0) {
			mPhoneText.setVisibility(View.INVISIBLE);
		} else {
			String text = call + " " + mMissedCall;
			if (call > 1) {
				text = call + " " + mMissedCalls;
			}
			Log.d("ddd", "text = " + text);
			mPhoneText.setText(text);
			mPhoneText.setVisibility(View.VISIBLE);
			// The slide restarts on every nonzero update, even if the count is unchanged.
			mPhoneText.startAnimation(mCallAnim);
		}
	}

	public void updateSms(int sms) {
		if (sms == 0) {
			mSmsText.setVisibility(View.INVISIBLE);
		} else {
			String text = sms + " " + mMissedSms;
			if (sms > 1) {
				text = sms + " " + mMissedSmss;
			}
			mSmsText.setText(text);
			mSmsText.setVisibility(View.VISIBLE);
			mSmsText.startAnimation(mSmsAnim);
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
		// Each view and animation pair is cleared only when both are present, so a second call
		// does nothing.
		if (mSmsText != null && mSmsAnim != null) {
			mSmsText.clearAnimation();
			mSmsText = null;
			mSmsAnim = null;
		}
		if (mPhoneText != null && mCallAnim != null) {
			mPhoneText.clearAnimation();
			mPhoneText = null;
			mCallAnim = null;
		}
	}

	@Override
	public void onMonitor(Bundle bundle) {

	}

	@Override
	public void updateWeatherInfos(Bundle bundle) {

	}

	@Override
	public void onStart(Bundle bundle) {

	}

	@Override
	public void onStop() {

	}
}
