/*
 * A lock-screen control that stacks centered ring images in a square of side sLYSIZE and puts a
 * draggable unlock button at its middle. Dragging moves the button's margins, and isInRange turns
 * its offset from the start position into a zone: 0, 1 or 2 for the three targets, or 3 for none.
 * That zone is stored in mTouchWhich, and dispatchDraw uses it to draw a rotated highlight. On
 * release inside a zone, Global sends an unlock with no target, "phone" or "sms". Otherwise the
 * ring hides, the circle spins reverse and the button springs back. onResume and onPause reset
 * this state and start or stop the TipView, whose lightArrived callback pulses the lock and circle
 * lights.
 */
package com.evrotia.goscreenlock.theme.darkenergy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elrilia.nextlauncher.theme.darkenergy.R;
import com.evrotia.goscreenlock.theme.darkenergy.util.Global;

public class UnlockView extends FrameLayout implements ILockView, TipView.ILightArrived {
	Context mContext;
	private TipView mTip;

	/**
	 * Zone under the dragged button. It is written on every ACTION_MOVE, read by dispatchDraw and
	 * ACTION_UP, and reset to 3 in onResume and onPause.
	 */
	int mTouchWhich = 3;

	ImageView mUnlockButton;
	FrameLayout.LayoutParams mUnlockButtonLP;

	/**
	 * Field initializers run before the constructor body, so getResources() and
	 * RootView.sLockerScreenHeight must already be usable when this view is built.
	 */
	Bitmap mUnlockItemLightSrc = BitmapFactory.decodeResource(getResources(),
			R.drawable.unlock_item_light);
	/**
	 * Sized against a 1280-pixel-high reference: on a 1920-pixel-high screen it is 336 by 1080.
	 */
	Bitmap mUnlockItemLightDst = Bitmap.createScaledBitmap(mUnlockItemLightSrc, 224 * RootView.sLockerScreenHeight / 1280, 720 * RootView.sLockerScreenHeight / 1280, true);
	ImageView mUnlockItem;
	FrameLayout.LayoutParams mUnlockItemLP;

	ImageView mUnlockLight;
	FrameLayout.LayoutParams mUnlockLightLP;

	ImageView mCircle;
	FrameLayout.LayoutParams mCircleLP;
	ImageView mCircleLight;

	//blue circle
	ImageView mBlueCircle;
	FrameLayout.LayoutParams mBlueCircleLP;
	
	//yellow circle
	ImageView mYellowCircle;
	FrameLayout.LayoutParams mYellowCircleLP;
	
	RotateAnimation mBlueRotateAnimation;
	RotateAnimation mYellowRotateAnimation;
	RotateAnimation mBlueRotateAnimation2;
	RotateAnimation mYellowRotateAnimation2;

	//Finger actived item animation
	AlphaAnimation mShowAnimation = new AlphaAnimation(0.0f, 1.0f);
	AlphaAnimation mHideAnimation = new AlphaAnimation(1.0f, 0.0f);

	AlphaAnimation mAlphaAnim;
	
