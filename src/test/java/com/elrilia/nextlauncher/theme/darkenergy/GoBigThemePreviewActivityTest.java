package com.elrilia.nextlauncher.theme.darkenergy;

import static com.elrilia.nextlauncher.theme.darkenergy.Companions.LAUNCHER;
import static com.elrilia.nextlauncher.theme.darkenergy.Companions.LOCKER;
import static com.elrilia.nextlauncher.theme.darkenergy.Companions.TRIAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The theme's launcher icon routes by the installed companion apps.
 */
@RunWith(RobolectricTestRunner.class)
public class GoBigThemePreviewActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Activity launch() {
		return Robolectric.buildActivity(GoBigThemePreviewActivity.class).setup().get();
	}

	private String nextScreen() {
		Intent next = shadowOf(app).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void bothCompanionsShowThePopupSizedFromTheReferenceScreen() {
		Companions.install(LOCKER, LAUNCHER);
		Activity activity = launch();

		View popup = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(popup instanceof GoBigThemeView);
		int height = app.getResources().getDisplayMetrics().heightPixels;
		assertEquals(560 * height / 1280, popup.getLayoutParams().width);
		assertEquals(660 * height / 1280, popup.getLayoutParams().height);
		assertFalse(activity.isFinishing());
		assertNull(nextScreen());
	}

	@Test
	public void lockerOnlyOpensTheLauncherDownloadScreen() {
		Companions.install(LOCKER);
		assertTrue(launch().isFinishing());
		assertEquals(MainActivity.class.getName(), nextScreen());
	}

	@Test
	public void launcherOrItsTrialOnlyOpensTheLockerDownloadScreen() {
		Companions.install(LAUNCHER);
		assertTrue(launch().isFinishing());
		assertEquals(GoBigThemeLockerPreviewActivity.class.getName(), nextScreen());

		Companions.remove(LAUNCHER);
		Companions.install(TRIAL);
		assertTrue(launch().isFinishing());
		assertEquals(GoBigThemeLockerPreviewActivity.class.getName(), nextScreen());
	}

	@Test
	public void neitherOpensOneOfTheTwoAndTheFirstRunFlagIsKept() {
		assertTrue(launch().isFinishing());
		String next = nextScreen();
		assertTrue(next, MainActivity.class.getName().equals(next)
				|| GoBigThemeLockerPreviewActivity.class.getName().equals(next));
		assertTrue(GoBigThemeUtils.isBothNotInstalled(app));

		Companions.install(LOCKER, LAUNCHER);
		launch();
		assertTrue(GoBigThemeUtils.isBothNotInstalled(app));
	}
}
