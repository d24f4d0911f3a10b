/*
 * Android view that shows an address form for adding or editing an address and exchanges data with
 * a presenter obtained through Kodein. The presenter reads the four text-change streams and the
 * save clicks exposed here, and sends view states back through render. inject must be called with
 * the hosting fragment to get the presenter and to pick the toolbar title from the fragment
 * arguments. init sets up the toolbar and starts with the save button disabled until a state
 * arrives.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlin.Pair
import kotlinx.android.synthetic.main.screen_address_details.view.*

class AddressDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), AddressContract.AddressDetailsView {

    // ADD_TYPE and EDIT_TYPE are the only values retrieveState returns, and handleViewState maps
    // each one to a toolbar title.
    companion object {
        const val ADD_TYPE: Int = 0
        const val EDIT_TYPE: Int = 1

        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_address_details)
    }

    // Assigned in inject; because it is lateinit, reading it before inject runs throws.
    override lateinit var presenter: AddressContract.AddressDetailsPresenter

    // RxTextView.textChanges emits the field's current text as soon as it is subscribed, and
    // skip(1) drops that value so only real edits reach the presenter; the three streams below
    // work the same way.
    override fun nameChanges(): Observable<String> = RxTextView.textChanges(addressAddName.editInputText).map { it.toString() }.skip(1)

    override fun addressChanges(): Observable<String> = RxTextView.textChanges(addressAddAddress.editInputText).map { it.toString() }.skip(1)

    override fun cityChanges(): Observable<String> = RxTextView.textChanges(addressAddCity.editInputText).map { it.toString() }.skip(1)

    override fun postalCodeChanges(): Observable<String> = RxTextView.textChanges(addressAddPostCode.editInputText).map { it.toString() }.skip(1)

    override fun saveClicks(): Observable<Any> = RxView.clicks(addressAddButton)

    override fun render(viewState: AddressContract.AddressDetailsViewState) {
        // Fields are written only on the first render that carries content, so later states never
        // overwrite what the user is typing.
        if (!initialized && (viewState.name.isNotEmpty() || viewState.address.isNotEmpty() ||
                    viewState.city.isNotEmpty() || viewState.postCode.isNotEmpty())) {
            addressAddName.editInputText.changeText(viewState.name)
            addressAddAddress.editInputText.changeText(viewState.address)
            addressAddCity.editInputText.changeText(viewState.city)
            addressAddPostCode.editInputText.changeText(viewState.postCode)
            // The flag is set only once a state with content has been written, so an address
            // loaded after the first render is still written into the fields.
            initialized = true
        }

        // When the state marks the default address, its name field is locked.
        addressAddName.isEnabled = !viewState.isDefaultAddress

        viewState.message?.let { showSnackbar(it, this) }

        // Save is enabled only when all four fields are non-blank; for example, name "Home" with
        // city "  " keeps it disabled.
        setButtonEnabled(!(viewState.name.isBlank() || viewState.address.isBlank() || viewState.city.isBlank() || viewState
                .postCode
                .isBlank()))
    }

    private var initialized: Boolean = false

    // Sets the text and then moves the cursor to its end, so a prefilled field is ready for the
    // user to continue typing.
    private fun TextInputEditText.changeText(text: String) {
        setText(text)
        this.text?.let { setSelection(it.length) }
    }

    override fun init() {
        initToolbar()
        setButtonEnabled(false)
    }

    override fun inject(fragment: BaseFragment) {
        // The view and fragment pair is the argument the injector uses to build the presenter for
        // this screen.
        presenter = context.injector()
            .with(Pair<AddressContract.AddressDetailsView, Fragment>(this, fragment))
            .instance()

        handleViewState(retrieveState(fragment))
    }


    private fun handleViewState(type: Int) {
        when (type) {
            ADD_TYPE -> addressAddToolbar.setTitle(context.getString(R.string.labels_member_account_addAddress))
            EDIT_TYPE -> addressAddToolbar.setTitle(context.getString(R.string.labels_member_address_editAddress))
        }
    }

    private fun initToolbar() {
        addressAddToolbar.hideBackgroundImage()
    }

    // A disabled button is both dimmed to 0.3 alpha and blocked from clicks.
    private fun setButtonEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            addressAddButton.alpha = 1f
            addressAddButton.isEnabled = true
        } else {
            addressAddButton.alpha = 0.3f
            addressAddButton.isEnabled = false
        }
    }

    // An object id in the fragment arguments means an existing address is being edited.
    private fun retrieveState(fragment: Fragment): Int {
        return if (fragment.arguments?.get(BaseFragment.OBJECT_ID) == null) ADD_TYPE else EDIT_TYPE
    }
}
