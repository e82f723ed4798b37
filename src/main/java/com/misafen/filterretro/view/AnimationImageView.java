/*
 * Shows a focus marker image tinted with bgcolor and, on each display call, starts a new
 * background thread running a FrameTask with the handler given through setmMainHandler. Set the
 * handler first, and the animation through setmAnimation before calling nextFrame. showFrame
 * passes no counter to the task, while nextFrame raises count, plays the animation and passes the
 * new count along. hide only makes the view invisible.
 */
package com.misafen.filterretro.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.misafen.filterretro.R;

public class AnimationImageView extends ImageView {
    private Context context;
    private Handler handler;
    /**
     * Raised only by nextFrame and never reset here, so the first nextFrame call passes 1 to its
     * task.
     */
    public int count = 0;
    private Animation frameAnimation;
    public AnimationImageView(Context context) {
        super(context);
        this.context = context;
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public void showFrame(){
        AnimationImageView.this.setVisibility(VISIBLE);
        // The drawable is fetched and tinted again on every call; SRC_ATOP keeps the marker's
        // shape and paints its opaque pixels in bgcolor.
        Drawable drawable = context.getResources().getDrawable(R.drawable.focus_marker);
        drawable.setColorFilter(getResources().getColor(R.color.bgcolor), PorterDuff.Mode.SRC_ATOP);
        this.setBackground(drawable);
        new Thread(new FrameTask(handler, 100, 1000L, null)).start();

    }

    public void nextFrame(){
        count++;
        AnimationImageView.this.setVisibility(VISIBLE);
        startAnimation(frameAnimation);
        Drawable drawable = context.getResources().getDrawable(R.drawable.focus_marker);
        drawable.setColorFilter(getResources().getColor(R.color.bgcolor), PorterDuff.Mode.SRC_ATOP);
        this.setBackground(drawable);
        new Thread(new FrameTask(handler, 100, 1000L, Integer.valueOf(count))).start();

    }

    //设置frame engine的动画
    public void setmAnimation(Animation animation){
        frameAnimation = animation;
    }

    public void setmMainHandler(Handler handler){
        this.handler = handler;
    }

    public void hide(){
        AnimationImageView.this.setVisibility(INVISIBLE);
    }
}
