/*
 * Moves and resizes a CoordinatorLayout child in step with an AppBarLayout as it scrolls. Each
 * time the bar moves, onDependentViewChanged turns its offset into a collapse progress. It then
 * interpolates the child's size and top-left margins between a start and an end point. Those
 * points are screen positions of two placeholder views, read once on the first change, so the
 * placeholders must be set and laid out before then.
 */
package com.talronor.clm.mobileapp.member.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.talronor.clm.mobileapp.member.R
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class HeaderMyAccountImageBehavior(context: Context? = null, attrs: AttributeSet? = null) : CoordinatorLayout.Behavior<View>(context, attrs) {
    var startX = 0f
    var startY = 0f
    var endX = 0f
    var endY = 0f
    var profileImageSize = 0f
    var profileImageSizeSmall = 0f
    var startPlaceholder: View? = null
    var endPlaceholder: View? = null
    private var initialized = false

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {

        if (dependency !is AppBarLayout) return false
        initValues(child)
        // Progress is 1 when the bar is fully expanded and 0 when fully collapsed; e.g. y = -100
        // with a range of 200 gives 0.5, so size and margins sit midway between the two ends.
        val progress = 1f - abs(dependency.y) / dependency.totalScrollRange
        val size = profileImageSizeSmall + (profileImageSize - profileImageSizeSmall) * progress
        val x = endX + (startX - endX) * progress
        val y = endY + (startY - endY) * progress
        val lp = child.layoutParams as CoordinatorLayout.LayoutParams
        lp.apply {
            width = size.toInt()
            height = width
            setMargins(x.toInt(), y.toInt(), 0, 0)
        }
        child.layoutParams = lp
        return true
    }

    private fun initValues(child: View) {
        if (!initialized) {
            profileImageSize = child.resources.getDimension(R.dimen.header_account_profile_image_size)
            profileImageSizeSmall = child.resources.getDimension(R.dimen.header_account_profile_image_size_small)
            val coords = IntArray(2)
            // If a placeholder is null, coords keep their previous contents, so a missing end
            // placeholder reuses the start position.
            startPlaceholder?.getLocationOnScreen(coords)
            startX = coords[0].toFloat()
            startY = coords[1].toFloat()
            endPlaceholder?.getLocationOnScreen(coords)
            endX = coords[0].toFloat()
            endY = coords[1].toFloat()
            endPlaceholder = null
            startPlaceholder = null
            initialized = true
        }
    }
}
