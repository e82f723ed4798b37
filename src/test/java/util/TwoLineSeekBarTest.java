package util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoLineSeekBarTest {

    @Test
    public void dragSnapsToTheStepReleaseStopsAndDoubleTapResets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TwoLineSeekBar bar = new TwoLineSeekBar(activity, Robolectric.buildAttributeSet().build());
        // The 8px thumb radius at each end leaves a 200px track: x = 8 + 2 * value.
        bar.measure(View.MeasureSpec.makeMeasureSpec(216, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 216, 40);
        bar.setRange(0f, 100f, 0f, 5f);
        bar.setDefaultValue(80f);
        List<String> calls = new ArrayList<>();
        bar.setOnSeekChangeListener(new TwoLineSeekBar.OnSeekChangeListener() {
            @Override
            public void onSeekReset() {
                calls.add("reset");
            }

            @Override
            public void onSeekChanged(float value, float fraction) {
                calls.add("changed " + value + " " + fraction);
            }

            @Override
            public void onSeekStopped(float value, float fraction) {
                calls.add("stopped " + value + " " + fraction);
            }
        });

        // A move within the touch slop is no drag; 52 snaps to 50, 53 stays there, 54 goes to 55.
        float[][] drag = {{MotionEvent.ACTION_DOWN, 168}, {MotionEvent.ACTION_MOVE, 170},
                {MotionEvent.ACTION_MOVE, 112}, {MotionEvent.ACTION_MOVE, 114},
                {MotionEvent.ACTION_MOVE, 116}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (float[] e : drag) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, (int) e[0], e[1], 20, 0));
        }
        assertEquals(List.of("changed 50.0 0.5", "changed 55.0 0.55", "changed 100.0 1.0",
                "stopped 100.0 1.0"), calls);
        assertEquals(100f, bar.getValue(), 0f);

        calls.clear();
        long[] taps = {1000, 1100, 5000};
        for (long t : taps) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 20, 0));
        }
        assertEquals(List.of("changed 80.0 0.8", "reset"), calls);
        assertEquals(80f, bar.getValue(), 0f);
    }
}
