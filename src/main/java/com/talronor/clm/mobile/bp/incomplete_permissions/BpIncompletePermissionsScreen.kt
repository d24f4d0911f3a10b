/*
 * Drives a consent screen as a custom ConstraintLayout. It holds four permission switches
 * (adverts, third-party adverts, analytics and geolocation), a terms checkbox with clickable
 * links, an expandable info section and a confirm button. inject must run first, because it
 * assigns the presenter that every listener calls. init then sets up the toolbar, the neutral
 * switches, the label styles and the coloured descriptions. The presenter pushes state into
 * render, which copies the switch positions, re-attaches the switch listeners, hides sections that
 * are not incomplete and gates the confirm button. The presenter reads back through
 * isSwitchNeutral, isCheckBoxChecked and the onConfirmPressed click stream.
 */
package com.talronor.clm.mobile.bp.incomplete_permissions

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.util.ClickableSpanUtils
import com.talronor.clm.mobile.bp.util.style.BpLabelStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_incomplete_permissions_bp.view.*
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Acts as both the Android view and the contract's view. User actions flow out to the presenter,
 * and view states flow back in through render.
 */
class BpIncompletePermissionsScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpIncompletePermissionsContract.BpIncompletePermissionsView {

    companion object {
        /**
         * Navigation point tied to this screen's layout resource, so a navigator can open the
         * screen by this key.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_incomplete_permissions_bp)
    }

    /**
     * Assigned only in inject. Reading it earlier, for example from a listener fired before
     * injection, throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpIncompletePermissionsContract.BpIncompletePermissionsPresenter
    /**
     * View property animated by ObjectAnimator in renderMoreInfo, so the header arrow rotates in
     * place.
     */
    private val animationPropertyName = "rotation"
    /**
     * Resolved from the injector at construction. It supplies the primary colour for every
     * description span.
     */
    var clmResourcesResolver: CLMResourcesResolver = injector(context).instance()

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Kodein builds the presenter from a factory keyed on the (view, fragment) pair, so the
        // presenter receives this exact view and its hosting fragment.
        presenter = injector(context).with<Pair<BpIncompletePermissionsContract.BpIncompletePermissionsView, Fragment>>(this to fragment)
                .instance()
    }

    /**
     * Startup order: every switch becomes neutral and every label takes the light style. The first
     * render later overwrites the switch positions and label styles from real data.
     */
    override fun init() {
        // Explicitly calls the default init defined on the view contract interface.
        super<BpIncompletePermissionsContract.BpIncompletePermissionsView>.init()
        toolbar.setTitle(resources.getString(R.string.incomplete_permission_title))
        toolbar.setState(ToolbarContract.State.DEFAULT)
        // The header is looked up through a synthetic accessor. The null check skips wiring when
        // the inflated layout has no such view.
        if (incompletePermission_more_info_header != null) {
            incompletePermission_more_info_header.setOnClickListener {
                // toggle runs before renderMoreInfo, so renderMoreInfo reads the new expansion
                // state and turns the arrow toward it.
                incompletePermission_more_info_expandable.toggle()
                renderMoreInfo()
            }
        }
        // Sets the arrow to match the starting state. When collapsed, the arrow animates from 90
        // to 0 degrees.
        renderMoreInfo()
        initCheckBox()
        setNeutralSwitch()
        setMarketingOffersLabels(false)
        setThirdPartyLabels(false)
        setAnalyticsLabels(false)
        setGeoLabels(false)
        setAdvertsColor()
        setGeoColor()
        setThirdPartyColor()
    }

