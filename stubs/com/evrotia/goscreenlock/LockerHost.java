/*
 * Stand-in for the locker app com.evrotia.goscreenlock, which hosts this theme's lock screen and
 * can't be had here. It does only the locker's part: it builds RootView with a Context, shows it
 * in a window, hands it the locker's settings and the missed-call and unread-SMS counts, calls its
 * lifecycle, and receives the unlock request that Global sends. It is not the locker.
 */
package com.evrotia.goscreenlock;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.darkenergy.util.Global;
import com.evrotia.goscreenlock.theme.darkenergy.view.RootView;

public class LockerHost {

	private final Activity mWindow;
	private final RootView mRootView;
	private Intent mUnlockRequest;

	private final BroadcastReceiver mUnlockReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mUnlockRequest = intent;
		}
	};

	/**
	 * Builds the theme's lock screen in the given window.
	 */
	public LockerHost(Activity window) {
		mWindow = window;
		window.registerReceiver(mUnlockReceiver, new IntentFilter(Global.ACTION_UNLOCK));
		mRootView = new RootView(window);
		window.setContentView(mRootView);
	}

	/**
	 * The screen turns off and on again: the lock screen starts with the settings and resumes.
	 */
	public void lock(Bundle settings) {
		mRootView.onStart(settings);
		mRootView.onResume();
	}

	/**
	 * New missed calls or unread messages.
	 */
	public void monitor(int calls, int sms) {
		Bundle counts = new Bundle();
		counts.putInt(RootView.KEY_CALL, calls);
		counts.putInt(RootView.KEY_SMS, sms);
		mRootView.onMonitor(counts);
	}

	public void close() {
		mRootView.onPause();
		mRootView.onStop();
		mRootView.onDestroy();
		mWindow.unregisterReceiver(mUnlockReceiver);
	}

	public RootView getRootView() {
		return mRootView;
	}

	/**
	 * The last unlock request, or null when none came.
	 */
	public Intent getUnlockRequest() {
		return mUnlockRequest;
	}
}
