/*
 * Draws sixty ticks around the view's centre and colours the leading ones blue in proportion to a
 * progress value; setCurrentProgress clamps and stores it, then triggers the redraw.
 */
package com.anythink.net.uicomponent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A ring of short lines; the share of lines for the current progress (0 to 100) is lit.
 */
public class CircularLinesProgress extends View {

    private static final int LINES = 60;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentProgress;

    public CircularLinesProgress(Context context) {
        this(context, null);
    }

    public CircularLinesProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCurrentProgress(int currentProgress) {
        // Clamping keeps lit within 0 to 60: 150 becomes 100 and -5 becomes 0.
        mCurrentProgress = Math.max(0, Math.min(100, currentProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy);
        float inner = outer * 0.85f;
        mPaint.setStrokeWidth(Math.max(2f, outer / 40f));
        // Integer division rounds down: 50 gives 30 lines, 99 gives 59, and 1 gives none.
        int lit = mCurrentProgress * LINES / 100;
        for (int i = 0; i < LINES; i++) {
            mPaint.setColor(i < lit ? 0xFF2F9BFF : 0xFFE5E5E5);
            // Each tick is drawn straight up from the centre, then turned 6 degrees per index;
            // save and restore stop the turns from adding up.
            canvas.save();
            canvas.rotate(360f * i / LINES, cx, cy);
            canvas.drawLine(cx, cy - outer, cx, cy - inner, mPaint);
            canvas.restore();
        }
    }
}
