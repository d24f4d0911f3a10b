/*
 * Five-star rating control. It inflates a layout of five tintable star images, reads an image and
 * filled and empty colour resources from XML attributes, tints every star with the empty colour,
 * and attaches one click handler per star. Clicking star N runs a fill chain that tints stars 1 to
 * N with the filled colour and an empty chain that tints the stars above N with the empty colour,
 * then reports N to the listener. Star fields sit between the two init blocks: the first block
 * supplies the views, and the second needs them.
 */
package com.talronor.clm.mobile.bp.util.views

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.extension.setColor
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

class BpRatingBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Stays null until setOnRatingBarChangeListener is called, so earlier clicks still recolour
     * the stars but report nothing.
     */
    private var listener: OnRatingBarChangeListener? = null
    /**
     * Both colour fields are read on every click by the fill and empty chains, so after getAttr
     * they hold the attribute values or these defaults.
     */
    private var filledColorResource: Int = R.color.primary_color
    private var emptyColorResource: Int = R.color.background_color

    // The layout must be inflated before the star views are looked up below
    init {
        View.inflate(context, R.layout.view_ratingbar_q8, this)
        // Enabling CHANGING makes the transition animate size and position changes of existing
        // children, not only adding and removing them.
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so these lookups run
     * after the first init block and before getAttr.
     */
    private val star1 = findViewById<CLMTintableImageView>(R.id.view_ratingbar_q8_star1)
    private val star2 = findViewById<CLMTintableImageView>(R.id.view_ratingbar_q8_star2)
    private val star3 = findViewById<CLMTintableImageView>(R.id.view_ratingbar_q8_star3)
    private val star4 = findViewById<CLMTintableImageView>(R.id.view_ratingbar_q8_star4)
    private val star5 = findViewById<CLMTintableImageView>(R.id.view_ratingbar_q8_star5)

    /**
     * getAttr must come after the star fields because initStars and initListeners tint the stars
     * and attach their click handlers.
     */
    init {
        getAttr(attrs, defStyle)
    }

    private fun getAttr(attrs: AttributeSet?, defStyle: Int) {
        // The TypedArray is released at the end of this method, after every attribute has been
        // read.
        val attributesArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.BpRatingBarView,
                defStyle,
                0
        )

        // A result of 0 means no image attribute was given, which selects the fallback branch in
        // initStars.
        var imageResource = attributesArray.getResourceId(
                R.styleable.BpRatingBarView_ratingBar_image,
                0
        )
        // A missing colour attribute keeps the field's default colour.
        filledColorResource = attributesArray.getResourceId(
                R.styleable.BpRatingBarView_ratingBar_filledColor,
                filledColorResource
        )
        emptyColorResource = attributesArray.getResourceId(
                R.styleable.BpRatingBarView_ratingBar_emptyColor,
                emptyColorResource
        )

        // The empty colour is passed on its own, so every star starts empty; the filled colour
        // appears only after a click or setRating.
        initStars(
                imageResource,
                emptyColorResource
        )
        initListeners()

        attributesArray.recycle()
    }

    private fun initStars(
            imageResource: Int,
            emptyColorResource: Int
    ) {
        // Without an image attribute, the default image and the default empty colour are used
        // together.
        if (imageResource == 0 || emptyColorResource == 0) {

            // These fallbacks are fixed resources and ignore the values just read from the
            // attributes.
            val imageResourceDefault = R.drawable.ic_star_rate
            val emptyColorResourceDefault = R.color.background_color

            star1.setImageResource(imageResourceDefault)
            star1.setColor(emptyColorResourceDefault)
            star2.setImageResource(imageResourceDefault)
            star2.setColor(emptyColorResourceDefault)
            star3.setImageResource(imageResourceDefault)
            star3.setColor(emptyColorResourceDefault)
            star4.setImageResource(imageResourceDefault)
            star4.setColor(emptyColorResourceDefault)
            star5.setImageResource(imageResourceDefault)
            star5.setColor(emptyColorResourceDefault)
        } else {
            star1.setImageResource(imageResource)
            star1.setColor(emptyColorResource)
            star2.setImageResource(imageResource)
            star2.setColor(emptyColorResource)
            star3.setImageResource(imageResource)
            star3.setColor(emptyColorResource)
            star4.setImageResource(imageResource)
            star4.setColor(emptyColorResource)
            star5.setImageResource(imageResource)
            star5.setColor(emptyColorResource)
        }
    }

    private fun initListeners() {
        // Each handler fills stars up to its own position and then empties every star above it.
        // Example, star 3: fillThreeStars tints 3, 2 and 1 filled, emptyFourStar tints 5 and then
        // 4 empty, and the listener receives 3.
        star1.setOnClickListener {
            fillOneStar()
            emptyTwoStar()
            listener?.onRatingChanged(Constant.RATING_VALUE_ONE)
        }

        star2.setOnClickListener {
            fillTwoStars()
            emptyThreeStar()
            listener?.onRatingChanged(Constant.RATING_VALUE_TWO)
        }

        star3.setOnClickListener {
            fillThreeStars()
            emptyFourStar()
            listener?.onRatingChanged(Constant.RATING_VALUE_THREE)
        }

        star4.setOnClickListener {
            fillFourStars()
            emptyFifeStar()
            listener?.onRatingChanged(Constant.RATING_VALUE_FOUR)
        }

        // No star lies above the fifth, so this handler has no empty step.
        star5.setOnClickListener {
            fillFiveStars()
            listener?.onRatingChanged(Constant.RATING_VALUE_FIVE)
        }
    }

    /**
     * In the fill chain, each method tints its own star and then calls the method one below it, so
     * fillN covers stars 1 to N.
     */
    private fun fillFiveStars() {
        star5.setColor(filledColorResource)
        fillFourStars()
    }

    private fun fillFourStars() {
        star4.setColor(filledColorResource)
        fillThreeStars()
    }

    private fun fillThreeStars() {
        star3.setColor(filledColorResource)
        fillTwoStars()
    }

    private fun fillTwoStars() {
        star2.setColor(filledColorResource)
        fillOneStar()
    }

    private fun fillOneStar() {
        star1.setColor(filledColorResource)
    }

    /**
     * The empty chain runs upward: emptyN first calls the method for N+1, then tints star N, so it
     * covers stars N to 5.
     */
    private fun emptyFifeStar() {
        star5.setColor(emptyColorResource)
    }

    private fun emptyFourStar() {
        emptyFifeStar()
        star4.setColor(emptyColorResource)
    }

    private fun emptyThreeStar() {
        emptyFourStar()
        star3.setColor(emptyColorResource)
    }

    private fun emptyTwoStar() {
        emptyThreeStar()
        star2.setColor(emptyColorResource)
    }

    /**
     * Thresholds pick the highest branch that matches. Values of 5 or more fill all five stars, 4
     * fills four, and so on down to 1. Zero or a negative value matches no branch and changes
     * nothing. Stars above the value are not emptied, and the listener is not called.
     */
    private fun setRating(value: Int) {
        when {
            value > 4 -> {
                fillFiveStars()
            }
            value > 3 -> {
                fillFourStars()
            }
            value > 2 -> {
                fillThreeStars()
            }
            value > 1 -> {
                fillTwoStars()
            }
            value == 1 -> {
                fillOneStar()
            }
        }
    }

    /**
     * toInt keeps only the low 32 bits of the Long, and that Int goes through the thresholds
     * above.
     */
    fun setRating(value: Long) {
        setRating(value.toInt())
    }

    fun setOnRatingBarChangeListener(listener: OnRatingBarChangeListener) {
        this.listener = listener
    }

    interface OnRatingBarChangeListener {
        fun onRatingChanged(rating: Int)
    }

    /**
     * These are the values passed to onRatingChanged, each equal to the clicked star's position.
     */
    object Constant {
        const val RATING_VALUE_ONE = 1
        const val RATING_VALUE_TWO = 2
        const val RATING_VALUE_THREE = 3
        const val RATING_VALUE_FOUR = 4
        const val RATING_VALUE_FIVE = 5
    }
}
