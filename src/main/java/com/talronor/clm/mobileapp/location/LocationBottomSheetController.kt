/*
 * Shows one location's details and its related offers in a Material bottom sheet. Assigning
 * bottomSheet attaches a BottomSheetBehavior and hides the sheet. setLocation fills the labels,
 * loads the offers for the location's partner code from the Kodein injector, renders them as a
 * horizontal list, and routes button and item taps through the injected router. show and hide only
 * change the behaviour's state, so bottomSheet must be set first; until then every call here does
 * nothing.
 */
package com.talronor.clm.mobileapp.location

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.location.data.model.Location
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LocationBottomSheetController(val injector: Kodein) {

    private val router = injector.instance<Architecture.Router>()
    /**
     * Stays null until a non-null view is assigned, so every behaviour call before then is skipped
     * by the safe calls.
     */
    private var bottomSheetBehaviour = null as BottomSheetBehavior<View>?

    var bottomSheet: View? = null
        set(value) {
            // A null assignment is ignored, so the previous view and its behaviour stay in place.
            if (value != null) {
                field = value
                bottomSheetBehaviour = BottomSheetBehavior.from(value)
                // A newly attached sheet always starts hidden until show is called.
                hide()
            }
        }

    fun setLocation(location: Location) {
        bottomSheet?.findViewById<TextView>(R.id.locationDetails)?.text = location.locationDescription
        bottomSheet?.findViewById<CLMLabel>(R.id.name)?.text = location.name
        // For example, city "Oslo", street "Main" and postAddress "12" give "Oslo, Main 12".
        bottomSheet?.findViewById<CLMLabel>(R.id.address)?.text = "${location.address?.city}, ${location.address?.street} ${location.address?.postAddress}"
        renderBottomList(location.partnerCode)

        // setBottomSheetCallback replaces the previous callback, so calling setLocation again for
        // another location does not stack callbacks.
        bottomSheetBehaviour?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The close button is only shown while the sheet is fully expanded
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> bottomSheet.findViewById<ImageView>(R.id.bottomSheetClose)?.visibility = View.VISIBLE
                    else -> bottomSheet.findViewById<ImageView>(R.id.bottomSheetClose)?.visibility = View.INVISIBLE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        bottomSheet?.findViewById<ImageView>(R.id.bottomSheetClose)?.setOnClickListener({
            // Hiding the sheet also fires onStateChanged, which turns the close button invisible
            // again.
            bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN
        })

        bottomSheet?.findViewById<CLMButton>(R.id.location_details_btn_navigate).apply {
            this?.setOnClickListener {
                // The lambda captures this location's code, and each setLocation call installs a
                // new listener in place of the old one.
                router.nextScreen(BaseRouter.RouteAction("MOBILE_ACTION_NAVIGATE", location.code))
            }
        }
    }

    private fun renderBottomList(partnerId: String) {
        bottomSheet?.findViewById<ImageView>(R.id.bottomSheetClose)?.setImageDrawable(ContextCompat.getDrawable(bottomSheet!!.context, R.drawable.close_button_3))
        bottomSheet?.findViewById<CLMListView>(R.id.location_details_list)?.setLayout(R.layout.location_offer_card_list_item)
        // Kodein resolves the list from a binding that takes partnerId as its argument, so it is
        // fetched again on every setLocation call.
        val listOfContent: List<LocationRelatedItem> = injector.with(partnerId).instance()
        // The label shows the list size; three related items give "Offers (3)".
        bottomSheet?.findViewById<CLMLabel>(R.id.offersCount)?.text = "Offers (${listOfContent.size})"

        bottomSheet?.findViewById<CLMListView>(R.id.location_details_list)?.changeLayoutManagerToLinear(LinearLayoutManager.HORIZONTAL)
        bottomSheet?.findViewById<CLMListView>(R.id.location_details_list)?.render(object : Architecture.CLMListView.Renderable {
            // The size is fixed when render is called, so the adapter always reads the list
            // fetched for this partner.
            override val size: Int = listOfContent.size

            override fun bindView(view: View, position: Int) {
                // Every card is built with isActive set to true, and the item's type is shown as
                // its status name.
                val model = CLMCardItem(
                        itemName = listOfContent[position].title,
                        itemImageId = listOfContent[position].smallImageId,
                        isActive = true,
                        statusName = listOfContent[position].type,
                        activeEndDate = listOfContent[position].endDate
                )
                view.findViewById<CLMCardItemView>(R.id.offerCardItem).render(model)
            }

            override fun onItemClick(item: View, position: Int) {
                // The position indexes the same list that bindView used, so a tap opens that
                // item's details.
                router.nextScreen(BaseRouter.RouteAction("MOBILE_ACTION_OFFER_DETAILS", listOfContent[position].code))
            }
        })
    }

    fun show() {
        // Collapsed is the sheet's peek state; the user can then drag it to expanded, which
        // reveals the close button.
        bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun hide() {
        bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
