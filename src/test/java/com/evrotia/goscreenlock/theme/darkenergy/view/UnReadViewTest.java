package com.evrotia.goscreenlock.theme.darkenergy.view;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.evrotia.goscreenlock.LockerHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The locker's missed-call and unread-SMS counts show as badges.
 */
@RunWith(RobolectricTestRunner.class)
public class UnReadViewTest {

	@Test
	public void countsShowInTheSingularOrThePluralAndZeroHidesTheBadge() {
		LockerHost locker = LockScreens.lock(new Bundle());
		UnReadView badges = LockScreens.find(locker.getRootView(), UnReadView.class);

		locker.monitor(1, 3);
		assertEquals("1 missed call", badges.mPhoneText.getText().toString());
		assertEquals("3 unread messages", badges.mSmsText.getText().toString());
		assertEquals(View.VISIBLE, badges.mPhoneText.getVisibility());
		assertEquals(View.VISIBLE, badges.mSmsText.getVisibility());

		locker.monitor(3, 1);
		assertEquals("3 missed calls", badges.mPhoneText.getText().toString());
		assertEquals("1 unread message", badges.mSmsText.getText().toString());

		locker.monitor(0, 0);
		assertEquals(View.INVISIBLE, badges.mPhoneText.getVisibility());
		assertEquals(View.INVISIBLE, badges.mSmsText.getVisibility());
	}
}
