/*
 * A PagerAdapter that inflates one fixed layout per walkthrough page and uses the inflated View
 * itself as the key for that page.
 */
package com.talronor.clm.mobile.bp.walkthrough

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.talronor.clm.mobile.bp.R

class BpWalkthroughPagerAdapter(val context: Context) : PagerAdapter() {

    /**
     * This list sets the page order and count: its four entries give positions 0 to 3.
     */
    private var mItems: List<Int> = listOf(
            R.layout.view_walkthrough_tab_1_omv,
            R.layout.view_walkthrough_tab_2_omv,
            R.layout.view_walkthrough_tab_3_omv,

            R.layout.view_walkthrough_tab_5_omv
    )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = mItems[position]
        val v = LayoutInflater.from(context).inflate(item, container, false)
        // Gives each page a tag based on its position, such as view2 for position 2.
        v.tag = "view$position"
        container.addView(v)
        return v
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This identity check works because instantiateItem returns the inflated View as the key
        // object.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return mItems.size
    }
}
