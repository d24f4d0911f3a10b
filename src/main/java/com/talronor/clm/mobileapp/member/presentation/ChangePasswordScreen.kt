/*
 * Builds the change-password screen as a layout that also acts as the view. It gives the presenter
 * the password button's clicks and the text of both password fields as Rx streams. render reacts
 * to view states only by showing a result dialog. inject must run before render, because it sets
 * the lateinit presenter, dialog and fragment.
 */
package com.talronor.clm.mobileapp.member.presentation

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_change_password.view.*

class ChangePasswordScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), MemberContract.ChangePasswordView {

    override lateinit var presenter: MemberContract.ChangePasswordPresenter
    private lateinit var dialog: Dialog
    private lateinit var fragment: BaseFragment
    val observableList = ArrayList<Observable<Boolean>>()

    override fun onChangePasswordPressed(): Observable<Any> = RxView.clicks(passwordButton)
    // RxTextView.textChanges emits the field's current text on subscription, so the view model
    // receives the starting value before any typing.
    override fun oldPasswordChanged(): Observable<String> = RxTextView.textChanges(passwordOld.editInputText).map { it.toString() }
    override fun newPasswordChanged(): Observable<String> = RxTextView.textChanges(passwordNew.editInputText).map { it.toString() }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_change_password)

    }

    private fun setDoneButtonActive(enabled: Boolean) {
        passwordButton.isEnabled = enabled
        if (enabled)
            passwordButton.alpha = 1f
        else
            passwordButton.alpha = 0.5f
    }

    // A state with showDialog false changes nothing on screen. Otherwise the dialog's title,
    // layout, text and button handlers are rebuilt from this state each time.
    override fun render(state: MemberContract.ChangePasswordViewState) {
        if (state.showDialog) {
            dialog.setTitle(state.textDialog)
            dialog.setContentView(R.layout.change_password_dialog)
            dialog.findViewById<TextView>(R.id.description).text = state.textDialog
            dialog.findViewById<View>(R.id.okBtn).setOnClickListener { dialog.dismiss() }
            // After a successful change, closing the dialog leaves the screen
            dialog.setOnDismissListener {
                if (state.isSuccessChangePassword) {
                    // This assumes the fragment is still attached to an activity when the dialog
                    // closes. Going back leaves the screen only after a successful change.
                    fragment.activity!!.onBackPressed()
                }
                // This flips the flag on the same state object, so rendering that instance again
                // will not reopen the dialog.
                state.showDialog = false
            }
            // If render runs while the dialog is open, its content is replaced but show is not
            // called a second time.
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is looked up with this view and the hosting fragment as the factory
        // argument.
        presenter = context.injector().with(Pair<MemberContract.ChangePasswordView, Fragment>(this, fragment)).instance()
        fragment.context?.let {
            dialog = Dialog(it)
        }
        this.fragment = fragment
        toolbar.setTitle("Change Password", TextView.BufferType.NORMAL)
        toolbar.hideBackgroundImage()
        toolbar.hideBackButton()
        toolbar.setState(ToolbarContract.State.DEFAULT)
        // The close icon on the right goes back through the router, not through the activity.
        toolbar.onFirstRightIconClick = {
            context.injector().instance<Architecture.Router>().previousScreen()
        }
        toolbar.setFirstRightCustomIcon(context.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.close_button_3))
    }
}
