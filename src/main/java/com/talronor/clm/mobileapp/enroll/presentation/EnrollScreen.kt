/*
 * Runs the multi-step enrollment flow as a paged layout. The presenter supplies the step views and
 * titles, the adapter holds them, and each page move keeps the progress bar and toolbar title in
 * line with the current page. inject must run first, because it creates the presenter, attaches
 * the adapter, builds the first steps and registers this view for activity callbacks.
 * onEnrollClicked removes that registration before enrolling. Scan results returned through
 * activityResult fill the card number field on the current page.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.CLMCallbacksHandler
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.ScanResult
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMViewPager
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMProgressBar
import com.talronor.clm.mobileapp.enroll.EnrollContract.EnrollPresenter
import com.talronor.clm.mobileapp.enroll.EnrollContract.EnrollView
import com.talronor.clm.mobileapp.enroll.R
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import java.util.Calendar

class EnrollScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr), EnrollView, OnEnrollClickListener, Architecture.CLMCallback  {


    companion object {
        val ENTRY =  Architecture.Navigator.NavigationPoint(R.layout.screen_enroll_new)
    }

    /**
     * Assigned in inject, so any call that reaches the presenter before inject throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: EnrollPresenter
    /**
     * Indexed by page position. It is filled in generateEnrollSteps and grown in addAsNextScreen,
     * so each title stays aligned with its page.
     */
    private lateinit var titleList : ArrayList<String>
    private val viewPagerAdapter = EnrollAdapter(context, this)
    /**
     * activityResult reads an incoming result only when it carries this request code.
     */
    private val REQUEST_CODE = 0xC0DE
    /**
     * Assigned in inject only when the fragment has an activity, so it can stay null.
     */
    private var dialog: Dialog? = null

    override fun getViewById(id: String): View? {
         // Looks for the view only among the views of the page currently shown.
         return viewPagerAdapter.getViewById(id, findViewById<CLMViewPager>(R.id.viewPager).currentItem)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                // Takes the code of the first scan result. A missing list or a null code becomes
                // "---".
                val scanResult = it.getParcelableArrayListExtra<ScanResult>("scanResults")?.get(0)?.code ?: "---"
                ClmLogger.log("$scanResult CODEX")
                // Writes the code into the "cardNumber" field of the page the user is on.
                viewPagerAdapter.setValueForEditText("cardNumber", findViewById<CLMViewPager>(R.id.viewPager).currentItem, scanResult)
            } ?: ClmLogger.log("DATA NULL")
        }
        // Super runs for every result, including ones handled above.
        super.activityResult(requestCode, resultCode, data)
    }

    // The back key steps back through the enroll pages instead of leaving the screen
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the down event is consumed, so one press moves back one page; the up event still
        // goes to super.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            goToPreviousPage()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun goToPreviousPage() {

        // currentItem is read again after the move, so progress and title follow the new page. For
        // example, going back from index 2 lands on index 1 with progress 2.
        findViewById<CLMViewPager>(R.id.viewPager).setCurrentItem(findViewById<CLMViewPager>(R.id.viewPager).currentItem - 1, true)
        findViewById<CLMProgressBar>(R.id.loader).setProgress(findViewById<CLMViewPager>(R.id.viewPager).currentItem + 1)
        setToolbarTitle(titleList[findViewById<CLMViewPager>(R.id.viewPager).currentItem])
    }

    override fun goToNextPage() {
        findViewById<CLMViewPager>(R.id.viewPager).setCurrentItem(findViewById<CLMViewPager>(R.id.viewPager).currentItem + 1, true)
        findViewById<CLMProgressBar>(R.id.loader).setProgress(findViewById<CLMViewPager>(R.id.viewPager).currentItem + 1)
        setToolbarTitle(titleList[findViewById<CLMViewPager>(R.id.viewPager).currentItem])
    }

    override fun goBackOnError() {
        // Jumps to the first page without animation and resets the title to the first entry.
        findViewById<CLMViewPager>(R.id.viewPager).setCurrentItem(0,false)
        findViewById<CLMProgressBar>(R.id.loader).setProgress(findViewById<CLMViewPager>(R.id.viewPager).currentItem)
        setToolbarTitle(titleList[0])
    }

    lateinit var mCalendar: Calendar

    override fun setToolbarTitle(title: String) {
        findViewById<CLMToolbarBig>(R.id.toolbar).setTitle(title)
    }

    override fun onNextClicked() {
        presenter.onNextClicked()
    }


    /**
     * Inserts the new step right after the current page and gives it a copy of the current page's
     * title. For example, on index 1 the view goes to index 2 and titleList[2] = titleList[1]. It
     * then advances through the presenter.
     */
    override fun addAsNextScreen(view: Pair<out View, List<EnrollRecordData>>) {
        viewPagerAdapter.addView( view.first, findViewById<CLMViewPager>(R.id.viewPager).currentItem + 1, view.second)
        viewPagerAdapter.notifyDataSetChanged()
        // The maximum is recomputed from the enlarged page count.
        setUpProgressbar(findViewById<CLMViewPager>(R.id.viewPager).currentItem)
    titleList.add(findViewById<CLMViewPager>(R.id.viewPager).currentItem + 1, titleList[findViewById<CLMViewPager>(R.id.viewPager).currentItem])
        onNextClicked()
    }

    override fun enrollPressed(renderProgress: Boolean) {
        if (renderProgress) findViewById<RelativeLayout>(R.id.progress).visibility = View.VISIBLE
        else findViewById<RelativeLayout>(R.id.progress).visibility = View.GONE
    }


    /**
     * Unregisters from the callbacks handler first, so later activity results no longer reach this
     * view.
     */
    override fun onEnrollClicked(enrollmentHelperList: List<EnrollRecordData>) {
        injector(context).kodein.Instance(object: TypeReference<CLMCallbacksHandler>(){}, null).removeCallback(this)

        presenter.enroll(enrollmentHelperList)
    }

    override fun onViewClicked(id: String, enrollmentHelperList: List<EnrollRecordData>?) {
        presenter.onButtonClicked(id, enrollmentHelperList)
    }

    private fun generateEnrollSteps(attributes: List<Attribute>?) {

        // Loads the presenter's steps. The progress bar then starts at 1 out of the page count.
        viewPagerAdapter.addViewHashMap(presenter.generateEnrollSteps())
        viewPagerAdapter.notifyDataSetChanged()
        titleList = presenter.setTitleList()
        setToolbarTitle(titleList[0])
        setUpProgressbar(1)
    }

    private fun setUpProgressbar(position: Int) {
        findViewById<CLMProgressBar>(R.id.loader).setMax(viewPagerAdapter.getCount())
        findViewById<CLMProgressBar>(R.id.loader).setProgress(position)
    }



    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        presenter = injector(context)
                .With(object : TypeReference<Pair<EnrollView, Fragment>>() {}, Pair<EnrollView, Fragment>(this, fragment))
                .Instance(object : TypeReference<EnrollPresenter>() {}, null)

        // The adapter is attached and the steps are built only on the first inject. Later calls
        // just refresh the existing pages.
        if (findViewById<CLMViewPager>(R.id.viewPager).adapter == null) {
            findViewById<CLMViewPager>(R.id.viewPager).setAdapter(viewPagerAdapter)
            generateEnrollSteps(null)
        } else viewPagerAdapter.notifyDataSetChanged()

        // This registration is the one removed in onEnrollClicked.
        injector(context).kodein.Instance(object : TypeReference<CLMCallbacksHandler>(){}, null).addCallback(this)

        // Get Current Date
        val c = Calendar.getInstance()
        mCalendar = c


        // The date picker is preset to today's year, month and day.
        fragment.activity?.let {
            val listener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

            }

            val mYear = mCalendar.get(Calendar.YEAR)
            val mMonth = mCalendar.get(Calendar.MONTH)
            val mDay = mCalendar.get(Calendar.DAY_OF_MONTH)
             dialog = DatePickerDialog(it, listener, mYear, mMonth, mDay)
        }

    }

}
