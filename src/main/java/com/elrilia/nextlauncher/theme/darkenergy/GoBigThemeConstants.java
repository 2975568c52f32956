/*
 * Holds the shared strings and numbers used by the theme's preview screens and GoBigThemeUtils:
 * the package names to check for installs, the download types, and store links for the launcher
 * and locker packages. Each full link is written out as one literal made of a store prefix, the
 * target package and one of three referrer suffixes. goToDownload picks link 3 for notification
 * launches and link 1 or 2 otherwise.
 */
package com.elrilia.nextlauncher.theme.darkenergy;

public class GoBigThemeConstants {

	/**
	 * Intent extra key read by GoBigThemeLockerPreviewActivity; when the extra is absent it reads
	 * as -1, which matches no DOWNLOAD_ value, so the normal screen is shown.
	 */
	public static final String DOWN_KEY = "gotodownload";
	/**
	 * Download types passed to goToDownload; only DOWNLOAD_NOTIFICATION is tested there, so any
	 * other value, DOWNLOAD_APPLY included, selects link 1 or 2.
	 */
	public static final int DOWNLOAD_NORMAL = 0;
	public static final int DOWNLOAD_APPLY = 1;
	public static final int DOWNLOAD_NOTIFICATION = 2;
	/**
	 * google play 链接
	 */
	public static final String URL_PRES = "https://play.google.com/store/apps/details?id=";
	/**
	 * Web links, used only when the store app is not installed; each equals URL_PRES +
	 * PACKAGE_NEXT_LAUNCHER_TRIAL + the matching URL_REF_LAUNCHER suffix, so a change to one part
	 * must be repeated in the full literal.
	 */
	public static final String URL_LAUNCHER1 = "https://play.google.com/store/apps/details?id=com.elrilia.nextlauncher.trial&referrer=utm_source%3DGOLocker%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyGOTo";
	public static final String URL_LAUNCHER2 = "https://play.google.com/store/apps/details?id=com.elrilia.nextlauncher.trial&referrer=utm_source%3DGOLocker%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyFirRec";
	public static final String URL_LAUNCHER3 = "https://play.google.com/store/apps/details?id=com.elrilia.nextlauncher.trial&referrer=utm_source%3DGOLocker%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergySecRec";

	/**
	 * Same layout as the launcher links, built from PACKAGE_LOCKER and the matching URL_REF_LOCKER
	 * suffix.
	 */
	public static final String URL_LOCKER1 = "https://play.google.com/store/apps/details?id=com.evrotia.goscreenlock&referrer=utm_source%3DNextLau2inone%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyNextTo";
	public static final String URL_LOCKER2 = "https://play.google.com/store/apps/details?id=com.evrotia.goscreenlock&referrer=utm_source%3DNextLau3inone%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyFriRec";
	public static final String URL_LOCKER3 = "https://play.google.com/store/apps/details?id=com.evrotia.goscreenlock&referrer=utm_source%3DNextLau4inone%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergySecRec";
	/**
	 * market: scheme forms of the links above, opened inside the store app; each one pairs with
	 * the web link of the same number.
	 */
	public static final String MARKET_URL_PRES = "market://details?id=";
	public static final String MARKET_URL_LAUNCHER1 = "market://details?id=com.elrilia.nextlauncher.trial&referrer=utm_source%3DGOLocker%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyGOTo";
	public static final String MARKET_URL_LAUNCHER2 = "market://details?id=com.elrilia.nextlauncher.trial&referrer=utm_source%3DGOLocker%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyFirRec";
	public static final String MARKET_URL_LAUNCHER3 = "market://details?id=com.elrilia.nextlauncher.trial&referrer=utm_source%3DGOLocker%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergySecRec";

	public static final String MARKET_URL_LOCKER3 = "market://details?id=com.evrotia.goscreenlock&referrer=utm_source%3DNextLau4inone%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergySecRec";
	public static final String MARKET_URL_LOCKER2 = "market://details?id=com.evrotia.goscreenlock&referrer=utm_source%3DNextLau3inone%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyFriRec";
	public static final String MARKET_URL_LOCKER1 = "market://details?id=com.evrotia.goscreenlock&referrer=utm_source%3DNextLau2inone%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyNextTo";

	/**
	 * google play referrer传送参数
	 */
	public static final String URL_REF_LAUNCHER1 = "&referrer=utm_source%3DGOLocker%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyGOTo";
	/**
	 * Each suffix starts with '&' so it can follow an id= query directly; %3D and %26 are the
	 * percent-encoded '=' and '&' of the nested referrer value.
	 */
	public static final String URL_REF_LAUNCHER2 = "&referrer=utm_source%3DGOLocker%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyFirRec";
	public static final String URL_REF_LAUNCHER3 = "&referrer=utm_source%3DGOLocker%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergySecRec";

	public static final String URL_REF_LOCKER1 = "&referrer=utm_source%3DNextLau2inone%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyNextTo";
	public static final String URL_REF_LOCKER2 = "&referrer=utm_source%3DNextLau3inone%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergyFriRec";
	public static final String URL_REF_LOCKER3 = "&referrer=utm_source%3DNextLau4inone%26utm_medium%3Dhyperlink%26utm_campaign%3DdarkenergySecRec";
	/**
	 * 包名
	 */
	public static final String PACKAGE_NAME = "com.elrilia.nextlauncher.theme.darkenergy";
	public static final String PACKAGE_NEXT_LAUNCHER = "com.elrilia.nextlauncher";
	public static final String PACKAGE_NEXT_LAUNCHER_TRIAL = "com.elrilia.nextlauncher.trial";
	public static final String PACKAGE_LOCKER = "com.evrotia.goscreenlock";
	public static final String PACKAGE_GOSMS = "com.jb.gosms";
	public static final String PACKAGE_GOKEYBOARD = "com.jb.gokeyboard";

	/**
	 * Alias for the trial package: isGoLauncherExist checks only this package, while
	 * isNextLauncherExist checks both launcher packages.
	 */
	public static final String PACKAGE_LAUNCHER = PACKAGE_NEXT_LAUNCHER_TRIAL;
	/**
	 * 1000 ms × 60 × 60 × 24 = 86,400,000 ms, well within int range.
	 */
	public static final int AUTO_CHECK_DELAY_TIME = 1000 * 60 * 60 * 24; // 24 h
	public static final String ACTION_CHECK_EXIST = "com.elrilia.nextlauncher.theme.darkenergy.exist.both";

}
