package com.evrotia.goscreenlock.theme.darkenergy.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evrotia.goscreenlock.LockerHost;

import org.robolectric.Robolectric;

/**
 * Shows the lock screen through the locker stand-in, laid out in a window.
 */
class LockScreens {

	static LockerHost lock(Bundle settings) {
		Activity window = Robolectric.buildActivity(Activity.class).setup().get();
		LockerHost locker = new LockerHost(window);
		locker.lock(settings);
		shadowOf(Looper.getMainLooper()).idle();
		return locker;
	}

	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
