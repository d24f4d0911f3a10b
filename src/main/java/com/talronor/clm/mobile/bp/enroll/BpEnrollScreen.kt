/*
 * Drives a four-step enrollment flow shown as pages of a view pager, and keeps the form's entered
 * values in the presenter's state so they survive page changes. The presenter supplies the page
 * views, titles, lookup lists and saved values. Each time a page is selected, its step setup
 * restores saved values into the widgets and attaches listeners that write every edit back through
 * saveEnrollData. Navigation is done here, not by swiping: the toolbar back icon, the hardware
 * back key and presenter callbacks move between pages and keep the toolbar title in step with the
 * page. Brand-specific behaviour (postal code mask, region ordering, an extra marketing checkbox)
 * branches on the injected build flavor "bpPt".
 */
package com.talronor.clm.mobile.bp.enroll

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.util.ClickableSpanUtils
import com.talronor.clm.mobile.bp.util.component.BpCheckbox
import com.talronor.clm.mobile.bp.util.component.BpSectionSpinner
import com.talronor.clm.mobile.bp.util.component.BpSpinner
import com.talronor.clm.mobile.bp.util.extension.setupClearButtonWithAction
import com.talronor.clm.mobile.bp.util.style.BpLabelStyles
import com.talronor.clm.mobileapp.core.Architecture
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.CLMViewPager
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProgressBar
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import com.talronor.clm.mobileapp.enroll.presentation.EnrollAdapter
import com.talronor.clm.mobileapp.enroll.presentation.OnEnrollClickListener
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.redmadrobot.inputmask.MaskedTextChangedListener

import java.util.Calendar
import java.util.Date

import net.cachapa.expandablelayout.ExpandableLayout

import org.joda.time.DateTime

/**
 * Acts as the view for BpEnrollContract and also receives clicks from the enrollment pages through
 * OnEnrollClickListener, passing each one straight on to the presenter.
 */
