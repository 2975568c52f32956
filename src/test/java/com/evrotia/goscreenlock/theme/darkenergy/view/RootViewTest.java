package com.evrotia.goscreenlock.theme.darkenergy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import com.evrotia.goscreenlock.LockerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RootView builds, lays out and drives the three lock-screen views.
 */
@RunWith(RobolectricTestRunner.class)
public class RootViewTest {

	private static boolean tickReceiverRegistered() {
		return shadowOf(RuntimeEnvironment.getApplication())
				.hasReceiverForIntent(new Intent(Intent.ACTION_TIME_TICK));
	}

	@Test
	public void laysOutTheClockAboveTheBadgesAboveTheRingSizedToTheScreen() {
		UnlockView.sLYSIZE = 0; // as in a new process: this is the first ring built
		RootView root = LockScreens.lock(new Bundle()).getRootView();
		int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
		int ring = 720 * height / 1280;

		View unlock = LockScreens.find(root, UnlockView.class);
		assertEquals(ring, unlock.getWidth());
		assertEquals(ring, unlock.getHeight());
		assertEquals(root.getHeight(), unlock.getBottom());
		assertEquals(unlock.getTop(), LockScreens.find(root, UnReadView.class).getBottom());
		assertEquals(80 * height / 1280, LockScreens.find(root, TimeView.class).getTop());
		// The tip's light lines span the whole ring.
		assertEquals(ring, LockScreens.find(root, TipView.class).getWidth());
	}

	@Test
	public void pauseStopsTheTipResumeRestartsItAndDestroyStopsTheClock() throws Exception {
		LockerHost locker = LockScreens.lock(new Bundle());
		UnlockView unlock = LockScreens.find(locker.getRootView(), UnlockView.class);
		TipView tip = LockScreens.find(unlock, TipView.class);
		Canvas canvas = new Canvas(Bitmap.createBitmap(tip.getWidth(), tip.getHeight(),
				Bitmap.Config.ARGB_8888));

		locker.getRootView().onPause();
		Thread.sleep(1100);
		tip.draw(canvas);
		assertNull(unlock.mUnlockLight.getAnimation());

		locker.getRootView().onResume();
		Thread.sleep(1100);
		tip.draw(canvas);
		assertSame(unlock.mAlphaAnim, unlock.mUnlockLight.getAnimation());
		assertSame(unlock.mAlphaAnim, unlock.mCircleLight.getAnimation());

		locker.close();
		assertFalse(tickReceiverRegistered());
	}
}
