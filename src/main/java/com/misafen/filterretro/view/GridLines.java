/*
 * Draws a three-by-three guide grid of 1 dp lines in the grid_line color inside the rectangle
 * given to setDrawBounds; nothing is drawn until that rectangle is set.
 */
package com.misafen.filterretro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.misafen.filterretro.R;

import cn.base.util.DensityUtil;

public class GridLines extends View {
    private RectF drawBounds;


    Paint gridPaint = new Paint();

    public GridLines(Context context, AttributeSet attrs) {
        super(context, attrs);

        gridPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1.0f));
        gridPaint.setColor(getResources().getColor(R.color.grid_line));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //制作九宫格
        if (drawBounds != null) {
            float horizontalWid = drawBounds.width() / 3f;

            float verticalHgt = drawBounds.height() / 3f;

            // Only i = 1 and 2 are drawn, giving two inner lines each way; for bounds 300 wide
            // starting at 0, the vertical lines fall at x = 100 and 200.
            for (int i = 1; i < 3; i++) {
                float topX = drawBounds.left + i * horizontalWid;
                canvas.drawLine(topX, drawBounds.top, topX, drawBounds.bottom, gridPaint);

                float topY = drawBounds.top + i * verticalHgt;
                canvas.drawLine(drawBounds.left, topY, drawBounds.right, topY, gridPaint);
            }
        }
    }

    public void setDrawBounds(RectF rectf) {
        // Copies the rectangle so later changes to the caller's object do not move the grid, then
        // asks for a redraw.
        drawBounds = new RectF(rectf);
        invalidate();
    }
}
