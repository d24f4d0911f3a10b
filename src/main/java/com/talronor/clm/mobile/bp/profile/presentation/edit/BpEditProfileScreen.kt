/*
 * Edit-profile form view: a ConstraintLayout that implements the edit-profile view contract, fills
 * text fields, spinners, an avatar and a date-of-birth picker from presenter state, and reports
 * user input back as Rx streams. inject must run before render, because it assigns the presenter,
 * image renderer and date formatter that render and the date picker read. render fills every field
 * from the customer details and rebuilds the title, gender, region and document-type spinners.
 * Each spinner gets a leading placeholder, except the region spinner, which gets country section
 * headers. Edits leave through trimmed text-change observables and button click streams, and the
 * presenter answers through the paired show/hide error methods and the spinner code getters.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.util.component.BpSectionSpinner
import com.talronor.clm.mobile.bp.util.component.BpSpinner
import com.talronor.clm.mobile.bp.util.extension.getCustomerInitials
import com.talronor.clm.mobile.bp.util.extension.setupClearButtonWithAction
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.inputmask.MaskedTextChangedListener
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime

/**
 * JvmOverloads generates the one-, two- and three-argument Android view constructors, so a layout
 * inflater can build the screen from XML with a context and attributes.
 */
class BpEditProfileScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpProfileContract.BpEditProfileView {

