/*
 * Older download prompt with "get it" and "not now" buttons. "Get it" opens the locker's normal
 * store link. Every call to finish() also broadcasts the theme-purchase message to the launcher.
 */
package com.elrilia.nextlauncher.theme.darkenergy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class GoBigThemeLockerPreviewOldActivity extends Activity implements
		View.OnClickListener {

	private Button mDownloadButton;
	private Button mNotNowButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.download_old_layout);
		mDownloadButton = findViewById(R.id.getit);
		mDownloadButton.setOnClickListener(this);
		mNotNowButton = findViewById(R.id.notNow);
		mNotNowButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int mId = v.getId();
		if (mId == R.id.getit) {
			GoBigThemeUtils.goToDownload(GoBigThemeConstants.DOWNLOAD_NORMAL, getApplicationContext(), true);
		} else if (mId == R.id.notNow) {
			finish();
		}
	}
	@Override
	public void finish() {
		GoBigThemeUtils.applyNextLauncher(getApplicationContext());
		super.finish();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
}
