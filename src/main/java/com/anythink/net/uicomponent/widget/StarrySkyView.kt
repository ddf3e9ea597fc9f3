package com.anythink.net.uicomponent.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anythink.net.R
import java.util.Random

/**
 * Hosts nine star images that each run the shrink animation for a random duration while the view
 * is attached to a window.
 */
class StarrySkyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr,) {

    private val star1: ImageView
    private val star2: ImageView
    private val star3: ImageView
    private val star4: ImageView
    private val star5: ImageView
    private val star6: ImageView
    private val star7: ImageView
    private val star8: ImageView
    private val star9: ImageView

    private var anim: Animation? = null

    private val random = Random()

    /**
     * The layout must define ids star1 to star9, or the lookups below return null and the first
     * animation start throws.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.starry_sky_view_root_layout, this, true)

        star1 = findViewById(R.id.star1)
        star2 = findViewById(R.id.star2)
        star3 = findViewById(R.id.star3)
        star4 = findViewById(R.id.star4)
        star5 = findViewById(R.id.star5)
        star6 = findViewById(R.id.star6)
        star7 = findViewById(R.id.star7)
        star8 = findViewById(R.id.star8)
        star9 = findViewById(R.id.star9)
    }


    /**
     * Animations restart on every attach, each star with a freshly drawn duration.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimIfNeeded()
    }

    /**
     * Stopping on detach keeps star animations from running while the view is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cleanAnim()
    }

    private fun startAnimIfNeeded() {
        startAnimation(star1)
        startAnimation(star2)
        startAnimation(star3)
        startAnimation(star4)
        startAnimation(star5)
        startAnimation(star6)
        startAnimation(star7)
        startAnimation(star8)
        startAnimation(star9)
    }

    /**
     * Clears only stars that still hold an animation, then drops the last loaded animation.
     */
    private fun cleanAnim() {
        if (star1 == null || star2 == null || star3 == null || star4 == null || star5 == null || star6 == null || star7 == null || star8 == null || star9 == null) {
            return
        }
        star1?.let {
            if (null != it.animation) {
                it.clearAnimation()
            }
        }
        star2?.let {
            if (null != it.animation) {
                it.clearAnimation()
            }
        }
        star3?.let {
            if (null != it.animation) {
                it.clearAnimation()
            }
        }
        star4?.let {
            if (null != it.animation) {
                it.clearAnimation()
            }
        }
        star5?.let {
            if (null != it.animation) {
                it.clearAnimation()
            }
        }
        star6?.let {
            if (null != it.animation) {
                it.clearAnimation()
            }
        }
        star7?.let {
            if (null != it.animation) {
                it.clearAnimation()
            }
        }
        star8?.let {
            if (null != it.animation) {
                it.clearAnimation()
            }
        }
        star9?.let {
            if (null != it.animation) {
                it.clearAnimation()
            }
        }

        anim?.let { anim = null }
    }

    /**
     * A new Animation is loaded per call so every star gets its own duration; anim keeps only the
     * last one loaded.
     */
    fun startAnimation(view: View?) {
        anim =
            AnimationUtils.loadAnimation(context, R.anim.starry_star_sacle_down).apply {
                duration = generateDuration()
            }
        // Throws on a null view.
        view!!.startAnimation(anim)
    }

    /**
     * Returns 250 to 400 ms inclusive: nextInt(400) gives 0..399, taken modulo 151, plus 250. For
     * example, 300 % 151 = 149, giving 399.
     */
    private fun generateDuration(): Long {
        val random = random.nextInt(ANIM_MAX_DURATION)
        val range = ANIM_MAX_DURATION - ANIM_MIN_DURATION + 1
        return (random % range + ANIM_MIN_DURATION).toLong()
    }

    companion object {
        private const val ANIM_MIN_DURATION = 250
        private const val ANIM_MAX_DURATION = 400
    }
}
