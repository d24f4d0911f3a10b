/*
 * Hosts the survey list as a custom layout that acts as the list view for its presenter. The
 * fragment first calls inject, which resolves the presenter. Then init sets up the toolbar and the
 * list. After that, each render call hands the list a fresh adapter-like object built over that
 * state's surveys. Row taps are routed back to the presenter, which decides what happens next.
 */
package com.talronor.clm.mobile.bp.survey.presentatnion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpSurveyListScreen @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpContentContract.BpSurveyListView {

    companion object {
        /**
         * Navigation entry point that identifies this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_survey_list_bp)
    }

    /**
     * Assigned only in inject; a row tap before inject has run would throw because the property is
     * still uninitialized.
     */
    override lateinit var presenter: BpContentContract.BpSurveyListPresenter

    override fun inject(fragment: BaseFragment) {
        super<BpContentContract.BpSurveyListView>.inject(fragment)
        // The presenter is built by the injector with this view and its fragment as the factory
        // argument, so each screen instance gets its own presenter.
        presenter = injector(context).with(Pair<BpContentContract.BpSurveyListView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<BpContentContract.BpSurveyListView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.toolbar).apply {
            setTitle("Surveys")
            setState(ToolbarContract.State.BACK)
        }
    }

    private fun initList() {
        findViewById<CLMListView>(R.id.list).apply {
            setLayout(R.layout.item_list_survey_bp)
            // The spacing is 24 dp converted to pixels, so on a device with density 2.0 rows are
            // separated by 48 px.
            addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL, 24 * resources.displayMetrics.density))
        }
    }

    override fun render(state: BpContentContract.BpSurveyListViewState) {
        // Each render wraps the given state in a new renderable, so binding and clicks always read
        // the surveys of the most recently rendered state.
        findViewById<CLMListView>(R.id.list).render(object : Architecture.CLMListView.Renderable {

            // Captured once when the renderable is created; a later state arrives through a new
            // render call rather than by changing this value.
            override val size: Int = state.surveys.size

            override fun bindView(view: View, position: Int) {
                state.surveys[position].let {
                    view.apply {
                        findViewById<CLMLabel>(R.id.itemListSurveyName).setText(it.name)
                        findViewById<CLMLabel>(R.id.itemListSurveyDate).setText(it.endDate)

                        // Rows are recycled, so the description is hidden again when a survey
                        // has a blank one.
                        if (it.description.isNotBlank()) {
                            findViewById<CLMLabel>(R.id.itemListSurveyDescription).apply {
                                visibility = View.VISIBLE
                                text = it.description
                            }
                        } else {
                            findViewById<CLMLabel>(R.id.itemListSurveyDescription).visibility = View.GONE
                        }
                    }
                }
            }

            override fun onItemClick(item: View, position: Int) {
                // The tapped position indexes the same captured list that was used for binding, so
                // the presenter receives the survey shown in that row.
                presenter.onSurveyClick(state.surveys[position])
            }

        })
    }
}