    /**
     * Runs on every state push. It restores each switch and label from customerDetails, replaces
     * the switch listeners, hides sections not listed in incompletePermissions and recomputes the
     * confirm button.
     */
    override fun render(state: BpIncompletePermissionsContract.BpIncompletePermissionsViewState) {

        if (state.showProgress) {
            incompletePermissionProgressBar.visibility = View.VISIBLE
        } else {
            incompletePermissionProgressBar.visibility = View.GONE
        }

        // A null customerDetails, permissions or flag fails the comparison with true, so the
        // switch is shown unchecked.
        if (state.customerDetails?.permissions?.geoLocation == true) {
            incompletePermissionGeoLocationSwitch.setChecked(true)
            setGeoLabels(true)
        } else {
            incompletePermissionGeoLocationSwitch.setChecked(false)
            setGeoLabels(false)
        }
        // Each render sets a fresh listener that replaces the previous one. A user toggle reports
        // to the presenter, drops the neutral flag and restyles the label.
        incompletePermissionGeoLocationSwitch.clmSwitchs.setOnCheckedChangeListener { _, isChecked ->
            presenter.onGeoLocationPermissionSwitched(isChecked)
            // Once the user touches a switch it no longer counts as neutral in isSwitchNeutral.
            incompletePermissionGeoLocationSwitch.isNeutralPosition = false
            setGeoLabels(isChecked)
        }

        // Same restore-then-listen pattern as geolocation, applied to third-party adverts.
        if (state.customerDetails?.permissions?.thirdPartyAdverts == true) {
            incompletePermissionThirdPartyAdvertsSwitch.setChecked(true)
            setThirdPartyLabels(true)
        } else {
            incompletePermissionThirdPartyAdvertsSwitch.setChecked(false)
            setThirdPartyLabels(false)
        }
        incompletePermissionThirdPartyAdvertsSwitch.clmSwitchs.setOnCheckedChangeListener { _, isChecked ->
            presenter.onThirdPartyAdvertsPermissionSwitched(isChecked)
            incompletePermissionThirdPartyAdvertsSwitch.isNeutralPosition = false
            setThirdPartyLabels(isChecked)
        }

        // Same pattern for adverts. Here the label is restyled before the neutral flag is cleared,
        // and that order has no effect on the result.
        if (state.customerDetails?.permissions?.adverts == true) {
            incompletePermissionAdvertsSwitch.setChecked(true)
            setMarketingOffersLabels(true)
        } else {
            incompletePermissionAdvertsSwitch.setChecked(false)
            setMarketingOffersLabels(false)
        }
        incompletePermissionAdvertsSwitch.clmSwitchs.setOnCheckedChangeListener { _, isChecked ->
            presenter.onAdvertsPermissionSwitched(isChecked)
            setMarketingOffersLabels(isChecked)
            incompletePermissionAdvertsSwitch.isNeutralPosition = false

        }

        // Same pattern for analytics.
        if (state.customerDetails?.permissions?.analytics == true) {
            incompletePermissionAnalyticsSwitch.setChecked(true)
            setAnalyticsLabels(true)
        } else {
            incompletePermissionAnalyticsSwitch.setChecked(false)
            setAnalyticsLabels(false)
        }
        incompletePermissionAnalyticsSwitch.clmSwitchs.setOnCheckedChangeListener { _, isChecked ->
            presenter.onAnalyticsPermissionSwitched(isChecked)
            setAnalyticsLabels(isChecked)
            incompletePermissionAnalyticsSwitch.isNeutralPosition = false
        }

        // A null or false analytics entry hides the whole analytics row and its divider. The
        // neutral flag is cleared so the hidden switch cannot keep isSwitchNeutral true. render
        // never makes these views visible again.
        if (state.incompletePermissions?.analytics != true) {
            incompletePermissionDivider4.visibility = View.GONE
            incompletePermissionAnalyticsSwitch.isNeutralPosition = false
            incompletePermissionAnalyticsSwitch.visibility = View.GONE
            incompletePermissionAnalyticsSwitchText.visibility = View.GONE
            incompletePermissionAnalyticsSwitchDescription.visibility = View.GONE
        }

        // Same hiding rule for the third-party adverts row.
        if (state.incompletePermissions?.thirdPartyAdverts != true) {
            incompletePermissionDivider7.visibility = View.GONE
            incompletePermissionThirdPartyAdvertsSwitch.isNeutralPosition = false
            incompletePermissionThirdPartyAdvertsSwitch.visibility = View.GONE
            incompletePermissionThirdPartyAdvertsSwitchText.visibility = View.GONE
            incompletePermissionThirdPartyAdvertsSwitchDescription.visibility = View.GONE
        }

        // The button is gated last, after all switches reflect the state.
        handleButtonAbility(state)
    }

    override fun onConfirmPressed(): Observable<Any> {
        // RxBinding installs a click listener on the button and emits once per click while
        // subscribed.
        return RxView.clicks(incompletePermission_confirm_button)
    }

    override fun showCheckBoxError(error: String) {
        // The error text is shown on the terms checkbox component.
        incomplete_permissions_terms_and_conditions_checkbox.setError(error)
    }

