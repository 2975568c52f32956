package com.elrilia.nextlauncher.theme.darkenergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The locker, old locker and launcher download screens open the store links.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private <T extends Activity> T openFromNotification(Class<T> screen) {
		Intent intent = new Intent(app, screen).putExtra(GoBigThemeConstants.DOWN_KEY,
				GoBigThemeConstants.DOWNLOAD_NOTIFICATION);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private Intent opened() {
		return shadowOf(app).getNextStartedActivity();
	}

	private void assertOpens(String url, String storePackage) {
		Intent link = opened();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(url, link.getDataString());
		assertEquals(storePackage, link.getPackage());
	}

	@Test
	public void lockerScreenOpensTheMarketLinkInThePlayStore() {
		Companions.install(Companions.PLAY_STORE);
		open(GoBigThemeLockerPreviewActivity.class).findViewById(R.id.download).performClick();
		assertOpens(GoBigThemeConstants.MARKET_URL_LOCKER1, Companions.PLAY_STORE);
	}

	@Test
	public void withoutThePlayStoreTheHttpsLinkOpensAndTheStoredFlagPicksVariantTwo() {
		GoBigThemeLockerPreviewActivity screen = open(GoBigThemeLockerPreviewActivity.class);
		screen.findViewById(R.id.download).performClick();
		assertOpens(GoBigThemeConstants.URL_LOCKER1, null);

		GoBigThemeUtils.setIsBothNotInstalled(app, true);
		screen.findViewById(R.id.download).performClick();
		assertOpens(GoBigThemeConstants.URL_LOCKER2, null);
	}

	@Test
	public void fromTheNotificationTheLockerScreenOpensVariantThreeAndCloses() {
		Activity screen = openFromNotification(GoBigThemeLockerPreviewActivity.class);
		assertOpens(GoBigThemeConstants.URL_LOCKER3, null);
		assertTrue(screen.isFinishing());
		assertNull(screen.findViewById(R.id.download));
	}

	@Test
	public void oldLockerScreenGetItOpensTheLockerLink() {
		Activity screen = open(GoBigThemeLockerPreviewOldActivity.class);
		screen.findViewById(R.id.getit).performClick();
		assertOpens(GoBigThemeConstants.URL_LOCKER1, null);
		assertFalse(screen.isFinishing());
	}

	@Test
	public void oldLockerScreenNotNowClosesItAndAppliesTheLauncherTheme() {
		Activity screen = open(GoBigThemeLockerPreviewOldActivity.class);
		screen.findViewById(R.id.notNow).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(1, shadowOf(app).getBroadcastIntents().size());
		assertEquals("com.elrilia.nextlauncher.theme.ACTION_THEME_PURCHASE_SUCCESS",
				shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void launcherScreenOpensTheLauncherLinks() {
		MainActivity screen = open(MainActivity.class);
		screen.findViewById(R.id.download_button).performClick();
		assertOpens(GoBigThemeConstants.URL_LAUNCHER1, null);

		GoBigThemeUtils.setIsBothNotInstalled(app, true);
		Companions.install(Companions.PLAY_STORE);
		screen.findViewById(R.id.download_button).performClick();
		assertOpens(GoBigThemeConstants.MARKET_URL_LAUNCHER2, Companions.PLAY_STORE);

		Activity notified = openFromNotification(MainActivity.class);
		assertOpens(GoBigThemeConstants.MARKET_URL_LAUNCHER3, Companions.PLAY_STORE);
		assertTrue(notified.isFinishing());
	}
}
