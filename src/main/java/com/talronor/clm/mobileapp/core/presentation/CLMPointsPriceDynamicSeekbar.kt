/*
 * Lets the user trade points against money along a straight-line price plan, using a SeekBar or
 * two tap-to-edit text fields. After construction, setPricePlan must be called: it sets the bar's
 * range, may seed the labels, and installs the listeners that derive one value from the other.
 * Every input path writes the shared rewardDetailsPoints and rewardDetailsMoney fields, refreshes
 * both labels, and reports to listener when the interaction ends. That end is either lifting the
 * finger off the bar or pressing Done on the keyboard.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

import kotlinx.android.synthetic.main.view_clm_dynamic_points_price_seekbar.view.*
import kotlin.math.ceil

class CLMPointsPriceDynamicSeekbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs) {

    /**
     * Last points value computed by one of the listeners; stays 0 until the first change.
     */
    var rewardDetailsPoints: Long = 0L
    /**
     * Money matching rewardDetailsPoints, rounded up to two decimals.
     */
    var rewardDetailsMoney: Double = 0.0
    /**
     * Notified with the final points and money once a drag ends or an edit is confirmed.
     */
    var listener: Listener? = null
    fun getRewardDetailsSeekBar(): SeekBar = rootView.findViewById<SeekBar>(R.id.rewardDetailsSeekBar)

    init {
        init(attrs, defStyle, defStyleRes)
    }

    /**
     * More points means less money. With points 100, maxPoints 200, money 10.0 and maxMoney 20.0,
     * the rate is 0.1 per point: progress 0 gives 20.0 and progress 100 gives 10.0.
     */
    fun setPricePlan(
        points: Long,
        maxPoints: Long,
        money: Double,
        maxMoney: Double,
        pointsSign: String? = null,
        moneySign: String? = null,
        pointsDynamicPricePlanUserSetting: Long? = null,
        moneyDynamicPricePlanUserSetting: Double? = null
    ) {
        // Money change per single point across the plan's range
        val pointsMultiplyValue = (maxMoney - money) / (maxPoints - points)

        // Initial values are written only while the money text is still empty and a money sign is
        // given, so calling this again keeps what the user already chose.
        // The max is set before the initial progress, so that progress is clamped against this
        // plan's range.
        getRewardDetailsSeekBar().max = (maxPoints - points).toInt()
        if (clmSliderMoney.text.isEmpty() && moneySign != null) {
            val moneyVal = moneyDynamicPricePlanUserSetting ?: maxMoney
            val pointsVal = pointsDynamicPricePlanUserSetting ?: points
            // Progress counts from the plan's minimum points, so a stored setting of 130 with
            // points 100 becomes progress 30.
            getRewardDetailsSeekBar().progress = (pointsVal - points).toInt()
            // An empty sign gives the bare number with no trailing space.
            clmSliderMoney.setText(moneyVal.toString() + (if (moneySign.isEmpty()) "" else " $moneySign"))
            clmSliderPointsValue.setText(pointsVal.toString() + (if (pointsSign.isNullOrEmpty()) "" else " $pointsSign"))
        }

        getRewardDetailsSeekBar().setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                // Also fires when the editor handlers below set progress in code and the value
                // actually changes.
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    rewardDetailsPoints = (points + progress)

                    // A non-null sign is appended after a space; a null sign adds nothing.
                    clmSliderPointsValue.text =
                        "${rewardDetailsPoints}${pointsSign?.let { " $pointsSign" } ?: ""}"
                    // Multiplying by 100, taking ceil and dividing back rounds up to cents. With
                    // the example plan, progress 30 gives 130 points and (200 - 130) * 0.1 + 10 =
                    // 17.0.
                    rewardDetailsMoney = ceil(
                        ((maxPoints - (points + progress)) * pointsMultiplyValue + money)
                                * 100
                    ) / 100

                    clmSliderMoney.text =
                        "${rewardDetailsMoney}${moneySign?.let { " $moneySign" } ?: ""}"
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {}
                // Reports only when the touch ends, so the listener does not receive every
                // intermediate progress step.
                override fun onStopTrackingTouch(p0: SeekBar?) {
                    listener?.onStopRangeChange(rewardDetailsPoints, rewardDetailsMoney)

                }
            }
        )

        clmSliderPointsValueEdit.getEditInputText().setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) =
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Non-numeric or empty input falls back to the current points.
                    val text = clmSliderPointsValueEdit.getEditInputText().text.toString().toLongOrNull() ?: rewardDetailsPoints
                    // Out-of-range input is clamped to the plan's bounds, with a toast.
                    val pointsInRange = ensurePointsRange(points, maxPoints, text)

                    rewardDetailsPoints = pointsInRange
                    rewardDetailsMoney = ceil(
                        ((maxPoints - rewardDetailsPoints) * pointsMultiplyValue + money)
                                * 100
                    ) / 100

                    clmSliderMoney.text =
                        "${rewardDetailsMoney}${moneySign?.let { " $moneySign" } ?: ""}"
                    clmSliderPointsValue.text =
                        "${rewardDetailsPoints}${pointsSign?.let { " $pointsSign" } ?: ""}"
                    // If this changes the progress, onProgressChanged runs and rewrites the fields
                    // and labels from the new progress before the listener below is called.
                    getRewardDetailsSeekBar().progress = (pointsInRange - points).toInt()
                    // Swaps the editor back to the read-only label that initViews toggled away.
                    clmSliderPointsValueEdit.visibility = GONE
                    clmSliderPointsValue.visibility = VISIBLE
                    hideKeyboard()
                    listener?.onStopRangeChange(rewardDetailsPoints, rewardDetailsMoney)
                    true
                } else false
        })

        clmSliderPriceValueEdit.getEditInputText().setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) =
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Non-numeric or empty input falls back to the current money.
                    val inputText =
                        clmSliderPriceValueEdit.getEditInputText().text.toString().toDoubleOrNull() ?: rewardDetailsMoney
                    val moneyInRange = ensureMoneyRange(money, maxMoney, inputText)

                    rewardDetailsMoney = moneyInRange
                    // Inverts the money formula. Money 17.0 in the example plan gives (10 - 17) /
                    // 0.1 = -70, so -70 + 200 = 130 points. ceil rounds a fractional negative
                    // quotient toward zero.
                    rewardDetailsPoints =
                        (ceil((money - rewardDetailsMoney) / pointsMultiplyValue) + maxPoints).toLong()

                    clmSliderMoney.text =
                        "${rewardDetailsMoney}${moneySign?.let { " $moneySign" } ?: ""}"
                    clmSliderPointsValue.text =
                        "${rewardDetailsPoints}${pointsSign?.let { " $pointsSign" } ?: ""}"
                    // When progress changes, onProgressChanged fires and recomputes
                    // rewardDetailsMoney from the points. The value sent to the listener is
                    // therefore the recomputed one, not the typed one.
                    getRewardDetailsSeekBar().progress =
                        (rewardDetailsPoints - points).toInt()

                    clmSliderPriceValueEdit.visibility = GONE
                    clmSliderMoney.visibility = VISIBLE
                    hideKeyboard()
                    listener?.onStopRangeChange(rewardDetailsPoints, rewardDetailsMoney)
                    true
                } else false
        })
    }

    /**
     * Returns value when it lies within min..max inclusive. Otherwise it shows a toast and returns
     * the nearer bound: with min 100 and max 200, an input of 250 yields 200.
     */
    private fun ensurePointsRange(min: Long, max: Long, value: Long): Long {
        return if (min > value || max < value) {
            when {
                value < min -> {
                    Toast.makeText(context, "Points value must be between $min and $max", Toast.LENGTH_SHORT).show()
                    min
                }
                value > max -> {
                    Toast.makeText(context, "Points value must be between $min and $max", Toast.LENGTH_SHORT).show()
                    max
                }
                else -> max
            }
        } else value
    }

        /**
         * Same clamping for money. A NaN input fails every comparison, so it reaches the final
         * branch and returns max without a toast.
         */
        private fun ensureMoneyRange(min: Double, max: Double, Value: Double): Double {
        return if (!(Value >= min && Value <= max)) {
        when {
            Value < min -> {
                Toast.makeText(context, "Money value must be between $min and $max", Toast.LENGTH_SHORT).show()
                min
            }
            Value > max -> {
                Toast.makeText(context, "Money value must be between $min and $max", Toast.LENGTH_SHORT).show()
            max
        }
            else -> max
        }
        } else Value
    }

    /**
     * Tapping a label toggles between it and its editor, so only one of each pair is shown.
     */
    private fun initViews() {
        clmSliderPointsValue.setOnClickListener {
            // Raises the editor in the child drawing order so that it sits above the overlapping
            // label.
            clmSliderPointsValueEdit.bringToFront()
            if (clmSliderPointsValueEdit.visibility == View.VISIBLE) {
                clmSliderPointsValueEdit.visibility = View.GONE
                clmSliderPointsValue.visibility = View.VISIBLE
            }
            else {
                clmSliderPointsValueEdit.visibility = View.VISIBLE
                clmSliderPointsValue.visibility = View.GONE
            }
        }
        clmSliderMoney.setOnClickListener {
            clmSliderPriceValueEdit.bringToFront()
            if (clmSliderPriceValueEdit.visibility == View.VISIBLE) {
                clmSliderPriceValueEdit.visibility = View.GONE
                clmSliderMoney.visibility = View.VISIBLE
            }
            else {
                clmSliderPriceValueEdit.visibility = View.VISIBLE
                clmSliderMoney.visibility = View.GONE
            }
        }
    }

    /**
     * Inflates the layout into this view first, since initViews looks up the inflated children.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_clm_dynamic_points_price_seekbar, this, true)
        initViews()
    }

    interface Listener {
        /**
         * points lies within the plan's range; money is rounded up to cents.
         */
        fun onStopRangeChange(points: Long, money: Double)
    }


    internal fun hideKeyboard() {
        // Hides the soft keyboard using the window token of the root view, so it works whichever
        // field has focus.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = rootView

        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
