/*
 * Android view for the member-get-member screen. It shows an invitation code with a title and
 * description, or an error view with a retry action when there is no code. The hosting fragment
 * calls inject first, which resolves the presenter; init then sets up the toolbar. The presenter
 * passes each new view state to render and listens to the send and copy taps through the two click
 * observables. All switching of visibility between the content and the error view happens in
 * render's helpers.
 */
package com.talronor.clm.mobile.bp.member_get_member

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_member_get_member.view.*

class BpMemberGetMemberScreen @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr),
        BpMemberGetMemberContract.BpMemberGetMemberScreen {

    // Set only in inject. render's retry listener reads it, so because the property is lateinit, a
    // retry tap before inject would throw.
    override lateinit var presenter: BpMemberGetMemberContract.BpMemberGetMemberPresenter

    // These emit one item per tap on the send and copy buttons, and emit nothing unless the
    // presenter subscribes.
    override fun buttonSendInvitationPressed(): Observable<Any> = RxView.clicks(screen_member_get_member_button)

    override fun buttonCopyPressed(): Observable<Any> = RxView.clicks(screen_member_get_copy_button)

    companion object {
        // Navigation target identified by this screen's layout resource.
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_member_get_member)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Kodein resolves the presenter using the pair of this screen and the fragment as its
        // argument.
        presenter = context.injector()
                .with(Pair<BpMemberGetMemberContract.BpMemberGetMemberScreen, Fragment>(this, fragment))
                .instance()
    }

    override fun init() {
        // Runs the contract's default init before the toolbar is configured.
        super<BpMemberGetMemberContract.BpMemberGetMemberScreen>.init()
        initToolbar()
    }

    private fun initToolbar() {
        screen_member_get_member_toolbar.setState(ToolbarContract.State.BACK)
        screen_member_get_member_toolbar.setTitle(context.getString(R.string.member_get_member_toolbar))
    }

    override fun render(state: BpMemberGetMemberContract.BpMemberGetMemberViewState) {
        state.run {
            showProgress(state)
            // A null or empty code means there is nothing to show, so the error view replaces the
            // content. For example, a code of "" takes this branch and "AB12" takes the other.
            if (invitationCode.isNullOrEmpty()) {
                showNoDataView(state)
                // The listener is set again on each such render, replacing the earlier one, and
                // asks the presenter to load again.
                screen_member_get_member_no_data_view_retry.setOnClickListener { presenter.retryGetData() }
            } else {
                showProgress(state)
                shoMemberGetMemberView()
                screen_member_get_member_invite_code_label.text = invitationCode

                // Title and description fall back to string resources when the parameters are null
                // or empty. For example, a null title shows the member_get_member_title_label
                // text.
                if (invitationTitle.isNullOrEmpty())
                    screen_member_get_member_title_label.text = context.getString(R.string.member_get_member_title_label)
                else
                    screen_member_get_member_title_label.text = invitationTitle
                if (invitationSubtitle.isNullOrEmpty())
                    screen_member_get_member_description_label.text = context.getString(R.string.member_get_member_description_label)
                else
                    screen_member_get_member_description_label.text = invitationSubtitle
            }
        }
    }

    private fun showNoDataView(state: BpMemberGetMemberContract.BpMemberGetMemberViewState) {
        showProgress(state)
        screen_member_get_member_description_view.visibility = GONE
        screen_member_get_member_invitation_view.visibility = GONE
        screen_member_get_member_button.visibility = GONE
        screen_member_get_member_no_data_view_retry.visibility = VISIBLE
        screen_member_get_member_no_data_view.visibility = VISIBLE

        // The no-data view is an empty-view layout. Its image and texts are looked up by id and
        // filled on every no-data render.
        screen_member_get_member_no_data_view.findViewById<CLMTintableImageView>(R.id.screen_empty_view_image)
                .setImageResource(R.drawable.il_error_500)
        screen_member_get_member_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_title).text =
                context.getString(R.string.member_get_member_no_data_title)
        screen_member_get_member_no_data_view.findViewById<CLMLabel>(R.id.screen_empty_view_description).text =
                context.getString(R.string.member_get_member_no_data_description)
    }


    // The inverse of showNoDataView: the content views become visible and the retry and error
    // views are hidden.
    private fun shoMemberGetMemberView() {
        screen_member_get_member_invitation_view.visibility = VISIBLE
        screen_member_get_member_description_view.visibility = VISIBLE
        screen_member_get_member_button.visibility = VISIBLE
        screen_member_get_member_no_data_view_retry.visibility = GONE
        screen_member_get_member_no_data_view.visibility = GONE
    }

    private fun showProgress(state: BpMemberGetMemberContract.BpMemberGetMemberViewState) {
        // Progress visibility follows the state's flag alone, whichever branch render takes.
        if (state.showProgress) screen_member_get_member_progress_bar.visibility = VISIBLE else screen_member_get_member_progress_bar.visibility = GONE
    }
}
