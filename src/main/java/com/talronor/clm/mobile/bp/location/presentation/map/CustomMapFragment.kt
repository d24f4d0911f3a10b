/*
 * Extends the map fragment so that touches on the map notify a registered listener. onCreateView
 * lays a full-size TouchableWrapper over the map's view. The wrapper calls the listener on every
 * press and release. The listener lives in the fragment and is read by the inner wrapper on each
 * event, so it can be set or cleared at any time.
 */
package com.talronor.clm.mobile.bp.location.presentation.map

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.SupportMapFragment

class CustomMapFragment : SupportMapFragment() {

    private var mListener : OnTouchListener? = null

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstance: Bundle?): View {
        val view: View = super.onCreateView(layoutInflater, viewGroup, savedInstance)

        val frameLayout : TouchableWrapper? = activity?.let{ TouchableWrapper(it) }

        // Overlay that reports touches on the map to the listener
        (view as ViewGroup?)?.addView(frameLayout, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        return view
    }

    fun setListener(listener: OnTouchListener?) {
        mListener = listener
    }

    interface OnTouchListener {
        fun onTouch()
    }

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {

        /**
         * Never consumes the event: after notifying, it forwards to the normal dispatch so the
         * map's own gestures keep working.
         */
        override fun dispatchTouchEvent(event: MotionEvent) : Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> mListener?.onTouch()
                MotionEvent.ACTION_UP -> mListener?.onTouch()
            }
            return super.dispatchTouchEvent(event)
        }
    }
}
