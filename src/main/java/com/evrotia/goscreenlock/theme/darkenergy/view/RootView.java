package com.evrotia.goscreenlock.theme.darkenergy.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.darkenergy.util.DrawUtils;
import com.evrotia.goscreenlock.theme.darkenergy.util.Global;
import com.evrotia.goscreenlock.theme.darkenergy.util.LockerSettingBean;

/**
 * The lock screen that the locker app builds: the clock at the top, the unlock ring at the
 * bottom and the missed-call and unread-SMS badges just above the ring. Every ILockView call is
 * handed on to the three.
 */
public class RootView extends FrameLayout implements ILockView {

	/**
	 * Keys of the locker's settings (onStart) and counts (onMonitor).
	 */
	public static final String KEY_DATE_FORMAT = "dateformat";
	public static final String KEY_TIME24 = "time24";
	public static final String KEY_QUAKE = "isquake";
	public static final String KEY_DISPLAY_DATE = "isdisplaydate";
	public static final String KEY_CALL = "call";
	public static final String KEY_SMS = "sms";

	public static int sLockerScreenHeight;
	/**
	 * Vibrate when the button enters an unlock target.
	 */
	public static boolean sIsquake = false;
	public static boolean sIsDisplayDate = true;

	private TimeView mTimeView;
	private UnReadView mUnReadView;
	private UnlockView mUnlockView;

	public RootView(Context context) {
		super(context);
		// The views size themselves from these in their field initialisers.
		DrawUtils.resetDensity(context);
		sLockerScreenHeight = DrawUtils.sHeightPixels;
		int ringSize = DrawUtils.toPix(720);

		mTimeView = new TimeView(context);
		FrameLayout.LayoutParams timeLP = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
		timeLP.leftMargin = DrawUtils.toPix(40);
		timeLP.topMargin = DrawUtils.toPix(80);
		addView(mTimeView, timeLP);

		mUnlockView = new UnlockView(context, ringSize);
		addView(mUnlockView, new FrameLayout.LayoutParams(ringSize, ringSize,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

		mUnReadView = new UnReadView(context);
		FrameLayout.LayoutParams unReadLP = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, DrawUtils.toPix(50),
				Gravity.BOTTOM);
		unReadLP.bottomMargin = ringSize;
		addView(mUnReadView, unReadLP);
	}

	@Override
	public void onStart(Bundle bundle) {
		Global.sLockerSettingBean = new LockerSettingBean(
				bundle.getString(KEY_DATE_FORMAT), bundle.getInt(KEY_TIME24, 0));
		sIsquake = bundle.getBoolean(KEY_QUAKE, false);
		sIsDisplayDate = bundle.getBoolean(KEY_DISPLAY_DATE, true);
		mTimeView.onStart(bundle);
		mUnReadView.onStart(bundle);
		mUnlockView.onStart(bundle);
	}

	@Override
	public void onResume() {
		mTimeView.onResume();
		mUnReadView.onResume();
		mUnlockView.onResume();
	}

	@Override
	public void onPause() {
		mTimeView.onPause();
		mUnReadView.onPause();
		mUnlockView.onPause();
	}

	@Override
	public void onStop() {
		mTimeView.onStop();
		mUnReadView.onStop();
		mUnlockView.onStop();
	}

	@Override
	public void onDestroy() {
		mTimeView.onDestroy();
		mUnReadView.onDestroy();
		mUnlockView.onDestroy();
	}

	@Override
	public void onMonitor(Bundle bundle) {
		mUnReadView.updatePhone(bundle.getInt(KEY_CALL, 0));
		mUnReadView.updateSms(bundle.getInt(KEY_SMS, 0));
		mTimeView.onMonitor(bundle);
		mUnReadView.onMonitor(bundle);
		mUnlockView.onMonitor(bundle);
	}

	@Override
	public void updateWeatherInfos(Bundle bundle) {
		mTimeView.updateWeatherInfos(bundle);
		mUnReadView.updateWeatherInfos(bundle);
		mUnlockView.updateWeatherInfos(bundle);
	}
}
