package com.anythink.net.views.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button with round ends that can dim while it is pressed.
 */
public class RoundButton extends AppCompatButton {

    private boolean mChangeAlphaWhenPress;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF2F9BFF);
        background.setCornerRadius(1000f);
        setBackground(background);
        setTextColor(0xFFFFFFFF);
    }

    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        mChangeAlphaWhenPress = changeAlphaWhenPress;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (mChangeAlphaWhenPress) {
            setAlpha(pressed ? 0.5f : 1f);
        }
    }
}
