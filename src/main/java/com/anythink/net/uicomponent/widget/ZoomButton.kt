package com.anythink.net.uicomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatButton
import com.anythink.net.R

/**
 * The same Animation instance is reused across every attach, so changes made to anim carry over.
 */
class ZoomButton @JvmOverloads constructor(context: Context,
                                attrs: AttributeSet? = null,
                                defStyleAttr: Int = 0,
                                var anim: Animation = AnimationUtils.loadAnimation(context, R.anim.zoom_button_default_anim))
    : AppCompatButton(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation(anim)
    }

    /**
     * Cancelling before the superclass detach stops the animation while the view can still be
     * cleared.
     */
    override fun onDetachedFromWindow() {
        anim.cancel()
        clearAnimation()
        super.onDetachedFromWindow()
    }
}
