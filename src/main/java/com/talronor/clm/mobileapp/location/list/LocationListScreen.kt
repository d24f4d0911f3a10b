/*
 * Shows a list of locations under a filter and search bar, and acts as the list screen of the
 * location contract. The Kodein injector supplies the image renderer at construction and the
 * presenter in inject. Because the presenter is lateinit, inject must run before any row is bound
 * or clicked. init sets up the row layout and dividers. Each render call gives the list a
 * renderable built from one state snapshot, and clicks on a row go back to the presenter.
 */
package com.talronor.clm.mobileapp.location.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSearchView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class LocationListScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), LocationContract.LocationListScreen {

    /**
     * Set only by inject. Reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: LocationContract.LocationListPresenter

    private val imageRenderer: ImageRenderer = injector(context).with { context }.instance()

    /**
     * Each call looks up the filter button again and wraps it in a new click Observable.
     */
    override fun filterPressed(): Observable<Any>
        = RxView.clicks(findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).filter)

    override fun render(state: LocationContract.LocationState) {
        findViewById<CLMListView>(R.id.list).render(object : Architecture.CLMListView.Renderable {
            override fun bindView(view: View, position: Int) {
                // Rows index straight into the state captured by this render call, so a later
                // state needs a new render.
                val location = state.locations[position]
                ClmLogger.log("LocationListScreen | ${location.name}")
                view.findViewById<CLMLabel>(R.id.name).setText(location.name)
                // When the address is null, each of its three parts shows as the text null.
                view.findViewById<CLMLabel>(R.id.address).setText("${location.address?.city}, ${location.address?.street} ${location.address?.postAddress}")
                // A location with no address or coordinates shows no distance.
                val latitude = location.address?.latitude?.toDoubleOrNull()
                val longitude = location.address?.longitude?.toDoubleOrNull()
                view.findViewById<CLMLabel>(R.id.distance).setText(
                    if (latitude != null && longitude != null) presenter.calculateDistance(LatLng(latitude, longitude)) else "")
                // The partner list is scanned twice. This any check keeps first from throwing when
                // no partner matches, and in that case the logo view is left as it is.
                if (state.partners.any { it.partnerCode == location.partnerCode })
                    imageRenderer.render(
                        view.findViewById<ImageView>(R.id.partner_logo),
                        state.partners.first { it.partnerCode == location.partnerCode }.imageCode.toString(),
                        com.talronor.clm.mobileapp.core.R.drawable.placeholder
                    )
            }

            // Captured once when the renderable is created
            override val size: Int = state.locations.size

            override fun onItemClick(item: View, position: Int) {
                presenter.locationClicked(state.locations[position])
            }

        })
        // Shows the active filter value on the filter component.
        findViewById<CLMFilterSearchView>(R.id.filterSearchComponent).setAmount(state.activeFilter)
    }


    override fun inject(fragment: BaseFragment) {
        presenter = injector(context)
            .with(Pair<LocationContract.LocationListScreen, Fragment>(this, fragment))
            .instance()
        // Gives the filter bar an elevation of 4 so it draws above the list.
        ViewCompat.setElevation(findViewById<CLMFilterSearchView>(R.id.filterSearchComponent), 4f)
    }


    override fun init() {
        super.init()
        findViewById<CLMListView>(R.id.list).setLayout(R.layout.item_location)
        findViewById<CLMListView>(R.id.list).addItemDecorator(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }
}
