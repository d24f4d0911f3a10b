/*
 * Shows one pager page per card number. Each page is inflated from a layout and shows that number,
 * the shared holder name and a QR code drawn from the number.
 */
package com.talronor.clm.mobileapp.fulfillment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.fulfillment.R
import com.talronor.clm.mobileapp.fulfillment.util.VirtualCardsQrGenerator

class VirtualCardsPagerAdapter(var context: Context, var cardNumbers: Array<String>, var firstLastName: String) : PagerAdapter() {

    /**
     * instantiateItem returns the page view itself as its key, so a page matches only when it is
     * that same object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return cardNumbers.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // attachToRoot is false, so inflation does not add the page to the container; the explicit
        // addView below adds it once.
        val layout = LayoutInflater.from(context).inflate(R.layout.view_virtual_card_item, collection, false) as ViewGroup

        val cardNumber = layout.findViewById<CLMLabel>(R.id.virtualCardNumber)
        cardNumber.text = cardNumbers[position]

        val cardFirstLastName = layout.findViewById<CLMLabel>(R.id.virtualCardFirstLastName)
        cardFirstLastName.text = firstLastName

        val qrImage = layout.findViewById<ImageView>(R.id.customerImgCode)
        VirtualCardsQrGenerator.setQrFromCode(qrImage, cardNumbers[position])

        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        // The key here is the layout that instantiateItem returned, so it is cast back to View and
        // detached from the pager.
        collection.removeView(view as View)
    }
}
