/*
 * Drives the multi-page enrollment screen. It supplies the page titles and, through
 * generateEnrollSteps, an ordered map from inflated page layouts to the records that describe each
 * page's fields and buttons. Clicks come back as record ids to onButtonClicked, which advances the
 * view, opens a route or an information dialog, or adds a page. enroll turns the collected records
 * into EnrollmentData for the view model. onViewStateChanged reacts to each EnrollViewState by
 * moving to login or by showing an error dialog, and it updates progress.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.enroll.EnrollContract
import com.talronor.clm.mobileapp.enroll.LOGIN_ROUTE
import com.talronor.clm.mobileapp.enroll.SCANNER_ROUTE
import com.talronor.clm.mobileapp.enroll.R
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordType
import com.talronor.clm.mobileapp.enroll.data.EnrollmentData

class EnrollPresenter(val router: Architecture.Router,
                      val view: EnrollContract.EnrollView,
                      private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                      viewModel: EnrollContract.EnrollViewModel,
                      uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<EnrollViewState, EnrollContract.EnrollViewModel>(viewModel, uiEventHandler),
    EnrollContract.EnrollPresenter {

    /**
     * The context is read once at construction, so the view must already provide a context when
     * the presenter is created; the titles below depend on it.
     */
    val context: Context = view.getContext()

    /**
     * There is one title for each of the seven pages built by generateEnrollSteps, in the same
     * order: card, name, username, date, email, password, regulations.
     */
    val titles: ArrayList<String> = arrayListOf(
        context.getString(R.string.labels_enroll_toolbar_card),
        context.getString(R.string.labels_enroll_toolbar_name),
        context.getString(R.string.labels_enroll_toolbar_username),
        context.getString(R.string.labels_enroll_toolbar_date),
        context.getString(R.string.labels_enroll_toolbar_email),
        context.getString(R.string.labels_enroll_toolbar_password),
        context.getString(R.string.labels_enroll_toolbar_regulations)
    )

    /**
     * Returns the titles list itself, not a copy, so any change a caller makes persists in the
     * presenter.
     */
    override fun setTitleList(): ArrayList<String> {
        view.getContext()
        return titles
    }

    override fun onNextClicked() {
        view.goToNextPage()
    }

    private fun goBackOnError() {
        view.goBackOnError()
    }

    /**
     * Each call inflates fresh layouts and builds new record lists. The map's keys are View
     * instances compared by identity, so every page gets its own entry even though ids such as
     * buttonNext repeat across pages. LinkedHashMap keeps insertion order, and that order is the
     * page order.
     */
    override fun generateEnrollSteps(): LinkedHashMap<View, List<EnrollRecordData>> {
        val context = view.getContext()
        val list = ArrayList<EnrollRecordData>()
        val listRecords = LinkedHashMap<View, List<EnrollRecordData>>()

        list.add(
            EnrollRecordData(
                id = "label",
                label = "Enter your card number manually \nor use camera to scan.",
                recordType = EnrollRecordType.LABEL
            )
        )
        list.add(
            EnrollRecordData(
                id = "cardNumber",
                label = "Card number",
                recordType = EnrollRecordType.ACCOUNT_DETAIL_NUMBER
            )
        )
        list.add(
            EnrollRecordData(
                id = "buttonNext",
                label = "Next",
                recordType = EnrollRecordType.BUTTON
            )
        )
        list.add(
            EnrollRecordData(
                id = "buttonCard",
                label = "I don't have a loyalty card",
                recordType = EnrollRecordType.BUTTON
            )
        )





        // Layouts are inflated without a parent, so they are not attached to any hierarchy here;
        // the caller of this method places them.
        listRecords[LayoutInflater.from(context)
            .inflate(R.layout.screen_enroll_loyalty_card, null)] = list


        val accountDataRecords = ArrayList<EnrollRecordData>()
        accountDataRecords.add(
            EnrollRecordData(
                id = "firstName",
                label = "First name",
                recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            )
        )
        accountDataRecords.add(
            EnrollRecordData(
                id = "lastName",
                label = "Last name",
                recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            )
        )
        accountDataRecords.add(
            EnrollRecordData(
                id = "buttonNext",
                label = "Next",
                recordType = EnrollRecordType.BUTTON
            )
        )
        listRecords[LayoutInflater.from(context).inflate(R.layout.enroll_account_data, null)] =
            accountDataRecords


        val usernameRecords = ArrayList<EnrollRecordData>()
        usernameRecords.add(
            EnrollRecordData(
                id = "login",
                label = "Hello",
                recordType = EnrollRecordType.LABEL
            )
        )
        usernameRecords.add(
            EnrollRecordData(
                id = "buttonNext",
                label = "Next",
                recordType = EnrollRecordType.BUTTON
            )
        )
        usernameRecords.add(
            EnrollRecordData(
                id = "buttonChangeUsername",
                label = "Set a diffrent username",
                recordType = EnrollRecordType.BUTTON
            )
        )
        listRecords[LayoutInflater.from(context).inflate(R.layout.enroll_username, null)] = usernameRecords


        val dateRecords = ArrayList<EnrollRecordData>()
        dateRecords.add(
            EnrollRecordData(
                id = "birthDate",
                label = "Date of birth",
                recordType = EnrollRecordType.DATA_PICKER
            )
        )
        dateRecords.add(
            EnrollRecordData(
                id = "buttonNext",
                label = "Next",
                recordType = EnrollRecordType.BUTTON
            )
        )

        listRecords[LayoutInflater.from(context).inflate(R.layout.enroll_date, null)] = dateRecords



        val emailRecords = ArrayList<EnrollRecordData>()
        // This is the only record in these pages that sets a parent; the value is passed through
        // unchanged.
        emailRecords.add(
            EnrollRecordData(
                id = "email",
                label = "Email",
                parent = "address",
                recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            )
        )
        emailRecords.add(
            EnrollRecordData(
                id = "switch2",
                label = "We need to know your age to prepare loyalty program functions especially for you.",
                recordType = EnrollRecordType.SWITCH
            )
        )

        emailRecords.add(
            EnrollRecordData(
                id = "buttonNext",
                label = "Next",
                recordType = EnrollRecordType.BUTTON
            )
        )
        listRecords[LayoutInflater.from(context).inflate(R.layout.enroll_email, null)] = emailRecords



        val passwordRecords = ArrayList<EnrollRecordData>()
        passwordRecords.add(
            EnrollRecordData(
                id = "password",
                label = "Password",
                recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
            )
        )
        passwordRecords.add(
            EnrollRecordData(
                id = "buttonNext",
                label = "Next",
                recordType = EnrollRecordType.BUTTON
            )
        )
        listRecords[LayoutInflater.from(context).inflate(R.layout.enroll_password, null)] = passwordRecords


        // The ids termsAndConditions, customerProfiling and gdpr match the onButtonClicked
        // branches that open dialog types 1, 2 and 3.
        val regulationsRecords = ArrayList<EnrollRecordData>()
        regulationsRecords.add(
            EnrollRecordData(
                id = "termsAndConditions",
                recordType = EnrollRecordType.SWITCH
            )
        )
        regulationsRecords.add(
            EnrollRecordData(
                id = "customerProfiling",
                recordType = EnrollRecordType.SWITCH
            )
        )
        regulationsRecords.add(
            EnrollRecordData(
                id = "gdpr",
                recordType = EnrollRecordType.LABEL
            )
        )
        regulationsRecords.add(
            EnrollRecordData(
                id = "buttonEnroll",
                label = "Done",
                recordType = EnrollRecordType.BUTTON
            )
        )
        listRecords[LayoutInflater.from(context).inflate(R.layout.enroll_regulations, null)] = regulationsRecords

        return listRecords
    }

    /**
     * Dispatches on the clicked record id. Ids with no branch, such as buttonNext or buttonEnroll,
     * do nothing here; moving forward for buttonNext goes through onNextClicked.
     */
    override fun onButtonClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?) {
        when (id) {
            "buttonCard" -> {
                view.goToNextPage()
            }
            "cardNumberDrawable" -> {
                router.nextScreen(SCANNER_ROUTE)
            }
            "termsAndConditions" -> {
                // Type 1, 2 or 3 selects the title in CLMEnrollmentDialog.getLayout, and type 3
                // also hides the dialog's buttonView.
                val dialog = CLMEnrollmentDialog.newInstance(1)
                navigator.showCLMDialog(dialog, "CLNMN", true)
            }
            "customerProfiling" -> {
                val dialog = CLMEnrollmentDialog.newInstance(2)
                navigator.showCLMDialog(dialog, "CLNMN", true)
            }
            "gdpr" -> {
                val dialog = CLMEnrollmentDialog.newInstance(3)
                navigator.showCLMDialog(dialog, "CLNMN", true)
            }
            "buttonChangeUsername" -> {
                // Reuses the id login but as ACCOUNT_DETAIL_TEXT, which makes it an editable
                // field, while on the username page it is a LABEL.
                val list = ArrayList<EnrollRecordData>()
                list.add(
                    EnrollRecordData(
                        id = "login",
                        label = "Username",
                        recordType = EnrollRecordType.ACCOUNT_DETAIL_TEXT
                    )
                )
                list.add(
                    EnrollRecordData(
                        id = "buttonNext",
                        label = "Next",
                        recordType = EnrollRecordType.BUTTON
                    )
                )

                // The local name view shadows the presenter's view property, which is why the next
                // line needs this.view.
                val view = LayoutInflater.from(this.view.getContext())
                    .inflate(R.layout.enroll_change_username, null)
                // This passes a layout and records pair, the same shape as one entry from
                // generateEnrollSteps.
                this.view.addAsNextScreen(Pair(view, list))
            }
        }
    }

    /**
     * The request itself is left to the view model; this method only builds EnrollmentData from
     * the collected records with make.
     */
    override fun enroll(enrollmentHelperList: List<EnrollRecordData>) {
        val enrollmentData = EnrollmentData()
        enrollmentData.make(enrollmentHelperList)
        viewModel.onEnroll(enrollmentData)
    }

    override fun onViewStateChanged(state: EnrollViewState) {
        super.onViewStateChanged(state)

        // The order of these checks matters. If enrollCompleted is true, it wins even when
        // enrollError is also set, so the app goes to login with no dialog. The error dialog needs
        // both haveAttributes and enrollError, and it receives goBackOnError as its callback.
        // Every case except completion ends with enrollPressed(renderProgress).
        when {
            state.enrollCompleted -> router.nextScreen(LOGIN_ROUTE)
            state.haveAttributes && state.enrollError -> {
                navigator.showCLMDialog(
                    EnrollResponseDialog.getInstance(
                        "Error",
                        state.errorMessage
                    ) { goBackOnError() })
                view.enrollPressed(state.renderProgress)
            }
            else -> view.enrollPressed(state.renderProgress)
        }
    }
}
