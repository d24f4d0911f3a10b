/*
 * Builds a location details screen from a presenter-supplied state and shows it as a view inside a
 * fragment. inject must run first, because it creates the presenter and passes it the location id
 * taken from the fragment arguments. init sets up a collapsing toolbar, and render fills in the
 * name, address, distance, description and a horizontal list of related items. A single expanded
 * flag is shared by the layout observer and the read-more click handler, and together they switch
 * the description between three lines and its full length.
 */
package com.talronor.clm.mobileapp.location.details

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.data.model.CLMCardItem
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMCardItemView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.location.LocationContract
import com.talronor.clm.mobileapp.location.R
import com.talronor.clm.mobileapp.location.data.model.LocationRelatedItem
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.screen_location_details.view.*

class LocationDetailsScreen
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), LocationContract.LocationDetailsScreen {

    companion object {
        /**
         * Navigation point that maps this screen to its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_details)
    }

    override lateinit var presenter: LocationContract.LocationDetailsPresenter
    private val resourcesResolver: CLMResourcesResolver = context.injector().instance()
    // Resolved in renderBottomList; any use of it before render has run throws.
    lateinit var listItems: List<LocationRelatedItem>
    // True means the full description is shown. It starts as true so that the first layout pass
    // collapses the description.
    var expanded: Boolean = true
    lateinit var fragment: BaseFragment

    // Sets a background color from the style resource and hides the menu view obtained from the
    // injector.
    override fun init() = with(context) {
        initToolbar()
        injector().instance<MenuContract.View>().hide()
        setBackgroundColor(resourcesResolver.resolveColor(R.string.styles_color_surface))
    }

    private fun initToolbar() {
        locationDetailsToolbar.hideBackButton()
        locationDetailsToolbar.onFirstRightIconClick = { context.injector().instance<Architecture.Router>().previousScreen() }
        locationDetailsToolbar.setFirstRightCustomIcon(context.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.close_button_3))
        locationDetailsToolbar.setHeightRoot(56)
        // verticalOffset goes from zero to negative as the app bar collapses. For example, with an
        // extended area 200 px tall, an offset of -199 gives 1 and takes the collapsed branch.
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (relativeLayoutToolbarExtend.height + verticalOffset <= 1) {
                relativeLayoutToolbarExtend.animate().alpha(0f)
                locationDetailsToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                locationDetailsToolbar.setTitle(locationDetailsTextName.getText().toString())
                locationDetailsToolbar.findViewById<CLMLabel>(R.id.toolbar_title).setEllipsize(TextUtils.TruncateAt.END)
                locationDetailsToolbar.findViewById<CLMLabel>(R.id.toolbar_title).setMaxLines(1)
                ViewCompat.setElevation(appbar, (CLMResourcesResolver.convertDpToPx(8, context)).toFloat())
            } else {
                locationDetailsToolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                locationDetailsToolbar.setTitle("")
                relativeLayoutToolbarExtend.animate().alpha(1f)
                ViewCompat.setElevation(appbar, 0f)
            }
        })
        appbar.setElevation(0f)
    }

    private fun addDescriptionTxtObserver() {
        // The line count and layout are only known after layout, so the check waits for the next
        // global layout pass.
        locationDetailsTextDescription.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first callback, so each registration acts only once.
                locationDetailsTextDescription.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (expanded) {
                    // The flag is cleared even when the text is short. The read-more control then
                    // stays hidden, and later observers do nothing until a click sets the flag
                    // again.
                    expanded = false
                    if (locationDetailsTextDescription.lineCount > 4) {
                        locationDetailsTextReadMore.visibility = VISIBLE
                        // End the third line with an ellipsis before collapsing to three lines
                        val position = locationDetailsTextDescription.layout.getLineEnd(2) - 1
                        locationDetailsTextDescription.text = locationDetailsTextDescription.text.replaceRange(position - 3, position, "...")
                        // A zero-duration animation applies the three-line limit right away.
                        ObjectAnimator.ofInt(locationDetailsTextDescription, "maxLines", 3).setDuration(0).start()
                    }
                }
            }
        })
    }

    private fun setDescriptionOnClickListener(desc: String?) {
        locationDetailsTextReadMore.setOnClickListener {
            if (!expanded) {
                expanded = true
                // Restores the original text, because collapsing overwrote part of it with the
                // ellipsis.
                locationDetailsTextDescription.text = desc
                // Animates maxLines up to the full line count over 150 ms.
                ObjectAnimator.ofInt(locationDetailsTextDescription, "maxLines", locationDetailsTextDescription.lineCount).setDuration(150).start()
                locationDetailsTextReadMore.text = context.getString(R.string.location_details_read_less)
            } else {
                expanded = false
                // Repeats the same ellipsis cut as the first collapse, this time on the fully
                // laid-out text.
                val position = locationDetailsTextDescription.layout.getLineEnd(2) - 1
                locationDetailsTextDescription.text = locationDetailsTextDescription.text.replaceRange(position - 3, position, "...")
                ObjectAnimator.ofInt(locationDetailsTextDescription, "maxLines", 3).setDuration(150).start()
                locationDetailsTextReadMore.text = context.getString(R.string.location_details_read_more)
            }
        }
    }

    private fun renderBottomList(partnerId: String) {

        locationDetailsList.setLayout(R.layout.location_offer_card_list_item)
        // The items are resolved from the injector, keyed by the partner id.
        listItems = context.injector().with(partnerId).instance()
        locationDetailsList.changeLayoutManagerToLinear(LinearLayout.HORIZONTAL)
        locationDetailsList.render(object : Architecture.CLMListView.Renderable {
            override val size = listItems.size

            override fun bindView(view: View, pos: Int) {
                val item = CLMCardItem(null, null, null, listItems[pos].title, listItems[pos].smallImageId, true, listItems[pos].type, listItems[pos].endDate, null, false)
                view.findViewById<CLMCardItemView>(R.id.offerCardItem).render(item)
                // The first card gets a 16 dp start margin and the last gets a 16 dp end margin.
                // With a single item, only the start margin is applied, because the first match
                // wins.
                when (pos) {
                    0 -> {
                        (view.findViewById<CLMCardItemView>(R.id.offerCardItem).layoutParams as RecyclerView.LayoutParams).setMarginStart(CLMResourcesResolver.convertDpToPx(16, context))
                    }

                    listItems.size - 1 -> {
                        (view.findViewById<CLMCardItemView>(R.id.offerCardItem).layoutParams as RecyclerView.LayoutParams).setMarginEnd(CLMResourcesResolver.convertDpToPx(16, context))
                    }
                }
            }

            override fun onItemClick(view: View, pos: Int) {
                // Opens details using the code of the tapped item.
                presenter.toDetails(listItems[pos].code)
            }
        })
        // The counter shows the number of resolved items.
        offersCount.text = context.getString(R.string.location_details_offers_count, listItems.size)

    }

    override fun render(state: LocationContract.LocationDetailsState) {
        // A state without a location leaves the screen unchanged.
        if (state.location != null) {
            locationDetailsTextName.text = state.location?.name
            location_details_txt_address.text = "${state.location?.address?.city}, ${state.location?.address?.street}"
            // Distance is only computed when both coordinates are non-empty. They must also parse
            // as doubles.
            if (!state.location?.address?.latitude.isNullOrEmpty() && !state.location?.address?.longitude.isNullOrEmpty()) {
                var latLng = LatLng(state.location?.address?.latitude!!.toDouble(), state.location?.address?.longitude!!.toDouble())
                location_details_txt_distance.text = presenter.calculateDistance(latLng)
            }
            // The non-null assertion rests on the null check above.
            renderBottomList(state.location!!.partnerCode)
            locationDetailsTextDescription.text = state.location?.locationDescription
            // Registers the collapse observer after the description text is set, so that its line
            // count is measured on the new text.
            addDescriptionTxtObserver()
            setDescriptionOnClickListener(state.location?.locationDescription)
            // Navigation passes the location code to the presenter.
            locationDetailsButtonNavigate.setOnClickListener { presenter.toNavigate(state.location!!.code) }
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is built from this screen and its fragment. render, the click handlers and
        // the list all call it.
        presenter = context.injector().with(Pair<LocationContract.LocationDetailsScreen, Fragment>(this, fragment)).instance()
        this.fragment = fragment
        // The location id from the fragment arguments starts loading, but only if that argument is
        // present.
        fragment.getArguments()?.getString(BaseFragment.OBJECT_ID)?.let { presenter.locationIdReceived(it) }
        fragment.activity?.actionBar?.setElevation(0f)
    }
}
