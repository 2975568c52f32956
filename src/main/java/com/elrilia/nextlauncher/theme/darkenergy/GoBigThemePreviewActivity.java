/*
 * Decides at launch what to show, based on whether the locker package and either launcher package
 * are installed. If both are installed, this activity hosts the GoBigThemeView apply dialog. If
 * only one is installed, it opens the screen that promotes the other and finishes. Before
 * branching, it stores whether neither was installed, which later steers goToDownload's link
 * choice.
 */
package com.elrilia.nextlauncher.theme.darkenergy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.darkenergy.util.DrawUtils;

public class GoBigThemePreviewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init(savedInstanceState);
	}
	protected void init(Bundle saveBundle) {
		boolean mIsOtherExist = GoBigThemeUtils
				.isOtherExist(this);
		boolean mIsLockExist = GoBigThemeUtils
				.isGoLockExist(this);
		// setIsBothNotInstalled keeps the value stored on the first launch, so later launches
		// leave it unchanged.
		GoBigThemeUtils.setIsBothNotInstalled(
				getApplicationContext(),
				!mIsLockExist && !mIsOtherExist);
		if (mIsLockExist && mIsOtherExist) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			DrawUtils.resetDensity(getApplicationContext());
			View mView = new GoBigThemeView(this);
			FrameLayout.LayoutParams mLP = new FrameLayout.LayoutParams(
					DrawUtils.toPix(560), DrawUtils.toPix(660),
					Gravity.CENTER);
			setContentView(mView, mLP);
		} else if (mIsLockExist && !mIsOtherExist) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		} else if (!mIsLockExist && mIsOtherExist) {
			Intent intent = new Intent(this, GoBigThemeLockerPreviewActivity.class);
			startActivity(intent);
			finish();
		} else {
			// Neither is installed: pick one of the two screens at random
			if ((int) (Math.random() * 100.0) > 50) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, GoBigThemeLockerPreviewActivity.class);
				startActivity(intent);
			}
			finish();
		}
	}
}
