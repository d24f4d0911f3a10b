/*
 * Plays a Lottie animation once per click, and each play runs the other way, so the view toggles
 * between its start and end frames. The constructor sets speed, range and looping, installs the
 * click handler and applies an optional tint from XML. playAnimation reads the progress and the
 * sign of speed to choose the direction.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance

class CLMAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LottieAnimationView(context, attrs, defStyleAttr) {

    private val clmResourcesResolver: CLMResourcesResolver = context.injector().instance()

    init {
        speed = 1f
        setMaxProgress(1f)
        loop(false)

        // This is set before the style is read because registering a listener makes the view
        // clickable, and setStyle only adds the ripple to clickable views.
        setOnClickListener {
            playAnimation()
        }

        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CLMTintableImageView, 0, 0)
        if (typedArray.hasValue(R.styleable.CLMTintableImageView_clmColorStyle)) {
            setStyle(typedArray.getResourceId(R.styleable.CLMTintableImageView_clmColorStyle, 0))
        }
        typedArray.recycle()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // While an animation runs, the call is ignored and the earlier listener stays in place.
        if(!isAnimating)
            super.setOnClickListener {
                playAnimation()
                l?.onClick(this)
            }
    }

    override fun playAnimation() {
        // Example: a forward play that ends at progress 1 with speed 1 gets factor -1, so speed
        // becomes -1 and the next play runs back to 0. A call during an animation only flips its
        // direction and does not restart it.
        speed *= properSpeedFactor
        if (!isAnimating) super.playAnimation()
    }

    // Keeps the direction when the animation rests at the start of that direction, otherwise reverses it
    private val properSpeedFactor: Int
        get() {
            return if ((progress == 0f && !isReversed)
                || (progress == 1f && isReversed)
            ) 1 else -1
        }

    private val isReversed get() = speed < 0

    fun setStyle(colorStyle: Int) {
        imageTintList = ColorStateList.valueOf(clmResourcesResolver.resolveColor(colorStyle))
        if (isClickable) initializeRippleBackground()
    }

    fun initializeRippleBackground() {
        val attrs = intArrayOf(R.attr.selectableItemBackground)
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs)
        setBackgroundResource(typedArray.getResourceId(0, 0))
        typedArray.recycle()
    }
}
