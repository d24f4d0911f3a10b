/*
 * Lets the user split a reward's cost between points and money along a straight-line trade-off,
 * where the fewest points pair with the highest price. getInstance stores the four bounds in the
 * arguments bundle. getLayout derives a ratio from those bounds and wires two text fields and a
 * seek bar so that each input recomputes the other two. All three inputs write the shared
 * currentPoints and currentPrice fields, and submit checks them against the bundle bounds before
 * passing price, then points, to the listener.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.util

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Range
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kotlin.math.roundToLong

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog

class BpDynamicPriceplanDialog : CLMDialog() {

    lateinit var dialogView: View
    /**
     * Receives (price, points) after a valid submit; it is held only as a field, not in the
     * arguments bundle.
     */
    var listener: ((Long, Long) -> Unit)? = null

    @Suppress("ComplexMethod")
    override fun getLayout(): View {
        // The !! throws if the fragment has no activity or inflation yields null.
        dialogView = activity?.layoutInflater?.inflate(R.layout.dialog_dynamic_priceplan_bp, null)!!

        val price = arguments?.getLong(BUNDLE_PRICE_PLAN_PRICE) ?: 0L
        val priceMax = arguments?.getLong(BUNDLE_PRICE_PLAN_PRICE_MAX) ?: 0L
        val points = arguments?.getLong(BUNDLE_PRICE_PLAN_POINTS) ?: 0L
        val pointsMax = arguments?.getLong(BUNDLE_PRICE_PLAN_POINTS_MAX) ?: 0L

        // The starting state pairs the minimum points with the maximum price, which matches seek
        // bar progress 0.
        currentPoints = points
        currentPrice = priceMax

        // Price is (pointsZeroRatio - points) / ratio. With points 0..1000 and price 50..150, the
        // ratio is 10 and pointsZeroRatio is 1500, so 400 points give (1500 - 400) / 10 = 110, and
        // 1000 points give 50.
        val pointsDiff = pointsMax - points
        val priceDiff = priceMax - price
        // Fractional ratio: with pointsDiff 1000 and priceDiff 100 the ratio is 10 points per
        // money unit; a remainder is kept, and equal prices give an infinite ratio.
        val pointsToMoneyRatio = pointsDiff.toDouble() / priceDiff
        // Points value at which the price drops to zero
        val pointsZeroRatio = points + priceMax * pointsToMoneyRatio

        val editTextPoints = dialogView.findViewById<EditText>(R.id.price_points)
        val editTextMoney = dialogView.findViewById<EditText>(R.id.price_money)
        seekBar = dialogView.findViewById(R.id.seekBar)

        editTextPoints.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val newPoints = v.text.toString().toLongOrNull()
                    if (newPoints != null && isGoodPointsValue(newPoints)) {
                        seekBar?.progress = (newPoints - points).toInt()
                        currentPoints = newPoints
                        currentPrice = ((pointsZeroRatio - newPoints) / pointsToMoneyRatio).roundToLong()
                        editTextMoney.setText(currentPrice.toString())
                    } else {
                        // Only the text is reset, to the minimum; currentPoints, currentPrice and
                        // the seek bar keep their last valid values.
                        editTextPoints.setText(points.toString())
                        Toast.makeText(
                            activity,
                            "Points value must be between $points and $pointsMax",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }
                // Returning false leaves the action unconsumed, so the default Done handling still
                // runs.
                return false
            }
        })
        editTextMoney.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val newMoney = v.text.toString().toLongOrNull()
                    if (newMoney != null && isGoodMoneyValue(newMoney)) {
                        currentPrice = newMoney
                        // This inverts the price formula: in the example above, 110 money gives
                        // 1500 - 110 * 10 = 400 points.
                        currentPoints = (pointsZeroRatio - newMoney * pointsToMoneyRatio).roundToLong()
                        // If the progress changes, this fires onProgressChanged, which recomputes
                        // currentPrice from the rounded points and rewrites the money field, so
                        // with a fractional ratio the shown price can differ from the typed one.
                        seekBar?.progress = (currentPoints - points).toInt()
                        editTextPoints.setText(currentPoints.toString())
                    } else {
                        editTextMoney.setText(price.toString())
                        Toast.makeText(
                            activity,
                            "Money value must be between $price and $priceMax",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return false
            }
        })

        editTextPoints.setText(points.toString())
        editTextMoney.setText(priceMax.toString())

        // Progress is the offset above the minimum points, so its range is 0..pointsDiff. The
        // change listener is attached after the initial texts and max are set, so no recompute
        // runs during setup.
        seekBar?.max = pointsDiff.toInt()
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                currentPoints = points + progress
                editTextPoints.setText(currentPoints.toString())
                currentPrice = ((pointsZeroRatio - currentPoints) / pointsToMoneyRatio).roundToLong()
                editTextMoney.setText(currentPrice.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        return dialogView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Reset moves the seek bar to 0, and its listener then restores the minimum points and
        // maximum price; if progress is already 0, nothing is recomputed.
        getAlertDialog()?.getButton(DialogInterface.BUTTON_NEUTRAL)?.setOnClickListener {
            seekBar?.progress = 0
        }
        return getAlertDialog() as AlertDialog
    }

    override fun dialogOkText(): Int {
        return R.string.labels_core_common_done
    }

    override fun dialogNeutralText(): Int {
        return R.string.labels_core_common_reset
    }

    override fun submit() {
        super.submit()
        // Both values are rechecked here because the three inputs write these fields directly.
        if (isGoodPointsValue(currentPoints) && isGoodMoneyValue(currentPrice)) {
            listener?.invoke(currentPrice, currentPoints)
            dialog!!.dismiss()
        } else {
            Toast.makeText(activity, "Wrong data.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The bounds are reread from the arguments on each call; Range.contains includes both ends,
     * and Range throws if min exceeds max.
     */
    fun isGoodPointsValue(value: Long): Boolean {
        val min = arguments?.getLong(BUNDLE_PRICE_PLAN_POINTS) ?: 0L
        val max = arguments?.getLong(BUNDLE_PRICE_PLAN_POINTS_MAX) ?: 0L
        return Range(min, max).contains(value)
    }

    fun isGoodMoneyValue(value: Long): Boolean {
        val min = arguments?.getLong(BUNDLE_PRICE_PLAN_PRICE) ?: 0L
        val max = arguments?.getLong(BUNDLE_PRICE_PLAN_PRICE_MAX) ?: 0L
        return Range(min, max).contains(value)
    }

    /**
     * The seek bar stays null until getLayout runs, which is why the listeners and the neutral
     * button use safe calls on it.
     */
    var seekBar: SeekBar? = null
    var currentPoints: Long = 0L
    var currentPrice: Long = 0L


    companion object {
        /**
         * The companion object's canonical class name is concatenated with each suffix, with no
         * separator.
         */
        val BUNDLE_PRICE_PLAN_PRICE: String = javaClass.canonicalName + "PRICE"
        val BUNDLE_PRICE_PLAN_PRICE_MAX: String = javaClass.canonicalName + "PRICE_MAX"
        val BUNDLE_PRICE_PLAN_POINTS: String = javaClass.canonicalName + "POINTS"
        val BUNDLE_PRICE_PLAN_POINTS_MAX: String = javaClass.canonicalName + "POINTS_MAX"

        /**
         * Stores the four bounds in the arguments bundle, where getLayout and both range checks
         * read them.
         */
        fun getInstance(
            price: Long,
            priceMax: Long,
            points: Long,
            pointsMax: Long,
            listener: (money: Long, points: Long) -> Unit
        ): BpDynamicPriceplanDialog {
            val fragment = BpDynamicPriceplanDialog()
            fragment.listener = listener

            val bundle = Bundle()
            bundle.putLong(BUNDLE_PRICE_PLAN_PRICE, price)
            bundle.putLong(BUNDLE_PRICE_PLAN_PRICE_MAX, priceMax)
            bundle.putLong(BUNDLE_PRICE_PLAN_POINTS, points)
            bundle.putLong(BUNDLE_PRICE_PLAN_POINTS_MAX, pointsMax)
            fragment.arguments = bundle
            return fragment
        }
    }
}
