package com.evrotia.goscreenlock.theme.darkenergy.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Vibrator;
import android.text.format.DateFormat;

/**
 * What the lock-screen views share: the locker's settings, and the calls back to the locker.
 */
public class Global {

	/**
	 * Broadcast to the locker asking it to unlock. EXTRA_APP names the app to open after it:
	 * "phone", "sms", or none.
	 */
	public static final String ACTION_UNLOCK = "com.evrotia.goscreenlock.action.unlock";
	public static final String EXTRA_APP = "app";
	public static final String EXTRA_PACKAGE = "package";
	public static final String EXTRA_CLASS = "class";
	public static final String EXTRA_INTENT = "intent";

	/**
	 * Replaced by RootView.onStart() with the locker's settings.
	 */
	public static LockerSettingBean sLockerSettingBean = new LockerSettingBean(null, 0);

	public static int dip2px(float dip) {
		return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Now, in the given pattern as Android's DateFormat reads it ("kk" the hours 00-23).
	 */
	public static String getDateTime(String format, Context context) {
		return DateFormat.format(format, System.currentTimeMillis()).toString();
	}

	public static void sendUnlockWithIntent(Context context, String app, String packageName,
			String className, Intent intent) {
		Intent unlock = new Intent(ACTION_UNLOCK);
		unlock.putExtra(EXTRA_APP, app);
		unlock.putExtra(EXTRA_PACKAGE, packageName);
		unlock.putExtra(EXTRA_CLASS, className);
		unlock.putExtra(EXTRA_INTENT, intent);
		context.sendBroadcast(unlock);
	}

	/**
	 * One short vibration.
	 */
	public static void vibrate(Context context) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
	}
}
