/*
 * Builds a one-field editor for a member's account data inside a LinearLayout, picking the editor
 * from the route carried by the view state. render inflates one layout into the content area and
 * preloads it from the state's customer details or from a matching profile attribute. It then
 * subscribes to input, so each edit is written straight back into those same objects. Text editors
 * attach a required-field validator whose Boolean stream goes into a shared list, and render folds
 * that list into the done button's enabled state; list editors drive that button themselves.
 * inject must run before render, because every editor inflates through the stored fragment.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.DateFormatType
import com.talronor.clm.mobileapp.core.util.hideKeyboard
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMCheckBox
import com.talronor.clm.mobileapp.core.util.components.CLMCombinedValidator
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMFieldRequiredValidator
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.CLMRegexValidator
import com.talronor.clm.mobileapp.core.util.components.CLMTextLengthValidator
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.core.util.components.styles.CLMRadioButtonStyle
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.combineLatest

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Acts as the MVP view of the edit-customer screen: the presenter and fragment arrive through
 * inject, render receives the state, and done-button clicks are exposed through sendPressed.
 */
class EditCustomerScreen @JvmOverloads constructor(context: Context,
                         attrs: AttributeSet? = null,
                         defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr),
                         MemberContract.EditCustomerView {

    companion object {
        /**
         * Navigation point that ties this screen to the screen_edit_account layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_edit_account)
    }

    /**
     * Set in inject from the Kodein injector, using this view and the fragment as the pair given
     * to the factory.
     */
    override lateinit var presenter: MemberContract.EditCustomerPresenter
    /**
     * Set in inject; every editor inflates its layout through this fragment's inflater, so render
     * fails with an uninitialized-property error if inject has not run.
     */
    lateinit var fragment: BaseFragment
    /**
     * Collects one validity stream per validated field, which render combines to drive the done
     * button. It is never cleared; render only adds to it while the content area is empty.
     */
    val observableList = arrayListOf<Observable<Boolean>>()

    override fun render(state: MemberContract.EditCustomerViewState) {

        // The editor is built only while the content area is empty, so a later render call with a
        // new state leaves the existing editor and its subscriptions untouched.
        val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
        if (contentLayout.childCount == 0) {
            contentLayout.removeAllViews()
            // Routes are matched against the enum constants' toString text; anything else falls
            // through to the profile attributes.
            when (state.route) {
                MyAccoundDetailsRecordTag.GENDER.toString() -> {
                    findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(R.string.labels_member_account_chooseGender)
                    val view = fragment.layoutInflater.inflate(R.layout.edit_gender, null)
                    // Requires non-null customer details, because the cast fails on null and the
                    // gender editor needs an object to write into.
                    logicGender(view, state.customerDetails as CustomerDetails)
                    findViewById<LinearLayout>(R.id.contentLayout).addView(view)
                }
                MyAccoundDetailsRecordTag.BIRTDAY.toString() -> {
                    logicDate(state)
                }
                MyAccoundDetailsRecordTag.USERNAME.toString() -> {
                    logicShortText(listener = RenderLoginTextListener(state))
                }
                MyAccoundDetailsRecordTag.FULL_NAME.toString() -> {
                    findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(R.string.labels_member_account_editFullname)
                    val view = fragment.layoutInflater.inflate(R.layout.edit_full_name, null)

                    // A missing name is shown as a single space rather than left empty.
                    view.findViewById<CLMEditText>(R.id.firstNameEditText).renderText(state.customerDetails?.firstName ?: " ")
                    view.findViewById<CLMEditText>(R.id.lastNameEditText).renderText(state.customerDetails?.lastName ?: " ")

                    // Each name field gets its own required-field stream, so the done button needs
                    // both fields to pass.
                    observableList.add(CLMCombinedValidator(arrayOf(CLMFieldRequiredValidator())).attachTo(view.findViewById(R.id.firstNameEditText)))
                    observableList.add(CLMCombinedValidator(arrayOf(CLMFieldRequiredValidator())).attachTo(view.findViewById(R.id.lastNameEditText)))

                    // textChanges emits the current text on subscription, so the names in
                    // customerDetails are overwritten with the rendered text at once and then on
                    // every keystroke.
                    RxTextView.textChanges(view.findViewById<CLMEditText>(R.id.firstNameEditText).editInputText).map { it.toString() }.subscribe { state.customerDetails?.firstName = it }
                    RxTextView.textChanges(view.findViewById<CLMEditText>(R.id.lastNameEditText).editInputText).map { it.toString() }.subscribe { state.customerDetails?.lastName = it }
                    findViewById<LinearLayout>(R.id.contentLayout).addView(view)

                }
                MyAccoundDetailsRecordTag.CHANGE_EMAIL.toString() -> {

                    findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(R.string.labels_member_account_changeEmail)
                    val view = fragment.layoutInflater.inflate(R.layout.edit_change_email, null)
                    // The password field must be non-empty, match state.password quoted as a
                    // literal pattern, and have exactly state.password.length characters, because the min
                    // and max lengths are equal.
                    observableList.add(CLMCombinedValidator(arrayOf(CLMFieldRequiredValidator(),
                                     CLMRegexValidator(Regex.escape(state.password)),
                                     CLMTextLengthValidator(state.password.length,
                                                        state.password.length))).attachTo(view.findViewById(R.id.passwordEditText))

                    )
                    // Only the new email field is checked for being non-empty; its text goes on to
                    // the EmailConsumer built from the state.
                    observableList.add(CLMCombinedValidator(arrayOf(CLMFieldRequiredValidator())).attachTo(view.findViewById(R.id.newEmailEditText)))
                    RxTextView.textChanges(view.findViewById<CLMEditText>(R.id.newEmailEditText).editInputText).map(ToStringFunction).subscribe(EmailConsumer(state))
                    findViewById<LinearLayout>(R.id.contentLayout).addView(view)

                }
                MyAccoundDetailsRecordTag.PHONE_NUMBER.toString() -> {
                    // Only an exact empty string picks the add title; a null customer, address or
                    // phone compares unequal to "" and picks the edit title.
                    if (state.customerDetails?.address?.phone != "") findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(R.string.labels_member_account_editPhoneNumber)
                    else findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(R.string.labels_member_account_addPhoneNumber)
                    val view = fragment.layoutInflater.inflate(R.layout.edit_phone_number, null)
                    // Switches the phone field to numeric input before its text is set.
                    view.findViewById<CLMEditText>(R.id.phoneNumberEditText).setInputType(InputType.TYPE_CLASS_NUMBER)
                    view.findViewById<CLMEditText>(R.id.phoneNumberEditText).renderText((state.customerDetails?.address?.phone ?: " "))

                    observableList.add(CLMCombinedValidator(arrayOf(CLMFieldRequiredValidator())).attachTo(view.findViewById(R.id.phoneNumberEditText)))

                    // Writes through safe calls, so with no customer details or no address the
                    // typed phone number is dropped.
                    RxTextView.textChanges(view.findViewById<CLMEditText>(R.id.phoneNumberEditText).editInputText).map { it.toString() }.subscribe { state.customerDetails?.address?.phone = it }
                    findViewById<LinearLayout>(R.id.contentLayout).addView(view)
                }
                MyAccoundDetailsRecordTag.SALUTION_TYPE.toString() -> {
                    // The four salutation titles are fixed here, and the stored title is matched
                    // against them by exact text.
                    logicList(listener = RenderTitleTextListener(state),
                              titles = listOf("Mr.", "Ms.", "dr", "Other"))
                }
                else -> {
                    // An empty route renders nothing, and with no validator attached the done
                    // button keeps its current state.
                    if (state.route != ""){
                        var profileAttribute: Attribute? = null
                        // The profile value is the customer attribute whose code equals the route.
                        // If several match, the last one wins; if none does, the editors read ""
                        // and drop writes.
                        state.customerDetails?.attributes?.forEach {
                            if (it.code == state.route) profileAttribute = it
                        }
                        // The attribute definition with the same code decides the editor through
                        // its valueType; duplicate definitions would each add an editor to the
                        // content area.
                        state.attributes.forEach {
                            if (it.code == state.route)
                            // Type codes map to editors: B to a False/True list, C to date and
                            // time, D to the birthday editor, I, R and S to one-line text with
                            // different input types, T to six-line text, L to a single-choice list
                            // and M to checkboxes. Any other code shows nothing.
                            when (it.valueType) {
                                "B" -> {
                                    val list = listOf("False", "True")
                                    // The title comes from the profile attribute's code, so with
                                    // no matching customer attribute the toolbar title is empty.
                                    logicList(profileAttribute?.code ?: "", list, object : TextListener {
                                        // Stored booleans are matched ignoring case and saved in
                                        // lower case: a stored "TRUE" selects "True", and picking
                                        // "False" saves "false".
                                        override var value: String
                                            get() = list.firstOrNull { title -> title.equals(profileAttribute?.value, ignoreCase = true) } ?: ""
                                            set(value) { profileAttribute?.value = value.toLowerCase() }
                                    })
                                }
                                "C" -> logicDateTime(profileAttribute?.code ?: "", object : TextListener {
                                    override var value: String
                                        get() = profileAttribute?.value ?: ""
                                        set(value) {profileAttribute?.value = value}
                                })
                                "D" -> logicDate(state)
                                "I" -> logicShortText(state.route, state.route, AttributeProfileListener(profileAttribute), 2)
                                "R" -> logicShortText(state.route, state.route, AttributeProfileListener(profileAttribute), InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                                "S" -> logicShortText(state.route, state.route, AttributeProfileListener(profileAttribute))
                                "T" -> logicLongText(state.route, state.route, AttributeProfileListener(profileAttribute))
                                "L" -> logicList(profileAttribute?.code ?: "", it.valuesList as List<String>, AttributeProfileListener(profileAttribute))
                                "M" -> logicMultiChoice(profileAttribute?.code ?: "", it, profileAttribute)
                            }

                        }
                    }
                }

            }

            // The done button is enabled only while every attached validator passes
            val validators = observableList.combineLatest { it.all { valid -> valid } }
            // combineLatest emits only after every stream has produced a value, and on an empty
            // list it emits nothing. That is why list-based editors set the done button on their
            // own.
            validators.subscribe(object : Consumer<Boolean> {
                override fun accept(t: Boolean) {
                    setDoneButtonActive(t)
                }
            })
        }

    }

    /**
     * Shows the attribute's allowed values as a checkbox list and keeps the selection in the
     * profile attribute's value. CheckBoxesRenderable joins the checked titles with commas; with
     * no profile attribute nothing is saved.
     */
    private fun logicMultiChoice(toolbatTitle: String, attribute: Attribute, profileAttribute: Attribute?) {
        val view = fragment.layoutInflater.inflate(R.layout.edit_multichoice, null)
        val listView = view.findViewById<CLMListView>(R.id.multiChoiceList)

        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(toolbatTitle)
        listView.setLayout(R.layout.edit_multichoice_item)
        // The row count falls back to 0 when the definition has no values, but the cast in the
        // next argument still needs a non-null list.
        listView.render(CheckBoxesRenderable(attribute.valuesList?.size ?: 0, attribute.valuesList as List<String>, object : TextListener {
            override var value: String
                get() = profileAttribute?.value ?: ""
                set(value) { profileAttribute?.value = value }
        }))
        findViewById<LinearLayout>(R.id.contentLayout).addView(view)

    }

    /**
     * Single-line text editor shared by the username route and the I, R and S attribute types. All
     * of them reuse the edit_username layout and report edits through listener.
     */
    private fun logicShortText(toolbatTitle: String = resources.getString(R.string.labels_member_account_editUsername),
                               hint: String = resources.getString(R.string.labels_member_account_username),
                               listener: TextListener,
                               inputType: Int = -1){
        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(toolbatTitle)
        val view = fragment.layoutInflater.inflate(R.layout.edit_username, null)
        // The text is loaded from the listener before the subscription, so the first textChanges
        // emission writes the same value back.
        view.findViewById<CLMEditText>(R.id.usernameEditText).renderText(listener.value)
        view.findViewById<CLMEditText>(R.id.usernameEditText).renderHint(hint)
        RxTextView.textChanges(view.findViewById<CLMEditText>(R.id.usernameEditText).editInputText).map { it.toString() }.subscribe { listener.value = it }
        // The -1 default leaves the field's input type as the layout set it.
        if (inputType != -1) view.findViewById<CLMEditText>(R.id.usernameEditText).setInputType(inputType)
        observableList.add(CLMCombinedValidator(arrayOf(CLMFieldRequiredValidator())).attachTo(view.findViewById(R.id.usernameEditText)))
        findViewById<LinearLayout>(R.id.contentLayout).addView(view)

    }

    /**
     * Same flow as logicShortText, but with a fixed six-line, multi-line text field and no
     * input-type parameter.
     */
    private fun logicLongText(toolbatTitle: String = resources.getString(R.string.labels_member_account_editUsername),
                              hint: String = resources.getString(R.string.labels_member_account_username),
                              listener: TextListener){
        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(toolbatTitle)
        val view = fragment.layoutInflater.inflate(R.layout.edit_username, null)
        view.findViewById<CLMEditText>(R.id.usernameEditText).renderText(listener.value)
        view.findViewById<CLMEditText>(R.id.usernameEditText).renderHint(hint)
        view.findViewById<CLMEditText>(R.id.usernameEditText).setMinLine(6)
        view.findViewById<CLMEditText>(R.id.usernameEditText).setMaxLine(6)
        view.findViewById<CLMEditText>(R.id.usernameEditText).setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        RxTextView.textChanges(view.findViewById<CLMEditText>(R.id.usernameEditText).editInputText).map { it.toString() }.subscribe { listener.value = it }
        observableList.add(CLMCombinedValidator(arrayOf(CLMFieldRequiredValidator())).attachTo(view.findViewById(R.id.usernameEditText)))
        findViewById<LinearLayout>(R.id.contentLayout).addView(view)

    }

    /**
     * Single-choice editor with one radio button per title. The done button starts disabled and is
     * enabled only once a title other than the stored one is chosen.
     */
    private fun logicList(title: String = resources.getString(R.string.labels_member_account_salutionType),
                          titles: List<String>, listener: TextListener){
        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(title)
        val view = fragment.layoutInflater.inflate(R.layout.edit_list, null)
        setDoneButtonActive(false)
        logicRadioGroup(view.findViewById(R.id.listRadioGroup), titles, object : RadioGroupListener {
            // Captured once from the stored value and never updated, so setValue always compares
            // against the value shown when the editor opened.
            override var name: String = listener.value
            override fun setValue(value: String) {
                listener.value = value
                // Example: with "Ms." stored, picking "dr" enables the button and going back to
                // "Ms." disables it again, even though the listener holds the new pick each time.
                if (name == value) setDoneButtonActive(false)
                else setDoneButtonActive(true)
            }
        })
        findViewById<LinearLayout>(R.id.contentLayout).addView(view)
    }
    /**
     * Birthday editor: the stored date uses DATE_FORMAT_3 and the field shows DATE_FORMAT_1.
     * Picking a date in the dialog updates both the field and customerDetails.birthDate.
     */
    private fun logicDate(state: MemberContract.EditCustomerViewState){
        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(R.string.labels_member_account_editDayOfBirth)
        val view = fragment.layoutInflater.inflate(R.layout.edit_birthday, null)
        view.findViewById<CLMEditText>(R.id.birthdayEditText).renderHint(DateFormatType.DATE_FORMAT_1.type.toUpperCase())
        view.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0)


        val storedDateFormat = SimpleDateFormat(DateFormatType.DATE_FORMAT_3.type)
        val format = SimpleDateFormat(DateFormatType.DATE_FORMAT_1.type)

        // Shared by the dialog's starting values and the date-set listener, so each pick changes
        // only the year, month and day of the same calendar.
        val calendar = Calendar.getInstance()
        // Set label on text view
        view.findViewById<CLMEditText>(R.id.birthdayEditText).setInputType(InputType.TYPE_NULL)
        val birthDate = state.customerDetails?.birthDate
        // A null or empty stored date leaves the field blank. Otherwise the stored text is parsed
        // with the storage pattern and printed with the display pattern; text that does not parse
        // makes parse throw.
        view.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(if (birthDate.isNullOrEmpty()) "" else format.format(storedDateFormat.parse(birthDate)))
        // On date set from date picker listener
        val date = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            view.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(format.format(calendar.time))
            state.customerDetails?.birthDate = storedDateFormat.format(calendar.time)
        }
        // Seeding the calendar before the dialog is built makes the dialog open on the stored
        // date, or on today when none is stored.
        if (!birthDate.isNullOrEmpty()) calendar.time = storedDateFormat.parse(birthDate)
        val datePickerDialog = CLMDatePickerDialog(ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog), R.style.CLMDateDialog, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // Hides the calendar view of the date picker.
        datePickerDialog.datePicker.calendarViewShown = false
        datePickerDialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        datePickerDialog.setAllDividerColor(R.string.styles_color_transparent)
        datePickerDialog.window?.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_rounded))

        // With input type NULL and no touch focus, the field never brings up a keyboard; a click
        // or gaining focus opens the date dialog instead.
        view.findViewById<CLMEditText>(R.id.birthdayEditText).setFocusableInTouchMode(false)
        view.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnClickListener { datePickerDialog.show() }
        view.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) datePickerDialog.show() }


        // The field stays empty until a date exists, so for a customer without a birthday the done
        // button stays disabled until a date is picked.
        observableList.add(CLMCombinedValidator(arrayOf(CLMFieldRequiredValidator())).attachTo(view.findViewById(R.id.birthdayEditText)))
        findViewById<LinearLayout>(R.id.contentLayout).addView(view)
    }

    /**
     * Date-and-time editor for C attributes. The value is shown and stored in DATE_FORMAT_2;
     * picking a date opens a time dialog, and only the time pick writes the value.
     */
    private fun logicDateTime(toolbarTitle: String, listener: TextListener){
        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(toolbarTitle)
        val view = fragment.layoutInflater.inflate(R.layout.edit_birthday, null)
        view.findViewById<CLMEditText>(R.id.birthdayEditText).renderHint(DateFormatType.DATE_FORMAT_2.type)
        view.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0)


        val format = SimpleDateFormat(DateFormatType.DATE_FORMAT_2.type)

        val calendar = Calendar.getInstance()
        // The stored text is shown unchanged, because display and storage share one pattern.
        view.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(listener.value)
        view.findViewById<CLMEditText>(R.id.birthdayEditText).setInputType(InputType.TYPE_NULL)

        // Completes the calendar that the date listener filled, then formats it once for the field
        // and once for the listener.
        val time = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            view.findViewById<CLMEditText>(R.id.birthdayEditText).renderText(format.format(calendar.time))
            listener.value = format.format(calendar.time)
        }
        // Built before the stored value is parsed below, so its starting hour and minute come from
        // the calendar as it is at this point, in 24-hour view.
        var timeDialog = TimePickerDialog(context, time, calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE), true)

        timeDialog.window?.setBackgroundDrawable(resources.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.dialog_rounded))

        // On date set from date picker listener
        if (listener.value.isNotEmpty()) calendar.time = format.parse(listener.value)
        // Only fills in the day and then opens the time dialog. Nothing is saved until the time is
        // confirmed, so cancelling the time step leaves the value as it was.
        val date = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            timeDialog.show()
        }

        // Reads the calendar after seeding, so the dialog opens on the stored date or on today.
        val datePickerDialog = CLMDatePickerDialog(ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog), R.style.CLMDateDialog, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.datePicker.calendarViewShown = false
        datePickerDialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        datePickerDialog.setAllDividerColor(R.string.styles_color_transparent)



        view.findViewById<CLMEditText>(R.id.birthdayEditText).setFocusableInTouchMode(false)
        view.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnClickListener { datePickerDialog.show() }
        view.findViewById<CLMEditText>(R.id.birthdayEditText).editInputText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus)  datePickerDialog.show() }


        // Same required-field rule as the birthday field, checked on the displayed text.
        observableList.add(CLMCombinedValidator(arrayOf(CLMFieldRequiredValidator())).attachTo(view.findViewById(R.id.birthdayEditText)))
        findViewById<LinearLayout>(R.id.contentLayout).addView(view)
    }

    /**
     * A disabled button is also drawn at half opacity so its state is visible.
     */
    private fun setDoneButtonActive(active: Boolean){
        val button = findViewById<CLMButton>(R.id.editCustomerButton)
        if (active){
            button.isEnabled = true
            button.alpha = 1f
        }
        else
        {
            button.isEnabled = false
            button.alpha = 0.5f
        }

    }

    /**
     * Each call returns a new stream of clicks on the done button, which emits only while
     * subscribed.
     */
    override fun sendPressed(): Observable<Any> {

        val button = findViewById<CLMButton>(R.id.editCustomerButton)
        return RxView.clicks(button)

    }

    override fun init() {
        // Runs the contract's default init before the toolbar setup.
        super<MemberContract.EditCustomerView>.init()
        initToolbar()

    }

    override fun inject(fragment: BaseFragment) {
        // Resolves the presenter through Kodein, passing this view and the fragment as the factory
        // argument.
        this.presenter = context.injector().With(InjectViewPairType(), Pair<MemberContract.EditCustomerView, Fragment>(this, fragment)).Instance(InjectPresenterType())
        // Kept for its layout inflater, which every editor in render needs.
        this.fragment = fragment
    }


    /**
     * Sets the default title and styling and turns the first right icon into a close button.
     */
    fun initToolbar(){
        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(R.string.labels_member_title)
        findViewById<CLMToolbarBig>(R.id.toolbar).hideBackgroundImage()
        findViewById<CLMToolbarBig>(R.id.toolbar).hideBackButton()
        findViewById<CLMToolbarBig>(R.id.toolbar).setState(ToolbarContract.State.DEFAULT)
        // The close action hides the keyboard only when an activity is available, then goes back
        // to the previous screen.
        findViewById<CLMToolbarBig>(R.id.toolbar).onFirstRightIconClick = {
            context.injector().Instance(ToolbarActivityWrapperType()).activity?.let { hideKeyboard(it) }
            context.injector().Instance(ToolbarRouterType()).previousScreen()
        }
        findViewById<CLMToolbarBig>(R.id.toolbar).setFirstRightCustomIcon(context.getDrawable(com.talronor.clm.mobileapp.core.R.drawable.close_button_3))

    }

    /**
     * Adds the two gender options to the layout's radio group and ties them to
     * customerDetails.gender.
     */
    private fun logicGender(view: View, customerDetails: CustomerDetails){
        view.findViewById<RadioGroup>(R.id.genderRadioGroup).orientation = LinearLayout.VERTICAL
        view.findViewById<RadioGroup>(R.id.genderRadioGroup).dividerDrawable = context.getDrawable(R.drawable.divider_horizontal)
        view.findViewById<RadioGroup>(R.id.genderRadioGroup).showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val horizontalMargin = CLMResourcesResolver.convertDpToPx(16, context)
        val verticalMargin = CLMResourcesResolver.convertDpToPx(8, context)
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)

        for (i in 0..1){
            val radioButton = CLMRadioButton(context)
            radioButton.setStyle(CLMRadioButtonStyle.SECONDARY)
            radioButton.radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
            radioButton.radioButton.setLayoutParams(params)
            // Ids 1000 and 1001 stand for male and female; the check and the listener below rely
            // on them.
            radioButton.radioButton.id = i + 1000
            if (i == 0){
                radioButton.radioButton.text = context.resources.getString(R.string.labels_core_common_male)
            }
            else   radioButton.radioButton.text = context.resources.getString(R.string.labels_core_common_female)

            view.findViewById<RadioGroup>(R.id.genderRadioGroup).addView(radioButton.radioButton)
        }
        // Only "M" and "F" preselect a button; any other value leaves both unchecked until the
        // user picks one.
        when(customerDetails.gender){
            "M" -> view.findViewById<RadioGroup>(R.id.genderRadioGroup).check(1000)
            "F" -> view.findViewById<RadioGroup>(R.id.genderRadioGroup).check(1001)
        }
        // Registered after the initial check, so the preselection does not rewrite the gender. Any
        // id other than 1000 saves "F".
        view.findViewById<RadioGroup>(R.id.genderRadioGroup).setOnCheckedChangeListener { _, checkedId ->
            customerDetails.gender = if (checkedId == 1000) "M" else "F"
        }
    }

    /**
     * Fills a radio group with one button per title and reports the chosen title to the listener
     * by its index.
     */
    private fun logicRadioGroup(radioGroup: RadioGroup, list: List<String>, listener: RadioGroupListener){
        radioGroup.orientation = LinearLayout.VERTICAL
        radioGroup.dividerDrawable = context.getDrawable(R.drawable.divider_horizontal)
        radioGroup.showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END

        val parentParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val horizontalMargin = CLMResourcesResolver.convertDpToPx(16, context)
        val verticalMargin = CLMResourcesResolver.convertDpToPx(8, context)
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)

        for (i in 0 until list.size){
            val radioButton = CLMRadioButton(context)
            radioButton.setStyle(CLMRadioButtonStyle.SECONDARY)
            radioButton.radioButton.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
            radioButton.radioButton.setLayoutParams(params)
            // Ids are offset by 1000 so a checked id maps back to a list index: the third title
            // gets 1002, and checkedId - 1000 gives 2.
            radioButton.radioButton.id = i + 1000
            radioButton.radioButton.text = list[i]
            // Titles made only of digits and spaces, such as "1 000", are end-aligned; all others
            // are start-aligned.
            if (list[i].replace(" ", "").matches(Regex(CheckBoxesRenderable.regex))){
                radioButton.radioButton.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }
            else radioButton.radioButton.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            radioGroup.addView(radioButton.radioButton)
            // The stored title is checked by exact text before the change listener is set, so this
            // preselection is not reported as a user choice.
            if (list[i] == listener.name)
                radioGroup.check(i + 1000)
        }
        // Every change reports the title at the checked index, including a return to the stored
        // value.
        radioGroup.setOnCheckedChangeListener { _, checkedId -> listener.setValue(list[checkedId - 1000]) }
    }

    /**
     * Binds each list row to a checkbox and keeps the checked titles in answer as one
     * comma-separated string.
     */
    class CheckBoxesRenderable(override val size: Int,
                               val titles: List<String>,
                               private val answer: TextListener): Architecture.CLMListView.Renderable {

        companion object {
            /**
             * Matches titles made only of digits once spaces are removed; logicRadioGroup also
             * uses it for alignment.
             */
            val regex = "\\d+"
        }

        /**
         * Sets the alignment and text, then checks the box when its title appears among the
         * comma-separated answers; it never unchecks a box.
         */
        override fun bindView(view: View, position: Int) {
            if (titles[position].replace(" ", "").matches(Regex(regex))){
                view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
            }
            else
                view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.textAlignment = View.TEXT_ALIGNMENT_TEXT_START

            view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.text = titles[position]
            view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox
            if (answer.value != "") {
                // Titles are matched as whole items, so "A" is not found in "AB,C", and a title
                // that contains a comma can never match.
                for (answer in answer.value.split(","))
                    if (answer == titles[position]) view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.isChecked = true
            }

            // The answer is kept as a comma-separated list of the checked titles
            view.findViewById<CLMCheckBox>(R.id.checkbox).checkbox.setOnClickListener{ it as CheckBox
                // Checking appends the title and adds a comma only when something is already
                // stored: "" becomes "B", then "B" becomes "B,C".
                if (it.isChecked){
                    if (answer.value != "")
                    answer.value += "," + titles[position]
                    else answer.value = titles[position]

                }
                else{
                    // Unchecking removes every item equal to this title and rejoins the rest, so
                    // "A,B,A" with "A" unchecked gives "B".
                    if (answer.value != "") {
                        var list = answer.value.split(",").toMutableList()
                        for (answer in answer.value.split(",")){
                            if (answer == titles[position])
                                list.remove(answer)
                        }
                        answer.value = ""
                        for ((index, user) in list.withIndex()){
                            if (index == list.size - 1 ) answer.value += user
                            else answer.value += "$user,"
                        }
                    }
                }
            }
        }
    }

    /**
     * Connects the text editors to a profile attribute; with a null attribute it reads "" and
     * discards writes.
     */
    class AttributeProfileListener(private val profileAttribute: Attribute?): EditCustomerScreen.TextListener{
        override var value: String
            get() = profileAttribute?.value ?: ""
            set(value) {
                profileAttribute?.value = value
            }


    }

    /**
     * Getter and setter pair that the editors use to read the starting value and write each change
     * back.
     */
    interface TextListener {
        var value: String
    }

    /**
     * name holds the initially selected title; setValue receives each newly checked title.
     */
    interface RadioGroupListener {
        var name: String
        fun setValue(value: String)
    }
}
