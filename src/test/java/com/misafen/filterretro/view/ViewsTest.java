/*
 * Exercises the custom views under Robolectric by driving them directly: drawing onto a shadow
 * canvas, feeding touch events, building from attribute sets and clicking. Each test builds its
 * view against a fresh activity and reads back what the shadows recorded.
 */
package com.misafen.filterretro.view;

import static adserver.TestAdServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.base.util.DensityUtil;

import com.misafen.filterretro.R;
import com.misafen.filterretro.filter.FilterType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void gridLinesDrawTheInnerLinesInsideTheBounds() {
        GridLines grid = new GridLines(activity, Robolectric.buildAttributeSet().build());
        Canvas canvas = new Canvas();
        // With no draw bounds set nothing is drawn; the shadow keeps its history across draws, so
        // the later count of 4 covers only the second draw.
        grid.draw(canvas);
        ShadowLegacyCanvas shadow = (ShadowLegacyCanvas) shadowOf(canvas);
        assertEquals(0, shadow.getLinePaintHistoryCount());

        // A 300 by 300 area starting at (30, 60), so its inner lines fall at thirds: x = 130 and
        // 230, y = 160 and 260.
        grid.setDrawBounds(new RectF(30, 60, 330, 360));
        grid.draw(canvas);
        assertEquals(4, shadow.getLinePaintHistoryCount());
        ShadowCanvas.LinePaintHistoryEvent vertical = shadow.getDrawnLine(2);
        assertEquals(230f, vertical.startX, 0.01f);
        assertEquals(60f, vertical.startY, 0.01f);
        assertEquals(360f, vertical.stopY, 0.01f);
        ShadowCanvas.LinePaintHistoryEvent horizontal = shadow.getDrawnLine(1);
        assertEquals(30f, horizontal.startX, 0.01f);
        assertEquals(160f, horizontal.startY, 0.01f);
        assertEquals(330f, horizontal.stopX, 0.01f);
        assertEquals(activity.getResources().getColor(R.color.grid_line), horizontal.paint.getColor());
        // The stroke is 1 dp converted with the same helper, so the check holds at any density.
        assertEquals(DensityUtil.dp2px(activity, 1.0f), horizontal.paint.getStrokeWidth(), 0.01f);
    }

    @Test
    public void verticalSeekBarRisesWhenDraggedUpAndReportsOnlyChanges() {
        VerticalSeekBar bar = new VerticalSeekBar(activity, Robolectric.buildAttributeSet().build());
        bar.setMax(100);
        // Laid out 200 pixels tall with max 100, so each pixel of travel from the bottom is half a
        // step.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 200);
        List<Integer> reported = new ArrayList<>();
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                reported.add(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Progress is (200 − y) / 200 × 100: y 150 gives 25 and 50 gives 75; the repeated 50
        // changes nothing and is not reported; −40 lies above the top and clamps to 100; 400 lies
        // below the bottom and clamps to 0.
        float[] drags = {150, 50, 50, -40, 400};
        for (float y : drags) {
            // Only moves are sent, with no down event, so the bar must follow moves on their own.
            bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, y, 0));
        }
        assertEquals(List.of(25, 75, 100, 0), reported);
        assertEquals(0, bar.getProgress());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void imageTextButtonShowsItsAttributes() {
        // At xhdpi one sp is two pixels, so 16sp reads back as 32 pixels.
        ImageTextButton button = new ImageTextButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.icon, "@drawable/focus_marker")
                .addAttribute(R.attr.label, "Shot")
                .addAttribute(R.attr.labelTextColor, "#ff0000")
                .addAttribute(R.attr.labelTextSize, "16sp")
                .build());
        assertEquals(R.drawable.focus_marker, shadowOf(button.getImageView().getDrawable()).getCreatedFromResId());
        assertEquals("Shot", button.getTextView().getText().toString());
        assertEquals(0xffff0000, button.getTextView().getCurrentTextColor());
        assertEquals(32f, button.getTextView().getTextSize(), 0.01f);

        // With only labelRes given, the text comes from the string resource, the image stays empty
        // and the text is 24 pixels, 12sp at this density.
        ImageTextButton fromResource = new ImageTextButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.labelRes, "@string/app_name").build());
        assertEquals(activity.getString(R.string.app_name), fromResource.getTextView().getText().toString());
        assertNull(fromResource.getImageView().getDrawable());
        assertEquals(24f, fromResource.getTextView().getTextSize(), 0.01f);

        // Built with no attributes, the main seek bar still has a max of 100.
        assertEquals(100, new NewMainSeekBar(activity, Robolectric.buildAttributeSet().build()).getMax());
    }

    @Test
    public void animationImageViewShowsTheTintedFrameAndReportsEachRound() throws Exception {
        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles each message once handleMessage returns, so a copy is kept
                // for the later checks.
                messages.add(Message.obtain(msg));
            }
        };
        AnimationImageView view = new AnimationImageView(activity);
        view.setmMainHandler(handler);
        view.setmAnimation(new AlphaAnimation(0f, 1f));

        // showFrame makes the view visible with the focus marker as its background, tinted with
        // bgcolor in SRC_ATOP mode.
        view.showFrame();
        Drawable frame = view.getBackground();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(R.drawable.focus_marker, shadowOf(frame).getCreatedFromResId());
        assertEquals(new PorterDuffColorFilter(activity.getResources().getColor(R.color.bgcolor),
                PorterDuff.Mode.SRC_ATOP), frame.getColorFilter());
        // nextFrame counts one round and leads to two messages with what 100 on the handler.
        view.nextFrame();
        assertEquals(1, view.count);

        // waitFor idles the main looper every 10 ms, up to 1000 times, until both messages are in;
        // then exactly two must have arrived.
        waitFor(() -> messages.size() >= 2);
        assertEquals(2, messages.size());
        for (Message message : messages) {
            assertEquals(100, message.what);
        }
        // One message carries no object and the other carries 1; they may arrive in either order,
        // so both orders pass.
        assertTrue(messages.get(0).obj == null ? Integer.valueOf(1).equals(messages.get(1).obj)
                : Integer.valueOf(1).equals(messages.get(0).obj) && messages.get(1).obj == null);
    }

    @Test
    public void mainBottomBarHighlightsTheTappedCategory() {
        MainBottomBar bar = new MainBottomBar(activity);
        activity.setContentView(bar);
        List<FilterType> selected = new ArrayList<>();
        bar.setBottomBarCallBack(selected::add);
        TextView filter = bar.findViewById(R.id.filterbutton);
        TextView grain = bar.findViewById(R.id.grainfilterbutton);

        grain.performClick();
        // Idling between taps lets the second tap through, for the same debouncer reason noted
        // further down.
        shadowOf(Looper.getMainLooper()).idle();
        filter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each tap reports its category once, in tap order.
        assertEquals(List.of(FilterType.GrainFilter, FilterType.LookupFilter), selected);
        assertEquals(R.drawable.bottom_selected_bg, shadowOf(filter.getBackground()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.bottom_selected_text), filter.getCurrentTextColor());
        // The button tapped away from goes back to a plain white colour drawable with ios7_white
        // text, while the tapped one takes the selected drawable and text colour.
        assertEquals(activity.getResources().getColor(R.color.white), ((ColorDrawable) grain.getBackground()).getColor());
        assertEquals(activity.getResources().getColor(R.color.ios7_white), grain.getCurrentTextColor());

        bar.findViewById(R.id.nonefilterbutton).performClick();
        // Runs the debouncer's re-enable, which would otherwise keep ignoring clicks in later tests.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FilterType.NONEFILTER, selected.get(2));
        // Tapping the none button reports NONEFILTER and takes the selected drawable off the
        // filter button.
        assertTrue(filter.getBackground() instanceof ColorDrawable);
    }
}
