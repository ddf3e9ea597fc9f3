package com.anythink.net.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A round tank filled with water up to the kept share (0 to 1), e.g. the battery level.
 */
public class WaterView extends View {

    private final Paint mTankPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWaterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private float mKeepPercent;

    public WaterView(Context context) {
        this(context, null);
    }

    public WaterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTankPaint.setColor(0x3350B4FF);
        mWaterPaint.setColor(0xFF2F9BFF);
    }

    public void setKeepPercent(float keepPercent) {
        mKeepPercent = Math.max(0f, Math.min(1f, keepPercent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mTankPaint);
        mClip.reset();
        mClip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        float top = cy + radius - 2 * radius * mKeepPercent;
        canvas.drawRect(cx - radius, top, cx + radius, cy + radius, mWaterPaint);
        canvas.restore();
    }
}
