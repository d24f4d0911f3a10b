/*
 * Displays the member header, filling the name and points-balance labels from each view state and
 * turning taps on the avatar or the name into one account-details event stream. The presenter
 * comes from the Kodein injector, which receives this view paired with the host fragment, so
 * inject must run before anything reads presenter. The virtual-card stream never emits, so only
 * account-details taps reach the presenter from here.
 */
package com.talronor.clm.mobile.bp.member

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract.MemberHeaderPresenter
import com.talronor.clm.mobileapp.member.MemberContract.MemberHeaderView
import com.talronor.clm.mobileapp.member.MemberContract.MemberHeaderViewState
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.customer_details_list_header_q8.view.*

internal class BpMemberHeaderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CLMRelativeLayout(context, attrs, defStyleAttr), MemberHeaderView {

    // Being lateinit, reading this before inject assigns it throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: MemberHeaderPresenter

    companion object {
        /**
         * Built from the same layout whose synthetic views (avatar_view, name, smiles) this class
         * reads.
         */
        val ENTRY =
                NavigationPoint(
                        R.layout.customer_details_list_header_q8
                )
    }

    override fun init() {
        // The qualified super picks MemberHeaderView's default init rather than the layout
        // superclass's implementation.
        super<MemberHeaderView>.init()
    }

    override fun showSnackbar(messageRes: Int, view: View) {
        super.showSnackbar(messageRes, view)

    }

    override fun showSnackbar(message: String, view: View) {
        super.showSnackbar(message, view)

    }

    override fun showToast(message: String) {
        super.showToast(message)

    }

    override fun viewName(): String? {
        return super.viewName()
    }

    override fun accountDetailsPressed(): Observable<Any> {
        // The merge gives one stream on which a tap on either view emits a single event.
        return Observable.merge(RxView.clicks(avatar_view), RxView.clicks(name))
    }

    override fun virtualCardPressed(): Observable<Any> {
        return Observable.never()
    }

    override fun render(state: MemberHeaderViewState) {
        // A null customerDetails is still formatted in, passing null as the argument rather than
        // skipping the update.
        name.text = resources.getString(R.string.labels_member_customerDetails_nameFormat, state.customerDetails?.firstName)
        smiles.text = resources.getString(R.string.labels_member_customerDetails_smilesFormat, state.customerDetails?.mainPointsBalance)
    }

    override fun inject(fragment: BaseFragment) {
        val injector = context.injector() as KodeinAwareBase

        // The Pair of this view and fragment is the factory argument, so the Kodein binding must
        // be keyed on exactly that Pair type.
        presenter = injector.with<Pair<MemberHeaderView, Fragment>>(Pair(this, fragment)).instance()
    }

    private fun isAvatar(): Boolean {
        return false
    }
}
