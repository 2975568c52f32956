package com.elrilia.nextlauncher.theme.darkenergy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * The launcher's download screen, shown when only the locker is installed: the launcher's
 * counterpart of GoBigThemeLockerPreviewActivity.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	private Button mDownloadButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int downloadType = getIntent().getIntExtra(
				GoBigThemeConstants.DOWN_KEY, -1);
		if (downloadType == GoBigThemeConstants.DOWNLOAD_NOTIFICATION) {
			GoBigThemeUtils.goToDownload(
					GoBigThemeConstants.DOWNLOAD_NOTIFICATION,
					getApplicationContext(), false);
			finish();
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.launcher);
			mDownloadButton = findViewById(R.id.download_button);
			mDownloadButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.download_button) {
			GoBigThemeUtils.goToDownload(GoBigThemeConstants.DOWNLOAD_NORMAL,
					getApplicationContext(), false);
		}
	}
}
