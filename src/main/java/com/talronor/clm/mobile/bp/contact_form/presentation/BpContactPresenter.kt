/*
 * Presenter for a contact screen that turns taps on the view into navigation, map, email and
 * phone-call intents, and passes each new view-model state to the view to render. The init block
 * wires six view streams to four actions, and each action reads the email, phone number or
 * coordinates from viewModel.state at the moment of the tap. Lifecycle callbacks register the
 * phone provider with the callbacks handler on create and remove it on destroy. A call runs only
 * once permission is granted; otherwise the presenter asks the provider for it and resumes in
 * onCallPhonePermissionGranted.
 */
package com.talronor.clm.mobile.bp.contact_form.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.contact_form.BpContactFormContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import io.reactivex.rxkotlin.addTo

/**
 * Also implements the provider's Listener, so it can pass itself to requestCallPhonePermission and
 * receive the result.
 */
class BpContactPresenter(
    private val view: BpContactFormContract.BpContactView,
    viewModel: BpContactFormContract.BpContactViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    private val callPhoneProvider: BpContactFormContract.BpCallPhoneProvider,
    private val callbacksHandler: Architecture.CLMCallbacksHandler,
    uiEventHandler: Architecture.UiEventHandler
) : BpContactFormContract.BpContactPresenter, BasePresenter<BpContactFormContract.BpContactViewState, BpContactFormContract.BpContactViewModel>
(viewModel, uiEventHandler), BpContactFormContract.BpCallPhoneProvider.Listener {

    init {
        // Subscriptions go into the inherited disposables container; email and phone each have a
        // text and an image trigger that lead to the same action.
        view.goToQAPressed().subscribe { goToQA() }.addTo(disposables)
        view.openMapsPressed().subscribe { openMaps() }.addTo(disposables)
        view.emailPressed().subscribe { sendMessage() }.addTo(disposables)
        view.emailImagePressed().subscribe { sendMessage() }.addTo(disposables)
        view.phoneNumberPressed().subscribe { contactCallIntent() }.addTo(disposables)
        view.phoneImagePressed().subscribe { contactCallIntent() }.addTo(disposables)
    }

    override fun onViewStateChanged(state: BpContactFormContract.BpContactViewState) {
        view.render(state)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics.logView(BpGoogleAnalyticsClassName.CONTACT_FORM.first, BpGoogleAnalyticsClassName.CONTACT_FORM.second)
    }

    /**
     * Registration on ON_CREATE pairs with removal on ON_DESTROY, so the provider stays registered
     * for the presenter's whole lifetime.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(callPhoneProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(callPhoneProvider)
    }

    private fun goToQA() {
        router.nextScreen(BpContactFormContract.BpContactRoutes.BpContactQARoute)
    }

    private fun openMaps() {
        // Either coordinate being null leaves both checks below false, and the tap then does
        // nothing.
        val latitude = if (viewModel.state.latitude != null)
            viewModel.state.latitude!!
        else
            null

        val longitude = if (viewModel.state.longitude != null)
            viewModel.state.longitude!!
        else
            null

        if (latitude != null && longitude != null) {
            // For example, latitude 48.1 and longitude 11.5 give "google.navigation:q=48.1,11.5".
            val gmmIntentUri = Uri.parse("google.navigation:q=${latitude},${longitude}")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // resolveActivity returns null when no installed app matches the Maps package, so the
            // tap is silently ignored.
            mapIntent.resolveActivity(view.getContext().packageManager)?.let {
                ContextCompat.startActivity(view.getContext(), mapIntent, null)
            }
        }
    }

    private fun sendMessage() {
        // An empty email makes the tap do nothing; a device with no app for mailto raises
        // ActivityNotFoundException, which is shown as a toast.
        if (viewModel.state.email.isNotEmpty()) {
            val uriText = "mailto:${viewModel.state.email}"

            try {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse(uriText)
                ContextCompat.startActivity(view.getContext(), emailIntent, null)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(view.getContext(), view.getContext().getString(R.string.contact_no_email_client), Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun contactCallIntent() {
        // With permission granted but an empty number, nothing happens; without permission, the
        // call resumes through the listener callback.
        if (isCallPhonePermissionGranted()) {
            if (viewModel.state.phoneNumber.isNotEmpty()) {
                startCallActivity(viewModel.state.phoneNumber)
            }
        } else {
            askForPermission()
        }
    }

    override fun askForPermission() {
        // Checks again so a request is sent only when permission is still missing.
        if (!callPhoneProvider.isCallPhonePermissionGranted()) {
            callPhoneProvider.requestCallPhonePermission(this)
        }
    }

    override fun isCallPhonePermissionGranted(): Boolean {
        return callPhoneProvider.isCallPhonePermissionGranted()
    }


    override fun onCallPhonePermissionGranted() {
        // Reads the number again at callback time, so an empty number still skips the call.
        if (viewModel.state.phoneNumber.isNotEmpty()) {
            startCallActivity(viewModel.state.phoneNumber)
        }
    }

    /**
     * A denial gives the user no feedback.
     */
    override fun onCallPhonePermissionDenied() {}

    private fun startCallActivity(phoneNumber: String) {
        // ACTION_CALL dials at once without a dialer confirmation, which is why the permission
        // flow must come first.
        val callIntent = Intent(Intent.ACTION_CALL)
        callIntent.data = Uri.parse("tel:$phoneNumber")
        ContextCompat.startActivity(view.getContext(), callIntent, null)
    }

    override fun getParameters() {
        viewModel.getParameters()
    }

}
