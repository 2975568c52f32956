/*
 * Draws a light that sweeps along a short line bitmap, repeated on four sides of a circle by
 * rotating the canvas a quarter turn about the view centre. Each pass lasts TIME ms. After the
 * halfway point of a pass the listener gets lightArrived() once, and at the end of every pass it
 * gets lightMissed() before the pass restarts. startAnim() and stopAnim() toggle mRef; while it is
 * false, drawLight falls back to plain ImageView drawing and no more frames are requested.
 */
package com.evrotia.goscreenlock.theme.darkenergy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.ImageView;

import com.elrilia.nextlauncher.theme.darkenergy.R;
import com.evrotia.goscreenlock.theme.darkenergy.util.DrawUtils;

public class TipView extends ImageView{

	Bitmap mDefault ;
	Bitmap mLight;
	Bitmap mMask;
	Paint mPaint = new Paint();
	PorterDuffXfermode mXfermode;
	private static final int TIME = 2000;
	boolean mLightArrived = false;
	private long mStartTime = 0;
	private boolean mRef = false;
	/**
	 * Half of a circle whose diameter is 170/1280 of the lock-screen height; a 1280-pixel screen
	 * gives 85.
	 */
	private int mHalfCircleSize = RootView.sLockerScreenHeight *170/1280 /2;
	private ILightArrived mILightArrived;
	
	public interface ILightArrived{
		public void lightArrived();
		public void lightMissed();
	}
	public TipView(Context context ,ILightArrived iLightArrived) {
		super(context);
		mILightArrived = iLightArrived;
		// On a 1280-pixel screen the line and mask are 123×11 px and the light 12×11 px; the mask
		// matches the line size so it covers the whole line.
		mDefault = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.line_light),  DrawUtils.sHeightPixels * 123 / 1280,  DrawUtils.sHeightPixels * 11 / 1280, true);
		mLight = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.light),  DrawUtils.sHeightPixels * 12 / 1280,  DrawUtils.sHeightPixels * 11 / 1280, true);
		mMask = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.light_mask),  DrawUtils.sHeightPixels * 123 / 1280,  DrawUtils.sHeightPixels * 11 / 1280, true);
		// DST_IN keeps what is already in the layer only where the mask is opaque, trimming the
		// line and light to the mask's shape.
		mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
		mPaint.setXfermode(mXfermode);
		
		startAnim();
	}
	public void startAnim(){
		mStartTime = System.currentTimeMillis();
		mRef = true;
		invalidate();
	}
	public void stopAnim(){
		mRef = false;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Moves the origin to the circle's right edge, vertically centred on the line; the
		// rotation pivot at (-mHalfCircleSize, half line height) is the view centre, so each 90°
		// turn puts the next copy on the next side.
		canvas.translate(getWidth()/2+mHalfCircleSize , getHeight()/2 - mDefault.getHeight()/2);
		// Draw the light line on all four sides of the circle
		drawLight(canvas);
		canvas.rotate(90, -mHalfCircleSize , mDefault.getHeight()/2);
		drawLight(canvas);
		canvas.rotate(90, -mHalfCircleSize , mDefault.getHeight()/2);
		drawLight(canvas);
		canvas.rotate(90, -mHalfCircleSize , mDefault.getHeight()/2);
		drawLight(canvas);
		
		canvas.restore();
		
		if(mRef){
			invalidate(getWidth()/2-mDefault.getWidth()/2, 0, 
					getWidth()/2+mDefault.getWidth()/2, getHeight());
			
			invalidate(0, getWidth()/2-mDefault.getWidth()/2, 
					getHeight(), getWidth()/2+mDefault.getWidth()/2);
		}
	}
	public void drawLight(Canvas canvas){
		if (mRef){
			long time = System.currentTimeMillis() - mStartTime;
			// Progress through the current pass as a fraction; 1000 ms in gives t = 0.5.
			float t = time * 1.f / TIME;
			// The separate layer limits the DST_IN mask to this line and light, leaving what lies
			// beneath untouched.
			int sc = canvas.saveLayer(0, 0, mDefault.getWidth(), mDefault.getHeight(), null, Canvas.ALL_SAVE_FLAG);
			
			
			if(t <1){
				// Move the light along the line and clip it to the mask
				canvas.save();
				canvas.drawBitmap(mDefault, 0, 0, null);
				// The light's x offset is width/2 - width*t: on a 123-px line it starts at 61 px
				// and moves left, reaching about -0.5 px at t = 0.5.
				canvas.translate(mDefault.getWidth()/2 - mDefault.getWidth() * t, 0);
				canvas.drawBitmap(mLight, 0, 0, null);
				canvas.translate(-(mDefault.getWidth()/2 - mDefault.getWidth() * t), 0);
				canvas.drawBitmap(mMask, 0, 0, mPaint);
				canvas.restore();
				// mLightArrived makes the callback fire once per pass even though four copies are
				// drawn each frame.
				if(t > 0.5 && !mLightArrived){
					mLightArrived = true;
					mILightArrived.lightArrived();
				}
			}
			else{
				canvas.drawBitmap(mDefault, 0, 0, null);
				canvas.drawBitmap(mLight, mDefault.getWidth(), mLight.getHeight(), null);
				canvas.drawBitmap(mMask, 0, 0, mPaint);
				// Restarting the clock here means the later copies drawn in the same frame see a
				// fresh pass.
				mStartTime = System.currentTimeMillis();
				mLightArrived = false;
				mILightArrived.lightMissed();
			}
			
			canvas.restoreToCount(sc);
			
			// Keeps frames coming for as long as mRef is set.
			invalidate();
		}
		else{
			super.onDraw(canvas);
		}
	}
	

}
