/*
 * Serves as the view for a location search and favourites screen, built as a ConstraintLayout that
 * a presenter drives. inject must run first: it resolves the presenter from the Kodein injector,
 * keyed by a pair of this view and its fragment, and the presenter is lateinit. The search field
 * and filter icon are exposed as RxBinding observables that the presenter subscribes to. The
 * presenter pushes view states into render, which picks one of three modes: a no-favourites panel,
 * a no-results panel or the list. Every child view is looked up by id on each use, so no view
 * references are cached between calls.
 */
package com.talronor.clm.mobile.bp.location.presentation.favourite

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobile.bp.util.extension.hideKeyboard
import com.talronor.clm.mobile.bp.util.extension.showKeyboardForce
import com.talronor.clm.mobile.bp.util.style.BpToolbarStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import io.reactivex.Observable

class BpLocationsFavouriteScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpLocationContract.BpLocationFavouriteView {

    /**
     * Reading this before inject throws UninitializedPropertyAccessException, and the row click
     * listeners built in render call it.
     */
    override lateinit var presenter: BpLocationContract.BpLocationFavouritePresenter
    override fun inject(fragment: BaseFragment) {
        // The factory binding receives this view paired with the hosting fragment, so the
        // presenter it returns is wired to this exact view instance.
        presenter = injector(context).with<Pair<BpLocationContract.BpLocationFavouriteView, Fragment>>(Pair(this, fragment)).instance()
        imageRenderer = injector(context).with<Fragment>(fragment).instance()
    }

