package com.elrilia.nextlauncher.theme.darkenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The three-choice popup sends the apply broadcasts and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GoBigThemeViewTest {

	private static final String LAUNCHER_APPLY = "com.elrilia.nextlauncher.theme.ACTION_THEME_PURCHASE_SUCCESS";

	private final Application app = RuntimeEnvironment.getApplication();
	private Activity activity;

	private GoBigThemeView popup() {
		Companions.install(Companions.LOCKER, Companions.LAUNCHER);
		activity = Robolectric.buildActivity(GoBigThemePreviewActivity.class).setup().get();
		return (GoBigThemeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private List<Intent> sent() {
		return shadowOf(app).getBroadcastIntents();
	}

	@Test
	public void twoInOneAppliesToTheLauncherAndTheLockerAndCloses() {
		GoBigThemeView popup = popup();
		assertEquals("Apply as 2 in 1 theme", popup.mButtonOne.getText().toString());
		popup.mButtonOne.performClick();

		assertEquals(2, sent().size());
		assertEquals(LAUNCHER_APPLY, sent().get(0).getAction());
		assertEquals(GoBigThemeConstants.PACKAGE_NAME,
				sent().get(0).getStringExtra("extra_purchase_theme_package_name"));
		assertEquals(GoBigThemeUtils.BIG_THEME_APPLY, sent().get(1).getAction());
		assertEquals(GoBigThemeConstants.PACKAGE_NAME, sent().get(1).getStringExtra("newtheme"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockerOnlyAndLauncherOnlySendOneEach() {
		popup().mButtonTwo.performClick();
		assertEquals(1, sent().size());
		assertEquals(GoBigThemeUtils.BIG_THEME_APPLY, sent().get(0).getAction());
		assertTrue(activity.isFinishing());

		shadowOf(app).clearBroadcastIntents();
		popup().mButtonThree.performClick();
		assertEquals(1, sent().size());
		assertEquals(LAUNCHER_APPLY, sent().get(0).getAction());
		assertTrue(activity.isFinishing());
	}
}
