/*
 * Drives a four-page enrolment form: it builds the pages and their field records, checks each page
 * when its button is pressed, and finally turns the saved values into one enrolment request. Typed
 * values go through saveEnrollData into the view model's state map, which enroll later reads by
 * field id, so the same id strings must match across generateEnrollSteps, onButtonClicked, the
 * verify methods and enroll. Page 1 advances only after the view model's login check reports
 * success, while pages 2 to 4 advance or submit straight from the presenter. Outcomes return
 * through the event handlers, where reCAPTCHA errors restart the request with a token and known
 * account errors get localized messages.
 */
package com.talronor.clm.mobile.bp.enroll

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract
import com.talronor.clm.mobile.bp.profile.util.BpProfileUtils
import com.talronor.clm.mobile.bp.util.component.BpCheckbox
import com.talronor.clm.mobile.bp.util.component.BpSectionSpinner
import com.talronor.clm.mobile.bp.util.component.BpSpinner
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordType
import com.talronor.clm.mobileapp.social_facebook.FacebookSocialDelegate
import com.github.salomonbrys.kodein.instance
import com.google.android.gms.safetynet.SafetyNet

/**
 * Keeps no form values in its own fields; everything it checks is read from viewModel.state or
 * taken directly from views looked up by id.
 */