    /**
     * Returns true while any switch is still untouched. For example, if three switches were
     * toggled and geolocation was not, the result is true.
     */
    override fun isSwitchNeutral(): Boolean {
        return incompletePermissionAdvertsSwitch.isNeutralPosition
                || incompletePermissionAnalyticsSwitch.isNeutralPosition
                || incompletePermissionThirdPartyAdvertsSwitch.isNeutralPosition
                || incompletePermissionGeoLocationSwitch.isNeutralPosition
    }

    override fun isCheckBoxChecked(): Boolean {
        // In the bpEs flavor the checkbox box is hidden by initCheckBox, so this always reports
        // true. Otherwise it returns the real checkbox state. The build config is fetched from the
        // injector on each call.
        return if (injector(context).instance<BpBuildConfig>().flavor == "bpEs") {
            true
        } else {
            incomplete_permissions_terms_and_conditions_checkbox.isChecked()
        }
    }

    private fun renderMoreInfo() {
        // Expanded rotates the arrow from 0 to 90 degrees over 100 ms, and collapsed rotates it
        // from 90 to 0. Each animation starts from a fixed angle, not from the arrow's current
        // rotation.
        if (incompletePermission_more_info_expandable.isExpanded) {
            ObjectAnimator.ofFloat(incompletePermission_more_header_arrow, animationPropertyName, 0.0f, 90.0f)
                    .apply { duration = 100 }
                    .start()
        } else {
            ObjectAnimator.ofFloat(incompletePermission_more_header_arrow, animationPropertyName, 90.0f, 0.0f)
                    .apply { duration = 100 }
                    .start()
        }
    }

    /**
     * Puts all four switches into the neutral position, which the user must leave before
     * isSwitchNeutral turns false.
     */
    private fun setNeutralSwitch() {
        incompletePermissionAdvertsSwitch.setNeutral()
        incompletePermissionAnalyticsSwitch.setNeutral()
        incompletePermissionThirdPartyAdvertsSwitch.setNeutral()
        incompletePermissionGeoLocationSwitch.setNeutral()
    }

    private fun initCheckBox() {
        // Turns two ranges of the checkbox label into links, each bounded by a start and an end
        // string resource. The callback's integer selects the action: 0 opens terms and
        // conditions, and any other value opens the privacy policy.
        incomplete_permissions_terms_and_conditions_checkbox?.label?.let { CheckBoxLabel ->
            val startPart = context.getString(R.string.incomplete_permission_terms_click_start)
            val endPart = context.getString(R.string.incomplete_permission_terms_click_end)
            val startPartSecond = context.getString(R.string.incomplete_permission_privacy_click_start)
            val endPartSecond = context.getString(R.string.incomplete_permission_privacy_click_end)
            ClickableSpanUtils.makeTextClickable(
                    CheckBoxLabel, startPart, endPart, startPartSecond, endPartSecond
            ) { isTerms ->
                if (isTerms == 0) {
                    presenter.showTermsAndConditions()
                } else {
                    presenter.showPrivacyPolicy()
                }
            }
        }
        // For bpEs only the box itself is hidden. The label and its links stay visible.
        if (injector(context).instance<BpBuildConfig>().flavor == "bpEs") {
            incomplete_permissions_terms_and_conditions_checkbox.checkBox.visibility = View.GONE
        }
        // Forwards every check change to the presenter, which tracks termsAndConditionsSelected.
        incomplete_permissions_terms_and_conditions_checkbox.clickListener = { _, isChecked ->
            presenter.onTAndCPermissionChecked(isChecked)
        }
    }

