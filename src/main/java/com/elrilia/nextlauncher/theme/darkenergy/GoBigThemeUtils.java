/*
 * Static helpers for the theme: install checks through PackageManager, store navigation, flags
 * kept in SharedPreferences, and broadcasts that ask the launcher or locker to apply this theme.
 * Downloads run goToDownload → gotoGooglePlay → gotoMarket or gotoBrowser. The link is chosen from
 * the download type, the isLock flag and the isBothNotInstalled flag that
 * GoBigThemePreviewActivity stores on first launch.
 */
package com.elrilia.nextlauncher.theme.darkenergy;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GoBigThemeUtils {
	/**
	 * Action and extras of the broadcast sent by applyNextLauncher(Context).
	 */
	private static final String ACTION_THEME_PURCHASE_SUCCESS = "com.elrilia.nextlauncher.theme.ACTION_THEME_PURCHASE_SUCCESS";
	private static final String EXTRA_PURCHASE_THEME_PACKAGE_NAME = "extra_purchase_theme_package_name";
	private static final String EXTRA_PURCHASE_THEME_RELOAD = "extra_purchase_theme_package_name_reload";
	public static final String GOOGLEPLAY_PACKAGENAME = "com.android.vending";
	public static final String BIG_THEME_APPLY = "com.gau.go.launcherex_action_send_to_golock";
	public static final String KEY_TYPE = "com.elrilia.nextlauncher.intentaction.action";
	public static final String KEY_PACKAGE = "com.elrilia.nextlauncher.intentaction.package";

	/**
	 * Counts either launcher package as the other app, so the preview logic treats the trial and
	 * full packages the same.
	 */
	public static boolean isOtherExist(Context context) {
		return isNextLauncherExist(context);
	}

	public static boolean isNextLauncherExist(Context context) {
		return hasInstallByPackageName(context,
				GoBigThemeConstants.PACKAGE_NEXT_LAUNCHER)
				|| hasInstallByPackageName(context,
						GoBigThemeConstants.PACKAGE_NEXT_LAUNCHER_TRIAL);
	}

	public static boolean isGoLauncherExist(Context context) {
		return hasInstallByPackageName(context,
				GoBigThemeConstants.PACKAGE_LAUNCHER);
	}

	public static boolean isGoSmsExist(Context context) {
		return hasInstallByPackageName(context, GoBigThemeConstants.PACKAGE_GOSMS);
	}

	public static boolean isGoLockExist(Context context) {
		return hasInstallByPackageName(context,
				GoBigThemeConstants.PACKAGE_LOCKER);
	}

	/**
	 * Picks the link pair by mType and isLock. For other types, bothNotInstalled comes from the
	 * stored flag written on first run, not the current install state.
	 */
	public static void goToDownload(int mType, Context mCtx, boolean isLock) {
		String market;
		String url;
		boolean bothNotInstalled = isBothNotInstalled(mCtx);
		// Worked case: DOWNLOAD_NORMAL with isLock true and a stored flag of true gives
		// MARKET_URL_LOCKER2 and URL_LOCKER2. The same call with the flag false gives the ...1
		// pair. DOWNLOAD_NOTIFICATION ignores the flag and takes the ...3 pair.
		if (mType == GoBigThemeConstants.DOWNLOAD_NOTIFICATION) {
			if (isLock) {
				market = GoBigThemeConstants.MARKET_URL_LOCKER3;
			} else {
				market = GoBigThemeConstants.MARKET_URL_LAUNCHER3;
			}
			if (isLock) {
				url = GoBigThemeConstants.URL_LOCKER3;
			} else {
				url = GoBigThemeConstants.URL_LAUNCHER3;
			}
		} else {
			if (isLock) {
				if (bothNotInstalled) {
					market = GoBigThemeConstants.MARKET_URL_LOCKER2;
				} else {
					market = GoBigThemeConstants.MARKET_URL_LOCKER1;
				}
				if (bothNotInstalled) {
					url = GoBigThemeConstants.URL_LOCKER2;
				} else {
					url = GoBigThemeConstants.URL_LOCKER1;
				}
			} else {
				if (bothNotInstalled) {
					market = GoBigThemeConstants.MARKET_URL_LAUNCHER2;
				} else {
					market = GoBigThemeConstants.MARKET_URL_LAUNCHER1;
				}
				if (bothNotInstalled) {
					url = GoBigThemeConstants.URL_LAUNCHER2;
				} else {
					url = GoBigThemeConstants.URL_LAUNCHER1;
				}
			}
		}
		gotoGooglePlay(mCtx, market, url);
	}

	/**
	 * Chooses only by whether the store package is installed: if present, the market: link is
	 * used, otherwise the web link; the boolean results of both calls are ignored here.
	 */
	public static void gotoGooglePlay(Context context, String market,
			String url) {
		if (hasInstallByPackageName(context, GOOGLEPLAY_PACKAGENAME)) {
			gotoMarket(context, market);
		} else {
			gotoBrowser(context, url);
		}
	}

	/**
	 * 跳到Google Market
	 * 
	 * @return boolean 如果成功返回true，否则返回false.
	 */
	public static boolean gotoMarket(Context context, String uriString) {
		boolean ret = false;
		Uri marketUri = Uri.parse(uriString);
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		// setPackage limits resolution to the store app, so the market: link goes to no other
		// handler.
		marketIntent.setPackage(GOOGLEPLAY_PACKAGENAME);
		// Callers pass the application context, and starting an activity from a non-Activity
		// context requires FLAG_ACTIVITY_NEW_TASK.
		marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A failure to start is printed and reported as false rather than thrown.
		try {
			context.startActivity(marketIntent);
			ret = true;
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 跳到Browser
	 * 
	 * @return boolean 如果成功返回true，否则返回false.
	 */
	public static boolean gotoBrowser(Context context, String uriString) {
		boolean ret = false;
		Uri browserUri = Uri.parse(uriString);
		if (browserUri != null) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, browserUri);
			browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(browserIntent);
				ret = true;
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for an absent package; that, or a null context,
	 * yields false.
	 */
	public static boolean hasInstallByPackageName(Context context, String packageName) {
		boolean hasInstalled = false;
		if (context != null) {
			try {
				context.getPackageManager().getPackageInfo(packageName, 0);
				hasInstalled = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hasInstalled;
	}
	
	public static Date stringToDate(String date) {
		// Creates a new formatter on each call and parses in the default time zone; unparseable
		// input prints the trace and returns null.
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date time = null;
		try {
			time = formatDate.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	
	@TargetApi(9)
	public static boolean isNewUser(Context mCtx) {
		boolean z = true;
		if (Build.VERSION.SDK_INT >= 9) {
			PackageInfo mInfo;
			try {
				mInfo = mCtx.getPackageManager().getPackageInfo(mCtx.getPackageName(), 0);
				String mDateStr = "2014-12-17 21:00";
				Date mNewUserDate = stringToDate(mDateStr);
				Date mInstallDate = new Date(mInfo.firstInstallTime);
				z = mNewUserDate.before(mInstallDate);
			} catch (PackageManager.NameNotFoundException e) {
				
			}
		} 
		return z;
	}
	
	/**
	 * Defaults to false until GoBigThemePreviewActivity first stores the key.
	 */
	public static boolean isBothNotInstalled(Context mCtx) {
		return mCtx.getSharedPreferences(mCtx.getPackageName(),
				Context.MODE_PRIVATE).getBoolean("isBothNotInstalled", false);
	}
	
	public static void setIsBothNotInstalled(Context mCtx, boolean bothNotInstalled) {
		SharedPreferences sharedPrefs = mCtx.getSharedPreferences(
				mCtx.getPackageName(),
				Context.MODE_PRIVATE);
		// The first write wins: once the key exists, later calls change nothing.
		if (!sharedPrefs.contains("isBothNotInstalled")) {
			sharedPrefs.edit().putBoolean("isBothNotInstalled", bothNotInstalled).commit();
		}
	}
	
	/**
	 * The purchase flags live in a preferences file named PACKAGE_NAME, while the bothNotInstalled
	 * flag uses getPackageName(); commit() writes synchronously.
	 */
	public static void setIsPurchased(Context mCtx, boolean bol) {
		SharedPreferences sharedPrefs = mCtx.getSharedPreferences(GoBigThemeConstants.PACKAGE_NAME, 
				Context.MODE_PRIVATE);
		sharedPrefs.edit().putBoolean("purchased", bol).commit();
	}
	
	public static boolean isPurchased(Context mCtx) {
		return mCtx.getSharedPreferences(GoBigThemeConstants.PACKAGE_NAME, 
				Context.MODE_PRIVATE).getBoolean("purchased", false);
	}
	
	public static void setIsNextPurchased(Context mCtx, boolean bol) {
		SharedPreferences sharedPrefs = mCtx.getSharedPreferences(GoBigThemeConstants.PACKAGE_NAME, 
				Context.MODE_PRIVATE);
		sharedPrefs.edit().putBoolean("nextpurchased", bol).commit();
	}
	
	public static boolean isNextPurchased(Context mCtx) {
		return mCtx.getSharedPreferences(GoBigThemeConstants.PACKAGE_NAME, 
				Context.MODE_PRIVATE).getBoolean("nextpurchased", false);
	}
	

	/**
	 * Broadcasts a bare success state to the locker; the other overload sends this theme's package
	 * name instead.
	 */
	public static void applyLocker(Context mCtx) {
		Intent intent = new Intent("com.evrotia.goscreenlock.action.getJarResponse");
		intent.putExtra("state", "success");
		mCtx.sendBroadcast(intent);
	}
	
	public static void applyLocker(Context mContext, String pkgName) {
		if (pkgName != null) {
			Intent it = new Intent(BIG_THEME_APPLY);
			it.putExtra("newtheme", pkgName);
			it.putExtra("com.elrilia.nextlauncher.extra_send_to_golock", true);
			mContext.sendBroadcast(it);
		}
	}
	
	public static void applyNextLauncher(Context mCtx) {
		// Tells the launcher that this theme package was purchased and asks it to reload; called
		// from GoBigThemeView and from GoBigThemeLockerPreviewOldActivity.finish().
		Intent intent = new Intent(ACTION_THEME_PURCHASE_SUCCESS);
		intent.putExtra(EXTRA_PURCHASE_THEME_PACKAGE_NAME,
				GoBigThemeConstants.PACKAGE_NAME);
		intent.putExtra(EXTRA_PURCHASE_THEME_RELOAD, true);
		mCtx.sendBroadcast(intent);
	}
	
	public static void applyNextLauncher(Context mContext, String pkgName) {
		if (pkgName != null) {
			// The same intent is sent twice, the second time with launcher_pkgname switched to the
			// trial package, so both launcher packages receive it; pkgName only decides whether
			// anything is sent.
			Intent it = new Intent("com.elrilia.nextlauncher.MyThemes.mythemeaction");
			it.putExtra("type", 1);
			it.putExtra("launcher_pkgname", GoBigThemeConstants.PACKAGE_NEXT_LAUNCHER);
			it.putExtra("pkgname", GoBigThemeConstants.PACKAGE_NAME);
			mContext.sendBroadcast(it);
			it.putExtra("launcher_pkgname", GoBigThemeConstants.PACKAGE_NEXT_LAUNCHER_TRIAL);
			mContext.sendBroadcast(it);
		}
	}
}
