/*
 * Shows a five-star rating made of Lottie animation views. Each star is tagged with its position,
 * 1 to 5, so the star methods can find it with findViewWithTag. Setting rating jumps the stars
 * straight to full or empty. Tapping a star clears all stars and then plays them one by one up to
 * the tapped star. Taps reach the stars only after setOnStarActiveClicked runs, and all stars stay
 * unclickable from a tap until the animation finishes. tempRating holds whichever value was set
 * last.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.talronor.clm.mobileapp.core.R
import kotlinx.android.synthetic.main.view_clm_ratingbar.view.*
import kotlin.math.roundToInt

class CLMRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val STAR_COUNT = 5
    var tempRating = 0f

    init {
        inflate(context, R.layout.view_clm_ratingbar, this)

        // Limits each animation to its whole 0..1 range, so progress 1 shows a full star and 0 an
        // empty one.
        rating1.setMinAndMaxProgress(0f, 1f)
        rating2.setMinAndMaxProgress(0f, 1f)
        rating3.setMinAndMaxProgress(0f, 1f)
        rating4.setMinAndMaxProgress(0f, 1f)
        rating5.setMinAndMaxProgress(0f, 1f)

        // These integer tags are what findViewWithTag matches and what ratingStarClicked casts
        // back to Int.
        rating1.tag = 1
        rating2.tag = 2
        rating3.tag = 3
        rating4.tag = 4
        rating5.tag = 5
    }

    var rating: Float
        get() = getRankingValue()
        set(value) = setRatingStar(value)

    private fun getRankingValue(): Float = tempRating

    private fun setRatingStar(ratingFloat: Float) {
        tempRating = ratingFloat
        // Example: 3.4 rounds to 3, so active is 4. Stars 1 to 4 go full, then the second loop
        // starts at 4 and empties it, leaving 3 full. A rating of 0 empties all five stars. A
        // rating of 5 gives 6, and no view has that tag, so the null-safe set skips it.
        val ratingStarActive = ratingFloat.roundToInt() + 1
        for (i in 1..ratingStarActive) {
            setFullStar(i)
        }
        for (i in ratingStarActive..STAR_COUNT) {
            setEmptyStar(i)
        }
    }

    private fun setFullStar(index: Int) {
        val fullStar = findViewWithTag<LottieAnimationView>(index)
        fullStar?.progress = 1f
    }

    private fun setEmptyStar(index: Int) {
        val emptyStar = findViewWithTag<LottieAnimationView>(index)
        emptyStar?.progress = 0f
    }

    private fun clearStars() {
        for (i in 1..STAR_COUNT) {
            setEmptyStar(i)
        }
    }

    private fun animateRating(rating: Int) {
        clearStars()
        tempRating = rating.toFloat()
        for (i in 1..rating) {
            val star = findViewWithTag<LottieAnimationView>(i)
            // Each pass adds one more listener to the star tagged with rating. When that star's
            // animation ends, the stars become clickable again.
            findViewWithTag<LottieAnimationView>(rating).addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    setClickableStars(true)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            // Posted on the calling thread's looper with a 66 ms step; for example, a tap on star
            // 3 starts stars 1, 2 and 3 at 66, 132 and 198 ms.
            Handler().postDelayed({
                star.playAnimation()
            }, (66 * i).toLong())
        }
    }


    fun ratingStarClicked(v: View) {
        setClickableStars(false)
        animateRating(v.tag as Int)
    }

    private fun setClickableStars(isEnabledClicked: Boolean) {
        rating1.isClickable = isEnabledClicked
        rating2.isClickable = isEnabledClicked
        rating3.isClickable = isEnabledClicked
        rating4.isClickable = isEnabledClicked
        rating5.isClickable = isEnabledClicked
    }

    var onClickRatingStar: ((View) -> Unit)? = { view ->
        ratingStarClicked(view)
    }

    /**
     * Reads onClickRatingStar only when called, so a lambda assigned later has no effect until
     * this runs again. A null lambda gives each star a null listener.
     */
    fun setOnStarActiveClicked() {
        rating1.setOnClickListener(onClickRatingStar?.let { listener ->
            View.OnClickListener { listener(it) }
        })
        rating2.setOnClickListener(onClickRatingStar?.let { listener ->
            View.OnClickListener { listener(it) }
        })
        rating3.setOnClickListener(onClickRatingStar?.let { listener ->
            View.OnClickListener { listener(it) }
        })
        rating4.setOnClickListener(onClickRatingStar?.let { listener ->
            View.OnClickListener { listener(it) }
        })
        rating5.setOnClickListener(onClickRatingStar?.let { listener ->
            View.OnClickListener { listener(it) }
        })
    }
}
