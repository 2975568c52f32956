/*
 * Sends the user to the locker's store page. When launched with DOWN_KEY set to
 * DOWNLOAD_NOTIFICATION, it opens the store link at once and closes without showing any UI;
 * otherwise it shows a single download button that opens the normal link.
 */
package com.elrilia.nextlauncher.theme.darkenergy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class GoBigThemeLockerPreviewActivity extends Activity implements
		View.OnClickListener {

	private Button mDownloadButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int downloadType = getIntent().getIntExtra(
				GoBigThemeConstants.DOWN_KEY, -1);
		if (downloadType == GoBigThemeConstants.DOWNLOAD_NOTIFICATION) {
			GoBigThemeUtils.goToDownload(
					GoBigThemeConstants.DOWNLOAD_NOTIFICATION,
					getApplicationContext(), true);
			// Closing right away means setContentView is never called on this path, so
			// mDownloadButton stays null.
			finish();
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.download_layout);
			mDownloadButton = findViewById(R.id.download);
			mDownloadButton.setOnClickListener(this);
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.download) {
			GoBigThemeUtils.goToDownload(GoBigThemeConstants.DOWNLOAD_NORMAL,
					getApplicationContext(), true);
		}
	}

}