class BpEnrollScreen : ConstraintLayout,
    BpEnrollContract.BpEnrollView,
    OnEnrollClickListener
{

    // Name of the View property that ObjectAnimator drives in renderExpandableHeader, so the arrow
    // turns by changing its rotation in degrees.
    private val animationPropertyName = "rotation"

    override lateinit var presenter: BpEnrollContract.BpEnrollPresenter

    private lateinit var toolbar: CLMToolbar
    private lateinit var viewPager: CLMViewPager
    // Built when the view is constructed, with this screen as its click listener, so button
    // presses inside any page come back to onViewClicked, onNextClicked or onEnrollClicked.
    private val viewPagerAdapter = EnrollAdapter(context, this)
    // Holds one title per page, in page order: goToNextPage, goToPreviousPage and goBackOnError
    // look it up with viewPager.currentItem, and addAsNextScreen keeps it the same length as the
    // adapter's page list.
    private lateinit var titleList: ArrayList<String>
    private lateinit var dateFormatter: ClmDateFormatter
    private lateinit var dateFormatterApi: ClmDateFormatter
    private lateinit var progressBar: CLMProgressBar
    private lateinit var progressCircle: CardView
    // Starts true and is cleared the first time step 4 puts its three switches into the neutral
    // state, so later visits to that page leave the switches as the user set them.
    private var showNeutral: Boolean = true

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // Navigation point that opens this screen from the screen_enroll_omv layout.
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_enroll_omv)
    }

    // generateEnrollSteps reads viewPager and toolbar, which are lateinit fields assigned in init,
    // so init must run before inject or the first access throws. The presenter is resolved with
    // this view and the fragment as its arguments, and the two date formatters are looked up by
    // their injection tags.
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = context.injector().with(Pair<BpEnrollContract.BpEnrollView, Fragment>(this, fragment)).instance()
        dateFormatter = context.injector().instance("OMV_DATE_FORMATTER_3")
        dateFormatterApi = context.injector().instance("OMV_DATE_FORMATTER_4")

        generateEnrollSteps()
    }

    override fun init() {
        // The qualified super call runs the BpEnrollView interface's default init, which is the
        // one this override extends.
        super<BpEnrollContract.BpEnrollView>.init()

        toolbar = findViewById(R.id.screen_enroll_toolbar)
        viewPager = findViewById(R.id.screen_enroll_view_pager)
        progressCircle = findViewById(R.id.screen_enroll_progress)

        initToolbar()
        initViewPager()
    }

    private fun initToolbar() {
        toolbar.setTitle(R.string.enroll_toolbar_title)
        toolbar.setState(ToolbarContract.State.DEFAULT)
        // The back icon uses the same logic as the hardware back key, so on the first page it
        // cancels enrollment instead of changing page.
        toolbar.onLeftIconClick = { goToPreviousPage() }
        toolbar.setLeftCustomIcon(context.getDrawable(R.drawable.ic_back))
    }

    private fun initViewPager() {
        // When init runs again on a pager that already has the adapter, the adapter is only told
        // to refresh, so the page list is not replaced.
        if (viewPager.adapter == null)
            viewPager.adapter = viewPagerAdapter
        else viewPagerAdapter.notifyDataSetChanged()

        viewPager.addOnPageChangeListener(onPageChangeListener)
        // Keeps up to four pages on each side of the current one in the view tree, which covers
        // all four steps, so the findViewById lookups in the step setup and in the
        // marketing-permission helpers can reach views on pages that are not on screen.
        viewPager.offscreenPageLimit = 4
        // ViewPager does not call onPageSelected for the page already showing when the listener is
        // added, so this delayed call runs the setup for the starting page by hand, one second
        // after init.
        viewPager.postDelayed(
            {
                onPageChangeListener.onPageSelected(viewPager.currentItem)
            }, 1000)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the key-down half of a back press is consumed and turned into goToPreviousPage; the
        // key-up and every other key go to the normal dispatch.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            goToPreviousPage()
            true
        } else
            super.dispatchKeyEvent(event)
    }

    override fun addAsNextScreen(view: Pair<out View, List<EnrollRecordData>>) {
        // Inserts the new page right after the current one and copies the current page's title
        // into the same slot. Example: on page 1 with titles [A, B, C, D], the list becomes [A, B,
        // B, C, D] and the new page shows title B.
        viewPagerAdapter.addView(view.first, viewPager.currentItem + 1, view.second)
        viewPagerAdapter.notifyDataSetChanged()
        titleList.add(viewPager.currentItem + 1, titleList[viewPager.currentItem])
    }

    override fun goToNextPage() {
        hideKeyboard()
        // Moving forward from page 1 jumps two pages to page 3, so page 2 is skipped on the way
        // forward. Every other page advances by one.
        if(viewPager.currentItem == 1) {
            viewPager.setCurrentItem(viewPager.currentItem + 2, true)
        } else {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        }
        // The title is read after setCurrentItem, so it belongs to the page just moved to.
        setToolbarTitle(titleList[viewPager.currentItem])
    }

    override fun goToPreviousPage() {
        hideKeyboard()
        // On the first page there is no earlier page, so back hands control to the presenter to
        // cancel the whole enrollment.
        if (viewPager.currentItem == 0) {
            presenter.cancelEnrollment()
        } else {
            // Mirrors the forward skip: back from page 3 lands on page 1, so page 2 is skipped in
            // both directions.
            if(viewPager.currentItem == 3) {
                viewPager.setCurrentItem(viewPager.currentItem - 2, true)
                setToolbarTitle(titleList[viewPager.currentItem])
            } else {
                viewPager.setCurrentItem(viewPager.currentItem - 1, true)
                setToolbarTitle(titleList[viewPager.currentItem])
            }
        }
    }

    override fun setToolbarTitle(title: String) {
        toolbar.setTitle(title)
    }

    override fun getViewById(id: String): View? {
        // Searches only the page currently shown, so the step setup and the show...Error methods
        // find a view only when their page is the current one.
        return viewPagerAdapter.getViewById(id, viewPager.currentItem)
    }

    override fun getViewFromPageById(id: String, position: Int): View? {
        return viewPagerAdapter.getViewById(id, position)
    }

    override fun goBackOnError() {
        viewPager.setCurrentItem(0, false)
        // The progress bar is touched only when it has been assigned; after the jump to page 0 its
        // value becomes 1.
        if (::progressBar.isInitialized) progressBar.progress = viewPager.currentItem + 1
        setToolbarTitle(titleList[0])
    }

    override fun onViewClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?) {
        presenter.onButtonClicked(id, enrollmentHelperList)
    }

    override fun onNextClicked() {
        presenter.onNextClicked()
    }

    override fun onEnrollClicked(enrollmentHelperList: List<EnrollRecordData>) {
        presenter.enroll(enrollmentHelperList)
    }

    override fun enrollPressed(renderProgress: Boolean) {
    }

    private fun generateEnrollSteps() {
        viewPagerAdapter.addViewHashMap(presenter.generateEnrollSteps())
        viewPagerAdapter.notifyDataSetChanged()
        // The pager is reset to the first page whenever the step pages are regenerated, and the
        // title list from the presenter is read afterwards, so titleList[0] matches that page.
        viewPager.setCurrentItem(0, true)

        titleList = presenter.setTitleList()
        setToolbarTitle(titleList[0])
    }

    override fun lockEnrollButton() {
        viewPagerAdapter.getViewById("", viewPagerAdapter.count - 1)?.isEnabled = false
    }

    override fun getViewPagerPage(): Int {
        return viewPager.currentItem
    }

    // Ids that are not on the current page, or that resolve to a view of another type, are ignored
    // silently. The checkbox and spinner variants below follow the same rule.
    override fun showEditTextError(id: String, error: String) {
        getViewById(id)?.let {
            if (it is CLMEditText)
                it.setError(error)
        }
    }

    override fun showCheckBoxError(id: String, error: String) {
        getViewById(id)?.let {
            if (it is BpCheckbox)
                it.setError(error)
        }
    }

    override fun showSpinnerError(id: String, error: String) {
        getViewById(id)?.let {
            if (it is BpSpinner) {
                it.setErrorText(error)
                // After the error text is set, the spinner is made to refresh its state so the
                // error shows straight away.
                it.forceInvalidateState()
            }
        }
    }

    override fun showProgress() {
        progressCircle.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressCircle.visibility = View.GONE
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    // A null date is turned into an empty string before parsing, so the formatter always receives
    // a non-null value.
    override fun getDateFromString(date: String?): Date? {
        return dateFormatter.parseDate(date.orEmpty())
    }

    override fun parseAndFormatDate(date: String): String {
        return dateFormatterApi.parseAndFormatDate(date)
    }

    override fun scrollToErrorField(id: String) {
        val scroll: ScrollView = findViewById(R.id.enroll_step2_omv_scroll_view)
        // Scrolls the step 2 scroll view so the field's top sits 48 pixels below the top edge. The
        // offset uses the field's y inside its parent. If the id is not found on the current page,
        // it scrolls to the top.
        scroll.smoothScrollTo(0, getViewById(id)?.let { it.y.toInt() - 48 } ?: 0)
    }

    private fun saveEnrollData(id: String, data: String?) {
        presenter.saveEnrollData(id, data.orEmpty())
    }

    private fun initStep1() {
        val termsLabel: CLMLabel = findViewById(R.id.enroll_step1_omv_terms_label)
        val password: CLMEditText = findViewById(R.id.enroll_step1_omv_password_edit_text)
        val facebookCardView: CardView = findViewById(R.id.enroll_step1_omv_facebook_card_view)
        val googleCardView: CardView = findViewById(R.id.enroll_step1_omv_google_card_view)
        ClickableSpanUtils.makeTextClickable(
                termsLabel,
                context.getString(R.string.enroll_step1_terms_click_start),
                context.getString(R.string.enroll_step1_terms_click_end),
                context.getString(R.string.enroll_step1_privacy_click_start),
                context.getString(R.string.enroll_step1_privacy_click_end)
        ) {
            // The callback receives the index of the clicked span: 0 is the first pair of start
            // and end strings (terms) and any other index opens the privacy policy.
            if (it == 0) presenter.showTermsAndConditions()
            else presenter.showPrivacyPolicy()
        }

        facebookCardView.setOnClickListener {
            // The three credential fields are emptied before the presenter starts a Facebook or
            // Google sign-up.
            cleanStep1()
            presenter.onFacebookClick()
        }
        googleCardView.setOnClickListener {
            cleanStep1()
            presenter.onGoogleClick()
        }

        // Checking runs only when the password field loses focus, not on every keystroke.
        password.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                presenter.getState().passwordPolicies.forEach {
                    val rule = it.rule
                    // Each policy with a rule is used as a regular expression that must match the
                    // whole password, because Regex.matches needs a full match. showEditTextError
                    // is called once for each rule that fails, in policy order, and policies with
                    // a null rule are skipped.
                    if (rule != null && !rule.toRegex().matches(password.editText?.text.toString())) {
                        showEditTextError(
                                "enroll_step1_omv_password_edit_text",
                                it.message.orEmpty()
                        )
                    }
                }
            }
        }

        // Saved step 1 values are written back into the fields each time the page is selected, and
        // then text listeners are attached that store every later edit under the same key.
        presenter.getState().enrollData["enroll_step1_omv_login_edit_text"]?.let {
            (getViewById("enroll_step1_omv_login_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step1_omv_password_edit_text"]?.let {
            (getViewById("enroll_step1_omv_password_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step1_omv_password_confirm_edit_text"]?.let {
            (getViewById("enroll_step1_omv_password_confirm_edit_text") as CLMEditText).renderText(it)
        }

        (getViewById("enroll_step1_omv_login_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step1_omv_login_edit_text", it)
        }
        (getViewById("enroll_step1_omv_password_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step1_omv_password_edit_text", it)
        }
        (getViewById("enroll_step1_omv_password_confirm_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step1_omv_password_confirm_edit_text", it)
        }
    }

    private fun cleanStep1() {
        val login: CLMEditText = findViewById(R.id.enroll_step1_omv_login_edit_text)
        val password: CLMEditText = findViewById(R.id.enroll_step1_omv_password_edit_text)
        val passwordConfirm: CLMEditText = findViewById(R.id.enroll_step1_omv_password_confirm_edit_text)

        login.renderText("")
        password.renderText("")
        passwordConfirm.renderText("")
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initStep2() {
        val title: BpSpinner = findViewById(R.id.enroll_step2_omv_title_spinner)
        val salutation: BpSpinner = findViewById(R.id.enroll_step2_omv_salutation_spinner)
        val birthDate: CLMEditText = findViewById(R.id.enroll_step2_omv_birth_date_edit_text)
        val postalCode: CLMEditText = findViewById(R.id.enroll_step2_omv_postal_code_edit_text)
        val phone: CLMEditText = findViewById(R.id.enroll_step2_omv_phone_edit_text)
        val region: BpSectionSpinner = findViewById(R.id.enroll_step2_omv_region_spinner)
        val documentType: BpSpinner = findViewById(R.id.enroll_step2_omv_document_type_spinner)

        birthDate.editInputText.setupClearButtonWithAction()

        val expandable = findViewById<ExpandableLayout>(R.id.enroll_step2_omv_optional_expandable)
        // If the optional-fields section is open when step 2 is shown, it is closed and the arrow
        // is turned back, so the page always opens collapsed.
        if (expandable!= null && expandable.isExpanded) {
            expandable.toggle()
            renderExpandableHeader()
        }
        val expandHeader: RelativeLayout = findViewById(R.id.enroll_step2_omv_optional_fields_header)
        // Each tap on the header opens or closes the optional section and turns the arrow to match
        // the new state.
        expandHeader.setOnClickListener {
            expandable.toggle()
            renderExpandableHeader()
        }

        // Titles are sorted by their display text and a placeholder is put at index 0, so spinner
        // position p matches titleList[p] and selecting position 0 stores "PLACEHOLDER_CODE".
        val titleList = presenter.getState().title.asSequence().map { Pair(it.code.orEmpty(), it.value.orEmpty()) }.sortedBy { it.second }.toList().toMutableList()
        titleList.add(0, Pair("PLACEHOLDER_CODE", context.getString(R.string.enroll_step2_title_label)))
        title.setItems(titleList.toList())

        val salutationList = presenter.getState().genders.asSequence().map { Pair(it.code.orEmpty(), it.value.orEmpty()) }.sortedBy { it.second }.toList().toMutableList()
        salutationList.add(0, Pair("PLACEHOLDER_CODE", context.getString(R.string.enroll_step2_salutation_label)))
        salutation.setItems(salutationList.toList())

        // With no input type, tapping the field brings up no soft keyboard; the date is entered
        // only through the dialog set up below.
        birthDate.setInputType(InputType.TYPE_NULL)

        val mCalendar = Calendar.getInstance()
        // If a birth date was saved, the calendar starts from it, so the dialog opens on that day;
        // otherwise it opens on the current day.
        presenter.getState().enrollData["enroll_step2_omv_birth_date_edit_text"]?.let{dateFormatter.parseDate(it)?.let {
            mCalendar.time = it
        }}
        // The picked day is written into the shared calendar, formatted into the field and any
        // earlier error is cleared. The field's text listener then saves the new text.
        val mDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            mCalendar.set(Calendar.YEAR, year)
            mCalendar.set(Calendar.MONTH, month)
            mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            birthDate.renderText(dateFormatter.parseAndFormatDate(mCalendar.timeInMillis))
            birthDate.error = null
        }

        val contextThemeWrapper = ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)
        val dialog = CLMDatePickerDialog(
            contextThemeWrapper,
            com.talronor.clm.mobileapp.member.R.style.CLMDateDialog,
            mDateSetListener,
            mCalendar.get(Calendar.YEAR),
            mCalendar.get(Calendar.MONTH),
            mCalendar.get(Calendar.DAY_OF_MONTH)
        )
        dialog.setStyle(CLMDatePickerDialogStyle.PRIMARY)
        // Keeps focus off the picker's inner fields, so the date is changed by scrolling the
        // picker columns and not by typing.
        dialog.datePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        dialog.datePicker.calendarViewShown = false
        // The latest selectable day is 18 years before the current moment, so any birth date the
        // picker allows is at least 18 years in the past.
        dialog.datePicker.maxDate = DateTime.now().minusYears(18).millis

        // The field does not take focus on touch, so a tap reaches the click listener and opens
        // the dialog. The focus listener still opens it when focus arrives another way, for
        // example through keyboard navigation.
        birthDate.isFocusableInTouchMode = false
        birthDate.editInputText.setOnClickListener { dialog.show() }
        birthDate.editInputText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) dialog.show()
        }

        postalCode.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        // Only digits and the hyphen are accepted, which lets the hyphen typed by the mask below
        // through.
        postalCode.editText?.keyListener = DigitsKeyListener.getInstance("0123456789-")

        if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
            // For the bpPt flavor, the postal code follows a mask of four digits, a hyphen and
            // three digits. The masked-text listener is registered for text changes and also as
            // the focus listener.
            val postalCodeListener = MaskedTextChangedListener(
                "[0000]-[000]",
                postalCode.editInputText,
                object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                    }
                }
            )
            postalCode.editInputText.addTextChangedListener(postalCodeListener)
            postalCode.editInputText.onFocusChangeListener = postalCodeListener
        }

        phone.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        // Only digits are accepted in the phone field; a plus sign or spaces are rejected.
        phone.editText?.keyListener = DigitsKeyListener.getInstance("0123456789")

        // compareValues puts a null country name before any non-null one. The descending variant
        // swaps its arguments to reverse the order.
        val countryComparator = Comparator<CountryRegions> { first, second -> compareValues(first.countryName, second.countryName) }
        val countryComparatorDesc = Comparator<CountryRegions> { first, second -> compareValues(second.countryName, first.countryName) }

        val presenterCountryCodes: List<Pair<String?, String?>>

        if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
            // Gives one (country name, region code) pair per country, in descending country order.
            // Within a country the region codes run in ascending order and distinctBy keeps the
            // first pair for each name, so the code kept is that country's lowest region code.
            presenterCountryCodes = presenter.getState().regions.sortedWith(countryComparatorDesc.thenBy { it.code }).map { Pair(it.countryName, it.code)}.distinctBy { it.first }
        } else {
            presenterCountryCodes = presenter.getState().regions.sortedWith(compareByDescending<CountryRegions> { it.countryName }.thenBy { it.code }).map { Pair(it.countryName, it.code)}.distinctBy { it.first }
        }

        val regionList: List<Triple<String?, String?, Boolean>>

        if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
            // Regions sorted by country name, then by code. Each one becomes (code, name, true);
            // the headers and dividers added below carry false in that last place.
            regionList = presenter.getState().regions
                .asSequence()
                .sortedWith(countryComparator.thenBy { it.code })
                .map { Triple(it.code, it.name, true) }
                .toList()
        } else {
            regionList = presenter.getState().regions
                .asSequence()
                .sortedWith(compareBy<CountryRegions> { it.countryName }.thenBy { it.code })
                .map { Triple(it.code, it.name, true) }
                .toList()
        }

        // Inserting while going through the countries from last to first means every insertion
        // sits after the positions of the countries still to be handled, so their indices in the
        // unchanged regionList stay correct. Example: Austria A1, A2 and Brazil B1 give [A1, A2,
        // B1]. Brazil is handled first, which gives [A1, A2, D, Brazil, D, B1]; Austria then gives
        // [D, Austria, D, A1, A2, D, Brazil, D, B1].
        val regionListWithDivider = regionList.toMutableList()

        // Each country gets a divider, its name and another divider, placed at its first region
        presenterCountryCodes.forEach { countryId ->
            regionListWithDivider.add(
                regionList.indexOf(regionList.first { it.first == countryId.second }),
                Triple(
                    "DIVIDER_CODE",
                    context.getString(R.string.section_spinner_divider),
                    false
                )
            )
            // The offsets 1 and 2 are taken from the same index of the unchanged regionList, so
            // the country name and the second divider land right after the divider just inserted.
            regionListWithDivider.add(
                regionList.indexOf(regionList.first { it.first == countryId.second }) + 1,
                Triple(countryId.first.orEmpty(), countryId.first.orEmpty(), false)
            )
            regionListWithDivider.add(
                regionList.indexOf(regionList.first { it.first == countryId.second }) + 2,
                Triple(
                    "DIVIDER_CODE",
                    context.getString(R.string.section_spinner_divider),
                    false
                )
            )
        }

        // Drops the leading divider that the first country in ascending order always receives at
        // index 0. With no regions there is nothing to drop, and the call is skipped.
        if (regionListWithDivider.isNotEmpty()) regionListWithDivider.removeAt(0)

        // The spinner shows regionListWithDivider as it stands, so a selected position indexes
        // this same list. The region listener below stores that entry's first value and asks the
        // presenter for the matching country code.
        region.setItems(regionListWithDivider)

        // Same pattern as titles and salutations: sorted by display text with a placeholder at
        // position 0, so spinner positions match documentTypeList.
        val documentTypeList = presenter.getState().documentTypes.asSequence().map { Pair(it.code.orEmpty(), it.value.orEmpty()) }.sortedBy { it.second }.toList().toMutableList()
        documentTypeList.add(0, Pair("PLACEHOLDER_CODE", context.getString(R.string.enroll_step2_document_type_label)))
        documentType.setItems(documentTypeList.toList())

        presenter.getState().enrollData["enroll_step2_omv_email_edit_text"]?.let {
            (getViewById("enroll_step2_omv_email_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_name_edit_text"]?.let {
            (getViewById("enroll_step2_omv_name_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_mobile_number_edit_text"]?.let {
            (getViewById("enroll_step2_omv_mobile_number_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_email_edit_text"]?.let {
            (getViewById("enroll_step2_omv_email_edit_text") as CLMEditText).renderText(it)
        }

        // Spinners are restored from the saved code, not from the position, so the restore still
        // works if the sorted lists change order.
        presenter.getState().enrollData["enroll_step2_omv_title_spinner"]?.let {
            (getViewById("enroll_step2_omv_title_spinner") as BpSpinner).setItem(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_salutation_spinner"]?.let {
            (getViewById("enroll_step2_omv_salutation_spinner") as BpSpinner).setItem(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_birth_date_edit_text"]?.let {
            (getViewById("enroll_step2_omv_birth_date_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_postal_code_edit_text"]?.let {
            (getViewById("enroll_step2_omv_postal_code_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_city_edit_text"]?.let {
            (getViewById("enroll_step2_omv_city_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_street_edit_text"]?.let {
            (getViewById("enroll_step2_omv_street_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_phone_edit_text"]?.let {
            (getViewById("enroll_step2_omv_phone_edit_text") as CLMEditText).renderText(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_region_spinner"]?.let {
            (getViewById("enroll_step2_omv_region_spinner") as BpSectionSpinner).setItem(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_document_type_spinner"]?.let {
            (getViewById("enroll_step2_omv_document_type_spinner") as BpSpinner).setItem(it)
        }
        presenter.getState().enrollData["enroll_step2_omv_document_number_edit_text"]?.let {
            (getViewById("enroll_step2_omv_document_number_edit_text") as CLMEditText).renderText(it)
        }

        (getViewById("enroll_step2_omv_email_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_email_edit_text", it)
        }
        (getViewById("enroll_step2_omv_name_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_name_edit_text", it)
        }
        (getViewById("enroll_step2_omv_surname_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_surname_edit_text", it)
        }
        (getViewById("enroll_step2_omv_mobile_number_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_mobile_number_edit_text", it)
        }
        (getViewById("enroll_step2_omv_title_spinner") as BpSpinner).onItemSelected = {
            saveEnrollData("enroll_step2_omv_title_spinner", titleList[it].first)
        }
        (getViewById("enroll_step2_omv_salutation_spinner") as BpSpinner).onItemSelected = {
            saveEnrollData("enroll_step2_omv_salutation_spinner", salutationList[it].first)
        }
        (getViewById("enroll_step2_omv_birth_date_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_birth_date_edit_text", it)
        }
        (getViewById("enroll_step2_omv_phone_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_phone_edit_text", it)
        }
        (getViewById("enroll_step2_omv_street_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_street_edit_text", it)
        }
        (getViewById("enroll_step2_omv_city_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_city_edit_text", it)
        }
        (getViewById("enroll_step2_omv_postal_code_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_postal_code_edit_text", it)
        }
        (getViewById("enroll_step2_omv_region_spinner") as BpSectionSpinner).onItemSelected = {
            saveEnrollData("enroll_step2_omv_region_spinner", regionListWithDivider[it].first)
            saveEnrollData("enroll_step2_omv_country_spinner", presenter.getCountryCode(regionListWithDivider[it].first))
        }
        (getViewById("enroll_step2_omv_document_type_spinner") as BpSpinner).onItemSelected = {
            saveEnrollData("enroll_step2_omv_document_type_spinner", documentTypeList[it].first)
        }
        (getViewById("enroll_step2_omv_document_number_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step2_omv_document_number_edit_text", it)
        }
        (getViewById("enroll_step2_omv_mobile_number_edit_text") as CLMEditText).setOnImeClick {
            // The IME action on these fields moves focus to the next spinner and closes the
            // keyboard, since spinners take no typed input.
            requestStep2TitleFocus()
            hideKeyboard()
        }
        (getViewById("enroll_step2_omv_postal_code_edit_text") as CLMEditText).setOnImeClick {
            requestStep2RegionFocus()
            hideKeyboard()
        }
        (getViewById("enroll_step2_omv_document_number_edit_text") as CLMEditText).setOnImeClick {
            requestStep2DocumentTypeFocus()
            hideKeyboard()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun requestStep2TitleFocus() {
        val title: BpSpinner = findViewById(R.id.enroll_step2_omv_title_spinner)
        title.requestFocus()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun requestStep2RegionFocus() {
        val region: BpSectionSpinner = findViewById(R.id.enroll_step2_omv_region_spinner)
        region.requestFocus()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun requestStep2DocumentTypeFocus() {
        val documentType: BpSpinner = findViewById(R.id.enroll_step2_omv_document_type_spinner)
        documentType.requestFocus()
    }

    private fun initStep3() {
        // Step 3 holds one field: its saved value is restored and every edit is saved under the
        // same key.
        presenter.getState().enrollData["enroll_step3_omv_invitation_edit_text"]?.let {
            (getViewById("enroll_step3_omv_invitation_edit_text") as CLMEditText).renderText(it)
        }

        (getViewById("enroll_step3_omv_invitation_edit_text") as CLMEditText).setTextListener {
            saveEnrollData("enroll_step3_omv_invitation_edit_text", it)
        }

    }

    private fun initStep4() {
        // The checkbox and its label may be missing from the page, so both lookups are
        // null-checked before the terms and privacy links are attached.
        val tc: BpCheckbox? = findViewById(R.id.enroll_step4_omv_terms_and_conditions_checkbox)
        tc?.let {
            val tcLabel: CLMLabel? = tc.label
            tcLabel?.let {
                ClickableSpanUtils.makeTextClickable(
                    tcLabel,
                    context.getString(R.string.enroll_step4_terms_click_start),
                    context.getString(R.string.enroll_step4_terms_click_end),
                    context.getString(R.string.enroll_step4_privacy_click_start),
                    context.getString(R.string.enroll_step4_privacy_click_end)
                ) {
                    if (it == 0) presenter.showTermsAndConditions()
                    else presenter.showPrivacyPolicy()
                }
            }
        }

        // All three switches must be present before any of them is set neutral. Once they have
        // been, showNeutral stays false, so this happens at most once for each screen instance.
        if (showNeutral && findViewById<CLMSwitch>(R.id.permissionThirdPartyAdvertsSwitch) != null && findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch) != null && findViewById<CLMSwitch>(R.id.permissionGeoLocationSwitch) != null) {
            findViewById<CLMSwitch>(R.id.permissionThirdPartyAdvertsSwitch).setNeutral()
            findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setNeutral()
            findViewById<CLMSwitch>(R.id.permissionGeoLocationSwitch).setNeutral()
            showNeutral = false
        }

        presenter.getState().enrollData["enroll_step4_omv_terms_and_conditions_checkbox"]?.let {
            // Saved permission values only ever check a box or switch, and only for values that
            // toBoolean reads as true (the text "true" in any case). A saved false leaves the
            // widget as it is.
            if(it.toBoolean()) {
                (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as BpCheckbox).check()
            }
        }
        (getViewById("enroll_step4_omv_terms_and_conditions_checkbox") as BpCheckbox).clickListener = { _, isChecked ->
            saveEnrollData("enroll_step4_omv_terms_and_conditions_checkbox", isChecked.toString())
        }

        presenter.getState().enrollData["permissionAdvertsSwitch"]?.let {
            if(it.toBoolean()) {
                (getViewById("permissionAdvertsSwitch") as CLMSwitch).setChecked(it.toBoolean())
            }
        }
        presenter.getState().enrollData["permissionEmailCheckBox"]?.let {
            if(it.toBoolean()) {
                (getViewById("permissionEmailCheckBox") as BpCheckbox).check()
            }
        }
        presenter.getState().enrollData["permissionSmsCheckBox"]?.let {
            if(it.toBoolean()) {
                (getViewById("permissionSmsCheckBox") as BpCheckbox).check()
            }
        }
        presenter.getState().enrollData["permissionPushCheckBox"]?.let {
            if(it.toBoolean()) {
                (getViewById("permissionPushCheckBox") as BpCheckbox).check()
            }
        }
        presenter.getState().enrollData["permissionPostCheckBox"]?.let {
            if(it.toBoolean()) {
                (getViewById("permissionPostCheckBox") as BpCheckbox).check()
            }
        }
        presenter.getState().enrollData["permissionPhoneCheckBox"]?.let {
            if(it.toBoolean()) {
                (getViewById("permissionPhoneCheckBox") as BpCheckbox).check()
            }
        }

        if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {

            saveEnrollData("permissionPublOnlineCheckBox", "false")

            presenter.getState().enrollData["permissionPublOnlineCheckBox"]?.let {
                if (it.toBoolean()) {
                    (getViewById("permissionPublOnlineCheckBox") as BpCheckbox).check()
                }
            }
        }

        presenter.getState().enrollData["permissionGeoLocationSwitch"]?.let {
            if(it.toBoolean()) {
                (getViewById("permissionGeoLocationSwitch") as CLMSwitch).setChecked(it.toBoolean())
            }
        }

        presenter.getState().enrollData["permissionThirdPartyAdvertsSwitch"]?.let {
            if(it.toBoolean()) {
                (getViewById("permissionThirdPartyAdvertsSwitch") as CLMSwitch).setChecked(it.toBoolean())
            }
        }

        (getViewById("permissionAdvertsSwitch") as CLMSwitch).clmSwitchs
            .setOnCheckedChangeListener { _, isChecked ->
                checkAllMarketingOffers(isChecked)
                // Turning the master marketing switch on or off cascades to the channel checkboxes
                // first; then the label is restyled and the new state is saved.
                setMarketingOffersLabels(isChecked)
                // The value is stored as the text "true" or "false", which is the form the restore
                // code above reads back.
                saveEnrollData("permissionAdvertsSwitch", isChecked.toString())
            }

        (getViewById("permissionEmailCheckBox") as BpCheckbox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            saveEnrollData("permissionEmailCheckBox", isChecked.toString())
        }
        (getViewById("permissionSmsCheckBox") as BpCheckbox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            saveEnrollData("permissionSmsCheckBox", isChecked.toString())
        }
        (getViewById("permissionPushCheckBox") as BpCheckbox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            saveEnrollData("permissionPushCheckBox", isChecked.toString())
        }
        (getViewById("permissionPostCheckBox") as BpCheckbox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            saveEnrollData("permissionPostCheckBox", isChecked.toString())
        }
        (getViewById("permissionPhoneCheckBox") as BpCheckbox).clickListener = { _, isChecked ->
            setMarketingOffersPermission()
            saveEnrollData("permissionPhoneCheckBox", isChecked.toString())
        }

        if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
            (getViewById("permissionPublOnlineCheckBox") as BpCheckbox).visibility = View.GONE
            (getViewById("permissionPublOnlineCheckBox") as BpCheckbox).clickListener = { _, isChecked ->
                setMarketingOffersPermission()
                saveEnrollData("permissionPublOnlineCheckBox", isChecked.toString())
            }
        } else {
            (getViewById("permissionPublOnlineCheckBox") as BpCheckbox).visibility = View.GONE
        }

        (getViewById("permissionGeoLocationSwitch") as CLMSwitch).clmSwitchs
            .setOnCheckedChangeListener { _, isChecked ->
                saveEnrollData("permissionGeoLocationSwitch", isChecked.toString())
                // The geolocation and third-party switches only save their state and restyle their
                // own label; they do not affect other widgets.
                setGeolocationLabels(isChecked)
            }

        (getViewById("permissionThirdPartyAdvertsSwitch") as CLMSwitch).clmSwitchs
            .setOnCheckedChangeListener { _, isChecked ->
                saveEnrollData("permissionThirdPartyAdvertsSwitch", isChecked.toString())
                setThirdPartyAdvertsLabels(isChecked)
            }
    }

    // Switching on checks every channel only when none of the five shared channels is already
    // checked, so an existing partial choice is kept. Switching off unchecks every channel. For
    // bpPt the online-publication checkbox is also included in both cases.
    private fun checkAllMarketingOffers(isChecked:Boolean){
        if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
            if (isChecked) {
                if (!isAtLeastOneMarketingPermissionsChecked()) {
                    (findViewById<BpCheckbox>(R.id.permissionEmailCheckBox)).check()
                    (findViewById<BpCheckbox>(R.id.permissionSmsCheckBox)).check()
                    (findViewById<BpCheckbox>(R.id.permissionPushCheckBox)).check()
                    (findViewById<BpCheckbox>(R.id.permissionPostCheckBox)).check()
                    (findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox)).check()
                    (findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox)).check()
                }
            }else{
                // Each checkbox is looked up again through findViewById; if one is missing from
                // the tree, the call throws, because the lookup result is not null-checked.
                findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).uncheck()
                findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).uncheck()
                findViewById<BpCheckbox>(R.id.permissionPushCheckBox).uncheck()
                findViewById<BpCheckbox>(R.id.permissionPostCheckBox).uncheck()
                findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).uncheck()
                findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).uncheck()
            }
        }else{
        if (isChecked) {
            if (!isAtLeastOneMarketingPermissionsChecked()) {
                (findViewById<BpCheckbox>(R.id.permissionEmailCheckBox)).check()
                (findViewById<BpCheckbox>(R.id.permissionSmsCheckBox)).check()
                (findViewById<BpCheckbox>(R.id.permissionPushCheckBox)).check()
                (findViewById<BpCheckbox>(R.id.permissionPostCheckBox)).check()
                (findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox)).check()
            }
        }else{
            findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).uncheck()
            findViewById<BpCheckbox>(R.id.permissionSmsCheckBox).uncheck()
            findViewById<BpCheckbox>(R.id.permissionPushCheckBox).uncheck()
            findViewById<BpCheckbox>(R.id.permissionPostCheckBox).uncheck()
            findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).uncheck()
                }
            }
    }

    // True only when all five shared channels (email, SMS, push, post and phone) are unchecked.
    private fun allMarketingPermissionsUnChecked(): Boolean {
        return !findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).isChecked() && !findViewById<BpCheckbox>(
            R.id.permissionSmsCheckBox
        ).isChecked() && !findViewById<BpCheckbox>(R.id.permissionPushCheckBox).isChecked() && !findViewById<BpCheckbox>(
            R.id.permissionPostCheckBox
        ).isChecked() && !findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).isChecked()
    }

    // True when at least one of the five shared channels is checked; the online-publication
    // checkbox is not counted.
    private fun isAtLeastOneMarketingPermissionsChecked(): Boolean {
        return (findViewById<BpCheckbox>(R.id.permissionEmailCheckBox)).isChecked() || (findViewById<BpCheckbox>(
            R.id.permissionSmsCheckBox
        )).isChecked() || (findViewById<BpCheckbox>(R.id.permissionPushCheckBox)).isChecked() || (findViewById<BpCheckbox>(
            R.id.permissionPostCheckBox
        )).isChecked() || (findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox)).isChecked()

    }

    // Same check as allMarketingPermissionsUnChecked with the online-publication checkbox added,
    // so all six must be unchecked.
    private fun allMarketingPermissionsUnCheckedPT(): Boolean {
        return !findViewById<BpCheckbox>(R.id.permissionEmailCheckBox).isChecked() && !findViewById<BpCheckbox>(
            R.id.permissionSmsCheckBox
        ).isChecked() && !findViewById<BpCheckbox>(R.id.permissionPushCheckBox).isChecked() && !findViewById<BpCheckbox>(
            R.id.permissionPostCheckBox
        ).isChecked() && !findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox).isChecked()
                && !findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox).isChecked()
    }

    // Same check as isAtLeastOneMarketingPermissionsChecked with the online-publication checkbox
    // added as a sixth channel.
    private fun isAtLeastOneMarketingPermissionsCheckedPT(): Boolean {
        return (findViewById<BpCheckbox>(R.id.permissionEmailCheckBox)).isChecked() || (findViewById<BpCheckbox>(
            R.id.permissionSmsCheckBox
        )).isChecked() || (findViewById<BpCheckbox>(R.id.permissionPushCheckBox)).isChecked() || (findViewById<BpCheckbox>(
            R.id.permissionPostCheckBox
        )).isChecked() || (findViewById<BpCheckbox>(R.id.permissionPhoneCheckBox)).isChecked()
                || (findViewById<BpCheckbox>(R.id.permissionPublOnlineCheckBox)).isChecked()
    }

    // Runs after any channel checkbox click and keeps the master switch in line with the channels:
    // it clears the neutral state and turns the switch on when any channel is checked, and off
    // when all are unchecked. It uses the six-channel checks for bpPt and the five-channel checks
    // otherwise.
    private fun setMarketingOffersPermission() {
        if (context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
            if (isAtLeastOneMarketingPermissionsCheckedPT()) {
                findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).hideNeutral()
                findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(true)
                setMarketingOffersLabels(true)
            } else {
                if (allMarketingPermissionsUnCheckedPT()) {
                    findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).hideNeutral()
                    findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(false)
                    setMarketingOffersLabels(false)
                }
            }
        }else{
        if (isAtLeastOneMarketingPermissionsChecked()) {
            findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).hideNeutral()
            findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(true)
            setMarketingOffersLabels(true)
        } else {
            if (allMarketingPermissionsUnChecked()) {
                findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).hideNeutral()
                findViewById<CLMSwitch>(R.id.permissionAdvertsSwitch).setChecked(false)
                setMarketingOffersLabels(false)
            }
         }
       }
    }

    // A checked switch shows its text in the primary style and hides the explanatory description.
    // An unchecked one shows the text in the lighter style with the description visible. The two
    // methods below follow the same pattern.
    private fun setMarketingOffersLabels(isChecked: Boolean) {
        if (isChecked) {
            findViewById<CLMLabel>(R.id.permissionAdvertsSwitchText).setStyle(
                BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY
            )
            findViewById<CLMLabel>(R.id.permissionAdvertsSwitchDescription).visibility = View.GONE
        } else {
            findViewById<CLMLabel>(R.id.permissionAdvertsSwitchText).setStyle(
                BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT
            )
            findViewById<CLMLabel>(R.id.permissionAdvertsSwitchDescription).visibility = View.VISIBLE
        }
    }

    private fun setGeolocationLabels(isChecked: Boolean) {
        if (isChecked) {
            findViewById<CLMLabel>(R.id.permissionGeoLocationText).setStyle(
                BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY
            )
            findViewById<CLMLabel>(R.id.permissionGeoLocationDescription).visibility = View.GONE
        } else {
            findViewById<CLMLabel>(R.id.permissionGeoLocationText).setStyle(
                BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT
            )
            findViewById<CLMLabel>(R.id.permissionGeoLocationDescription).visibility = View.VISIBLE
        }
    }

    private fun setThirdPartyAdvertsLabels(isChecked: Boolean) {
        if (isChecked) {
            findViewById<CLMLabel>(R.id.permissionThirdPartyAdvertsSwitchText).setStyle(
                BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_PRIMARY
            )
            findViewById<CLMLabel>(R.id.permissionThirdPartyAdvertsSwitchDescription).visibility = View.GONE
        } else {
            findViewById<CLMLabel>(R.id.permissionThirdPartyAdvertsSwitchText).setStyle(
                BpLabelStyles.BODY_3_REGULAR_ON_SURFACE_LIGHT
            )
            findViewById<CLMLabel>(R.id.permissionThirdPartyAdvertsSwitchDescription).visibility = View.VISIBLE
        }
    }

    // Reads the layout's expanded state after it has been toggled. When expanded, the arrow turns
    // from 0 to 90 degrees over 200 ms; when collapsed, it turns back from 90 to 0.
    private fun renderExpandableHeader() {
        val expandable: ExpandableLayout = findViewById(R.id.enroll_step2_omv_optional_expandable)
        val arrowImage: CLMTintableImageView = findViewById(R.id.enroll_step2_omv_optional_fields_header_arrow)
        if(expandable.isExpanded)
        {
            val animation = ObjectAnimator.ofFloat(arrowImage, animationPropertyName, 0f, 90f)
            animation.duration = 200
            animation.start()
        }else{
            val animation = ObjectAnimator.ofFloat(arrowImage, animationPropertyName, 90f, 0f)
            animation.duration = 200
            animation.start()
        }
    }

    // Only page selection matters here; scroll progress and scroll state changes are ignored.
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // The setup runs again on every visit to a page, not only the first. It restores saved
        // values and attaches new listeners each time, and positions outside 0 to 3 do nothing.
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> { initStep1() }
                1 -> {
                    initStep2()
                }
                2 -> {
                    initStep3()
                }
                3 -> {
                    initStep4()
                }
            }
        }
    }

}
