/*
 * Kodein factory that builds a BpSurveyListPresenter from a view and fragment pair. The router,
 * navigator and analytics come straight from the enclosing container. The view model and event
 * handler come from factory bindings curried with the fragment and the view respectively.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobile.bp.survey.presentatnion.BpSurveyListPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Analytics is looked up under the tag "google", so an untagged binding does not satisfy it; the
 * view must implement Architecture.CustomView or the cast throws ClassCastException.
 */
internal val BpSurveyListPresenterProvider =
    { kodein: BindingKodein, (view, fragmentInstance): Pair<BpContentContract.BpSurveyListView, Fragment> ->
        BpSurveyListPresenter(
            view = view,
            viewModel = kodein.With(BpSurveyListPresenterFragmentToken(), fragmentInstance)
                .Instance(BpSurveyListPresenterViewModelToken()),
            router = kodein.kodein.Instance(BpSurveyListPresenterRouterToken()),
            navigator = kodein.kodein.Instance(BpSurveyListPresenterNavigatorToken()),
            analytics = kodein.kodein.Instance(BpSurveyListPresenterAnalyticsToken(), "google"),
            uiEventHandler = kodein.With(BpSurveyListPresenterViewToken(), view as Architecture.CustomView)
                .Instance(BpSurveyListPresenterHandlerToken())
        )
    }
