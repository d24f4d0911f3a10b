/*
 * Kodein factory that builds a BpSurveyDetailsPresenter from a view and fragment pair. The router,
 * navigator and analytics come straight from the enclosing container. The view model and event
 * handler come from factory bindings curried with the fragment and the view respectively.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobile.bp.survey.presentatnion.details.BpSurveyDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

/**
 * Analytics is looked up under the tag "google", so an untagged ClmAnalytics binding does not
 * satisfy it; the view must implement Architecture.CustomView or the cast throws
 * ClassCastException.
 */
internal val BpSurveyDetailsPresenterProvider =
    { kodein: BindingKodein, (view, fragmentInstance): Pair<BpContentContract.BpSurveyDetailsView, Fragment> ->
        BpSurveyDetailsPresenter(
            view = view,
            viewModel = kodein.With(BpSurveyDetailsPresenterFragmentToken(), fragmentInstance)
                .Instance(BpSurveyDetailsPresenterViewModelToken()),
            router = kodein.kodein.Instance(BpSurveyDetailsPresenterRouterToken()),
            navigator = kodein.kodein.Instance(BpSurveyDetailsPresenterNavigatorToken()),
            analytics = kodein.kodein.Instance(BpSurveyDetailsPresenterAnalyticsToken(), "google"),
            uiEventHandler = kodein.With(BpSurveyDetailsPresenterViewToken(), view as Architecture.CustomView)
                .Instance(BpSurveyDetailsPresenterHandlerToken())
        )
    }
