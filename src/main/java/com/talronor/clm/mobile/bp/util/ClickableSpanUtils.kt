/*
 * Turns parts of a TextView's text into tappable links drawn bold, without underline, in the
 * primary color. Each overload rebuilds the text as a SpannableString and finds each link by a
 * case-insensitive search for a start phrase and an end phrase. It then attaches a ClickableSpan
 * from the start of the first phrase to the end of the second. Finally it sets the link color and
 * LinkMovementMethod, so taps reach the spans. The two-span variant tells its listener which link
 * was tapped, 0 or 1. The CLMLabel overloads only cast and delegate.
 */
package com.talronor.clm.mobile.bp.util

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

object ClickableSpanUtils {
    fun makeTextClickable(textView: TextView, firstSpanTextStart: String, firstSpanTextEnd: String, listener: () -> Unit) {
        // toString() drops any spans or styling already on the text, so only the spans added below
        // remain.
        val style = SpannableString(textView.text.toString())
        val startIndexOfLink: Int
        val endIndexOfLink: Int

        val listenerSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                listener()
            }

            // Drawing runs on every redraw; the transparent bgColor keeps a highlight from
            // painting behind the link.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.bgColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(textView.context, R.color.primary_color)
            }
        }
        // Both searches start at index 0 and ignore case, so only the first occurrence of each
        // phrase counts.
        startIndexOfLink = style.indexOf(firstSpanTextStart, 0, true)
        endIndexOfLink = style.indexOf(firstSpanTextEnd, 0, true)
        if (startIndexOfLink >= 0 && endIndexOfLink >= 0 && startIndexOfLink <= endIndexOfLink) {
            // Example: in "Accept the Terms of Use now", with start "Terms" and end "Use", the
            // start is 11 and the end is 20, so the span runs from 11 to 23 and covers "Terms of
            // Use". If either phrase is missing or the end comes first, no span is set, but the
            // text is still replaced.
            style.setSpan(listenerSpan, startIndexOfLink, endIndexOfLink + firstSpanTextEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Pressed and enabled both map to the primary color, so the link does not change color
        // while pressed.
        val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(
                ContextCompat.getColor(textView.context, R.color.primary_color),
                ContextCompat.getColor(textView.context, R.color.primary_color))
        val colorStateList = ColorStateList(states, colors)

        textView.setLinkTextColor(colorStateList)
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan.onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = style
    }

    fun makeTextClickable(clmLabel: CLMLabel, firstSpanTextStart: String, firstSpanTextEnd: String, listener: () -> Unit): Unit {
        // The cast selects the TextView overload; without it this call would resolve to itself and
        // recurse.
        makeTextClickable(clmLabel as TextView, firstSpanTextStart, firstSpanTextEnd, listener)
    }

    fun makeTextClickable(textView: TextView, firstSpanTextStart: String, firstSpanTextEnd: String,
                          secondSpanTextStart: String, secondSpanTextEnd: String, listener: (clickableSpan: Int) -> Unit) {
        val style = SpannableString(textView.text.toString())
        val startIndexOfFirstSpan: Int
        val endIndexOfFirstSpan: Int
        val startIndexOfSecondSpan: Int
        val endIndexOfSecondSpan: Int

        val firstListenerSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Index 0 identifies the span bounded by the first pair of phrases.
                listener(0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.bgColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(textView.context, R.color.primary_color)
            }
        }
        val secondListenerSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Index 1 identifies the span bounded by the second pair of phrases.
                listener(1)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
                ds.bgColor = ContextCompat.getColor(textView.context, android.R.color.transparent)
                ds.color = ContextCompat.getColor(textView.context, R.color.primary_color)
            }
        }
        startIndexOfFirstSpan = style.indexOf(firstSpanTextStart, 0, true)
        endIndexOfFirstSpan = style.indexOf(firstSpanTextEnd, 0, true)
        startIndexOfSecondSpan = style.indexOf(secondSpanTextStart, 0, true)
        // Each pair is searched on its own from index 0, so if an end phrase first appears before
        // its start phrase, that span is skipped even when a later occurrence follows it.
        endIndexOfSecondSpan = style.indexOf(secondSpanTextEnd, 0, true)
        if (startIndexOfFirstSpan >= 0 && endIndexOfFirstSpan >= 0 && startIndexOfFirstSpan <= endIndexOfFirstSpan) {
            style.setSpan(firstListenerSpan, startIndexOfFirstSpan, endIndexOfFirstSpan + firstSpanTextEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (startIndexOfSecondSpan >= 0 && endIndexOfSecondSpan >= 0 && startIndexOfSecondSpan <= endIndexOfSecondSpan) {
            // This span is set independently of the first, so it is still added when the first
            // pair is not found.
            style.setSpan(secondListenerSpan, startIndexOfSecondSpan, endIndexOfSecondSpan + secondSpanTextEnd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val states = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(
                ContextCompat.getColor(textView.context, R.color.primary_color),
                ContextCompat.getColor(textView.context, R.color.primary_color))
        val colorStateList = ColorStateList(states, colors)

        textView.setLinkTextColor(colorStateList)
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = style
    }

    fun makeTextClickable(clmLabel: CLMLabel, firstSpanTextStart: String, firstSpanTextEnd: String,
            secondSpanTextStart: String, secondSpanTextEnd: String, listener: (clickableSpan: Int) -> Unit): Unit {
        // The cast selects the TextView overload, so this call delegates instead of recursing into
        // itself.
        makeTextClickable(clmLabel as TextView, firstSpanTextStart, firstSpanTextEnd, secondSpanTextStart,
                secondSpanTextEnd, listener)
    }
}
