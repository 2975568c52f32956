/*
 * Builds a lock-screen clock panel: a row holding the time in a digital font and the AM/PM marker,
 * then the weekday, the date, and an alarm icon beside the next-alarm text, stacked by top margins
 * that scale from the screen height. The constructor loads the two fonts and registers a
 * minute-tick receiver. onStart() creates the child views and must run before update(), which
 * writes into them. Each tick posts update() to a Handler, and the posted work skips once
 * onDestroy() has nulled the time view and unregistered the receiver.
 */
package com.evrotia.goscreenlock.theme.darkenergy.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrilia.nextlauncher.theme.darkenergy.R;
import com.evrotia.goscreenlock.theme.darkenergy.util.DrawUtils;
import com.evrotia.goscreenlock.theme.darkenergy.util.Global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeView extends FrameLayout implements ILockView {

	private Typeface mTypeDate;
	private Typeface mTypeTime;
	private TextView mDate;
	private TextView mAmPm;
	private TextView mWeek;
	private TextView mTime;
	private TextView mAlarmStr;
	private ImageView mIcon;
	/**
	 * Sizes are fractions of a 1280-pixel reference height, so on a 1920-pixel-tall screen the
	 * icon is 1920*30/1280 = 45 px square. They are computed at field initialisation, so
	 * DrawUtils.sHeightPixels must already hold the screen size when the view is constructed.
	 */
	private FrameLayout.LayoutParams mIconLP = new FrameLayout.LayoutParams(
			DrawUtils.sHeightPixels * 30 / 1280,
			DrawUtils.sHeightPixels * 30 / 1280, Gravity.LEFT | Gravity.TOP);
	private FrameLayout.LayoutParams mAlarmStrLP = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			DrawUtils.sHeightPixels * 40 / 1280, Gravity.LEFT | Gravity.TOP);
	/**
	 * The topMargin of this row is never set and stays 0, so the time row sits at the top and
	 * every lower line offsets from it.
	 */
	FrameLayout.LayoutParams mTimeLP = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			DrawUtils.sHeightPixels * 140 / 1280, Gravity.LEFT | Gravity.TOP);
	FrameLayout.LayoutParams mAmPmLP = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT,
			DrawUtils.sHeightPixels * 60 / 1280, Gravity.LEFT | Gravity.TOP);
	FrameLayout.LayoutParams mWeekLP = new FrameLayout.LayoutParams(
			DrawUtils.sWidthPixels * 3 / 5,
			DrawUtils.sHeightPixels * 60 / 1280, Gravity.LEFT | Gravity.TOP);
	FrameLayout.LayoutParams mDateLP = new FrameLayout.LayoutParams(
			DrawUtils.sWidthPixels * 3 / 5,
			DrawUtils.sHeightPixels * 40 / 1280, Gravity.LEFT | Gravity.TOP);

	private Context mContext;
	private Handler mHandler;
	private BroadcastReceiver mReceiver = null;

	/**
	 * The receiver is registered here, before onStart() has built any views, so a tick can arrive
	 * early; the posted runnable checks mTime for that reason.
	 */
	public TimeView(Context context) {
		super(context);
		mContext = context;
		mTypeTime = Typeface.createFromAsset(mContext.getAssets(),
				"font/ds_digi.ttf");
		mTypeDate = Typeface.createFromAsset(mContext.getAssets(),
				"font/agencyb.ttf");
		initReceiver();
		registerReceiver();
	}

	/**
	 * initTime and initAmPm create the two TextViews and must run before they are added; the
	 * horizontal LinearLayout places the AM/PM marker right after the time.
	 */
	private void addTimeLine(Context context) {
		LinearLayout timeLine = new LinearLayout(context);
		timeLine.setOrientation(LinearLayout.HORIZONTAL);
		timeLine.setGravity(Gravity.LEFT | Gravity.TOP);
		initTime(context);
		initAmPm(context);
		timeLine.addView(mTime);
		timeLine.addView(mAmPm);
		addView(timeLine);
	}

	private void initTime(Context context) {
		mTime = new TextView(context);
		mTime.setSingleLine();
		// Text size is 80% of the row height in pixels; on a 1280-pixel screen the row is 140 px
		// and the digits 112 px.
		mTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTimeLP.height * 0.8f);
		mTime.setTextColor(Color.parseColor("#fe0802"));
		mTime.setLayoutParams(mTimeLP);
		mTime.setTypeface(mTypeTime);
	}

	private void initAmPm(Context context) {
		mAmPm = new TextView(context);
		mAmPm.setSingleLine();
		mAmPm.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAmPmLP.height * 0.8f);
		mAmPm.setTextColor(Color.parseColor("#fe0802"));
		mAmPmLP.leftMargin = Global.dip2px(6);
		mAmPm.setLayoutParams(mAmPmLP);
		mAmPm.setTypeface(mTypeDate);
	}
	private void addWeek(Context context){
		mWeek = new TextView(context);
		mWeek.setSingleLine();
		mWeek.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWeekLP.height * 0.8f);
		mWeek.setTextColor(Color.parseColor("#ffffff"));
		mWeek.setGravity(Gravity.LEFT);
		// The weekday starts at 90% of the time row's height below its top, slightly inside the
		// row box; on a 1280-pixel screen that is 0 + 126 = 126 px.
		mWeekLP.topMargin = mTimeLP.topMargin + (int) (mTimeLP.height * 0.9f);
		mWeek.setLayoutParams(mWeekLP);
		mWeek.setTypeface(mTypeDate);
		addView(mWeek);
	}
	private void addDate(Context context){
		mDate = new TextView(context);
		mDate.setSingleLine();
		mDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDateLP.height * 0.8f);
		mDate.setTextColor(Color.parseColor("#ffffff"));
		mDate.setGravity(Gravity.LEFT);
		// Reads mWeek's text size, so addWeek must run first; on a 1280-pixel screen the weekday
		// text is 48 px, giving 126 + 57 = 183 px.
		mDateLP.topMargin = mWeekLP.topMargin + (int)(mWeek.getTextSize() *1.2);
		mDate.setLayoutParams(mDateLP);
		mDate.setTypeface(mTypeDate);
		addView(mDate);
	}
	private void addIcon(){
		mIcon = new ImageView(mContext);
		mIcon.setImageResource(R.drawable.alarm_icon);
		// Reads mDate's text size, so addDate must run before this.
		mIconLP.topMargin =  mDateLP.topMargin + (int)(mDate.getTextSize() *1.3);
		mIcon.setLayoutParams(mIconLP);
		addView(mIcon);
	}
	private void addAlarmStr(){
		mAlarmStr = new TextView(mContext);
		mAlarmStr.setSingleLine();
		mAlarmStr.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDateLP.height * 0.8f);
		mAlarmStr.setTextColor(Color.parseColor("#fe0802"));
		// Places the alarm text just right of the icon, icon width plus 6 dp, at the same top
		// margin as the icon.
		mAlarmStrLP.leftMargin =  mIconLP.leftMargin +mIconLP.width+ Global.dip2px(6);
		mAlarmStrLP.topMargin = mIconLP.topMargin;
		mAlarmStr.setLayoutParams(mAlarmStrLP);
		mAlarmStr.setTypeface(mTypeDate);
		addView(mAlarmStr);
	}
	/**
	 * Yields null without a context; otherwise the system's formatted next-alarm setting, which
	 * can be null or empty when no alarm is set.
	 */
	private String getAlarm() {
		return mContext != null ? Settings.System.getString(
				mContext.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED) : null;
	}
	private boolean isAlarm(){
		String mNextAlarm = getAlarm();
		boolean isAlarm = false;
		// Strings of two characters or fewer count as no alarm.
		if(mNextAlarm!=null && !mNextAlarm.equals("") && mNextAlarm.length()>2)
		{
			isAlarm = true;
		}
		return isAlarm;
	}
	/**
	 * Requires onStart() to have built the views: only mTime and mDate are null-checked, while the
	 * AM/PM, weekday, icon and alarm views are used directly.
	 */
	public void update() {
		updateTime();
		mAmPm.setText(getAmPm());
		mWeek.setText(getWeek());
		updateDate();
		if (isAlarm()) {
			mIcon.setVisibility(View.VISIBLE);
			mAlarmStr.setVisibility(View.VISIBLE);
			mAlarmStr.setText(getAlarm());
		}
		else{
			// INVISIBLE rather than GONE keeps the icon and text space reserved.
			mIcon.setVisibility(View.INVISIBLE);
			mAlarmStr.setVisibility(View.INVISIBLE);
		}
	}

	private void updateDate() {
		SimpleDateFormat f;
		Date d = new Date(System.currentTimeMillis());
		// A null setting or the value "default" falls back to a US-locale four-digit year, month
		// and day separated by commas.
		String format = Global.sLockerSettingBean.getmDateFormatStr();
		if (mDate != null) {
			mDate.setLineSpacing(0.1f, 0.6f);
			if (format != null && !format.equals("default")) {
				mDate.setText(Global.getDateTime(format, mContext));
			} else {
				f = new SimpleDateFormat("yyyy,MM,dd", Locale.US);
				mDate.setText(f.format(d));
			}
		}
	}

	private String getWeek() {
		return Global.getDateTime("EEEE",mContext);
	}

	private String getAmPm() {
		return Global.getDateTime("a",mContext);
	}

	@Override
	public void onResume() {
		// Refreshes on resume only when RootView.sIsDisplayDate is set.
		if (RootView.sIsDisplayDate) {
			update();
		}
	}

	@Override
	public void onStart(Bundle bundle) {
		// The order matters: each add method reads the margins or text size of the view added
		// before it.
		addTimeLine(mContext);
		addWeek(mContext);
		addDate(mContext);
		addIcon();
		addAlarmStr();
		update();

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestroy() {
		// Nulling mTime makes any tick runnable still queued skip update().
		if (mWeek != null) {
			mWeek = null;
		}
		if (mDate != null) {
			mDate = null;
		}
		if (mTime != null) {
			mTime = null;
		}
		if (mIcon != null) {
			mIcon = null;
		}
		if (mAlarmStr != null) {
			mAlarmStr = null;
		}
		unregisterReceiver();
	}

	private void updateTime() {
		if (mTime != null) {
			// 1 selects the 24-hour clock
			if (1 == Global.sLockerSettingBean
					.getmTime24Int()) {
				mTime.setText(Global.getDateTime("kk:mm",mContext));
			} else {
				mTime.setText(Global.getDateTime("hh:mm",mContext));
			}
		}
	}

	private void initReceiver() {
		mHandler = new Handler();
		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Only the minute tick is handled. It refreshes every line through update(), so the
				// AM/PM, weekday and date turn with the time at noon and midnight.
				if (Intent.ACTION_TIME_TICK.equals(action)) {
					// The update is posted to the Handler made in the constructor, so it runs on
					// that thread's looper. mTime is null before onStart() and after onDestroy().
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							if (mTime != null) {
								update();
							}
						}
					});
				}
			}
		};
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		// Each constructed TimeView registers its own receiver on the context; it stays registered
		// until onDestroy().
		mContext.registerReceiver(mReceiver, filter);
	}

	private void unregisterReceiver() {
		Log.d("ddd", "unregisterReceiver000");
		// mReceiver is nulled after unregistering so a second onDestroy() does not unregister the
		// same receiver again, which the context would reject with an exception.
		if (mReceiver != null) {
			mContext.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public void onMonitor(Bundle bundle) {

	}

	@Override
	public void updateWeatherInfos(Bundle bundle) {

	}
}
