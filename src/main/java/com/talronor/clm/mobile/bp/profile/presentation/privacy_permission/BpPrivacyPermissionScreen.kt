/*
 * Shows a customer's privacy and marketing permissions as switches and checkboxes, redraws them
 * from each view state it receives, and passes every user change on to the presenter. The
 * presenter comes from Kodein in inject, built from this view paired with its fragment, so inject
 * has to run before any listener can fire. render rebuilds the whole screen on each call: it
 * detaches listeners, restores values and then attaches fresh listeners. The master adverts switch
 * and the channel checkboxes keep each other in step. The switch can check or clear every channel,
 * and each channel click recomputes the switch. On the "bpPt" flavor, which is read from
 * BpBuildConfig on every use, the online publication checkbox joins the channel set.
 */
package com.talronor.clm.mobile.bp.profile.presentation.privacy_permission

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpPrivacyPermissionPresenter
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpPrivacyPermissionView
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpPrivacyPermissionViewState
import com.talronor.clm.mobile.bp.util.component.BpCheckbox
import com.talronor.clm.mobile.bp.util.style.BpLabelStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class BpPrivacyPermissionScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpPrivacyPermissionView {

    /**
     * Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException,
     * which every listener attached in render and every check-all helper would hit.
     */
    override lateinit var presenter : BpPrivacyPermissionPresenter

    companion object {
        /**
         * Navigation point tied to the screen_privacy_permission layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_privacy_permission)
    }

    /**
     * The presenter is resolved from the container returned by context.injector(), with the Pair
     * of this view and the hosting fragment as the factory argument, so each presenter instance is
     * bound to this exact view and fragment.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        (context.injector() as KodeinAwareBase).with(Pair<BpPrivacyPermissionView, Fragment>(this, fragment))
            .instance<BpPrivacyPermissionPresenter>().also { presenter = it }
    }

    override fun init() {
        // The qualified super call runs the default init from the BpPrivacyPermissionView
        // interface.
        super<BpPrivacyPermissionView>.init()
        // The toolbar is looked up twice by the same id: once to set the localized title and once
        // to switch it to the back-arrow state.
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(
            resources.getString(R.string.privacy_permission_title)
        )
        findViewById<CLMToolbar>(R.id.toolbar).setState(ToolbarContract.State.BACK)
    }

    /**
     * RxView.clicks sets the button's click listener while subscribed, so every call returns a new
     * stream and a later subscription replaces the listener of an earlier one.
     */
    override fun onSavePressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.permission_save_button))

    /**
     * Same behaviour as onSavePressed, for the cancel button.
     */
    override fun onCancelPressed(): Observable<Any> =
        RxView.clicks(findViewById<CLMButton>(R.id.permission_cancel_button))

    /**
     * Can run any number of times for the same view because each switch listener is removed before
     * its value is restored and is attached again afterwards; all values come from state, not from
     * the current widgets.
     */
    override fun render(state: BpPrivacyPermissionViewState) {

        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        if(state.showProgress) findViewById<ProgressBar>(R.id.permissionProgressBar).visibility = View.VISIBLE
        else findViewById<ProgressBar>(R.id.permissionProgressBar).visibility = View.GONE

        // Removing the inner switch's listener here keeps setChecked below from calling
        // checkAllMarketingOffers or the presenter while the saved value is restored.
        findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).clmSwitchs.setOnCheckedChangeListener(null)
        // A plain let, not ?.let, so the block still runs when customerDetails, permissions or
        // adverts is null; null takes the else branch and shows the switch off with the dimmed
        // label and description.
        state.customerDetails?.permissions?.adverts.let{
            if (it == true) {
                findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(true)
                setMarketingOffersLabels(true)
            } else {
                findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(false)
                setMarketingOffersLabels(false)
            }
        }

        // The previous listener is cleared and the new one attached after isChecked is restored,
        // so restoring the state on any render does not fire a handler.
        findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch)
            .clmSwitchs
            .setOnCheckedChangeListener { _, isChecked ->
                checkAllMarketingOffers(isChecked)
                // Order inside the handler: the channel boxes are checked or cleared first, then
                // the presenter hears about the switch, then the labels are restyled.
                presenter.onAdvertsPermissionSwitched(isChecked)
                setMarketingOffersLabels(isChecked)
            }

        state.customerDetails?.permissions?.email.let{
            // Same null rule as the adverts switch: a null or false email permission unchecks the
            // box.
            if(it == true) findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).check()
            else findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).uncheck()
        }
        findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).clickListener = null
        // Each email click first recomputes the adverts switch from all channel boxes, then
        // reports only the email choice to the presenter.
        findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            presenter.onEmailPermissionChecked(isChecked)
        }

        state.customerDetails?.permissions?.sms.let{
            // SMS follows the same pattern: restore from state, then rebind a handler that syncs
            // the adverts switch and reports SMS.
            if(it == true) findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).check()
            else findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).uncheck()
        }
        findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).clickListener = null
        findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            presenter.onSmsPermissionChecked(isChecked) }

        // Push follows the same restore-then-rebind pattern as email.
        state.customerDetails?.permissions?.push.let{
            if(it == true) findViewById<BpCheckbox>(R.id.permissionPushCheckBox).check()
            else findViewById<BpCheckbox>(R.id.permissionPushCheckBox).uncheck()
        }
        findViewById<BpCheckbox>(R.id.permissionPushCheckBox).clickListener = null
        findViewById<BpCheckbox>(R.id.permissionPushCheckBox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            presenter.onPushPermissionChecked(isChecked)
        }

        // Post follows the same restore-then-rebind pattern as email.
        state.customerDetails?.permissions?.post.let{
            if(it == true) findViewById<BpCheckbox>(R.id.permissionPostCheckBox).check()
            else findViewById<BpCheckbox>(R.id.permissionPostCheckBox).uncheck()
        }
        findViewById<BpCheckbox>(R.id.permissionPostCheckBox).clickListener = null
        findViewById<BpCheckbox>(R.id.permissionPostCheckBox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            presenter.onPostPermissionChecked(isChecked)
        }

        // Phone follows the same restore-then-rebind pattern as email.
        state.customerDetails?.permissions?.phone.let{
            if(it == true) findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).check()
            else findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).uncheck()
        }
        findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).clickListener = null
        findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            presenter.onPhonePermissionChecked(isChecked)
        }

        // The online publication permission exists only in the "bpPt" flavor
        if((context.injector() as KodeinAwareBase).kodein.instance<BpBuildConfig>().flavor == "bpPt"){
            // Made visible on every render in this flavor, because the else branch hides it on
            // other flavors.
            findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).visibility = View.VISIBLE
            // Same null rule: a missing publOnline value leaves the box unchecked.
            state.customerDetails?.permissions?.publOnline.let{
                if(it == true) findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).check()
                else findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).uncheck()
            }
            findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).clickListener = null
            // The sync call here goes through the PT branch of setMarketingOffersPermission, which
            // counts this box as a sixth channel.
            findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).clickListener = { _, isChecked ->
                setMarketingOffersPermission()
                presenter.onPublOnlinePermissionChecked(isChecked)
            }
        } else {
            // Outside bpPt the box is only hidden; it gets no state or listener, and only the PT
            // helpers ever read it.
            findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).visibility = View.GONE
        }

        // Geolocation stands apart from the marketing channels: its listener is cleared while the
        // value is restored, and its handler only reports to the presenter and restyles its own
        // labels.
        findViewById<CLMSwitch>(R.id.permissionGeoLocationSwitch).clmSwitchs.setOnCheckedChangeListener(null)
        state.customerDetails?.permissions?.geoLocation.let{
            if (it == true) {
                findViewById<CLMSwitch>(R.id.permissionGeoLocationSwitch).setChecked(true)
                setGeolocationLabels(true)
            } else {
                findViewById<CLMSwitch>(R.id.permissionGeoLocationSwitch).setChecked(false)
                setGeolocationLabels(false)
            }
        }

        findViewById<CLMSwitch>(R.id.permissionGeoLocationSwitch)
            .clmSwitchs
            .setOnCheckedChangeListener { _, isChecked ->
                presenter.onGeoLocationPermissionSwitched(isChecked)
                setGeolocationLabels(isChecked)
            }

        // The third-party adverts switch is independent of the channel boxes and uses the same
        // clear, restore and rebind sequence as geolocation.
        findViewById<CLMSwitch>(R.id.permissionThirdPartyAdvertsSwitch).clmSwitchs.setOnCheckedChangeListener(null)
        state.customerDetails?.permissions?.thirdPartyAdverts.let {
            if (it == true) {
                findViewById<CLMSwitch>(R.id.permissionThirdPartyAdvertsSwitch).setChecked(true)
                setThirdPartyAdvertsLabels(true)
            } else {
                findViewById<CLMSwitch>(R.id.permissionThirdPartyAdvertsSwitch).setChecked(false)
                setThirdPartyAdvertsLabels(false)
            }
        }
        findViewById<CLMSwitch>(R.id.permissionThirdPartyAdvertsSwitch)
            .clmSwitchs
            .setOnCheckedChangeListener { _, isChecked ->
                presenter.onThirdPartyAdvertsPermissionSwitched(isChecked)
                setThirdPartyAdvertsLabels(isChecked)
            }
    }

    // Switching adverts on checks every channel only when none is selected yet; switching off clears all
    private fun checkAllMarketingOffers(isChecked: Boolean) {
        // The flavor decides whether the online publication box belongs to the channel set.
        // Example on bpPt: the switch is turned on with only SMS checked, so
        // isAtLeastOneMarketingPermissionsCheckedPT is true and nothing changes; turned on with
        // nothing checked, all six boxes are checked and the presenter receives true six times.
        if ((context.injector() as KodeinAwareBase).kodein.instance<BpBuildConfig>().flavor == "bpPt") {
            if (isChecked) {
                // An existing partial selection is kept as is; only an empty selection is filled
                // in.
                if (!isAtLeastOneMarketingPermissionsCheckedPT()) checkAllPermissionsPT(isChecked)
            } else uncheckAllPermissionsPT(isChecked)
        } else {
            // Non-PT example: turning the switch off always clears all five boxes and sends false
            // to the presenter five times, whatever was checked before.
            if (isChecked) {
                if (!isAtLeastOneMarketingPermissionsChecked()) checkAllPermissions(isChecked)
            } else uncheckAllPermissions(isChecked)
        }
    }

    /**
     * Returns the negation of the same five checks that isAtLeastOneMarketingPermissionsChecked
     * makes, so for any widget state exactly one of the two is true.
     */
    private fun allMarketingPermissionsUnChecked(): Boolean =
        !(findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPushCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPostCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).isChecked())

    /**
     * Reads the live checkbox widgets, not the last view state, so it reflects clicks made since
     * the last render.
     */
    private fun isAtLeastOneMarketingPermissionsChecked(): Boolean =
        findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPushCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPostCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).isChecked()


    /**
     * PT counterpart of allMarketingPermissionsUnChecked that also includes the online publication
     * box.
     */
    private fun allMarketingPermissionsUnCheckedPT(): Boolean =
        !(findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPushCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPostCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).isChecked())

    /**
     * PT counterpart of the at-least-one check; it includes the online publication box, so on bpPt
     * that box alone is enough to keep the adverts switch on.
     */
    private fun isAtLeastOneMarketingPermissionsCheckedPT(): Boolean =
        findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPushCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPostCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).isChecked() ||
                findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).isChecked()

    /**
     * Derives the master switch from the channel boxes: any checked box turns it on with the
     * highlighted label, and no checked box turns it off and shows the description. Example: email
     * and SMS are checked and the user unchecks SMS, so email still counts and the switch stays
     * on; when the user then unchecks email, nothing is left and the switch goes off.
     */
    private fun setMarketingOffersPermission() {
        if ((context.injector() as KodeinAwareBase).kodein.instance<BpBuildConfig>().flavor == "bpPt") {
            if (isAtLeastOneMarketingPermissionsCheckedPT()) {
                findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(true)
                setMarketingOffersLabels(true)
            } else {
                if (allMarketingPermissionsUnCheckedPT()) {
                    findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(false)
                    setMarketingOffersLabels(false)
                }
            }
        } else {
            // Non-PT branch: the same rule applied over the five boxes only.
            if (isAtLeastOneMarketingPermissionsChecked()) {
                findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(true)
                setMarketingOffersLabels(true)
            } else {
                if (allMarketingPermissionsUnChecked()) {
                    findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(false)
                    setMarketingOffersLabels(false)
                }
            }
        }
    }

    /**
     * Checks each of the five boxes and reports each one; its only caller passes true, so the
     * presenter receives true once per channel.
     */
    private fun checkAllPermissions(isChecked: Boolean) {
        findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).check()
        presenter.onEmailPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).check()
        presenter.onSmsPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPushCheckBox).check()
        presenter.onPushPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPostCheckBox).check()
        presenter.onPostPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).check()
        presenter.onPhonePermissionChecked(isChecked)
    }

    /**
     * Clears each of the five boxes and reports each one; its only caller passes false.
     */
    private fun uncheckAllPermissions(isChecked: Boolean) {
        findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).uncheck()
        presenter.onEmailPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).uncheck()
        presenter.onSmsPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPushCheckBox).uncheck()
        presenter.onPushPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPostCheckBox).uncheck()
        presenter.onPostPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).uncheck()
        presenter.onPhonePermissionChecked(isChecked)
    }

    /**
     * Same as checkAllPermissions with the online publication box as a sixth channel.
     */
    private fun checkAllPermissionsPT(isChecked: Boolean) {
        findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).check()
        presenter.onEmailPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).check()
        presenter.onSmsPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPushCheckBox).check()
        presenter.onPushPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPostCheckBox).check()
        presenter.onPostPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).check()
        presenter.onPhonePermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).check()
        presenter.onPublOnlinePermissionChecked(isChecked)
    }

    /**
     * Same as uncheckAllPermissions with the online publication box as a sixth channel.
     */
    private fun uncheckAllPermissionsPT(isChecked: Boolean) {
        findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).uncheck()
        presenter.onEmailPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).uncheck()
        presenter.onSmsPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPushCheckBox).uncheck()
        presenter.onPushPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPostCheckBox).uncheck()
        presenter.onPostPermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).uncheck()
        presenter.onPhonePermissionChecked(isChecked)

        findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).uncheck()
        presenter.onPublOnlinePermissionChecked(isChecked)
    }

    /**
     * On: primary text style with the description hidden. Off: light style with the description
     * shown. Called from render, from the switch handler and from setMarketingOffersPermission, so
     * the labels follow every change to the adverts switch.
     */
    private fun setMarketingOffersLabels(isChecked: Boolean) {
        if (isChecked) {
            findViewById<CLMLabel>(R.id.permissionAdvertsSwitchText)
                .setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY)
            findViewById<CLMLabel>(R.id.permissionAdvertsSwitchDescription).visibility = View.GONE
        } else {
            findViewById<CLMLabel>(R.id.permissionAdvertsSwitchText)
                .setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT)
            findViewById<CLMLabel>(R.id.permissionAdvertsSwitchDescription).visibility = View.VISIBLE
        }
    }

    /**
     * Same on/off label scheme as setMarketingOffersLabels, for the geolocation switch.
     */
    private fun setGeolocationLabels(isChecked: Boolean) {
        if (isChecked) {
            findViewById<CLMLabel>(R.id.permissionGeoLocationText)
                .setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY)
            findViewById<CLMLabel>(R.id.permissionGeoLocationDescription).visibility = View.GONE
        } else {
            findViewById<CLMLabel>(R.id.permissionGeoLocationText)
                .setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT)
            findViewById<CLMLabel>(R.id.permissionGeoLocationDescription).visibility = View.VISIBLE
        }
    }

    /**
     * Same on/off label scheme as setMarketingOffersLabels, for the third-party adverts switch.
     */
    private fun setThirdPartyAdvertsLabels(isChecked: Boolean) {
        if (isChecked) {
            findViewById<CLMLabel>(R.id.permissionThirdPartyAdvertsSwitchText)
                .setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY)
            findViewById<CLMLabel>(R.id.permissionThirdPartyAdvertsSwitchDescription).visibility = View.GONE
        } else {
            findViewById<CLMLabel>(R.id.permissionThirdPartyAdvertsSwitchText)
                .setStyle(BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT)
            findViewById<CLMLabel>(R.id.permissionThirdPartyAdvertsSwitchDescription).visibility = View.VISIBLE
        }
    }
}