	RotateAnimation mRotateAnimation1 = new RotateAnimation(-180f, 0f,
			RotateAnimation.RELATIVE_TO_SELF, 0.5f,
			RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	RotateAnimation mRotateAnimation2 = new RotateAnimation(0f, 180f,
			RotateAnimation.RELATIVE_TO_SELF, 0.5f,
			RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	
	ScaleAnimation mZoomAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	ScaleAnimation mNarrowAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
			Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	
	AnimationSet mShowAnimationSet = new AnimationSet(true);
	AnimationSet mHideAnimationSet = new AnimationSet(true);
	
	/**
	 * Static, so each new instance overwrites the size used by every instance's layout and
	 * drawing.
	 */
	static int sLYSIZE;

	public UnlockView(Context context, int size) {
		super(context);
		mContext = context;
		sLYSIZE = size;
		// Later addView calls draw on top, so this order sets the stacking. addCircleLight needs
		// mCircleLP from addCircle, and addLockLight and addTips need addLock to have run first.
		addBg();
		addYellowCircle();
		addBlueCircle();
		addCircle();
		addCircleLight();
		addLock();
		addLockLight();
		addUnlockItem();
		initAnimSet();
		addTips();
		initLightAnim();
	}


	private void addTips() {
		if (mUnlockButton != null) {
			mTip = new TipView(mContext, this);
			mTip.setImageResource(R.drawable.line_light);
			// The tip covers the whole square from the top-left corner.
			mTipLP = new FrameLayout.LayoutParams(sLYSIZE, sLYSIZE, Gravity.LEFT | Gravity.TOP);
			mTip.setLayoutParams(mTipLP);
			addView(mTip);
		}
	}
	
	private FrameLayout.LayoutParams mTipLP;
	
	private void addBg() {
		ImageView mProgramBG = new ImageView(mContext);
		mProgramBG.setImageResource(R.drawable.circle_bg);
		FrameLayout.LayoutParams mProgramLP = new FrameLayout.LayoutParams(720*RootView.sLockerScreenHeight/1280,720*RootView.sLockerScreenHeight/1280,
				Gravity.CENTER);
		mProgramBG.setLayoutParams(mProgramLP);
		addView(mProgramBG);
	}

	private void addCircle() {
		mCircle = new ImageView(mContext);
		mCircle.setImageResource(R.drawable.circle);
		mCircleLP = new FrameLayout.LayoutParams(170*RootView.sLockerScreenHeight/1280,170*RootView.sLockerScreenHeight/1280, Gravity.CENTER);
		mCircle.setLayoutParams(mCircleLP);
		addView(mCircle);
	}
	
	
	private void addBlueCircle() {
		int w = 365*RootView.sLockerScreenHeight/1280;
		mBlueCircle = new ImageView(mContext);
		mBlueCircle.setImageResource(R.drawable.blue_circle);
		mBlueCircleLP = new FrameLayout.LayoutParams(w, w, Gravity.CENTER);
		mBlueCircle.setLayoutParams(mBlueCircleLP);
		addView(mBlueCircle);
		// The pivot is in pixels, and w/2 is the centre of the w-wide ring. The second animation
		// goes on from 180 to 360, so releasing finishes a full turn in the same direction.
		// setFillAfter keeps the end angle between the two halves.
		mBlueRotateAnimation = new RotateAnimation(0.0f, 180f,
				w/2, w/2);
		mBlueRotateAnimation.setDuration(400);
		mBlueRotateAnimation.setFillAfter(true);
		mBlueRotateAnimation2 = new RotateAnimation(180f, 360f,
				w/2, w/2);
		mBlueRotateAnimation2.setDuration(400);
		mBlueRotateAnimation2.setFillAfter(true);
	}
	
	private void addYellowCircle() {
		int w = 365*RootView.sLockerScreenHeight/1280;
		mYellowCircle = new ImageView(mContext);
		mYellowCircle.setImageResource(R.drawable.yellow_circle);
		mYellowCircleLP = new FrameLayout.LayoutParams(w, w, Gravity.CENTER);
		mYellowCircle.setLayoutParams(mYellowCircleLP);
		addView(mYellowCircle);
		// Turns the opposite way to the blue ring, 0 to -180, then -180 to -360.
		mYellowRotateAnimation = new RotateAnimation(0.0f, -180f,
				w/2, w/2);
		mYellowRotateAnimation.setDuration(400);
		mYellowRotateAnimation.setFillAfter(true);
		mYellowRotateAnimation2 = new RotateAnimation(-180f, -360f,
				w/2, w/2);
		mYellowRotateAnimation2.setDuration(400);
		mYellowRotateAnimation2.setFillAfter(true);
	}
	
	private void addCircleLight() {
		mCircleLight = new ImageView(mContext);
		mCircleLight.setImageResource(R.drawable.circle_light);
		// Shares mCircleLP, so the glow gets the same size and centre as the circle.
		mCircleLight.setLayoutParams(mCircleLP);
		addView(mCircleLight);
	}

	private void addLock() {
		int w = 111*RootView.sLockerScreenHeight/1280;
		mUnlockButton = new ImageView(mContext);
		mUnlockButton.setImageResource(R.drawable.unlock);
		mUnlockButtonLP = new FrameLayout.LayoutParams(w, w, Gravity.LEFT
				| Gravity.TOP);
		// Centres the button: with sLYSIZE 720 and w 111, both margins are (720 - 111) / 2 = 304.
		mUnlockButtonLP.leftMargin = (sLYSIZE - w) / 2;
		mUnlockButtonLP.topMargin = (sLYSIZE - w) / 2;
		mUnlockButton.setLayoutParams(mUnlockButtonLP);
		addView(mUnlockButton);
		mUnlockButton.setOnTouchListener(new UnlockTouchListener());
	}

	private void addLockLight() {
		mUnlockLight = new ImageView(mContext);
		mUnlockLight.setImageResource(R.drawable.unlock_light);
		// Shares the button's LayoutParams object, so the margin changes made while dragging move
		// the light too on the next layout.
		mUnlockLight.setLayoutParams(mUnlockButtonLP);
		addView(mUnlockLight);
	}

	private void addUnlockItem() {
		mUnlockItem = new ImageView(mContext);
		mUnlockItem.setImageResource(R.drawable.unlock_item);
		mUnlockItemLP = new FrameLayout.LayoutParams(720*RootView.sLockerScreenHeight/1280,720*RootView.sLockerScreenHeight/1280,
				Gravity.CENTER);
		mUnlockItem.setLayoutParams(mUnlockItemLP);
		addView(mUnlockItem);
	}
	
	private void initAnimSet() {
		mShowAnimationSet.addAnimation(mShowAnimation);
		mShowAnimationSet.addAnimation(mRotateAnimation1);
		mShowAnimationSet.addAnimation(mZoomAnimation);
		// The duration set on the set applies to all three children. The ring spins from -180 to 0
		// while fading and zooming in, then the hide set goes on from 0 to 180 while shrinking.
		mShowAnimationSet.setDuration(400);
		mShowAnimationSet.setInterpolator(new DecelerateInterpolator(3f));
		mShowAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Leaves the ring visible after the show animation, and the hide listener makes it
				// invisible again.
				mUnlockItem.setVisibility(VISIBLE);
			}
		});
		
