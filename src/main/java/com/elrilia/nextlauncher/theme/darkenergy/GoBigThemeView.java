/*
 * An apply dialog shown when both the launcher and the locker are installed. Its three stacked
 * buttons apply the theme to both apps, to the locker only, or to the launcher only, and then
 * close the host activity. init() builds and positions the buttons before the constructor adds
 * them.
 */
package com.elrilia.nextlauncher.theme.darkenergy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.darkenergy.util.DrawUtils;

public class GoBigThemeView extends FrameLayout implements View.OnClickListener {

	Button mButtonThree;
	Button mButtonTwo;
	Button mButtonOne;
	ImageView mBg;

	FrameLayout.LayoutParams mButtonThreeLP;
	FrameLayout.LayoutParams mButtonTwoLP;
	FrameLayout.LayoutParams mButtonOneLP;
	FrameLayout.LayoutParams mBgLP;

	public GoBigThemeView(Context context) {
		super(context);
		init();
		addView(mButtonOne);
		addView(mButtonTwo);
		addView(mButtonThree);
		setBackgroundResource(R.drawable.popup_bg);
	}

	private void init() {

		// Button three sits lowest; its width and bottom margin are the base for the other two
		// buttons.
		mButtonThree = new Button(getContext());
		mButtonThree.setBackgroundResource(R.drawable.download_lock_for_old_seletor);
		mButtonThree.setText("Apply as launcher theme only");
		mButtonThree.setTextColor(Color.WHITE);
		mButtonThreeLP = new FrameLayout.LayoutParams(DrawUtils.toPix(450),
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL);
		mButtonThreeLP.bottomMargin = DrawUtils.toPix(40);
		mButtonThree.setLayoutParams(mButtonThreeLP);

		mButtonTwo = new Button(getContext());
		mButtonTwo.setBackgroundResource(R.drawable.download_lock_for_old_seletor);
		mButtonTwo.setText("Apply as locker theme only");
		mButtonTwo.setTextColor(Color.WHITE);
		mButtonTwoLP = new FrameLayout.LayoutParams(mButtonThreeLP.width,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL);
		// Each higher button adds toPix(108) to the margin of the button below it, so from the
		// bottom the margins are toPix(40), toPix(40)+toPix(108), and toPix(40)+2×toPix(108).
		mButtonTwoLP.bottomMargin = mButtonThreeLP.bottomMargin
				+ DrawUtils.toPix(108);
		mButtonTwo.setLayoutParams(mButtonTwoLP);

		mButtonOne = new Button(getContext());
		mButtonOne.setBackgroundResource(R.drawable.download_lock_for_old_seletor);
		mButtonOne.setText("Apply as 2 in 1 theme");
		mButtonOne.setTextColor(Color.WHITE);
		mButtonOneLP = new FrameLayout.LayoutParams(mButtonThreeLP.width,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL);
		mButtonOneLP.bottomMargin = mButtonTwoLP.bottomMargin
				+ DrawUtils.toPix(108);
		mButtonOne.setLayoutParams(mButtonOneLP);

		mButtonOne.setOnClickListener(this);
		mButtonTwo.setOnClickListener(this);
		mButtonThree.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Button one sends both the launcher and the locker broadcasts; the locker receives this
		// theme's PACKAGE_NAME.
		if (v == mButtonOne) {
			GoBigThemeUtils.applyNextLauncher(getContext());
			GoBigThemeUtils.applyLocker(getContext(), GoBigThemeConstants.PACKAGE_NAME);
		} else if (v == mButtonTwo) {
			GoBigThemeUtils.applyLocker(getContext(), GoBigThemeConstants.PACKAGE_NAME);
		} else if (v == mButtonThree) {
			GoBigThemeUtils.applyNextLauncher(getContext());
		}
		// If the context is not an Activity, the cast throws ClassCastException, which is
		// swallowed, and the view stays on screen.
		try {
			((Activity) getContext()).finish();
		} catch (Exception e) {

		}
	}

}
