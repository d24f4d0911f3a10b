/*
 * Shifts its second child sideways over its first: open() moves it left by the first child's
 * width, sets isOpened and tells the listener, while close() returns it to zero and tells no one.
 */
package com.talronor.clm.mobileapp.core.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Row that keeps its buttons (child 0) behind its content (child 1); open() slides the content
 * aside to reveal the buttons, close() slides it back.
 */
class CLMSwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface InteractionListener {
        fun onOpened(view: View, animation: Boolean)
    }

    private var interactionListener: InteractionListener? = null

    var isOpened: Boolean = false
        private set

    fun setInteractionListener(listener: InteractionListener?) {
        interactionListener = listener
    }

    /**
     * Does nothing without a child 0; a child 0 of width 0 (not yet laid out) gives a translation
     * of 0, yet the row is still marked open.
     */
    fun open(animation: Boolean) {
        val buttons = getChildAt(0) ?: return
        moveContent(-buttons.width.toFloat(), animation)
        isOpened = true
        interactionListener?.onOpened(this, animation)
    }

    fun close(animation: Boolean) {
        moveContent(0f, animation)
        isOpened = false
    }

    private fun moveContent(translation: Float, animation: Boolean) {
        val content = getChildAt(1) ?: return
        // When animated, isOpened already holds the final state while the content is still moving.
        if (animation) content.animate().translationX(translation).start() else content.translationX = translation
    }
}
