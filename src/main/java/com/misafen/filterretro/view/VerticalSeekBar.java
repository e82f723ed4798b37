/*
 * A seek bar used vertically while the horizontal base class works in swapped coordinates:
 * measuring, sizing and drawing exchange width and height, and touches turn the finger's height
 * into progress. Its own listener replaces the base one and hears of a change only when the value
 * differs from lastProgress.
 */
package com.misafen.filterretro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar
{
	// 拖动监听器
	private OnSeekBarChangeListener  changeListener;
	// 当前位置
	private int        lastProgress = 0;
	
	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	public VerticalSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/***************
	 * 获取最大值
	 */
	public synchronized int getMaximum()
	{
		return getMax();
	}
	
	/*********
	 * 画布变换
	 */
	protected void onDraw(Canvas c)
	{	
		// Rotating by -90 degrees and shifting by the height lays the base bar along the view's
		// height, with progress 0 at the bottom.
		c.rotate(-90);
		c.translate(-getHeight(),0);
		super.onDraw(c);
	}
	
	/*************
	 * 测量
	 */
	protected synchronized void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
	{
		// The specs go in swapped so the base class measures a horizontal bar, and the result is
		// swapped back.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	/**************
	 * 尺寸重载
	 */
	protected void onSizeChanged(int w,int h,int oldw,int oldh)
	{
		super.onSizeChanged(h, w, oldh, oldw);
	}
	
	/*************
	 * 触屏回调
	 */
	public boolean onTouchEvent(MotionEvent event) 
	{
		if (! isEnabled())
		{
			return false;
		}
		switch(event.getAction())
		{
			// 点下去
			case MotionEvent.ACTION_DOWN :
				if (changeListener != null)
				{
					changeListener.onStartTrackingTouch(this);
				}				
				setPressed(true);        
				setSelected(true);
				break;
			
			// 移动
			case MotionEvent.ACTION_MOVE :
				super.onTouchEvent(event);               
				// Even if we did not handle the event,
				// continue to update the progress view
				int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
				// Progress counts up from the bottom: with max 100 and height 400, y = 100 gives
				// 100 - 25 = 75; a finger above or below the view gives a value outside 0..max,
				// which these checks clamp.
				if (progress < 0)
				{
					progress = 0;
				}
				if (progress > getMax())
				{
					progress = getMax();
				}
				
				setProgress(progress);
				if (progress != lastProgress)
				{
					lastProgress = progress;
					if (changeListener != null)
					{
						changeListener.onProgressChanged(this,progress, true);
					}
				}				
				onSizeChanged(getWidth(),getHeight(),0,0);
				setPressed(true);
				setSelected(true);
				break;
				
			// 放手
			case MotionEvent.ACTION_UP :
				if (changeListener != null)
				{
					changeListener.onStopTrackingTouch(this);
				}
				setPressed(false);
				setSelected(false);
				break;
				
			case MotionEvent.ACTION_CANCEL :
				super.onTouchEvent(event);  
				setPressed(false);
				setSelected(false);
				break;
		}
		// Every event is consumed while enabled, even actions the switch ignores; a disabled bar
		// returns false instead.
		return true;
	}
	
	/*************
	 * 设置最大值
	 */
	public synchronized void setMaximum(int maximum)
	{
		setMax(maximum);
	} 
	
	/************
	 * 设置监听器
	 */
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener)
	{
		// Only this field is set, not the base listener, so notifications come just from this
		// class's own calls.
		changeListener = listener;
	}

	/**************
	 * 设置当前值
	 */
	public synchronized void setProgressAndThumb(int progress) 
	{
        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if (progress != lastProgress) 
        {
        		lastProgress = progress;
            if (changeListener != null)
            {
            		changeListener.onProgressChanged(this,progress, false);
            }
        }        
	}
}
