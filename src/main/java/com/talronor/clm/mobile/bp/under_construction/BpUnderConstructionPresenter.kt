/*
 * Presenter for the under-construction screen that declares no logic of its own. All behaviour
 * comes from BasePresenter, which receives the view model and UI event handler; the view and
 * analytics are only held.
 */
package com.talronor.clm.mobile.bp.under_construction

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter

class BpUnderConstructionPresenter(
    val view: BpUnderConstructionContract.BpUnderConstructionView,
    viewModel: Architecture.ViewModel<Any>,
    private val analytics: ClmAnalytics,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<Any, Architecture.ViewModel<Any>>(viewModel, uiEventHandler),
    BpUnderConstructionContract.BpUnderConstructionPresenter
