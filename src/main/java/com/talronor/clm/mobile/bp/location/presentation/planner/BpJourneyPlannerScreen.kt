/*
 * A custom layout that serves as the journey-planner view. It sets up the toolbar, exposes the
 * plan button's clicks as an observable, and redraws the progress bar and the origin and
 * destination spinners from each view state. The presenter is resolved from the Kodein injector in
 * inject, using the view and fragment pair, and must be set before render or any user tap calls
 * it. Each spinner holds one item built from the current text. Touches, D-pad center presses,
 * placeholder taps and remove actions are passed to the presenter, which opens the place picker.
 */
package com.talronor.clm.mobile.bp.location.presentation.planner

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.util.CustomSpinner
import com.talronor.clm.mobile.bp.util.component.BpSpinner
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlin.Pair

class BpJourneyPlannerScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpLocationContract.BpJourneyPlannerView {

    companion object {
        /**
         * Navigation point that inflates this screen from its layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_journey_planner_omv)
    }

    /**
     * Assigned in inject; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpLocationContract.BpJourneyPlannerPresenter

    override fun init() {
        // The qualified super call runs the view interface's own init before the toolbar is
        // configured.
        super<BpLocationContract.BpJourneyPlannerView>.init()
        (findViewById<View>(R.id.screen_journer_planner_q8_toolbar) as CLMToolbar).run {
            setTitle(this@BpJourneyPlannerScreen.context.getString(R.string.journer_planner_title))
            setState(ToolbarContract.State.BACK)
        }
    }

    /**
     * RxView.clicks installs its own click listener on the button, so only the latest subscriber
     * receives clicks; the presenter subscribes once, in its init.
     */
    override fun onPlanJourneyPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_journer_planner_q8_plan_button))

    override fun render(state: BpLocationContract.BpJourneyPlannerViewState) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        if (state.showProgress) findViewById<ProgressBar>(R.id.screen_journer_planner_q8_progress_bar).visibility = View.VISIBLE else findViewById<ProgressBar>(R.id.screen_journer_planner_q8_progress_bar).visibility = View.GONE

        renderFromToSpinner(state)
    }

    private fun renderFromToSpinner(state: BpLocationContract.BpJourneyPlannerViewState) {
        (findViewById<View>(R.id.screen_journer_planner_q8_from_spinner) as BpSpinner).run {
            // The item list is rebuilt on every render with one pair whose two values are both the
            // origin text, even when that text is empty.
            setItems(listOf(Pair(state.from, state.from)))
            // The single item is selected only when there is text and a fromPosition is set;
            // "Paris" with a null fromPosition is not force-selected.
            if (state.from.isNotEmpty() && state.fromPosition != null) {
                spinner.setSelection(0)
                forceInvalidateState()
            }

            // Inside run, findViewById searches this BpSpinner, so these IDs resolve to its own
            // children; the same IDs in the destination spinner resolve to that spinner's
            // children.
            findViewById<CLMTintableImageView>(R.id.view_spinner_q8_placeholder_image).run {
                // Listeners are reassigned on every render, replacing the previous ones rather
                // than adding to them.
                setOnClickListener { placeFromClicked() }
            }

            findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).run { setOnClickListener { placeFromClicked() } }

            // The spinner's remove action clears the origin through the presenter.
            onRemoveItemSelected = { presenter.onPlaceFromClear() }

            findViewById<CustomSpinner>(R.id.view_spinner_q8_spinner).run {
                // Returns true for every touch event, so the spinner's own touch handling never
                // runs; only ACTION_UP opens the picker, so one tap opens it once.
                setOnTouchListener { view, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        placeFromClicked()
                    }
                    true
                }

                // Only D-pad center is consumed; other keys return false and keep their default
                // handling.
                setOnKeyListener { _, keyCode, _ ->
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_CENTER -> {
                            placeFromClicked()
                            true
                        }
                        else -> false
                    }
                }
            }
        }

        (findViewById<View>(R.id.screen_journer_planner_q8_to_spinner) as BpSpinner).run {
            // Same wiring as the origin spinner, routed to the destination methods and state
            // fields.
            setItems(listOf(Pair(state.to, state.to)))
            if (state.to.isNotEmpty() && state.toPosition != null) {
                spinner.setSelection(0)
                forceInvalidateState()
            }

            findViewById<CLMTintableImageView>(R.id.view_spinner_q8_placeholder_image).run {
                setOnClickListener { placeToClicked() }
            }

            findViewById<ConstraintLayout>(R.id.view_spinner_q8_placeholder_root).run { setOnClickListener { placeToClicked() } }

            onRemoveItemSelected = { presenter.onPlaceToClear() }

            findViewById<CustomSpinner>(R.id.view_spinner_q8_spinner).run {
                setOnTouchListener { view, motionEvent ->
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        placeToClicked()
                    }
                    true
                }

                setOnKeyListener { _, keyCode, _ ->
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_CENTER -> {
                            placeToClicked()
                            true
                        }
                        else -> false
                    }
                }
            }
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector is asked for a presenter bound to this view and its fragment, so the
        // presenter receives this screen as its view.
        presenter = injector(context).with(Pair<BpLocationContract.BpJourneyPlannerView, Fragment>(this, fragment)).instance()
    }

    /**
     * The presenter calls this after a place is picked and before planning starts.
     */
    override fun requestToolbarFocus() {
        (findViewById<View>(R.id.screen_journer_planner_q8_toolbar) as CLMToolbar).requestFocus()
    }

    /**
     * Forces both spinners to re-evaluate their state; the presenter calls this just before
     * planning starts.
     */
    override fun invalidateForm() {
        (findViewById<View>(R.id.screen_journer_planner_q8_from_spinner) as BpSpinner).forceInvalidateState()
        (findViewById<View>(R.id.screen_journer_planner_q8_to_spinner) as BpSpinner).forceInvalidateState()
    }

    private fun placeFromClicked() {
        presenter.onPlaceFromClicked()
    }

    private fun placeToClicked() {
        presenter.onPlaceToClicked()
    }
}