    /**
     * Each label setter uses the primary style when its permission is on and the light style when
     * it is off.
     */
    private fun setMarketingOffersLabels(checked: Boolean) {
        if (checked) {
            incompletePermissionAdvertsSwitchText.setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY)
        } else {
            incompletePermissionAdvertsSwitchText.setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT)
        }
    }

    /**
     * Geolocation label, same on/off style rule.
     */
    private fun setGeoLabels(checked: Boolean) {
        if (checked) {
            incompletePermissionGeoLocationText.setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY)
        } else {
            incompletePermissionGeoLocationText.setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT)
        }
    }

    /**
     * Analytics label, same on/off style rule.
     */
    private fun setAnalyticsLabels(checked: Boolean) {
        if (checked) {
            incompletePermissionAnalyticsSwitchText.setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY)
        } else {
            incompletePermissionAnalyticsSwitchText.setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT)
        }
    }

    /**
     * Third-party adverts label, same on/off style rule.
     */
    private fun setThirdPartyLabels(checked: Boolean) {
        if (checked) {
            incompletePermissionThirdPartyAdvertsSwitchText.setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY)
        } else {
            incompletePermissionThirdPartyAdvertsSwitchText.setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT)
        }
    }

    /**
     * Styles the adverts description by locating marker substrings with indexOf. A range runs from
     * the match start to start plus the marker length, end exclusive. For example, a 2-character
     * marker found at 10 spans 10 to 12. Each block skips its spans when the search returns -1.
     */
    private fun setAdvertsColor() {
        val descriptionText = context.getString(R.string.incomplete_permission_adverts_label_description)
        val spannableText = SpannableString(descriptionText)

        // The first occurrence of the bold marker gets both the primary colour and bold.
        val starterBPIndex = descriptionText.indexOf(context.getString(R.string.incomplete_permission_bold_BP))
        val endBPIndex = starterBPIndex + context.getString(R.string.incomplete_permission_bold_BP).length

        if (starterBPIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterBPIndex, endBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), starterBPIndex, endBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Two further phrases get the colour only, with no bold.
        val starterPartIndex = descriptionText.indexOf(context.getString(R.string.incomplete_permission_color_adverts1))
        val endPartIndex = starterPartIndex + context.getString(R.string.incomplete_permission_color_adverts1).length

        if (starterPartIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterPartIndex, endPartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val starterPartIndex2 = descriptionText.indexOf(context.getString(R.string.incomplete_permission_color_adverts2))
        val endPartIndex2 = starterPartIndex2 + context.getString(R.string.incomplete_permission_color_adverts2).length

        if (starterPartIndex2 > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterPartIndex2, endPartIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // Searches again from one past the first match to find the second marker. If the first was
        // missing, the search starts at 0 and also returns -1.
        val starterSecondBPIndex = descriptionText.indexOf(context.getString(R.string.incomplete_permission_bold_BP), starterBPIndex + 1)
        val endSecondBPIndex = starterSecondBPIndex + context.getString(R.string.incomplete_permission_bold_BP).length

        if (starterSecondBPIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterSecondBPIndex, endSecondBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), starterSecondBPIndex, endSecondBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // lastIndexOf may land on the first or second match already styled. That range then
        // receives a second identical pair of spans.
        val starterLastBPIndex = descriptionText.lastIndexOf(context.getString(R.string.incomplete_permission_bold_BP))
        val endLastBPIndex = starterLastBPIndex + context.getString(R.string.incomplete_permission_bold_BP).length

        if (starterLastBPIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterLastBPIndex, endLastBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), starterLastBPIndex, endLastBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // BufferType.SPANNABLE keeps the colour and bold spans on the text.
        incompletePermissionAdvertsSwitchDescription.setText(spannableText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Colours one phrase and bolds the first and last bold markers. Markers between them, when
     * there are three or more, stay plain.
     */
    private fun setGeoColor() {
        val descriptionText = context.getString(R.string.incomplete_permission_geo_location_label_description)
        val spannableText = SpannableString(descriptionText)

        val starterCompanyPartIndex = descriptionText.indexOf(context.getString(R.string.incomplete_permission_color_geo1))
        val endCompanyPartIndex = starterCompanyPartIndex + context.getString(R.string.incomplete_permission_color_geo1).length

        if (starterCompanyPartIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterCompanyPartIndex, endCompanyPartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val starterBPIndex = descriptionText.indexOf(context.getString(R.string.incomplete_permission_bold_BP))
        val endBPIndex = starterBPIndex + context.getString(R.string.incomplete_permission_bold_BP).length

        if (starterBPIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterBPIndex, endBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), starterBPIndex, endBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // With a single marker, lastIndexOf equals the first match and the same range is styled
        // twice.
        val starterLastBPIndex = descriptionText.lastIndexOf(context.getString(R.string.incomplete_permission_bold_BP))
        val endLastBPIndex = starterLastBPIndex + context.getString(R.string.incomplete_permission_bold_BP).length

        if (starterLastBPIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterLastBPIndex, endLastBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), starterLastBPIndex, endLastBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        incompletePermissionGeoLocationDescription.setText(spannableText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Same scheme as setGeoColor, applied to the third-party description with its own coloured
     * phrase.
     */
    private fun setThirdPartyColor() {
        val descriptionText = context.getString(R.string.incomplete_permission_third_party_adverts_label_description)
        val spannableText = SpannableString(descriptionText)

        val starterCompanyPartIndex = descriptionText.indexOf(context.getString(R.string.incomplete_permission_color_third_party1))
        val endCompanyPartIndex = starterCompanyPartIndex + context.getString(R.string.incomplete_permission_color_third_party1).length

        if (starterCompanyPartIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterCompanyPartIndex, endCompanyPartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val starterBPIndex = descriptionText.indexOf(context.getString(R.string.incomplete_permission_bold_BP))
        val endBPIndex = starterBPIndex + context.getString(R.string.incomplete_permission_bold_BP).length

        if (starterBPIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterBPIndex, endBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), starterBPIndex, endBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val starterLastBPIndex = descriptionText.lastIndexOf(context.getString(R.string.incomplete_permission_bold_BP))
        val endLastBPIndex = starterLastBPIndex + context.getString(R.string.incomplete_permission_bold_BP).length

        if (starterLastBPIndex > -1) {
            spannableText.setSpan(ForegroundColorSpan(clmResourcesResolver.resolveColor(R.string.styles_color_primary)), starterLastBPIndex, endLastBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), starterLastBPIndex, endLastBPIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        incompletePermissionThirdPartyAdvertsSwitchDescription.setText(spannableText, TextView.BufferType.SPANNABLE)
    }

    /**
     * Adverts, geolocation and terms must always be selected. Analytics and third-party adverts
     * must be selected only when incompletePermissions marks them. Disabled buttons use alpha 0.5.
     * For example, if analytics is required and third party is not, and adverts, geolocation and
     * terms are selected, the button enables only once analyticsSelected is true.
     */
    private fun handleButtonAbility(state: BpIncompletePermissionsContract.BpIncompletePermissionsViewState) {
        if (state.advertsSelected && state.geoLocationSelected && state.termsAndConditionsSelected) {
            if (isAnalyticsRequired(state) && isThirdPartyRequired(state)) {
                if (state.analyticsSelected && state.thirdPartyAdvertsSelected) {
                    incompletePermission_confirm_button.alpha = 1f
                    incompletePermission_confirm_button.isEnabled = true
                } else {
                    incompletePermission_confirm_button.alpha = 0.5f
                    incompletePermission_confirm_button.isEnabled = false
                }
            } else if (isAnalyticsRequired(state) && !isThirdPartyRequired(state)) {
                if (state.analyticsSelected) {
                    incompletePermission_confirm_button.alpha = 1f
                    incompletePermission_confirm_button.isEnabled = true
                } else {
                    incompletePermission_confirm_button.alpha = 0.5f
                    incompletePermission_confirm_button.isEnabled = false
                }
            } else if (!isAnalyticsRequired(state) && isThirdPartyRequired(state)) {
                if (state.thirdPartyAdvertsSelected) {
                    incompletePermission_confirm_button.alpha = 1f
                    incompletePermission_confirm_button.isEnabled = true
                } else {
                    incompletePermission_confirm_button.alpha = 0.5f
                    incompletePermission_confirm_button.isEnabled = false
                }
            } else {
                // Neither optional permission is required, so the three mandatory selections are
                // enough.
                incompletePermission_confirm_button.alpha = 1f
                incompletePermission_confirm_button.isEnabled = true
            }
        } else {
            // A missing mandatory selection disables the button whatever the optional ones are.
            incompletePermission_confirm_button.alpha = 0.5f
            incompletePermission_confirm_button.isEnabled = false
        }
    }

    private fun isAnalyticsRequired(state: BpIncompletePermissionsContract.BpIncompletePermissionsViewState): Boolean {
        // Null incompletePermissions counts as not required, the same rule that hides the
        // analytics row in render.
        return state.incompletePermissions?.analytics == true
    }

    private fun isThirdPartyRequired(state: BpIncompletePermissionsContract.BpIncompletePermissionsViewState): Boolean {
        // Matches the hiding rule for the third-party row, so a hidden section is never required.
        return state.incompletePermissions?.thirdPartyAdverts == true
    }

}
