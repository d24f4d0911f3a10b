/*
 * Shows the badge filter screen. It gets its presenter from the Kodein injector, draws a category
 * spinner from the view state and passes user actions on to the presenter. `inject` must run
 * before `init` or `render`, because both use the lateinit presenter. Each `render` that has
 * categories does three things: it loads the spinner, preselects the category named in the state,
 * and makes every touchable part of the spinner open the category picker. The toolbar's right icon
 * clears all filters. The update button is exposed as a stream of clicks.
 */
package com.talronor.clm.mobile.bp.badges.presentation.filter

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.util.CustomSpinner
import com.talronor.clm.mobile.bp.util.component.BpSpinner
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_badges_filter_omv.view.*

class BpBadgesFilterScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BpBadgesContract.BpBadgesFilterView  {

    // Set only in `inject`. Reading it earlier throws `UninitializedPropertyAccessException`.
    override lateinit var presenter: BpBadgesContract.BpBadgesFilterPresenter
    private var baseFragment: BaseFragment? = null

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_badges_filter_omv)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val kodein = context.injector()
        // The presenter is built with this view and the fragment as a pair argument, so it is
        // bound to this screen's instance.
        presenter = kodein.with(Pair<BpBadgesContract.BpBadgesFilterView, Fragment>(this, fragment)).instance()
        baseFragment = fragment
    }

    override fun init() {
        // Runs the contract's own `init` before the toolbar is set up.
        super<BpBadgesContract.BpBadgesFilterView>.init()

        screen_badges_filter_q8_toolbar.setTitle(context.getString(R.string.screen_badge_filters_title))
        screen_badges_filter_q8_toolbar.setSecondRightCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_x_icon))

        // The `!!` throws if the toolbar layout has no `custom_icon_right_v2` view.
        screen_badges_filter_q8_toolbar.findViewById<CLMTintableImageView>(R.id.custom_icon_right_v2)!!.setOnClickListener {
            clearFilters()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun render(state: BpBadgesContract.BpBadgesViewState) {
        // With an empty category list nothing is updated, and listeners from an earlier render
        // stay in place.
        if (!state.badgesCategories.isEmpty()) {
            val arrayCategories = state.badgesCategories.map { it.name }.toTypedArray()
            // The spinner gets (code, name) pairs in the same order as `arrayCategories`, so an
            // index found by code lines up with the name array.
            screen_badges_category_spinner.setItems(state.badgesCategories.map { Pair(it.code, it.name) })
            // `badgesCategory` holds a name. It is matched by name and then selected by code. If
            // nothing matches, the spinner selection is left as it is.
            if (state.badgesCategory != "") {
                state.badgesCategories.find { it.name == state.badgesCategory }?.code?.let {
                    screen_badges_category_spinner.setItem(it)
                }
            }
            (screen_badges_category_spinner as View).findViewById<CLMTintableImageView>(R.id.view_spinner_q8_placeholder_image)!!.setOnClickListener {
                showCategoriesFilter(state, screen_badges_category_spinner, arrayCategories, BpBadgesContract.TypeFilter.CATEGORY)
            }
            (screen_badges_category_spinner as View).setOnClickListener {
                showCategoriesFilter(state, screen_badges_category_spinner, arrayCategories,  BpBadgesContract.TypeFilter.CATEGORY)
            }
            (screen_badges_category_spinner as View).findViewById<CLMLabel>(R.id.view_spinner_q8_placeholder_text)!!.setOnClickListener{
                showCategoriesFilter(state, screen_badges_category_spinner, arrayCategories, BpBadgesContract.TypeFilter.CATEGORY)
            }
            (screen_badges_category_spinner as View).findViewById<ConstraintLayout>(R.id.spinner_layout)!!.setOnClickListener {
                showCategoriesFilter(state, screen_badges_category_spinner, arrayCategories, BpBadgesContract.TypeFilter.CATEGORY)
            }
            // Removing the selection clears only the category filter, not the other filters.
            screen_badges_category_spinner.onRemoveItemSelected = {
                presenter.clearFilter(BpBadgesContract.TypeFilter.CATEGORY)
            }

            (screen_badges_category_spinner as View).findViewById<CustomSpinner>(R.id.view_spinner_q8_spinner)!!.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    showCategoriesFilter(state, screen_badges_category_spinner, arrayCategories, BpBadgesContract.TypeFilter.CATEGORY)
                }
                // Returning true consumes every touch event, so the spinner's own dropdown never
                // opens. Only ACTION_UP opens the picker.
                true
            }
            (screen_badges_category_spinner as View).findViewById<CustomSpinner>(R.id.view_spinner_q8_spinner)!!.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    showCategoriesFilter(state, screen_badges_category_spinner, arrayCategories, BpBadgesContract.TypeFilter.CATEGORY)
                    true
                } else {
                    // Any key other than DPAD_CENTER is left unhandled, so normal key handling
                    // goes on.
                    false
                }
            }
        }
    }

    private fun showCategoriesFilter(state: BpBadgesContract.BpBadgesViewState, spinner: BpSpinner, categories: Array<String>, typeCategory: BpBadgesContract.TypeFilter ) {
        // Finds the position of the spinner's current code. For example, with codes [A, B, C] and
        // B selected, pos is 1. If nothing is selected or the code is not found, pos is -1.
        val pos = state.badgesCategories.indexOfLast {
            it.code == spinner.getItemCode()
        }
        // Passes the placeholder text, the preselected position, the names and the filter type to
        // the presenter, which shows the picker.
        presenter.showFilterCategory(context.getString(R.string.screen_badge_filters_category_placeholder), pos, categories, typeCategory)
    }

    private fun clearFilters() {
        presenter.clearAllFilter()
    }

    // Each call returns a new Observable that emits once per click while it is subscribed.
    override fun onUpdatePressed(): Observable<Any> {
        return RxView.clicks(screen_badges_filter_update_view_q8)
    }
}