class BpEnrollPresenter(
    private val view: BpEnrollContract.BpEnrollView,
    viewModel: BpEnrollContract.BpEnrollViewModel,
    private val router: Architecture.Router,
    val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler) :
        BasePresenter<BpEnrollContract.BpEnrollViewState, BpEnrollContract.BpEnrollViewModel>(viewModel, uiEventHandler),
        BpEnrollContract.BpEnrollPresenter {

    /**
     * Resolved through Kodein from the view's context while the presenter is being constructed, so
     * the view must already return a usable context at that point.
     */
    private val cardConfiguration: BpCardContract.BpCardConfiguration = injector(view.getContext()).instance()
    /**
     * Read once at construction from the injected card configuration.
     */
    val identifierTypeCode = cardConfiguration.identifierTypeCode


    /**
     * Every check and the request builder read this state, so they see whatever saveEnrollData has
     * stored up to that moment.
     */
    override fun getState(): BpEnrollContract.BpEnrollViewState
        = viewModel.state


    override fun enroll(enrollmentHelperList: List<EnrollRecordData>) {
        view.lockEnrollButton()
        val enrollData = BpEnrollDataContract.Request.BpEnrollData()

        // Entries are keyed by field id, and each id writes its own request field, so the order of
        // iteration does not change the result.
        getState().enrollData.forEach { entry ->
            if(entry.value.isBlank()) {
                // Blank values are skipped, so an empty optional field leaves the request's own
                // default in place instead of sending an empty string.
                return@forEach
            }

            // Ids not listed in this when, such as the password confirmation and the invitation
            // code, are passed over and sent nowhere.
            when(entry.key) {
                "enroll_step1_omv_login_edit_text" ->
                    enrollData.login = entry.value
                "enroll_step1_omv_password_edit_text" ->
                    enrollData.password = entry.value
                "enroll_step2_omv_email_edit_text" ->
                    enrollData.address.email = entry.value
                "enroll_step2_omv_name_edit_text" ->
                    enrollData.firstName = entry.value
                "enroll_step2_omv_surname_edit_text" ->
                    enrollData.lastName = entry.value
                "enroll_step2_omv_country_spinner" ->
                    enrollData.address.country = entry.value
                "enroll_step2_omv_mobile_number_edit_text" ->
                    enrollData.address.mobile = entry.value
                "enroll_step2_omv_salutation_spinner" ->
                    enrollData.gender = entry.value
                "enroll_step2_omv_birth_date_edit_text" ->
                    enrollData.birthDate = view.parseAndFormatDate(entry.value)
                "enroll_step2_omv_phone_edit_text" ->
                    enrollData.address.phone = entry.value
                "enroll_step2_omv_city_edit_text" ->
                    enrollData.address.city = entry.value
                "enroll_step2_omv_postal_code_edit_text" ->
                    enrollData.address.postalCode =entry.value
                "enroll_step2_omv_street_edit_text" ->
                    enrollData.address.street = entry.value
                "enroll_step2_omv_region_spinner" ->
                    enrollData.address.region = entry.value
                "enroll_step2_omv_document_type_spinner" ->
                    enrollData.documentType = entry.value
                "enroll_step2_omv_document_number_edit_text" ->
                    enrollData.documentNo = entry.value
                "enroll_step2_omv_title_spinner" ->
                    enrollData.title = entry.value
                "socialToken" ->
                    enrollData.socialToken = entry.value
                "socialChannel" ->
                    enrollData.socialChannel = entry.value
                "permissionAdvertsSwitch" -> {
                    // One switch sets all six channel permissions at once; toBoolean gives true
                    // only for "true" in any letter case, so any other text turns every one of
                    // them off.
                    enrollData.permissions.adverts = entry.value.toBoolean()
                    enrollData.permissions.email = entry.value.toBoolean()
                    enrollData.permissions.sms = entry.value.toBoolean()
                    enrollData.permissions.push = entry.value.toBoolean()
                    enrollData.permissions.post = entry.value.toBoolean()
                    enrollData.permissions.phone = entry.value.toBoolean()
                    // The build config is resolved from the injector each time this branch runs.
                    val buildConfig: BpBuildConfig = injector(view.getContext()).instance()
                    // Only the "bpPt" flavor sends a value here; for example flavor "bpEs" with
                    // the value "true" gives publOnline = null while the six channels above are
                    // all true.
                    val isPublOnline =
                        if(buildConfig.flavor == "bpPt") entry.value.toBoolean() else null
                    enrollData.permissions.publOnline = isPublOnline
                }
                "permissionThirdPartyAdvertsSwitch" ->
                    enrollData.permissions.thirdPartyAdverts = entry.value.toBoolean()
                "permissionGeoLocationSwitch" ->
                    enrollData.permissions.geoLocation = entry.value.toBoolean()
            }
        }
        // The view model sends the request; its outcome comes back through handleSuccessEvent or
        // handleErrorEvent.
        viewModel.enroll(enrollData)
    }

    /**
     * Moves the pager without any check; the checked moves go through onButtonClicked instead.
     */
    override fun onNextClicked() {
        view.goToNextPage()
    }

    /**
     * Returns four titles whose order matches the four pages added by generateEnrollSteps, so
     * title i belongs to page i.
     */
    override fun setTitleList(): ArrayList<String> {
        val title1Step: String =
                view.getContext().getString(R.string.enroll_step1_toolbar_title)
        val title2Step: String =
                view.getContext().getString(R.string.enroll_step2_toolbar_title)
        val title3Step: String =
                view.getContext().getString(R.string.enroll_step3_toolbar_title)
        val title4Step: String =
                view.getContext().getString(R.string.enroll_step4_toolbar_title)

        return arrayListOf(title1Step , title2Step, title3Step, title4Step)
    }

    /**
     * LinkedHashMap keeps insertion order, so the pages come out as step 1 to 4 in the order they
     * are put here; each key is a freshly inflated layout and each value lists the records bound
     * to views inside it.
     */
    override fun generateEnrollSteps(): LinkedHashMap<View, List<EnrollRecordData>> {

        val context = view.getContext()

        val list = ArrayList<EnrollRecordData>()
        val map = LinkedHashMap<View, List<EnrollRecordData>>()



        list.apply {

            // Each record id must match a view id in the matching layout and the keys used by
            // enroll and the verify methods.
            add(EnrollRecordData(
                    id = "enroll_step1_omv_login_edit_text",
                    label = context.getString(R.string.enroll_step1_login_label),
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step1_omv_password_edit_text",
                    label = context.getString(R.string.enroll_step1_password_label),
                    mandatory = false,
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step1_omv_password_confirm_edit_text",
                    label = context.getString(R.string.enroll_step1_password_confirm_label),
                    mandatory = false,
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            // Button records carry only an id and a label; their ids are what onButtonClicked
            // switches on.
            add(EnrollRecordData(
                    id = "enroll_step1_omv_next_button",
                    label = context.getString(R.string.enroll_step1_button_sign_up),
                    recordType = EnrollRecordType.BUTTON
            ))

        }

        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // any container here.
        map.put(LayoutInflater.from(context).inflate(R.layout.enroll_step_1_omv, null), list)



        // The title, salutation, region and document type spinners of this page have no records;
        // verifyStep2 reads them straight from the view by id.
        val listStep2 = ArrayList<EnrollRecordData>()


        listStep2.apply {

            add(EnrollRecordData(
                    id = "enroll_step2_omv_email_edit_text",
                    label = context.getString(R.string.enroll_step2_first_email_label),
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_name_edit_text",
                    label = context.getString(R.string.enroll_step2_first_name_label),
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_surname_edit_text",
                    label = context.getString(R.string.enroll_step2_last_name_label),
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_mobile_number_edit_text",
                    label = context.getString(R.string.enroll_step2_mobile_number_label),
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_birth_date_edit_text",
                    label = context.getString(R.string.enroll_step2_birth_date_label_hint),
                    mandatory = false,
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_postal_code_edit_text",
                    label = context.getString(R.string.enroll_step2_postal_code_label_hint),
                    mandatory = false,
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_city_edit_text",
                    label = context.getString(R.string.enroll_step2_city_label_hint),
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_street_edit_text",
                    label = context.getString(R.string.enroll_step2_street_label_hint),
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_phone_edit_text",
                    label = context.getString(R.string.enroll_step2_phone_label_hint),
                    mandatory = false,
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_document_number_edit_text",
                    label = context.getString(R.string.enroll_step2_document_number_label_hint),
                    mandatory = false,
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step2_omv_next_button",
                    label = context.getString(R.string.enroll_step2_next_button),
                    recordType = EnrollRecordType.BUTTON
            ))

        }

        map.put(LayoutInflater.from(context).inflate(R.layout.enroll_step_2_omv, null), listStep2)

        val listStep3 = ArrayList<EnrollRecordData>()


        listStep3.apply {

            // The invitation code is not mandatory at record level; verifyStep3 only lets the next
            // button advance when it is filled, and the skip button clears it.
            add(EnrollRecordData(
                    id = "enroll_step3_omv_invitation_edit_text",
                    label = context.getString(R.string.enroll_step3_invitation_label_hint),
                    mandatory = false,
                    recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            ))

            add(EnrollRecordData(
                    id = "enroll_step3_omv_next_button",
                    label = context.getString(R.string.enroll_step3_next_button),
                    recordType = EnrollRecordType.BUTTON
            ))

            add(EnrollRecordData(
                    id = "enroll_step3_omv_skip_button",
                    label = context.getString(R.string.enroll_step3_skip_button),
                    recordType = EnrollRecordType.BUTTON
            ))

        }

        map.put(LayoutInflater.from(context).inflate(R.layout.enroll_step_3_omv, null), listStep3)

        val listStep4 = ArrayList<EnrollRecordData>()

        listStep4.apply {

            // Page 4 lists only its button; the terms checkbox and the three permission switches
            // are read directly by verifyStep4.
            add(EnrollRecordData(
                    id = "enroll_step4_omv_enroll_button",
                    label = context.getString(R.string.enroll_step4_next_button),
                    recordType = EnrollRecordType.BUTTON
            ))

        }

        map.put(LayoutInflater.from(context).inflate(R.layout.enroll_step_4_omv, null), listStep4)

        return map
    }

    /**
     * Ids not matched here do nothing; the helper list may be null, and each verify method falls
     * back to empty values in that case.
     */
    override fun onButtonClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?) {

        when(id) {
            "enroll_step1_omv_next_button" ->
                verifyStep1(enrollmentHelperList)
            "enroll_step2_omv_next_button" ->
                verifyStep2(enrollmentHelperList)
            "enroll_step3_omv_next_button" ->
                verifyStep3(enrollmentHelperList)
            "enroll_step3_omv_skip_button" ->
                skipStep3(enrollmentHelperList)
            "enroll_step4_omv_enroll_button" ->
                verifyStep4(enrollmentHelperList)
        }

    }


    /**
     * Runs every check even after one fails, so all errors show at once; only when none failed
     * does it ask the view model to check the login, and the page then advances in
     * handleSuccessEvent.
     */
    private fun verifyStep1(enrollmentHelperList: List<EnrollRecordData>?) {

        // find with a fallback to "" means a null list or a missing record both count as an empty
        // field; this variable holds the typed login text.
        val emailPattern = enrollmentHelperList?.find {
                it.id == "enroll_step1_omv_login_edit_text"
            }?.value?: ""

        val password = enrollmentHelperList?.find {
                it.id == "enroll_step1_omv_password_edit_text"
            }?.value?: ""

        val passwordRepeat = enrollmentHelperList?.find {
            it.id == "enroll_step1_omv_password_confirm_edit_text"
        }?.value?: ""

        val emailRegulations = getState().emailPattern

        val passwordRegulations = getState().passwordPolicies

        var isValid = true

        // check login
        if (emailPattern.isEmpty()) {
            val message = view.getContext().getString(R.string.enroll_step1_login_label_error_empty)
            view.showEditTextError("enroll_step1_omv_login_edit_text", message)
            isValid = false
        }


        // check password

        passwordRegulations.forEach {
            // A null rule is skipped; matches needs the whole password to fit, so rule "[a-z]+"
            // fails for "abc1" and shows that policy's message, and every failing policy reports
            // its own message.
            if (it.rule?.let { it1 -> Regex(it1).matches(password) } == false) {
                view.showEditTextError("enroll_step1_omv_password_edit_text", it.message.orEmpty())
                isValid = false
            }
        }

        // Two empty strings are equal, so when both fields are empty only the empty-field messages
        // below are shown for them.
        if(password != passwordRepeat) {
            view.showEditTextError(
                "enroll_step1_omv_password_confirm_edit_text",
                view.getContext().getString(R.string.enroll_step1_password_same_label_error)
            )
            isValid = false
        }


        // Runs after the policy loop, so for an empty password this is the last message sent to
        // the password field.
        if (password.isEmpty()) {
            val message = view.getContext().getString(R.string.enroll_step1_password_error_empty)
            view.showEditTextError("enroll_step1_omv_password_edit_text", message)
            isValid = false
        }

        // check password repeat

        if(passwordRepeat.isEmpty()) {
            val message = view.getContext().getString(R.string.enroll_step1_password_confirm_error_empty)
            view.showEditTextError("enroll_step1_omv_password_confirm_edit_text", message)
            isValid = false
        }

        // isValid stays true only if no check above cleared it.
        if(isValid)
            verifyStep1Login(emailPattern)

    }

    private fun verifyStep2Email(emailPattern: String) {

        viewModel.verifyEmail(emailPattern)
    }

    /**
     * Only the login goes to the view model here; the password is sent later, when enroll builds
     * the full request.
     */
    private fun verifyStep1Login(emailPattern: String) {

        viewModel.verifyLogin(emailPattern)
    }

    /**
     * Uses first instead of find, so the list must hold every step 2 record id or first throws
     * NoSuchElementException; a null list still yields "" for each value.
     */
    private fun verifyStep2(enrollmentHelperList: List<EnrollRecordData>?) {

        val email = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_email_edit_text"
        }?.value?: ""

        val firstName = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_name_edit_text"
        }?.value?: ""

        val surname = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_surname_edit_text"
        }?.value?: ""

        val mobileNumber = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_mobile_number_edit_text"
        }?.value?: ""

        // Each cast requires the layout to use BpSpinner for these ids and BpSectionSpinner for
        // the region.
        val title = (view.getViewById("enroll_step2_omv_title_spinner") as BpSpinner).getItemCode()

        val salutation = (view.getViewById("enroll_step2_omv_salutation_spinner") as BpSpinner).getItemCode()

        val birthDateString = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_birth_date_edit_text"
        }?.value?: ""

        val birthDate = view.getDateFromString(birthDateString)

        val phone = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_phone_edit_text"
        }?.value?: ""

        val city = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_city_edit_text"
        }?.value?: ""

        val postalCode = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_postal_code_edit_text"
        }?.value?: ""

        val street = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_street_edit_text"
        }?.value?: ""

        val region = (view.getViewById("enroll_step2_omv_region_spinner") as BpSectionSpinner).getItemCode()

        val documentType = (view.getViewById("enroll_step2_omv_document_type_spinner") as BpSpinner).getItemCode()

        val documentNumber = enrollmentHelperList?.first {
            it.id == "enroll_step2_omv_document_number_edit_text"
        }?.value?: ""

        val minimalAge = getState().minimalAge?.toIntOrNull()

        val phonePattern = getState().phonePattern

        val mobilePattern = getState().mobilePattern

        val postalPattern = getState().postalPattern

        val emailPattern = getState().emailPattern

        // Empty means no error so far; the first failing check in the order below sets it, and
        // later failures only show their messages.
        var firstErrorFieldToFocus: String = ""

        //region email raw validation
        if (email.isBlank()) {
            val message = view.getContext().getString(R.string.enroll_step2_email_error_empty)
            view.showEditTextError("enroll_step2_omv_email_edit_text", message)
            firstErrorFieldToFocus = "enroll_step2_omv_email_edit_text"
        }
        //endregion

        //region first name raw validation
        if (firstName.isBlank()) {
            val message = view.getContext().getString(R.string.enroll_step2_first_name_error_empty)
            view.showEditTextError("enroll_step2_omv_name_edit_text", message)
            // Only the first invalid field gets the focus
            if (firstErrorFieldToFocus.isEmpty()) {
                firstErrorFieldToFocus = "enroll_step2_omv_name_edit_text"
            }
        }
        //endregion

        //region surname raw validation
        if (surname.isBlank()) {
            val message = view.getContext().getString(R.string.enroll_step2_surname_error_empty)
            view.showEditTextError("enroll_step2_omv_surname_edit_text", message)
            // Only the first invalid field gets the focus
            if (firstErrorFieldToFocus.isEmpty()) {
                firstErrorFieldToFocus = "enroll_step2_omv_surname_edit_text"
            }
        }
        //endregion

        //region mobile number raw validation
        if (mobileNumber.isBlank()) {
            val message = view.getContext().getString(R.string.enroll_step2_mobile_number_error_empty)
            view.showEditTextError("enroll_step2_omv_mobile_number_edit_text", message)
            // Only the first invalid field gets the focus
            if (firstErrorFieldToFocus.isEmpty()) {
                firstErrorFieldToFocus = "enroll_step2_omv_mobile_number_edit_text"
            }
        }
        //endregion

        //region mobile number pattern validation
        if (mobilePattern != null && !mobileNumber.matches(Regex(mobilePattern))) {
            // The mobile pattern runs even after the blank check above, so a blank number against
            // a pattern that rejects "" gets the empty message again, while "12ab" gets the
            // invalid message.
            val error = if (mobileNumber.isBlank()) R.string.enroll_step2_mobile_number_error_empty
                        else R.string.enroll_step2_mobile_number_error_invalid

            val message = view.getContext().getString(error)
            view.showEditTextError("enroll_step2_omv_mobile_number_edit_text", message)
            // Only the first invalid field gets the focus
            if (firstErrorFieldToFocus.isEmpty()) {
                firstErrorFieldToFocus = "enroll_step2_omv_mobile_number_edit_text"
            }
        }
        //endregion

        //region email pattern validation
        if (emailPattern != null && !email.matches(Regex(emailPattern))) {
            // Same two-way choice as the mobile check: a blank email that fails the pattern gets
            // the empty message, a non-blank one gets the invalid message.
            val error = if (email.isBlank()) R.string.enroll_step2_email_error_empty
                        else R.string.enroll_step2_email_label_error_invalid

            val message = view.getContext().getString(error)
            view.showEditTextError("enroll_step2_omv_email_edit_text", message)
            // Only the first invalid field gets the focus
            if (firstErrorFieldToFocus.isEmpty()) {
                firstErrorFieldToFocus = "enroll_step2_omv_email_edit_text"
            }
        }
        //endregion

        //region phone pattern validation
        if(!phonePattern.isNullOrEmpty()) {
            // If this field not empty, and does not match specified validation
            if (phone.isNotBlank() && !phone.matches(Regex(phonePattern))) {
                // A blank phone never fails this check; with pattern "[0-9]{9}", "12345" fails and
                // "" passes.
                val message = view.getContext().getString(R.string.enroll_step2_phone_error_invalid)
                view.showEditTextError("enroll_step2_omv_phone_edit_text", message)
                // Only the first invalid field gets the focus
                if (firstErrorFieldToFocus.isEmpty()) {
                    firstErrorFieldToFocus = "enroll_step2_omv_phone_edit_text"
                }
            }
        }
        //endregion

        //region postal code validation
        if (postalPattern != null) {
            // Not set 'postal code' does not have to match specified validation
            if (postalCode.isNotBlank() && !postalCode.matches(Regex(postalPattern))) {
                // A postal code mismatch shows an error and sets firstErrorFieldToFocus,
                // so it stops the move to the next page.
                val message = view.getContext().getString(R.string.enroll_step2_postcode_error_invalid)
                view.showEditTextError("enroll_step2_omv_postal_code_edit_text", message)
                // Only the first invalid field gets the focus
                if (firstErrorFieldToFocus.isEmpty()) {
                    firstErrorFieldToFocus = "enroll_step2_omv_postal_code_edit_text"
                }
            }
        }
        //endregion

        //region document type validation
        if(documentType.isBlank()) {
            // A number without a type is an error; a blank type with a blank number passes.
            if (documentNumber.isNotEmpty()) {
                val message = view.getContext().getString(R.string.enroll_step2_document_type_error_empty)
                view.showSpinnerError("enroll_step2_omv_document_type_spinner", message)
                // Only the first invalid field gets the focus
                if (firstErrorFieldToFocus.isEmpty()) {
                    firstErrorFieldToFocus = "enroll_step2_omv_document_type_spinner"
                }
            }
        }
        else if (documentType.isNotBlank() && documentType == "N") {
            // The check depends on the build flavor; for any flavor other than "bpEs" and "bpPt" a
            // type "N" number is not checked.
            val flavor = injector(view.getContext()).instance<BpBuildConfig>().flavor

            when(flavor) {
                "bpEs" -> {
                    if (!BpProfileUtils.isNifEsp(documentNumber)) {
                        // Only the first invalid field gets the focus
                        if (firstErrorFieldToFocus.isEmpty()) {
                            // Focus is claimed before the message is shown, the opposite order
                            // from the other checks, with the same result.
                            firstErrorFieldToFocus = "enroll_step2_omv_document_number_edit_text"
                        }

                        val message =
                            view.getContext().getString(R.string.enroll_step2_document_number_error_invalid)
                        view.showEditTextError(
                            "enroll_step2_omv_document_number_edit_text",
                            message
                        )
                    }
                }
                "bpPt" -> {
                    if (!BpProfileUtils.isNifPt(documentNumber)) {
                        // Only the first invalid field gets the focus
                        if (firstErrorFieldToFocus.isEmpty()) {
                            firstErrorFieldToFocus = "enroll_step2_omv_document_number_edit_text"
                        }

                        val message =
                            view.getContext().getString(R.string.enroll_step2_document_number_error_invalid)
                        view.showEditTextError(
                            "enroll_step2_omv_document_number_edit_text",
                            message
                        )
                    }
                }
            }
        }
        //endregion


        // If all validators do not indicate any focusable field, you will be able to go to next page
        if (firstErrorFieldToFocus.isBlank()) {
            // Page 2 advances only here; no request is made for this step.
            view.goToNextPage()
        } else {
            // Scroll to the field that requires your attention
            view.scrollToErrorField(firstErrorFieldToFocus)
        }
    }

    private fun verifyStep3(enrollmentHelperList: List<EnrollRecordData>?) {

        // first throws when the list lacks the invitation record; a null list gives "".
        val invitationCode = enrollmentHelperList?.first {
            it.id == "enroll_step3_omv_invitation_edit_text"
        }?.value?: ""

        // A blank code leaves the user on the page with no error shown; the skip button is the way
        // past it.
        if(invitationCode.isNotBlank())
            view.goToNextPage()
    }

    private fun skipStep3(enrollmentHelperList: List<EnrollRecordData>?) {

        // The local name shadows the presenter's view, which is why the call below uses this.view.
        val view = view.getViewById("enroll_step3_omv_invitation_edit_text") as CLMEditText

        // Cleared before moving on, so the field is empty if the user comes back to this page.
        view.renderText("")

        this.view.goToNextPage()
    }

    private fun verifyStep4(enrollmentHelperList: List<EnrollRecordData>?) {
        // Each cast requires these ids to resolve to these component types in the page 4 layout.
        val termsAccepted = (view.getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as BpCheckbox).isChecked()
        val isThirdParty = (view.getViewById("permissionThirdPartyAdvertsSwitch") as CLMSwitch).isNeutralPosition
        val isAdverts = (view.getViewById("permissionAdvertsSwitch") as CLMSwitch).isNeutralPosition
        val isGeoLocation = (view.getViewById("permissionGeoLocationSwitch") as CLMSwitch).isNeutralPosition

        if(termsAccepted) {
            // A switch in neutral position has no choice made yet
            val allPermissionsSelected = !isThirdParty && !isAdverts && !isGeoLocation

            // All three switches must be out of neutral; for example adverts chosen but
            // geolocation still neutral shows the dialog instead of enrolling.
            if (allPermissionsSelected)
                // A null list skips enrolment with nothing shown.
                enrollmentHelperList?.let { enroll(it) }
            else
                showPermissionsNotSelected()

        } else {
            // Unchecked terms block enrolment whatever the switches show.
            val message = view.getContext().getString(R.string.enroll_step4_terms_and_conditions_error_empty)
            view.showCheckBoxError("enroll_step4_omv_terms_and_conditions_checkbox", message)
        }
    }

    /**
     * Leaves through the router without touching the saved state.
     */
    override fun cancelEnrollment() {
        router.previousScreen()
    }

    /**
     * enroll reads only the state map this fills, so a value that never passes through here is not
     * sent.
     */
    override fun saveEnrollData(id: String, data: String) {
        viewModel.saveEnrollData(id, data)
    }

    /**
     * While the pager is on page 0 a success moves it on; on any other page the success ends
     * enrolment and routes to the success screen.
     */
    override fun handleSuccessEvent(successResult: SuccessResult) {

        if (view.getViewPagerPage() == 0) {
            view.goToNextPage()
        } else {
            view.hideProgress()
            router.nextScreen(BpEnrollContract.EnrollRoutes.ENROLL_SUCCESS_ROUTE)
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {

        (errorResult.cause as? ApiError)?.error?.let {
            // Matched on the API error code text; each handled code returns early so the base
            // handler does not also report the raw error.
            when(it) {
                "RECAPTCHA_INVALID", "RECAPTCHA_TOKEN_REQUIRED" -> {
                    // The request is carried on with a token by validateReCaptcha instead of being
                    // reported.
                    validateReCaptcha()
                    return
                }
                "CUSTOMER_ALREADY_EXIST" -> {
                    // Replaces the server error with a localized message; the original cause is
                    // not passed on.
                    super.handleErrorEvent(ErrorResult(ApiError(message = view.getContext().getString(R.string.enroll_step1_email_label_error_taken))))
                    return
                }
                "CUSTOMER_LOGIN_IS_NOT_UNIQUE" -> {
                    super.handleErrorEvent(ErrorResult(ApiError(message = view.getContext().getString(R.string.enroll_step1_login_label_error_taken))))
                    return
                }
                else -> {}
            }
        }
        // Any other code, or a cause that is not an ApiError with a code, goes to the base
        // handling unchanged.
        super.handleErrorEvent(errorResult)
    }

    /**
     * Asks SafetyNet for a reCAPTCHA token using the public key held in state, then hands the
     * token result to enrollWithCaptcha on the view model.
     */
    private fun validateReCaptcha() {
        // A failure is reported like the other enrol errors: the progress the request left showing
        // is hidden and the error's message shown.
        SafetyNet.getClient(view.getContext()).verifyWithRecaptcha(getState().captchaPublicKey)
                .addOnSuccessListener { token ->
                    viewModel.enrollWithCaptcha(token.tokenResult)
                }
                .addOnFailureListener { exception ->
                    exception.printStackTrace()
                    view.hideProgress()
                    super.handleErrorEvent(ErrorResult(exception))
                }
    }

    /**
     * Progress is shown on the view model's events; validateReCaptcha and handleSuccessEvent also
     * hide it directly.
     */
    override fun handleProgressEvent(progressResult: ProgressResult) {
        view.showProgress()
    }

    override fun handleHideProgressEvent(hideProgressResult: HideProgressResult) {
        view.hideProgress()
    }

    override fun showTermsAndConditions() {
        router.nextScreen(BpEnrollContract.EnrollRoutes.TERMS_ROUTE)
    }

    override fun showPrivacyPolicy() {
        router.nextScreen(BpEnrollContract.EnrollRoutes.ENROLL_PRIVACY_POLICY_ROUTE)
    }

    override fun onFacebookClick() {
        // The domain constant from the Facebook delegate names the social channel for the
        // pre-enrolment call.
        viewModel.socialPreEnroll(FacebookSocialDelegate.DOMAIN)
    }

    override fun onGoogleClick() {
        viewModel.socialPreEnroll("A")
    }

    /**
     * Scans the regions in state in order and returns the country code of the first whose code
     * equals regionCode; a code found nowhere returns "".
     */
    override fun getCountryCode(regionCode: String): String {
        viewModel.state.regions.forEach {
            if (regionCode == it.code) {
                return it.countryCode
            }
        }
        return ""
    }

    /**
     * Shown when the terms are accepted but a permission switch is still neutral; the OK button
     * has no listener and only closes the dialog.
     */
    private fun showPermissionsNotSelected() {
        errorAlertDialogBuilder()
            .setMessage(R.string.enroll_step4_permissions_not_selected)
            .setPositiveButton(R.string.dialog_ok, null)
            .show()
    }

    /**
     * A new title view is inflated for each builder, since one view instance can have only one
     * parent and so cannot be shared between dialogs.
     */
    private fun errorAlertDialogBuilder(): AlertDialog.Builder {
        val titleView = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_error_title, null)

        return AlertDialog
            .Builder(view.getContext(), R.style.BpDialogStyle)
            .setCustomTitle(titleView)
    }
}
