package com.elrilia.nextlauncher.theme.darkenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * GoBigThemeUtils' public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class GoBigThemeUtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private List<Intent> sent() {
		return shadowOf(app).getBroadcastIntents();
	}

	@Test
	public void installChecksSeeOnlyTheirOwnPackages() {
		assertFalse(GoBigThemeUtils.isNextLauncherExist(app));
		assertFalse(GoBigThemeUtils.hasInstallByPackageName(null, Companions.LOCKER));

		Companions.install(Companions.LAUNCHER, Companions.LOCKER);
		assertTrue(GoBigThemeUtils.isOtherExist(app));
		assertTrue(GoBigThemeUtils.isGoLockExist(app));
		// The go-launcher check is the trial build's alone.
		assertFalse(GoBigThemeUtils.isGoLauncherExist(app));
		assertFalse(GoBigThemeUtils.isGoSmsExist(app));

		Companions.remove(Companions.LAUNCHER);
		Companions.install(Companions.TRIAL, GoBigThemeConstants.PACKAGE_GOSMS);
		assertTrue(GoBigThemeUtils.isNextLauncherExist(app));
		assertTrue(GoBigThemeUtils.isGoLauncherExist(app));
		assertTrue(GoBigThemeUtils.isGoSmsExist(app));
	}

	@Test
	public void aNewUserIsOneInstalledAfterTheCutoff() throws Exception {
		long cutoff = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2014-12-17 21:00").getTime();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.firstInstallTime = cutoff + 60000;
		assertTrue(GoBigThemeUtils.isNewUser(app));

		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.firstInstallTime = cutoff;
		assertFalse(GoBigThemeUtils.isNewUser(app));
	}

	@Test
	public void stringToDateReadsMinutesAndGivesNullForOtherText() throws Exception {
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2014-12-17 21:00"),
				GoBigThemeUtils.stringToDate("2014-12-17 21:00"));
		assertNull(GoBigThemeUtils.stringToDate("17/12/2014"));
	}

	@Test
	public void purchaseFlagsAreFalseUntilSetAndApart() {
		assertFalse(GoBigThemeUtils.isPurchased(app));
		assertFalse(GoBigThemeUtils.isNextPurchased(app));
		GoBigThemeUtils.setIsPurchased(app, true);
		assertTrue(GoBigThemeUtils.isPurchased(app));
		assertFalse(GoBigThemeUtils.isNextPurchased(app));
		GoBigThemeUtils.setIsNextPurchased(app, true);
		assertTrue(GoBigThemeUtils.isNextPurchased(app));
	}

	@Test
	public void applyLockerAnswersTheLocker() {
		GoBigThemeUtils.applyLocker(app);
		assertEquals("com.evrotia.goscreenlock.action.getJarResponse", sent().get(0).getAction());
		assertEquals("success", sent().get(0).getStringExtra("state"));

		GoBigThemeUtils.applyLocker(app, null);
		assertEquals(1, sent().size());
	}

	@Test
	public void applyNextLauncherTellsTheFullLauncherAndTheTrial() {
		// A device copies an intent when it is sent; Robolectric keeps the object, which the
		// code changes and sends again. This context copies it, as a device does.
		final List<Intent> sent = new ArrayList<>();
		Context device = new ContextWrapper(app) {
			@Override
			public void sendBroadcast(Intent intent) {
				sent.add(new Intent(intent));
			}
		};
		GoBigThemeUtils.applyNextLauncher(device, null);
		assertTrue(sent.isEmpty());

		GoBigThemeUtils.applyNextLauncher(device, "any.package");
		assertEquals(2, sent.size());
		assertEquals(Companions.LAUNCHER, sent.get(0).getStringExtra("launcher_pkgname"));
		assertEquals(Companions.TRIAL, sent.get(1).getStringExtra("launcher_pkgname"));
		for (Intent intent : sent) {
			assertEquals("com.elrilia.nextlauncher.MyThemes.mythemeaction", intent.getAction());
			assertEquals(GoBigThemeConstants.PACKAGE_NAME, intent.getStringExtra("pkgname"));
		}
	}
}
