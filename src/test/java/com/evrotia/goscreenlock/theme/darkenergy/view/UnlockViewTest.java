package com.evrotia.goscreenlock.theme.darkenergy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.evrotia.goscreenlock.LockerHost;
import com.evrotia.goscreenlock.theme.darkenergy.util.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

/**
 * Dragging the unlock button onto a target and releasing it unlocks. On the 720x1280
 * reference screen the targets' bounds are the code's own numbers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class UnlockViewTest {

	private LockerHost locker;
	private UnlockView ring;

	private void lock(boolean quake) {
		Bundle settings = new Bundle();
		settings.putBoolean(RootView.KEY_QUAKE, quake);
		locker = LockScreens.lock(settings);
		ring = LockScreens.find(locker.getRootView(), UnlockView.class);
	}

	private boolean touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		return ring.mUnlockButton.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Presses the button and moves it by (dx, dy) from where it rests.
	 */
	private void drag(int dx, int dy) {
		touch(MotionEvent.ACTION_DOWN, 50, 50);
		touch(MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy);
	}

	private String releaseAndUnlockApp() {
		touch(MotionEvent.ACTION_UP, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return locker.getUnlockRequest().getStringExtra(Global.EXTRA_APP);
	}

	@Test
	public void releasingOnATargetUnlocksAndNamesItsApp() {
		lock(false);
		drag(0, 200);
		assertNull(releaseAndUnlockApp());
		assertTrue(locker.getUnlockRequest() != null);
		drag(-150, -100);
		assertEquals("phone", releaseAndUnlockApp());
		drag(150, -100);
		assertEquals("sms", releaseAndUnlockApp());
	}

	@Test
	public void targetsEndAtTheirBoundsAndTheFirstMatchWins() {
		lock(false);
		int[][] moves = {
				{-66, 121, 0}, {53, 265, 0}, {-67, 200, 3}, {54, 200, 3}, {0, 120, 3}, {0, 266, 3},
				{-212, -159, 1}, {-107, -41, 1}, {-213, -100, 3}, {-106, -100, 3}, {-150, -40, 3},
				{107, -159, 2}, {212, -41, 2}, {106, -100, 3}, {213, -100, 3}, {150, -160, 3}};
		for (int[] move : moves) {
			drag(move[0], move[1]);
			assertEquals(move[0] + "," + move[1], move[2], ring.mTouchWhich);
		}
	}

	@Test
	public void enteringATargetVibratesOnceWhenTheLockerAsks() {
		ShadowVibrator vibrator = shadowOf((Vibrator) RuntimeEnvironment.getApplication()
				.getSystemService(Context.VIBRATOR_SERVICE));
		lock(true);
		drag(-150, -100);
		assertTrue(vibrator.isVibrating());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touch(MotionEvent.ACTION_MOVE, 60, 50);
		assertFalse(vibrator.isVibrating());

		lock(false);
		drag(-150, -100);
		assertFalse(vibrator.isVibrating());
	}

	@Test
	public void releasingElsewhereSpringsBackAndSendsNothing() {
		lock(false);
		int rest = ring.mUnlockButtonLP.leftMargin;
		drag(0, -300);
		touch(MotionEvent.ACTION_UP, 50, -250);
		// No new drag while the button springs back.
		assertFalse(touch(MotionEvent.ACTION_DOWN, 50, 50));

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(locker.getUnlockRequest());
		assertEquals(rest, ring.mUnlockButtonLP.leftMargin);
		assertEquals(rest, ring.mUnlockButtonLP.topMargin);
		assertEquals(View.INVISIBLE, ring.mUnlockItem.getVisibility());
		assertTrue(touch(MotionEvent.ACTION_DOWN, 50, 50));
	}
}
