/*
 * Shows a contact screen: an underlined phone number and email, a name, an address and buttons for
 * maps and Q&A, or an error panel with a retry button when no parameters arrived. The view exposes
 * each tappable element as an Rx click stream for the presenter to subscribe to. Rendering is
 * state-driven: render receives a view state and toggles visibility of the content, error panel,
 * progress bar and optional rows. inject must run before the presenter is used, because the
 * presenter is assigned there.
 */
package com.talronor.clm.mobile.bp.contact_form.presentation

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.contact_form.BpContactFormContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_contact_form_omv.view.*

class BpContactScreen
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr),
    BpContactFormContract.BpContactView {
    companion object {
        /**
         * Navigation target for this screen, built from the screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_contact_form_omv)
    }

    // Assigned only in inject; reading it earlier, for example from a retry click, throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: BpContactFormContract.BpContactPresenter

    // RxView.clicks emits one item per tap while subscribed. What a tap does is decided by whoever
    // subscribes, not by this view.
    override fun openMapsPressed(): Observable<Any> = RxView.clicks(screen_contact_maps)
    override fun goToQAPressed(): Observable<Any> = RxView.clicks(screen_contact_q_and_a)
    override fun phoneNumberPressed(): Observable<Any> = RxView.clicks(screen_contact_phone)
    override fun phoneImagePressed(): Observable<Any> = RxView.clicks(screen_contact_image_phone_view)
    override fun emailPressed(): Observable<Any> = RxView.clicks(screen_contact_email)
    override fun emailImagePressed(): Observable<Any> = RxView.clicks(screen_contact_image_email_view)

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved from the Kodein injector, with this view and the hosting
        // fragment passed as a Pair argument, so it is bound to this exact view instance.
        presenter = injector(context).with(Pair<BpContactFormContract.BpContactView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        // Explicitly targets the contract interface's init so its default behaviour runs before
        // the toolbar setup.
        super<BpContactFormContract.BpContactView>.init()
        // Throws ClassCastException if the layout's toolbar view is not a CLMToolbar.
        val toolbar = screen_contact_toolbar as CLMToolbar
        toolbar.setTitle(context.getString(R.string.contact_title))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    override fun render(state: BpContactFormContract.BpContactViewState) {
        // A null or empty parameter list is treated as "no data" and selects the error panel. The
        // field updates below still run in either branch.
        if (state.parameters.isNullOrEmpty()) {
            showNoDataView(state)
        } else {
            // Progress visibility follows state.showProgress in both branches, so a loading
            // spinner can appear over the error panel too.
            showProgress(state)
            showContactView()
        }
        // Empty values leave the previous text in place rather than clearing it, so a name from an
        // earlier render stays visible.
        if (state.name.isNotEmpty()) {
            screen_contact_title.text = state.name
        }
        if (state.address.isNotEmpty()) {
            // Turn literal escape sequences into real characters
            val temp = state.address.replace("\\n", "\n")
                .replace("\\t", "\t")
                .replace("\\r", "\r")
            screen_contact_address.text = temp
        }

        // The icon and the text are shown or hidden together, so an empty phone number removes the
        // whole row.
        if (state.phoneNumber.isNotEmpty()){
            screen_contact_image_phone_view.visibility = VISIBLE
            screen_contact_phone.visibility = VISIBLE
            screen_contact_phone.text = setUnderlineSpan(state.phoneNumber)
        } else {
            screen_contact_image_phone_view.visibility = GONE
            screen_contact_phone.visibility = GONE
        }

        if (state.email.isNotEmpty()){
            screen_contact_image_email_view.visibility = VISIBLE
            screen_contact_email.visibility = VISIBLE
            screen_contact_email.text = setUnderlineSpan(state.email)
        } else {
            screen_contact_image_email_view.visibility = GONE
            screen_contact_email.visibility = GONE
        }
    }

    private fun showContactView() {
        screen_contact_view.visibility = VISIBLE
        contact_no_data_view.visibility = GONE
        contact_no_data_view_retry.visibility = GONE
    }

    private fun showNoDataView(state: BpContactFormContract.BpContactViewState) {
        showProgress(state)
        screen_contact_view.visibility = GONE
        contact_no_data_view.visibility = VISIBLE
        contact_no_data_view_retry.visibility = VISIBLE

        // The error panel's image and texts are set again on every no-data render.
        val errorInfo = contact_no_data_view
        errorInfo.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).setImageResource(R.drawable.il_error_500)
        errorInfo.findViewById<CLMLabel>(R.id.screen_empty_view_title).text = context.getString(R.string.contact_no_data_title)
        errorInfo.findViewById<CLMLabel>(R.id.screen_empty_view_description).text = context.getString(R.string.contact_no_data_description)
        // Each call replaces the previous listener, so retry always triggers a single
        // presenter.getParameters() call.
        contact_no_data_view_retry.setOnClickListener { presenter.getParameters() }
    }

    // Underlines the whole string, from index 0 to its length. An empty string gets a zero-length
    // span.
    private fun setUnderlineSpan(textToSpan: String): SpannableString {
        val spannableString = SpannableString(textToSpan)
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        return spannableString
    }

    private fun showProgress(state: BpContactFormContract.BpContactViewState) {
        if (state.showProgress) {
            contact_progress_bar.visibility = View.VISIBLE
        } else {
            contact_progress_bar.visibility = View.GONE
        }
    }
}