		mHideAnimationSet.addAnimation(mHideAnimation);
		mHideAnimationSet.addAnimation(mRotateAnimation2);
		mHideAnimationSet.addAnimation(mNarrowAnimation);
		mHideAnimationSet.setDuration(400);
		mHideAnimationSet.setInterpolator(new AccelerateInterpolator(3f));
		mHideAnimationSet.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				mUnlockItem.setVisibility(INVISIBLE);
			}
		});
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		canvas.save();
		// Centres the highlight across the square. Drawing after super.dispatchDraw puts it above
		// every child.
		canvas.translate((sLYSIZE - mUnlockItemLightDst.getWidth())/2, 0);
		switch (mTouchWhich) {
		case 0:
			canvas.drawBitmap(mUnlockItemLightDst, 0, 0, null);
			break;
		case 1:
			// The pivot is the square's centre in translated coordinates, so zones 1 and 2 turn
			// the zone 0 highlight by 120 and 240 degrees. Zone 3 draws nothing.
			canvas.rotate(120, mUnlockItemLightDst.getWidth() / 2, sLYSIZE / 2);
			canvas.drawBitmap(mUnlockItemLightDst, 0, 0, null);
			break;
		case 2:
			canvas.rotate(240, mUnlockItemLightDst.getWidth() / 2, sLYSIZE / 2);
			canvas.drawBitmap(mUnlockItemLightDst, 0, 0, null);
			break;
		default:
			break;
		}
		canvas.restore();
	}

	@Override
	public void onResume() {
		// Puts the button back in the centre before the zone is cleared and the tip animation
		// restarts.
		recovery();
		mUnlockItem.setVisibility(View.INVISIBLE);
		mTouchWhich = 3;
		mTip.startAnim();
	}

	@Override
	public void onStart(Bundle bundle) {

	}

	@Override
	public void onPause() {
		mUnlockItem.setVisibility(View.INVISIBLE);
		mTouchWhich = 3;
		mTip.stopAnim();
	}

	@Override
	public void onStop() {

	}

	@Override
	public void onDestroy() {
		if (mUnlockItem != null) {
			mUnlockItem = null;
		}
		if (mUnlockButton != null) {
			mUnlockButton = null;
		}
		if (mUnlockItemLightSrc != null) {
			mUnlockItemLightSrc.recycle();
			mUnlockItemLightSrc = null;
		}
		if (mUnlockItemLightDst != null) {
			mUnlockItemLightDst.recycle();
			mUnlockItemLightDst = null;
		}
		if (mTip != null) {
			mTip = null;
		}
		if (mTip != null) {
			mTip = null;
		}
	}

	@Override
	public void onMonitor(Bundle bundle) {

	}

	@Override
	public void updateWeatherInfos(Bundle bundle) {

	}
	
	private void recovery() {
		if (mUnlockButton != null) {
			mUnlockButton.clearAnimation();
			// Re-centres from the stored width, with the same numbers as addLock.
			mUnlockButtonLP.leftMargin = (sLYSIZE - mUnlockButtonLP.width) / 2;
			mUnlockButtonLP.topMargin = (sLYSIZE - mUnlockButtonLP.height) / 2;
			mUnlockButton.setLayoutParams(mUnlockButtonLP);
		}
	}
	
	private void startBYCircleAnim() {
		mBlueCircle.startAnimation(mBlueRotateAnimation);
		mYellowCircle.startAnimation(mYellowRotateAnimation);
	}
	
	private void reverseBYCircleAnim() {
		mBlueCircle.startAnimation(mBlueRotateAnimation2);
		mYellowCircle.startAnimation(mYellowRotateAnimation2);
	}
	
	private void clearBYCircleAnim() {
		mBlueCircle.clearAnimation();
		mYellowCircle.clearAnimation();
	}
	
	private void initLightAnim() {
		mAlphaAnim = new AlphaAnimation(0f, 1f);
		mAlphaAnim.setDuration(1000);
		// Two reverse repeats give three 1000 ms passes: fade in, out, in.
		mAlphaAnim.setRepeatCount(2);
		mAlphaAnim.setRepeatMode(Animation.REVERSE);
	}
	
	@Override
	public void lightArrived() {
		// The same animation instance drives both lights, so they pulse together.
		mUnlockLight.startAnimation(mAlphaAnim);
		mCircleLight.startAnimation(mAlphaAnim);
	}

	@Override
	public void lightMissed() {
		
	}
	
	class UnlockTouchListener implements OnTouchListener {
		View mTouchView;
		FrameLayout.LayoutParams mTouchParams;
		int mTouchViewDefaultLeft;
		int mTouchViewDefaultTop;
		int mStartX;
		int mStartY;
		int mNowX;
		int mNowY;
		boolean mIsCome = false;
		
		/**
		 * Counts running springback animations. While it is above zero, onTouch returns false, so
		 * touches are not consumed until the button has returned.
		 */
		int mPlayUnlockTime = 0;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean ret = true;
			if (mPlayUnlockTime > 0) {
				ret = false;
			} else {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mTouchView = v;
					mTouchParams = (FrameLayout.LayoutParams) mTouchView.getLayoutParams();
					// Remembers the centred margins so that zone offsets and the springback are
					// measured from the start position.
					mTouchViewDefaultLeft = mUnlockButtonLP.leftMargin;
					mTouchViewDefaultTop = mUnlockButtonLP.topMargin;
					// getX is relative to the button. Because the button moves with the finger,
					// each MOVE adds only the motion since the last layout.
					mStartX = (int) event.getX();
					mStartY = (int) event.getY();
					Log.d("ddd", "mStartX=" + mStartX + " mStartY=" + mStartY);
					Log.d("ddd", "leftMargin=" + mTouchViewDefaultLeft + " topMargin=" +mTouchViewDefaultTop);
					mUnlockItem.startAnimation(mShowAnimationSet);
					startBYCircleAnim();
					mIsCome = false;
					break;
				case MotionEvent.ACTION_UP:
					// Release inside zone 0, 1 or 2 sends the unlock and leaves the button where
					// it is. Zone 3 plays the hide, reverse-spin and springback animations.
					switch (mTouchWhich) {
					case 0:

						Global.sendUnlockWithIntent(getContext(), null, null, null, null);
						break;

					case 1:
						Global.sendUnlockWithIntent(getContext(), "phone", null, null, null);
						break;

					case 2:
						Global.sendUnlockWithIntent(getContext(), "sms", null, null, null);
						break;

					default:
						mUnlockItem.startAnimation(mHideAnimationSet);
						reverseBYCircleAnim();
						// Animates from the current spot to the start. A button dragged 50 pixels
						// right gets toXDelta -50.
						springbackAnimation(0, mTouchViewDefaultLeft - mUnlockButtonLP.leftMargin, 0,
								mTouchViewDefaultTop - mUnlockButtonLP.topMargin);
						break;
					}
					break;

				case MotionEvent.ACTION_MOVE:
					mNowX = (int) event.getX();
					mNowY = (int) event.getY();
					mUnlockButtonLP.leftMargin += mNowX - mStartX;
					mUnlockButtonLP.topMargin += mNowY - mStartY;
					mUnlockButton.setLayoutParams(mUnlockButtonLP);
					// The offset passed is the button's displacement from its centred start
					// position.
					mTouchWhich = isInRange(
							mUnlockButtonLP.leftMargin - mTouchViewDefaultLeft, mUnlockButtonLP.topMargin - mTouchViewDefaultTop);
					invalidate();
					break;

				default:
					break;
				}
			}
			return ret;
		}

		int isInRange(int left, int top) {
			// Zone bounds are in pixels at the 1280-high reference, relative to the button's
			// start. Zone 0 sits below the centre, zone 1 to the upper left, and zone 2 mirrors it
			// to the upper right. The comparisons are strict, so a point exactly on an edge counts
			// as outside. With scale 1.5, the offset (0, 200) passes 0 > -100.5, 0 < 81, 200 > 180
			// and 200 < 399, so it lands in zone 0.
			int ITEM_LEFT = -67;
			int ITEM_RIGHT = 54;
			int ITEM_TOP = 120;
			int ITEM_BOTTOM = 266;
			
			int PHONE_TOP = -160;
			int PHONE_BOTTOM = -40;
			int PHONE_LEFT = -213;
			int PHONE_RIGHT = -106;
			
			int MESSAGE_TOP = -160;
			int MESSAGE_BOTTOM = -40;
			int MESSAGE_LEFT = 106;
			int MESSAGE_RIGHT = 213;
			int n = 3;
			float scale = RootView.sLockerScreenHeight / 1280f;
			Log.d("ddd", "scale=" + scale);
			Log.d("ddd", "x=" + left + "y=" + top);
			if (left > ITEM_LEFT * scale && left < ITEM_RIGHT * scale && top > ITEM_TOP * scale && top < ITEM_BOTTOM * scale)
				n = 0; // item
			else if (left > PHONE_LEFT * scale && left < PHONE_RIGHT * scale && top > PHONE_TOP * scale && top < PHONE_BOTTOM * scale)
				n = 1; // phone
			else if (left > MESSAGE_LEFT * scale && left < MESSAGE_RIGHT * scale && top > MESSAGE_TOP * scale && top < MESSAGE_BOTTOM * scale)
				n = 2; // message
			else {
				// Leaving every zone clears the flag, so entering a zone vibrates once, and only
				// again after the button has been outside all zones.
				mIsCome = false;
			}
			// Vibration also needs RootView.sIsquake to be set.
			if ((!mIsCome) && (n < 3) && RootView.sIsquake) {
				mIsCome = true;
				Global.vibrate(mContext);
			}
			return n;
		}

		/**
		 * 回弹到初始位置
		 * 
		 */
		private void springbackAnimation(final int fromXDelta, final int toXDelta, final int fromYDelta, final int toYDelta) {
			if (mTouchView != null) {
				// The deltas are relative to the button's current layout, so the margins stay
				// unchanged until the end listener resets them.
				TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
				translateAnimation.setDuration(400);
				translateAnimation.setInterpolator(new DecelerateInterpolator());
				translateAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
						
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// The animation is cleared before the margins jump to their defaults. The
						// decrement then lets touches through again.
						mTouchView.clearAnimation();
						mTouchParams.topMargin = mTouchViewDefaultTop;
						mTouchParams.leftMargin = mTouchViewDefaultLeft;
						mTouchView.setLayoutParams(mTouchParams);
						mPlayUnlockTime--;
					}

				});
				mTouchView.startAnimation(translateAnimation);
				mPlayUnlockTime++;
			}
		}
	}
}
