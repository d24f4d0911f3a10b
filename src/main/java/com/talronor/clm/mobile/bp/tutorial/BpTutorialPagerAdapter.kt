/*
 * Supplies a ViewPager with a fixed set of tutorial pages. Each page's layout is inflated into the
 * container when the pager asks for it and removed when the pager discards it. The inflated view
 * itself serves as the page key object.
 */
package com.talronor.clm.mobile.bp.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.talronor.clm.mobile.bp.R

class BpTutorialPagerAdapter(val context: Context): PagerAdapter() {

    /**
     * List order sets page order: index 0 is the first page, and getCount returns 4.
     */
    private var mItems: List<Int> = listOf(R.layout.view_walkthrough_tab_1_omv,
        R.layout.view_walkthrough_tab_2_omv,
        R.layout.view_walkthrough_tab_3_omv,
        R.layout.view_walkthrough_tab_4_omv)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(mItems[position], container, false)
        // Position 2, for example, gets the tag "view2".
        view.tag = "view" + position
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Matches because instantiateItem returns the view itself as the key.
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return mItems.size
    }

}
