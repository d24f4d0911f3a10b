/*
 * Turns a text field into a pick-from-list control. setItems stores the choices and installs a
 * click listener; a tap, or gaining focus, opens an AlertDialog titled with the hint read at
 * construction. A chosen row is written into the field and passed to the optional
 * OnItemSelectedListener. setSelectedItem and setSelectedIndex change the text directly and never
 * notify the listener.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.talronor.clm.mobileapp.core.R
import com.google.android.material.textfield.TextInputEditText

class SelectEditText : TextInputEditText {

    internal var items: Array<String>? = null
    internal var onItemSelectedListener: OnItemSelectedListener? = null
    /**
     * Copied from the inflated hint in each constructor, falling back to an empty string, and used
     * later as the dialog title.
     */
    internal var hint: CharSequence

    constructor(context: Context) : super(context) {
        hint = getHint() ?: ""
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        hint = getHint() ?: ""
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        hint = getHint() ?: ""
    }

    /**
     * Focus arriving without a tap still opens the dialog, because it runs the same click
     * listener.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            callOnClick()
        }
    }

    // Text can only be chosen from the dialog, never typed in.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        isFocusable = true
        setKeyListener(null)
        isClickable = true
    }

    /**
     * No dialog can open until this runs, since it is what attaches the click listener; calling it
     * again replaces the items and the listener.
     */
    fun setItems(items: Array<String>) {
        this.items = items
        configureOnClickListener()
    }

    private fun configureOnClickListener() {
        this.setOnClickListener { v ->
            val context = v.context
            val builder = AlertDialog.Builder(context)
            builder.setTitle(hint)
            builder.setCancelable(true)

            // The dialog reports the row position i, which indexes the same items array, so
            // items[i] is the chosen string.
            builder.setItems(items) { _, i ->
                setText(items!![i])
                if(onItemSelectedListener != null) {
                    onItemSelectedListener!!.onItemSelectedListener(items!![i], i)
                }
            }

            // This button has no action of its own and only dismisses the dialog.
            builder.setPositiveButton(R.string.labels_core_common_cancel, null)
            val dialog = builder.create()
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.peacock_blue))
            }
            dialog.show()

        }
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener
    }

    public interface OnItemSelectedListener {
        fun onItemSelectedListener(item: String, selectedIndex: Int)
    }

    /**
     * The text is not checked against items.
     */
    fun setSelectedItem(selectedItem: String){
        setText(selectedItem)
    }

    /**
     * Nothing happens before setItems has run. With 3 items, index 3 or higher is ignored and the
     * current text stays.
     */
    fun setSelectedIndex(selectedIndex: Int){
        if(items != null) {
            if (selectedIndex < items!!.size) {
                setText(items!![selectedIndex])
            }
        }

    }
}
