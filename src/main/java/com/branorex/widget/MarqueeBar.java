/*
 * Animates an image by cycling through five frames. A Timer thread posts a message every 100 ms
 * after a 100 ms delay. The Handler runs on the thread that built the view, swaps in the next
 * frame and advances a counter that all instances share. cancelTimer stops the ticks.
 */
package com.branorex.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class MarqueeBar extends ImageView {

	private Timer mTimer = new Timer();
	private Handler mHandler = new MarqueeBarHandler();
	private static int[] processing_bg = {R.drawable.processing_bg_1,R.drawable.processing_bg_2,R.drawable.processing_bg_3,
				R.drawable.processing_bg_4,R.drawable.processing_bg_5};
	
	/**
	 * Static, so every MarqueeBar advances one common frame counter.
	 */
	private static int mPosition=0;
	private static int mTotal = 0;
	public MarqueeBar(Context context) {
		this(context,null,0);
	}
	
	public MarqueeBar(Context context,AttributeSet attrs){
		this(context,attrs,0);
	}
	
	public MarqueeBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		timerTask();
	}
	
	static Handler getHandler(MarqueeBar mb)
	{
		return mb.mHandler;
	}
	
	static int getPosition()
	{
		return mPosition;
	}
	
	static int getTotal()
	{
		return mTotal;
	}
	
	static int stepIt()
	{
		return ++mPosition;
	}
	
	static int[] getProcessing_bg()
	{
		return processing_bg;
	}
	
	class MarqueeBarHandler extends Handler
	{
		@Override
		public void dispatchMessage(Message msg) {
			if(msg.what == getTotal())
			{
				// The counter wraps over the five frames: at position 7, 7 % 5 = 2 shows the third
				// frame.
				MarqueeBar.this.setImageResource(getProcessing_bg()[getPosition()%(getProcessing_bg().length)]);
				MarqueeBar.stepIt();
			}
		}
	}
	
	public void timerTask() {
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 0;
				MarqueeBar.getHandler(MarqueeBar.this).sendMessage(message);
			}
		}, 100, 100);
	}
	
	public void cancelTimer(){
		mTimer.cancel();
		mTimer = null;
	}
	
}
