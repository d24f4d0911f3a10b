/*
 * Shows card pages in a ViewPager, with virtual cards first and each page inflated from a virtual
 * or a physical layout. setItems replaces the list and the barcode and then notifies the pager.
 * getItemPosition returns POSITION_NONE, so each notify makes the pager destroy and rebuild every
 * page, and a new barcode shows up on screen. instantiateItem adds each page view to the container
 * and returns that view as its own key, which isViewFromObject checks by equality and destroyItem
 * removes.
 */
package com.talronor.clm.mobile.bp.card.pager

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

class BpCardPagerAdapter(val context: Context) : PagerAdapter() {

    /**
     * Invoked by the virtual pot button on virtual card pages; when null, taps do nothing.
     */
    var virtualPotListener: (() -> Unit)? = null
    private var items: List<BpCardItem> = listOf()
    private var virtualCardBarcode: Bitmap? = null

    fun setItems(newItems: List<BpCardItem>, virtualCardBarcode: Bitmap?) {
        // Virtual cards come first
        this.items = newItems.sortedBy { !it.isCardVirtual }
        this.virtualCardBarcode = virtualCardBarcode
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        val view: View

        // position indexes the sorted list, so it must lie in 0 until getCount().
        if (items[position].isCardVirtual) {
            view = layoutInflater.inflate(R.layout.view_card_virtual_item, container, false)
            view.findViewById<CLMLabel>(R.id.view_card_virtual_number).text = items[position].cardNumber
            view.findViewById<CLMLabel>(R.id.view_card_virtual_status).text = items[position].cardStatus

            // Without a bitmap the bundled barcode drawable is shown instead.
            if (virtualCardBarcode != null)
                view.findViewById<CLMTintableImageView>(R.id.view_card_virtual_barcode).setImageBitmap(virtualCardBarcode)
            else
                view.findViewById<CLMTintableImageView>(R.id.view_card_virtual_barcode).setImageResource(R.drawable.virtualcard_barcode)

            view.findViewById<CLMButton>(R.id.view_card_virtual_virtual_pot_button).setOnClickListener { virtualPotListener?.invoke() }
        } else {
            view = layoutInflater.inflate(R.layout.view_card_real_item, container, false)
            view.findViewById<CLMLabel>(R.id.view_card_real_number).text = items[position].cardNumber
            view.findViewById<CLMLabel>(R.id.view_card_real_status).text = items[position].cardStatus

            // Counts all cards, virtual or not: a lone physical card gets GONE, while one physical
            // and one virtual card make it VISIBLE.
            if (items.size >= 2) view.findViewById<View>(R.id.view_card_real_tab_space).visibility = View.VISIBLE
            else view.findViewById<View>(R.id.view_card_real_tab_space).visibility = View.GONE
        }

        // The tag carries the page position, for example "view1" for position 1.
        view.tag = "view$position"
        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = items.size

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    /**
     * Reads the sorted list, so position matches the pager page rather than the order passed to
     * setItems.
     */
    fun isCardVirtual(position: Int): Boolean = items[position].isCardVirtual
}
