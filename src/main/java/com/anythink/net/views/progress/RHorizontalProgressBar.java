package com.anythink.net.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A bar of four segments; the segments up to the current index (-1 for none, 0 to 3) are lit.
 */
public class RHorizontalProgressBar extends View {

    private static final int SEGMENTS = 4;
    private static final int[] COLORS = {0xFFFF5A5A, 0xFFFFA940, 0xFF52C41A, 0xFF1890FF};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurIndex = -1;

    public RHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public RHorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurIndex(int curIndex) {
        mCurIndex = Math.max(-1, Math.min(SEGMENTS - 1, curIndex));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = getHeight() / 2f;
        float width = (getWidth() - gap * (SEGMENTS - 1)) / SEGMENTS;
        for (int i = 0; i < SEGMENTS; i++) {
            mPaint.setColor(i <= mCurIndex ? COLORS[i] : 0xFFE5E5E5);
            float left = i * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), mPaint);
        }
    }
}