    companion object {
        /**
         * Navigation point built from the edit-profile layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_edit_profile_omv)
    }

    /**
     * Assigned in inject; reading it before then throws UninitializedPropertyAccessException, so
     * toolbar back taps and spinner callbacks depend on inject having run.
     */
    override lateinit var presenter: BpProfileContract.BpEditProfilePresenter
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Resolved by a named binding in inject; used to format, parse and re-format the birth date.
     */
    private lateinit var dateFormatter: ClmDateFormatter

    /**
     * Wires behaviour that does not depend on state: toolbar back navigation, keyboard actions,
     * the birth-date clear button and postcode input rules. The qualified super call runs the view
     * contract's own init first.
     */
    override fun init() {
        super<BpProfileContract.BpEditProfileView>.init()
        findViewById<CLMToolbar>(R.id.screen_edit_profile_omv_toolbar).apply {
            setTitle(resources.getString(R.string.edit_profile_title))
            setState(ToolbarContract.State.DEFAULT)
            // The lambda reads presenter only when the icon is tapped, not when init runs.
            onLeftIconClick = {
                this@BpEditProfileScreen.presenter.onBackClick()
            }
            setLeftCustomIcon(ContextCompat.getDrawable(context, R.drawable.ic_back))
        }
        // The keyboard action on the mobile number field, and on the street field below, moves
        // focus to the toolbar and hides the keyboard, so editing ends instead of moving to
        // another field.
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mobile_number).setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_street).setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_date_of_birth).editInputText.setupClearButtonWithAction()
        // Requests a numeric keyboard, while the key listener set next limits accepted characters
        // to digits and a hyphen, so 1234-567 can be typed but letters are dropped.
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).editText?.inputType =
            InputType.TYPE_CLASS_NUMBER
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).editText?.keyListener =
            DigitsKeyListener.getInstance("0123456789-")
        // Only the bpPt flavor masks the postcode; other flavors keep the free digits-and-hyphen
        // input. The flavor is read from the injector again each time it is checked.
        if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
            // Mask of four digits, a hyphen, then three digits: typing 1234567 shows as 1234-567.
            // The value callback has no body, so only the formatting is used, and the entered text
            // still reaches the presenter through postcodeChanged.
            val listener = MaskedTextChangedListener(
                "[0000]-[000]",
                findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).editInputText,
                object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                    }
                }
            )
            findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).editInputText.addTextChangedListener(
                listener
            )
            // Assigning the mask as focus listener replaces any focus listener the postcode field
            // already had.
            findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).editInputText.onFocusChangeListener =
                listener
        }
    }

    /**
     * Each call returns a new click stream for the change-photo button; nothing is emitted until
     * the presenter subscribes.
     */
    override fun onChangeAvatarPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_edit_profile_omv_change_photo_button))
    }

    override fun onSavePressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_edit_profile_omv_save_button))
    }

    override fun onCancelPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_edit_profile_omv_cancel_button))
    }

    /**
     * Redraws the form from a single state. Every call overwrites field texts and rebuilds each
     * spinner's item list, so it can run repeatedly as state changes. With null customerDetails
     * only the progress bar is updated.
     */
    override fun render(state: BpProfileContract.BpEditProfileViewState) {
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.screen_edit_profile_omv_progress_bar).visibility =
                View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.screen_edit_profile_omv_progress_bar).visibility =
                View.GONE
        }

        state.customerDetails?.let { customerDetails ->
            if (!state.deleteAvatar && state.newAvatar == null) {
                renderAvatar(customerDetails)
            }
            findViewById<CLMEditText>(R.id.screen_edit_profile_omv_login).renderText(customerDetails.login)
            findViewById<CLMEditText>(R.id.screen_edit_profile_omv_name).renderText(customerDetails.firstName)
            // A null lastName leaves whatever the surname field already holds.
            customerDetails.lastName?.let {
                findViewById<CLMEditText>(R.id.screen_edit_profile_omv_surname).renderText(
                    it
                )
            }
            // Options are sorted by display value, then a placeholder with code PLACEHOLDER_CODE
            // and the prompt string goes in at index 0. Example: values Ms, Dr, Mr become [prompt,
            // Dr, Mr, Ms]. A null code or value becomes an empty string.
            if (!state.title.isNullOrEmpty()) {
                val titleSpinner = findViewById<BpSpinner>(R.id.screen_edit_profile_omv_title)
                val spinnerTitleList =
                    state.title.asSequence().map {
                        Pair(it.code.orEmpty(), it.value.orEmpty())
                    }.sortedBy { it.second }.toList().toMutableList()
                spinnerTitleList.add(
                    0,
                    Pair(
                        "PLACEHOLDER_CODE",
                        context.getString(R.string.edit_profile_customer_title)
                    )
                )
                titleSpinner.setItems(spinnerTitleList.toList())
                // Selects the option whose code equals the customer's title. With no match,
                // setItem is not called and the spinner keeps whatever setItems left selected.
                state.title.forEach {
                    if (it.code == state.customerDetails?.title) {
                        titleSpinner.setItem(it.code.orEmpty())
                    }
                }
                // Reassigned on every render, so only the latest lambda is kept.
                titleSpinner.onRemoveItemSelected = {
                    presenter.onTitleChanged()
                }
            }
            // Same placeholder-first, value-sorted build as the title spinner, matched against the
            // customer's gender code.
            if (!state.genders.isNullOrEmpty()) {
                val genderSpinner = findViewById<BpSpinner>(R.id.screen_edit_profile_omv_gender)
                val spinnerGendersList =
                    state.genders.asSequence().map {
                        Pair(it.code.orEmpty(), it.value.orEmpty())
                    }.sortedBy { it.second }.toList().toMutableList()
                spinnerGendersList.add(
                    0,
                    Pair(
                        "PLACEHOLDER_CODE",
                        context.getString(R.string.edit_profile_salutation)
                    )
                )
                genderSpinner.setItems(spinnerGendersList.toList())
                state.genders.forEach {
                    if (it.code == state.customerDetails?.gender) {
                        genderSpinner.setItem(it.code.orEmpty())
                    }
                }
                genderSpinner.onRemoveItemSelected = {
                    presenter.onGenderChanged()
                }
            }
            // Runs on every render that has customer details, so each render builds a new date
            // dialog and replaces the field's click and focus listeners.
            renderDayOfBirth(customerDetails.birthDate)
            // A null address leaves all six address and contact fields untouched.
            customerDetails.address?.let { address ->
                findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mail).renderText(address.email)
                findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mobile_number).renderText(
                    address.mobile
                )
                findViewById<CLMEditText>(R.id.screen_edit_profile_omv_phone).renderText(address.phone)
                findViewById<CLMEditText>(R.id.screen_edit_profile_omv_street).renderText(address.street)
                findViewById<CLMEditText>(R.id.screen_edit_profile_omv_city).renderText(address.city)
                findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).renderText(address.postalCode)
            }
            // Builds a sectioned list. Each region is a selectable Triple(code, name, true), and
            // each country adds a non-selectable header whose code and label are both the country
            // name, framed by DIVIDER_CODE rows.
            if (!state.regions.isNullOrEmpty()) {
                val regionSpinner =
                    findViewById<BpSectionSpinner>(R.id.screen_edit_profile_omv_region)
                val countryComparator = Comparator<CountryRegions> { first, second ->
                    compareValues(first.countryName, second.countryName)
                }
                val countryComparatorDesc = Comparator<CountryRegions> { first, second ->
                    compareValues(second.countryName, first.countryName)
                }
                // One entry per country, in reverse order of the spinner list
                val regions =
                    if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
                        // Ordered by country descending, then region name. distinctBy keeps the
                        // first pair per country, which is that country's alphabetically first
                        // region and so the first row of its block in regionList.
                        state.regions.sortedWith(
                            countryComparatorDesc.thenBy { it.name }
                        ).map {
                            Pair(it.countryName, it.code)
                        }.distinctBy {
                            it.first
                        }
                    } else {
                        state.regions.sortedWith(compareByDescending<CountryRegions> { it.countryName }.thenBy { it.name }).map {
                            Pair(it.countryName, it.code)
                        }.distinctBy {
                            it.first
                        }
                    }
                // Selectable rows ordered by country ascending, then region name, so each
                // country's regions sit together. compareValues puts a null countryName before any
                // non-null one.
                val regionList =
                    if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
                        state.regions.asSequence().sortedWith(countryComparator.thenBy { it.name }).map {
                            Triple(it.code, it.name, true)
                        }.toList()
                    } else {
                        state.regions.asSequence().sortedWith(compareBy<CountryRegions> { it.countryName }.thenBy { it.name }).map {
                            Triple(it.code, it.name, true)
                        }.toList()
                    }
                val spinnerRegionList = regionList.toMutableList()

                // Countries are walked from the last section to the first, so indices taken
                // from the unmodified list stay valid while section headers are inserted
                regions.forEach {
                    // Example: regionList [a1, a2, b1], with country A holding a1 and a2 and
                    // country B holding b1. B is handled first: divider, header B and divider go
                    // in at 2, 3 and 4, giving [a1, a2, D, B, D, b1]. A then inserts at 0, 1 and
                    // 2, giving [D, A, D, a1, a2, D, B, D, b1].
                    spinnerRegionList.add(
                        regionList.indexOf(regionList.first { entry ->
                            entry.first == it.second
                        }),
                        Triple(
                            "DIVIDER_CODE",
                            context.getString(R.string.section_spinner_divider),
                            false
                        )
                    )
                    spinnerRegionList.add(
                        regionList.indexOf(regionList.first { entry ->
                            entry.first == it.second
                        }) + 1, Triple(it.first ?: "", it.first ?: "", false)
                    )
                    spinnerRegionList.add(
                        regionList.indexOf(regionList.first { entry ->
                            entry.first == it.second
                        }) + 2, Triple(
                            "DIVIDER_CODE",
                            context.getString(R.string.section_spinner_divider),
                            false
                        )
                    )
                }
                // The first country's first region is always regionList[0], so index 0 here is
                // always a divider. Removing it makes the list start with a header: [A, D, a1, a2,
                // D, B, D, b1] in the example above.
                spinnerRegionList.removeAt(0)
                regionSpinner.setItems(spinnerRegionList)
                // Matched against the region code stored in the customer's address.
                state.regions.forEach {
                    if (it.code == state.customerDetails?.address?.region) {
                        regionSpinner.setItem(it.code)
                    }
                }
                regionSpinner.onRemoveItemSelected = {
                    presenter.onRegionChanged()
                }
            }
            // A null documentNo leaves the document number field's current text.
            customerDetails.documentNo?.let {
                findViewById<CLMEditText>(R.id.screen_edit_profile_omv_document_number).renderText(
                    it
                )
            }
            // Same placeholder-first, value-sorted build as the title spinner, matched against the
            // customer's document type code.
            if (!state.documentTypes.isNullOrEmpty()) {
                val documentSpinner =
                    findViewById<BpSpinner>(R.id.screen_edit_profile_omv_document_types)
                val spinnerDocumentList =
                    state.documentTypes.asSequence().map {
                        Pair(it.code.orEmpty(), it.value.orEmpty())
                    }.sortedBy { it.second }.toList().toMutableList()
                spinnerDocumentList.add(
                    0,
                    Pair(
                        "PLACEHOLDER_CODE",
                        context.getString(R.string.edit_profile_document_types)
                    )
                )
                documentSpinner.setItems(spinnerDocumentList)
                state.documentTypes.forEach {
                    if (it.code == state.customerDetails?.documentType) {
                        documentSpinner.setItem(it.code.orEmpty())
                    }
                }
                documentSpinner.onRemoveItemSelected = {
                    presenter.onDocumentTypesChanged()
                }
            }
        }
    }

    /**
     * Loads the avatar from the fixed b2c/me/avatar link and passes the account id and avatar
     * timestamp with the request. A failed load shows the customer's initials in place of the
     * image, and a successful load hides them.
     */
    private fun renderAvatar(customerDetails: BpMemberDataContract.BpCustomerDetails) {
        imageRenderer.renderAvatar(
            findViewById<CLMProfileImageView>(R.id.profileImageView).profileImage,
            avatarLink = AvatarLink("b2c/me/avatar"),
            onLoadFailedListener = {
                findViewById<CLMProfileImageView>(R.id.profileImageView).showInitialsView()
                findViewById<CLMProfileImageView>(R.id.profileImageView).setInitials(
                    customerDetails.getCustomerInitials()
                )
            },
            onResourceReadyListener = {
                findViewById<CLMProfileImageView>(R.id.profileImageView).hideInitialsView()
            },
            customerAvatarTimestamp = customerDetails.sendAvatarTimestamp,
            customerId = customerDetails.accountId
        )
    }

    /**
     * Makes the birth-date field picker-only: TYPE_NULL keeps the soft keyboard away, and a click
     * or focus opens a date dialog seeded from the parsed birth date. If birthDate cannot be
     * parsed, the calendar keeps the current moment as its starting value.
     */
    private fun renderDayOfBirth(birthDate: String) {
        val etDateOfBirth =
            findViewById<CLMEditText>(R.id.screen_edit_profile_omv_date_of_birth)
        etDateOfBirth.setInputType(InputType.TYPE_NULL)

        val mCalendar = Calendar.getInstance()

        etDateOfBirth.renderText(dateFormatter.parseAndFormatDate(birthDate))

        val date: Date? = dateFormatter.parseDate(birthDate)
        if (date != null) {
            mCalendar.time = date
        }

        // Writes the picked day into the shared calendar and leaves its time-of-day fields as they
        // were, then shows the result formatted; that text change is what birthdayChanged emits.
        // monthOfYear is zero-based, as in Calendar.
        val listener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            mCalendar.set(Calendar.YEAR, year)
            mCalendar.set(Calendar.MONTH, monthOfYear)
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            etDateOfBirth.renderText(
                dateFormatter.parseAndFormatDate(mCalendar.timeInMillis)
            )
        }

        val themedContext = ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)

        // The initial year, zero-based month and day come from the calendar as seeded above.
        val dpd = CLMDatePickerDialog(
            themedContext,
            com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
            listener,
            mCalendar.get(Calendar.YEAR),
            mCalendar.get(Calendar.MONTH),
            mCalendar.get(Calendar.DAY_OF_MONTH)
        )
        dpd.setStyle(CLMDatePickerDialogStyle.PRIMARY)

        // Blocking focus inside the picker keeps its number fields from being typed into. The
        // calendar view is hidden, and no day later than exactly 18 years before now can be
        // picked.
        dpd.datePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        dpd.datePicker.calendarViewShown = false
        dpd.datePicker.maxDate = DateTime.now().minusYears(18).millis

        // Tapping the wrapper does not take focus. Both listeners below sit on the inner edit
        // text, so the dialog opens on a click and also when focus arrives some other way.
        etDateOfBirth.isFocusableInTouchMode = false

        etDateOfBirth.editInputText.setOnClickListener { dpd.show() }

        etDateOfBirth.editInputText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                dpd.show()
            }
        }
    }

    /**
     * skipInitialValue drops the text present at subscription time, so only later changes are
     * emitted, and each value is trimmed, so "  Ann " arrives as "Ann". The ten other field
     * streams below work the same way.
     */
    override fun loginChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_login).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun nameChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_name).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun surnameChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_surname).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun mobileNumberChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mobile_number).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    /**
     * The birth-date field only takes input from the picker, so this stream carries the
     * formatter's output rather than typed text.
     */
    override fun birthdayChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_date_of_birth).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun emailChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mail).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun phoneChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_phone).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun cityChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_city).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    /**
     * With the bpPt mask active, emitted text includes the hyphen the mask inserts, for example
     * 1234-567.
     */
    override fun postcodeChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun streetNameChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_street).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun documentNumberChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_edit_profile_omv_document_number).editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    /**
     * Uses the root view's window token, so the keyboard is hidden whichever field has focus; flag
     * 0 asks for no special hide behaviour.
     */
    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        findViewById<CLMToolbar>(R.id.screen_edit_profile_omv_toolbar).requestFocus()
    }

    override fun showEmptyLoginError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_login).setError(context.getString(R.string.edit_profile_empty_name_error))
    }

    /**
     * setError(null) clears the message. Each validated field has such a show/hide pair, and the
     * presenter calls them.
     */
    override fun hideLoginError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_login).setError(null)
    }

    override fun showEmptyNameError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_name).setError(context.getString(R.string.edit_profile_empty_name_error))
    }

    override fun hideNameError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_name).setError(null)
    }

    override fun showEmptySurnameError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_surname).setError(context.getString(R.string.edit_profile_empty_surname_error))
    }

    override fun hideSurnameError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_surname).setError(null)
    }

    override fun showEmptyMobileNumberError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mobile_number).setError(context.getString(R.string.edit_profile_empty_mobile_error))
    }

    override fun hideMobileNumberError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mobile_number).setError(null)
    }

    /**
     * Shares hideMobileNumberError with the empty-number error, so that one call clears either
     * message.
     */
    override fun showIncorrectMobileError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mobile_number).setError(context.getString(R.string.edit_profile_incorrect_mobile_error))
    }

    /**
     * Spinner errors are set as error text followed by forceInvalidateState, unlike edit texts,
     * which take them through setError.
     */
    override fun showEmptyTitleError() {
        findViewById<BpSpinner>(R.id.screen_edit_profile_omv_title).apply {
            setErrorText(context.getString(R.string.edit_profile_empty_title_error))
            forceInvalidateState()
        }
    }

    override fun hideTitleError() {
        findViewById<BpSpinner>(R.id.screen_edit_profile_omv_title).hideError()
    }

    override fun showEmptyGenderError() {
        findViewById<BpSpinner>(R.id.screen_edit_profile_omv_gender).apply {
            setErrorText(context.getString(R.string.edit_profile_empty_gender_error))
            forceInvalidateState()
        }
    }

    override fun hideGenderError() {
        findViewById<BpSpinner>(R.id.screen_edit_profile_omv_gender).hideError()
    }

    override fun showEmptyEmailError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mail).setError(context.getString(R.string.edit_profile_empty_email_error))
    }

    override fun showIncorrectEmailError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mail).setError(context.getString(R.string.edit_profile_incorrect_email_error))
    }

    override fun hideEmailError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_mail).setError(null)
    }

    override fun showIncorrectPhoneError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_phone).setError(context.getString(R.string.edit_profile_incorrect_phone_error))
    }

    override fun hidePhoneError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_phone).setError(null)
    }

    /**
     * minimalAge is formatted into the message string, while the picker's own limit is fixed at 18
     * years in renderDayOfBirth.
     */
    override fun showIncorrectBirthDateError(minimalAge: Int) {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_date_of_birth).setError(context.getString(R.string.edit_profile_birth_date_error, minimalAge))
    }

    override fun hideBirthDateError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_date_of_birth).setError(null)
    }

    override fun showEmptyStreetError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_street).setError(context.getString(R.string.edit_profile_empty_street_error))
    }

    override fun hideStreetError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_street).setError(null)
    }

    override fun showEmptyCityError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_city).setError(context.getString(R.string.edit_profile_empty_city_error))
    }

    override fun hideCityError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_city).setError(null)
    }

    override fun showEmptyPostcodeError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).setError(context.getString(R.string.edit_profile_empty_postcode_error))
    }

    override fun showIncorrectPostcodeError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).setError(context.getString(R.string.edit_profile_incorrect_postcode_error))
    }

    override fun hidePostcodeError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_postcode).setError(null)
    }

    /**
     * Province errors are shown on the region section spinner.
     */
    override fun showEmptyProvinceError() {
        findViewById<BpSectionSpinner>(R.id.screen_edit_profile_omv_region).apply {
            setErrorText(context.getString(R.string.edit_profile_empty_region_error))
            forceInvalidateState()
        }
    }

    override fun hideProvinceError() {
        findViewById<BpSectionSpinner>(R.id.screen_edit_profile_omv_region).hideError()
    }

    override fun showEmptyDocumentTypeError() {
        findViewById<BpSpinner>(R.id.screen_edit_profile_omv_document_types).apply {
            setErrorText(context.getString(R.string.edit_profile_empty_document_type_error))
            forceInvalidateState()
        }
    }

    override fun hideDocumentTypeError() {
        findViewById<BpSpinner>(R.id.screen_edit_profile_omv_document_types).hideError()
    }

    override fun showEmptyDocumentNumberError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_document_number).setError(context.getString(R.string.edit_profile_empty_document_number_error))
    }

    override fun hideDocumentNumberError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_document_number).setError(null)
    }

    override fun showIncorrectDocumentNumberError() {
        findViewById<CLMEditText>(R.id.screen_edit_profile_omv_document_number).setError(context.getString(R.string.edit_profile_incorrect_document_number_error))
    }

    /**
     * A non-empty newAvatar hides the initials and is drawn circular with background_circle_avatar
     * as placeholder. An empty or null value with known details shows the initials instead. If
     * both are missing, nothing changes.
     */
    override fun showNewAvatar(
        newAvatar: String?,
        customerDetails: BpMemberDataContract.BpCustomerDetails?
    ) {
        if (!newAvatar.isNullOrEmpty()) {
            findViewById<CLMProfileImageView>(R.id.profileImageView).hideInitialsView()
            imageRenderer.renderCircular(
                findViewById<CLMProfileImageView>(R.id.profileImageView).profileImage,
                newAvatar,
                R.drawable.background_circle_avatar
            )
        } else if (customerDetails != null) {
            findViewById<CLMProfileImageView>(R.id.profileImageView).showInitialsView()
            findViewById<CLMProfileImageView>(R.id.profileImageView).setInitials(
                customerDetails.getCustomerInitials()
            )
        }
    }

    /**
     * Each getter reads the spinner's current selection when called, so it reflects choices made
     * after render.
     */
    override val regionSpinnerCode: String
        get() = findViewById<BpSectionSpinner>(R.id.screen_edit_profile_omv_region).getItemCode()

    override val genderSpinnerCode: String
        get() = findViewById<BpSpinner>(R.id.screen_edit_profile_omv_gender).getItemCode()

    override val titleSpinnerCode: String
        get() = findViewById<BpSpinner>(R.id.screen_edit_profile_omv_title).getItemCode()

    override val documentTypeSpinnerCode: String
        get() = findViewById<BpSpinner>(R.id.screen_edit_profile_omv_document_types).getItemCode()

    /**
     * Raw field text, not trimmed as birthdayChanged's values are.
     */
    override val birthdayInput: String
        get() = findViewById<CLMEditText>(R.id.screen_edit_profile_omv_date_of_birth).editInputText.text.toString()

    /**
     * Must run before render, which reads all three lateinit fields set here. The presenter is
     * resolved with the view and fragment as a pair argument, the image renderer with the
     * fragment, and the date formatter by its named binding.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter =
            context.injector().with(Pair<BpProfileContract.BpEditProfileView, Fragment>(this, fragment)).instance()
        imageRenderer =
            context.injector().with(fragment as Fragment).instance()
        dateFormatter = context.injector().instance("OMV_DATE_FORMATTER")
    }
}
