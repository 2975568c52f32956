package com.evrotia.goscreenlock.theme.darkenergy.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size, read once by resetDensity(). Every view here is drawn for a 720x1280 reference
 * screen and scales with the real height.
 */
public class DrawUtils {

	public static int sWidthPixels;
	public static int sHeightPixels;

	public static void resetDensity(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		sWidthPixels = metrics.widthPixels;
		sHeightPixels = metrics.heightPixels;
	}

	/**
	 * A size drawn for the 1280-pixel-high reference screen, in this screen's pixels.
	 */
	public static int toPix(int size) {
		return size * sHeightPixels / 1280;
	}
}
