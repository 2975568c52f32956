/*
 * Runs the theme under Robolectric in two tests and prints the visible texts of the screen each
 * one reaches. The app test passes each named companion package to Companions.install, then starts
 * the package's launch activity. If that activity finishes, the test starts the next activity it
 * launched instead. The lock-screen test builds a settings Bundle from system properties, locks
 * LockerHost with it, then passes call and SMS counts. Both tests end in print.
 */
package com.elrilia.nextlauncher.theme.darkenergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evrotia.goscreenlock.LockerHost;
import com.evrotia.goscreenlock.theme.darkenergy.view.RootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, and prints what shows (see README.md):
 * app: the launcher icon with the companion apps of -Dinstalled=pkg,pkg installed;
 * lockScreen: the lock screen in the locker stand-in, with the settings and counts of
 * -Ddateformat, -Dtime24, -Dquake, -Ddisplaydate, -Dcalls, -Dsms and the system's -Dalarm.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void app() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (String pkg : System.getProperty("installed", "").split(",")) {
			// Splitting an unset property yields one empty string, so empty names are skipped;
			// "a,,b" installs only a and b.
			if (!pkg.isEmpty()) {
				Companions.install(pkg);
			}
		}
		Activity shown = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// An activity that finishes during setup has handed over to another screen, which the
		// shadow application recorded as its next started intent.
		if (shown.isFinishing()) {
			shown = start(shadowOf(app).getNextStartedActivity());
		}
		System.out.println(shown.getClass().getSimpleName() + " shows:");
		print(shown.getWindow().getDecorView());
	}

	@Test
	public void lockScreen() {
		Activity window = Robolectric.buildActivity(Activity.class).setup().get();
		// The alarm text is written only when given, so otherwise the system setting stays as it
		// was.
		if (System.getProperty("alarm") != null) {
			Settings.System.putString(window.getContentResolver(),
					Settings.System.NEXT_ALARM_FORMATTED, System.getProperty("alarm"));
		}
		Bundle settings = new Bundle();
		settings.putString(RootView.KEY_DATE_FORMAT, System.getProperty("dateformat"));
		// time24 defaults to 0, quake is true only for "true" in any case, and displaydate
		// defaults to true.
		settings.putInt(RootView.KEY_TIME24, Integer.getInteger("time24", 0));
		settings.putBoolean(RootView.KEY_QUAKE, Boolean.getBoolean("quake"));
		settings.putBoolean(RootView.KEY_DISPLAY_DATE,
				Boolean.parseBoolean(System.getProperty("displaydate", "true")));
		LockerHost locker = new LockerHost(window);
		// The view is started and resumed before it receives the counts.
		locker.lock(settings);
		locker.monitor(Integer.getInteger("calls", 0), Integer.getInteger("sms", 0));
		System.out.println("Lock screen shows:");
		print(locker.getRootView());
	}

	private static Activity start(Intent intent) throws Exception {
		// asSubclass throws if the component class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Each visible text, a button's in brackets.
	 */
	private static void print(View view) {
		// A hidden or gone view drops its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Button extends TextView, so it must be tested first to get its brackets.
		if (view instanceof Button) {
			System.out.println("  [" + ((Button) view).getText() + "]");
		} else if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
