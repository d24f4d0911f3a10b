/*
 * Hosts the location search screen as a layout that serves as the passive view for its presenter.
 * inject resolves the presenter and image renderer from the injector, builds a two-page pager of
 * list fragments and binds the tab strip to it. The presenter reads user input through the
 * Observable methods tied to the search field and filter icon, and drives the screen back through
 * render and the text, focus and keyboard commands. presenter is lateinit, so inject has to run
 * before anything reads it.
 */
package com.talronor.clm.mobile.bp.location.presentation.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchPresenter
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchView
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationSearchViewState
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationsTab
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationsTabs
import com.talronor.clm.mobile.bp.util.extension.hideKeyboard
import com.talronor.clm.mobile.bp.util.extension.showKeyboardForce
import com.talronor.clm.mobile.bp.util.style.BpToolbarStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_location_search_omv.view.*

class BpLocationSearchScreen @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpLocationSearchView {

  companion object {
    /**
     * Navigation point keyed by this screen's layout resource.
     */
    val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_location_search_omv)
  }

    // Set only in inject; reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var presenter: BpLocationSearchPresenter
    private lateinit var imageRenderer: ImageRenderer

override fun inject(fragment: BaseFragment) {
    // The presenter is resolved with a pair of this view and the hosting fragment as its factory
    // argument.
    presenter = injector(context).with<Pair<BpLocationSearchView, Fragment>>(this to fragment).instance()
    imageRenderer = injector(context).with<Fragment>(fragment).instance()

    // Both tabs inflate the same list layout and differ only in their title and the int passed to
    // newInstance, 0 or 1.
    val tabsView = BpLocationsTabs(listOf(
        BpLocationsTab(R.string.locations_search_tab_bpsites, BaseFragment.newInstance(R.layout.view_location_search_list, 0)),
        BpLocationsTab(R.string.locations_search_tab_partners, BaseFragment.newInstance(R.layout.view_location_search_list, 1))
    ))

    val pager = locationsViewPager
    // The child fragment manager of the host is used because the pages are nested inside that
    // fragment.
    pager.adapter = BpLocationsPagerAdapter(fragment.childFragmentManager, tabsView, pager.context)

    injector(context).kodein.instance<MenuContract.View>().setActive(2)

    // This must follow the adapter assignment, because the tabs are created from the adapter's
    // count and page titles.
    locationsTabLayout.setupWithViewPager(locationsViewPager)

}

  override fun init() {
    // Runs the interface's default init before the toolbar is switched to its back state.
    super<BpLocationSearchView>.init()
    location_search_toolbar.setState(ToolbarContract.State.BACK)
  }

    // skipInitialValue drops the emission of the current text on subscribe, so only edits reach
    // the presenter, trimmed so that "  Wien " arrives as "Wien".
    override fun searchEditTextTextChanged(): Observable<String> = RxTextView.textChanges(location_search_search_edit_text)
        .skipInitialValue()
        .map { it.toString().trim() }
    override fun searchEditTextEditorAction(): Observable<TextViewEditorActionEvent> = RxTextView.editorActionEvents(location_search_search_edit_text)
    override fun searchEditTextFocusChanged(): Observable<Boolean> = RxView.focusChanges(location_search_search_edit_text)
    override fun filterIconClicked(): Observable<Any> = RxView.clicks(location_search_filter)

    override fun render(state: BpLocationSearchViewState) {
        if(state.isFavouriteMode) {
            location_search_toolbar.setTitle(resources.getString(R.string.locations_search_favourite_title))
        } else {
            location_search_toolbar.setTitle(resources.getString(R.string.locations_search_title))
        }

        // With activeFilter 3 the filled background shows a badge reading "3"; at 0 or below the
        // badge is hidden and the background is transparent.
        if(state.activeFilter > 0) {
            screen_location_filter_on_background.background = context.getDrawable(R.drawable.background_filter)
            screen_location_filter_number.visibility = View.VISIBLE
            screen_location_filter_number.text = state.activeFilter.toString()
        } else {
            screen_location_filter_on_background.background = context.getDrawable(R.drawable.background_filter_transparent)
            screen_location_filter_number.visibility = View.GONE
        }

        // A null list leaves the list area untouched. In favourite mode without a favourite
        // location only the keyboard is hidden; otherwise an empty list counts as no result.
        state.filteredLocations?.let {
            if(state.isFavouriteMode && !state.isFavouriteLocation) hideKeyboard()
            else if(it.isEmpty()) showNoLocationFound()
            else showLocationsList()
        }
    }

    override fun clearSearchEditText() = location_search_search_edit_text.setText("")

    override fun setSearchEditText(searchText: String) {
        location_search_search_edit_text.setText(searchText)
        // Puts the cursor after the inserted text, so "abc" leaves it at position 3.
        location_search_search_edit_text.setSelection(searchText.length)
    }

    override fun requestFocusOnSearchEditText() {
        location_search_search_edit_text.requestFocus()
    }

    override fun showKeyboard() {
        // Focus comes first so the forced keyboard attaches to the search field.
        location_search_search_edit_text.requestFocus()
        location_search_search_edit_text.showKeyboardForce()
    }

    override fun hideKeyboard() {
        location_search_search_edit_text.hideKeyboard()
    }

    override fun focusOnRoot() {
        // Moving focus to the toolbar takes it off the search field, which emits false on the
        // focus stream.
        location_search_toolbar.requestFocus()
    }

    private fun showNoLocationFound() {
        location_search_toolbar.setStyle(BpToolbarStyles.PRIMARY, false)
        location_search_search_root.visibility = View.VISIBLE
    }

    private fun showLocationsList() {
        location_search_toolbar.setStyle(BpToolbarStyles.PRIMARY, false)
        location_search_search_root.visibility = View.VISIBLE
    }

    //Adapter Class for page Fragments
  private class BpLocationsPagerAdapter(fm: FragmentManager, val tabs: BpLocationsTabs, val context: Context) :
      FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Returns the prebuilt fragment for the page, in the same order as the tab list.
     */
    override fun getItem(position: Int): Fragment = tabs.fragmentsWithTitles[position].view

    override fun getCount(): Int = tabs.fragmentsWithTitles.size

    /**
     * The title is looked up from the tab's string resource through the pager's context.
     */
    override fun getPageTitle(position: Int): CharSequence = context.getResources().getString(tabs.fragmentsWithTitles[position].titleRes)
  }

}
