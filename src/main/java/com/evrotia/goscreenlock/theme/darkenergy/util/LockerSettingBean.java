package com.evrotia.goscreenlock.theme.darkenergy.util;

/**
 * The locker's settings that the clock reads.
 */
public class LockerSettingBean {

	private String mDateFormatStr;
	private int mTime24Int;

	public LockerSettingBean(String dateFormatStr, int time24Int) {
		mDateFormatStr = dateFormatStr;
		mTime24Int = time24Int;
	}

	/**
	 * A date pattern, or null or "default" for the clock's own.
	 */
	public String getmDateFormatStr() {
		return mDateFormatStr;
	}

	/**
	 * 1 for a 24-hour clock.
	 */
	public int getmTime24Int() {
		return mTime24Int;
	}
}
