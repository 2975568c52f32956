package com.evrotia.goscreenlock.theme.darkenergy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The clock's time, AM/PM, weekday, date and next alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeViewTest {

	private final TimeZone zone = TimeZone.getDefault();
	private TimeView clock;

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Moves the clock to a zone where it is now the given hour, so 12 and 24 hour times differ.
	 */
	private static void setHour(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		TimeZone.setDefault(new SimpleTimeZone((hour - utcHour) * 3600000, "test"));
	}

	private void lock(Bundle settings) {
		clock = LockScreens.find(LockScreens.lock(settings).getRootView(), TimeView.class);
	}

	private View line(int row) {
		return clock.getChildAt(row);
	}

	private String text(int row) {
		return ((TextView) line(row)).getText().toString();
	}

	/**
	 * The time row: 0 the time, 1 AM/PM.
	 */
	private String timeRow(int column) {
		return ((TextView) ((ViewGroup) line(0)).getChildAt(column)).getText().toString();
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	@Test
	public void twentyFourHourClockWithWeekdayAndTheSetDateFormat() {
		// The hour after midnight reads 00, not 24.
		setHour(0);
		Bundle settings = new Bundle();
		settings.putInt(RootView.KEY_TIME24, 1);
		settings.putString(RootView.KEY_DATE_FORMAT, "dd.MM.yyyy");
		lock(settings);

		assertTrue(timeRow(0), timeRow(0).matches("00:\\d\\d"));
		assertEquals("AM", timeRow(1));
		assertEquals(now("EEEE"), text(1));
		assertEquals(now("dd.MM.yyyy"), text(2));
	}

	@Test
	public void twelveHourClockAndTheDefaultDateFormat() {
		setHour(15);
		lock(new Bundle());
		assertTrue(timeRow(0), timeRow(0).matches("03:\\d\\d"));
		assertEquals(now("yyyy,MM,dd"), text(2));

		Bundle settings = new Bundle();
		settings.putString(RootView.KEY_DATE_FORMAT, "default");
		lock(settings);
		assertEquals(now("yyyy,MM,dd"), text(2));
	}

	@Test
	public void theNextAlarmShowsWithItsIconAndBothHideWhenNoneIsSet() {
		lock(new Bundle());
		assertEquals(View.INVISIBLE, line(3).getVisibility());
		assertEquals(View.INVISIBLE, line(4).getVisibility());

		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.System.NEXT_ALARM_FORMATTED, "Thu 07:00");
		lock(new Bundle());
		assertEquals(View.VISIBLE, line(3).getVisibility());
		assertEquals(View.VISIBLE, line(4).getVisibility());
		assertEquals("Thu 07:00", text(4));
	}

	@Test
	public void aMinuteTickRefreshesTheTime() {
		setHour(15);
		Bundle settings = new Bundle();
		settings.putInt(RootView.KEY_TIME24, 1);
		lock(settings);

		setHour(16);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(timeRow(0), timeRow(0).matches("16:\\d\\d"));
	}
}
