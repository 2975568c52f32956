package com.elrilia.nextlauncher.theme.darkenergy;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Installs companion apps in Robolectric's package manager.
 */
class Companions {

	static final String LOCKER = GoBigThemeConstants.PACKAGE_LOCKER;
	static final String LAUNCHER = GoBigThemeConstants.PACKAGE_NEXT_LAUNCHER;
	static final String TRIAL = GoBigThemeConstants.PACKAGE_NEXT_LAUNCHER_TRIAL;
	static final String PLAY_STORE = GoBigThemeUtils.GOOGLEPLAY_PACKAGENAME;

	static void install(String... packageNames) {
		for (String packageName : packageNames) {
			PackageInfo info = new PackageInfo();
			info.packageName = packageName;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
	}

	static void remove(String packageName) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(packageName);
	}
}
