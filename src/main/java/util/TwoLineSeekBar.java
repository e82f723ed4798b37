package util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.base.util.DensityUtil;

import com.misafen.filterretro.R;

/**
 * A slider over setRange's min to max, drawn as two lines, the track and the part filled from the
 * origin to the value, with a round thumb. Dragging moves the value to the finger, snapped to the
 * step; a double tap returns it to its default.
 */
public class TwoLineSeekBar extends View {

    public interface OnSeekChangeListener {
        /**
         * The bar went back to its default value.
         */
        void onSeekReset();

        /**
         * The value changed while dragged; fraction is its place between min (0) and max (1).
         */
        void onSeekChanged(float value, float fraction);

        /**
         * The drag ended.
         */
        void onSeekStopped(float value, float fraction);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final int touchSlop;
    private float min = 0f;
    private float max = 100f;
    private float origin = 0f;
    private float step = 1f;
    private float defaultValue = 0f;
    private float value = 0f;
    private OnSeekChangeListener listener;
    private float downX;
    private boolean dragging = false;
    /**
     * Time of the last tap that ended without a drag, -1 when the next tap cannot be a double tap.
     */
    private long lastTapTime = -1;

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = DensityUtil.dp2px(context, 8);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trackPaint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        trackPaint.setColor(getResources().getColor(R.color.ios7_white));
        fillPaint.setStrokeWidth(DensityUtil.dp2px(context, 3));
        fillPaint.setColor(getResources().getColor(R.color.bgcolor));
    }

    public void setRange(float min, float max, float origin, float step) {
        this.min = min;
        this.max = max;
        this.origin = origin;
        this.step = step;
    }

    /**
     * Sets the default and moves the bar to it.
     */
    public void setDefaultValue(float defaultValue) {
        this.defaultValue = snap(defaultValue);
        value = this.defaultValue;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float snap(float v) {
        v = Math.max(min, Math.min(max, v));
        return Math.min(max, min + Math.round((v - min) / step) * step);
    }

    private float fraction(float v) {
        return (v - min) / (max - min);
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
    }

    private float xOf(float v) {
        return trackLeft() + fraction(v) * trackWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, trackPaint);
        canvas.drawLine(xOf(origin), cy, xOf(value), cy, fillPaint);
        canvas.drawCircle(xOf(value), cy, thumbRadius, fillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag starts once the finger has moved past the touch slop.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) dragging = true;
                if (dragging) moveTo(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    lastTapTime = -1;
                    listener.onSeekStopped(value, fraction(value));
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (lastTapTime >= 0 && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        lastTapTime = -1;
                        reset();
                    } else {
                        lastTapTime = event.getEventTime();
                    }
                }
                break;
        }
        return true;
    }

    private void moveTo(float x) {
        float v = snap(min + (x - trackLeft()) / trackWidth() * (max - min));
        if (v != value) {
            value = v;
            invalidate();
            listener.onSeekChanged(value, fraction(value));
        }
    }

    /**
     * Back to the default: a change is reported first, so the value's users follow it.
     */
    private void reset() {
        if (value != defaultValue) {
            value = defaultValue;
            invalidate();
            listener.onSeekChanged(value, fraction(value));
        }
        listener.onSeekReset();
    }
}
