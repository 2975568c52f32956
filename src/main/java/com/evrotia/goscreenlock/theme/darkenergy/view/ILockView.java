package com.evrotia.goscreenlock.theme.darkenergy.view;

import android.os.Bundle;

/**
 * The calls the locker app makes on its lock-screen views.
 */
public interface ILockView {

	void onStart(Bundle bundle);

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onMonitor(Bundle bundle);

	void updateWeatherInfos(Bundle bundle);
}
