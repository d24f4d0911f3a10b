package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Bar above a list with a filter button; the button shows how many filters are active.
 */
class CLMFilterSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The count stays hidden until a positive number is set.
     */
    private val amount: TextView = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    /**
     * The clickable filter button.
     */
    val filter: View = FrameLayout(context).apply {
        isClickable = true
        addView(ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_sort_by_size) })
        // The count sits over the icon's top end corner.
        addView(amount, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        addView(filter, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Shows the number of active filters on the button; none hides the count.
     */
    fun setAmount(amount: Int) {
        this.amount.text = amount.toString()
        // Zero or a negative number hides the count, though its text is still updated.
        this.amount.visibility = if (amount > 0) View.VISIBLE else View.GONE
    }
}