    override fun init() {
        // Runs the contract's own init body first, which the qualified super call requires to
        // exist, before the toolbar and list are configured.
        super<BpLocationContract.BpLocationFavouriteView>.init()
        findViewById<CLMToolbar>(R.id.location_favourite_toolbar).setState(ToolbarContract.State.BACK)
        findViewById<CLMListView>(R.id.location_favourite_list).setLayout(R.layout.item_location_address)
        // Spacing is 10 dp converted to pixels, so a screen with density 3.0 puts 30 px between
        // rows.
        findViewById<CLMListView>(R.id.location_favourite_list).addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL, 10 * resources.displayMetrics.density))
    }

    /**
     * skipInitialValue drops the text emitted at subscription, so only later changes reach the
     * presenter, and trimming turns "  abc " into "abc" and whitespace-only input into an empty
     * string.
     */
    override fun searchEditTextTextChanged(): Observable<String> = RxTextView.textChanges(findViewById<EditText>(R.id.location_favourite_search_edit_text))
            .skipInitialValue()
            .map { it.toString().trim() }

    /**
     * Each call builds a fresh binding on the same search field, so every subscriber gets its own
     * listener.
     */
    override fun searchEditTextEditorAction(): Observable<TextViewEditorActionEvent> = RxTextView.editorActionEvents(findViewById<EditText>(R.id.location_favourite_search_edit_text))

    override fun searchEditTextFocusChanged(): Observable<Boolean> = RxView.focusChanges(findViewById<EditText>(R.id.location_favourite_search_edit_text))

    /**
     * Emits on each tap of the filter icon, and the presenter decides what the tap opens.
     */
    override fun filterIconClicked(): Observable<Any> = RxView.clicks(findViewById<CLMTintableImageView>(R.id.location_favourite_filter))

    override fun render(state: BpLocationContract.BpLocationFavouriteViewState) {
        // takeIf yields null when isFavouriteMode is false, so the elvis branch sets the plain
        // search title instead of the favourites title.
        state.isFavouriteMode.takeIf { it }?.let { findViewById<CLMToolbar>(R.id.location_favourite_toolbar).setTitle(resources.getString(R.string.locations_search_favourite_title)) } ?: findViewById<CLMToolbar>(R.id.location_favourite_toolbar).setTitle(resources.getString(R.string.locations_search_title))


        // activeFilter is a count of active filters: with 2 the badge background is applied and
        // the label reads "2", while 0 or below uses the transparent background and hides the
        // label.
        if (state.activeFilter > 0){
            findViewById<LinearLayout>(R.id.screen_favourite_location_filter_on_background).background = context.getDrawable(R.drawable.background_filter)
            findViewById<CLMLabel>(R.id.screen_favourite_location_filter_number).visibility = View.VISIBLE
            findViewById<CLMLabel>(R.id.screen_favourite_location_filter_number).text = state.activeFilter.toString()
        } else {
            findViewById<LinearLayout>(R.id.screen_favourite_location_filter_on_background).background = context.getDrawable(R.drawable.background_filter_transparent)
            findViewById<CLMLabel>(R.id.screen_favourite_location_filter_number).visibility = View.GONE
        }

        // A null list leaves the list and both panels exactly as the previous render left them,
        // and only the title and the filter badge are updated.
        state.filteredLocations?.let { list ->
            when {
                // This branch is checked before emptiness, so in favourites mode without a
                // favourite the no-favourites panel wins even when the list has items.
                state.isFavouriteMode && !state.isFavouriteLocation -> {
                    hideKeyboard()
                    showNoFavourites()
                }
                // An empty list in any other case shows the no-results panel.
                list.isEmpty() -> showNoLocationFound()
                else -> {
                    showLocationsList()
                    // size is read once from the list, and bindView runs per position as rows are
                    // shown, reading from the same list captured here.
                    findViewById<CLMListView>(R.id.location_favourite_list).render(object : Architecture.CLMListView.Renderable{
                        override val size: Int = list.size

                        override fun bindView(view: View, position: Int) {
                            val location = list[position]

                            // The nearest-station label is hidden on every row of this screen.
                            view.findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.GONE

                            view.findViewById<CLMLabel>(R.id.item_location_address_name).text = location.name
                            // Rows are recycled, so a null address line clears whatever text the
                            // reused view held from an earlier item.
                            view.findViewById<CLMLabel>(R.id.item_location_address_address1).text = location.addressLine1 ?: ""
                            view.findViewById<CLMLabel>(R.id.item_location_address_address2).text = location.addressLine2 ?: ""
                            if (location.addressLine2 != null && location.addressLine3 != null) view.findViewById<CLMLabel>(R.id.item_location_address_address2).text = location.addressLine2 + " " + location.addressLine3

                            // This fallback runs only when all three address lines are null, and
                            // each label is replaced only if its helper returns a non-empty
                            // string.
                            if (location.addressLine1 == null &&
                                    location.addressLine2 == null &&
                                    location.addressLine3 == null) {
                                // build labels from street, house and apartment number and from postal code with city
                                LocationUtils.prepareStreetLabel(
                                        location.street,
                                        location.house,
                                        location.apartmentNumber
                                )?.takeIf { it.isNotEmpty() }?.run {
                                    view.findViewById<CLMLabel>(R.id.item_location_address_address1).text = this
                                }
                                LocationUtils.prepareAddressLabel(
                                        location.postalCode,
                                        location.city,
                                        ""
                                )?.takeIf { it.isNotEmpty() }?.run {
                                    view.findViewById<CLMLabel>(R.id.item_location_address_address2).text = this
                                }
                            }

                            // A coordinate of exactly 0.0 counts as missing, so the navigate
                            // button is hidden when either latitude or longitude is zero.
                            if (location.latitude != 0.0 && location.longitude != 0.0){
                                view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.VISIBLE
                                view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view)?.setOnClickListener(object : View.OnClickListener{
                                        override fun onClick(view: View?) {
                                            hideKeyboard()
                                            // Builds a Google Maps navigation URI from "lat,lng"
                                            // and pins the intent to the Maps package, and if no
                                            // activity resolves the tap does nothing.
                                            val gmmIntentUri = Uri.parse("google.navigation:q=${location.latitude},${location.longitude}")
                                            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                                            mapIntent.setPackage("com.google.android.apps.maps")
                                            mapIntent.resolveActivity(context.packageManager)?.let {
                                                ContextCompat.startActivity(context, mapIntent, null)
                                            }
                                        }
                                    })
                            } else view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.GONE

                            // The listener is replaced on every bind, so a recycled row always
                            // opens the details of the location it currently shows.
                            view.setOnClickListener(object : View.OnClickListener{
                                override fun onClick(view: View?) {
                                    presenter.showLocationDetails(location.id)
                                }
                            })

                            // Showing and updating distance text view
                            state.lastKnownLocation?.let { lastKnownLocationValue ->
                                // Checking location validity
                                if (location.latitude != 0.0 && location.longitude != 0.0) {
                                    view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.VISIBLE
                                    // The helper receives the device position first and the row's
                                    // coordinates second, and its result is shown as the distance
                                    // text.
                                    view.findViewById<CLMLabel>(R.id.item_location_address_distance).text = LocationUtils.formattedSimpleDistanceBetweenLocations(
                                            latitude1 = lastKnownLocationValue.latitude,
                                            longitude1 = lastKnownLocationValue.longitude,
                                            latitude2 = location.latitude,
                                            longitude2 = location.longitude
                                    )
                                } else {
                                    // location lat. or lon. is not valid
                                    view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                                }
                            } ?: run {
                                // Hiding distance text view if user's location is undefined.
                                view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                            }

                            // Showing favourite star
                            if (location.isFavourite == true && state.isLogged){
                                // The star needs isFavourite to be exactly true, since null counts
                                // as not favourite, and the user must also be logged in.
                                view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility = View.VISIBLE
                            } else
                                view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility = View.GONE
                        }

                    })
                }
            }
        }
    }

    /**
     * Only the list and the empty panel change here, so the search area and the toolbar style keep
     * whatever the previous render set.
     */
    private fun showNoFavourites(){
        findViewById<CLMListView>(R.id.location_favourite_list).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.location_favourite_no_station_root).visibility = View.VISIBLE

        findViewById<ConstraintLayout>(R.id.location_favourite_no_station_root).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_no_data)
        findViewById<ConstraintLayout>(R.id.location_favourite_no_station_root).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.locations_search_favourite_no_data_title)
        findViewById<ConstraintLayout>(R.id.location_favourite_no_station_root).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.locations_search_favourite_no_data_description)

    }

    /**
     * Uses a different image from showNoFavourites but the same title and description strings.
     */
    private fun showNoLocationFound(){
        findViewById<CLMToolbar>(R.id.location_favourite_toolbar).setStyle(BpToolbarStyles.PRIMARY, false)

        findViewById<CLMListView>(R.id.location_favourite_list).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.location_favourite_search_root).visibility = View.VISIBLE
        findViewById<ConstraintLayout>(R.id.location_favourite_no_station_root).visibility = View.VISIBLE

        findViewById<ConstraintLayout>(R.id.location_favourite_no_station_root).findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_no_station_find)
        findViewById<ConstraintLayout>(R.id.location_favourite_no_station_root).findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.locations_search_favourite_no_data_title)
        findViewById<ConstraintLayout>(R.id.location_favourite_no_station_root).findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.locations_search_favourite_no_data_description)
    }

    /**
     * Hides the empty panel and shows the search area and the list, undoing either empty mode.
     */
    private fun showLocationsList(){
        findViewById<CLMToolbar>(R.id.location_favourite_toolbar).setStyle(BpToolbarStyles.PRIMARY, false)

        findViewById<ConstraintLayout>(R.id.location_favourite_no_station_root).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.location_favourite_search_root).visibility = View.VISIBLE
        findViewById<CLMListView>(R.id.location_favourite_list).visibility = View.VISIBLE
    }

    override fun clearSearchEditText() {
        // setText fires the text-change binding, so the presenter receives the cleared value as an
        // empty string.
        findViewById<EditText>(R.id.location_favourite_search_edit_text).setText("")
    }

    override fun setSearchEditText(searchText: String) {
        // This also emits through searchEditTextTextChanged, trimmed, so the presenter sees its
        // own text come back.
        findViewById<EditText>(R.id.location_favourite_search_edit_text).setText(searchText)
        // Puts the cursor after the last character, so the user can keep typing.
        findViewById<EditText>(R.id.location_favourite_search_edit_text).setSelection(searchText.length)
    }

    override fun requestFocusOnSearchEditText() {
        findViewById<EditText>(R.id.location_favourite_search_edit_text).requestFocus()
    }

    override fun showKeyboard() {
        // Focus is requested before the keyboard is forced open, so the keyboard opens for the
        // search field.
        findViewById<EditText>(R.id.location_favourite_search_edit_text).requestFocus()
        findViewById<EditText>(R.id.location_favourite_search_edit_text).showKeyboardForce()
    }

    override fun hideKeyboard() {
        findViewById<EditText>(R.id.location_favourite_search_edit_text).hideKeyboard()
    }

    override fun focusOnRoot() {
        // Requests focus on the toolbar instead of the search field.
        findViewById<CLMToolbar>(R.id.location_favourite_toolbar).requestFocus()
    }

    /**
     * Resolved in inject from the injector, using the fragment as its argument.
     */
    private lateinit var imageRenderer: ImageRenderer
    companion object {
        /**
         * Navigation point tied to this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_favourite_bp)
    }
}
