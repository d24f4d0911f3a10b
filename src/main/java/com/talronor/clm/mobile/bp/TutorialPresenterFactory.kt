/*
 * Builds the tutorial presenter for a Kodein factory binding keyed by a pair of tutorial view and
 * fragment. The view model, router and google-tagged analytics are resolved from the container
 * with no argument. Only the UI event handler is created per call, with the view as its argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.tutorial.BpTutorialContract
import com.talronor.clm.mobile.bp.tutorial.BpTutorialPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object TutorialPresenterFactory : Function2<BindingKodein, Pair<BpTutorialContract.BpTutorialView, Fragment>,
    BpTutorialPresenter> {
    override fun invoke(kodein: BindingKodein,
                        pair: Pair<BpTutorialContract.BpTutorialView, Fragment>): BpTutorialPresenter {

        val kodein = kodein as KodeinAwareBase

        // The view must also be an Architecture.CustomView, or the cast throws ClassCastException.
        // Argument order must match the BpTutorialPresenter constructor.
        return BpTutorialPresenter(
                pair.first,
                kodein.kodein.Instance(TutorialViewModelToken()),
                kodein.kodein.Instance(TutorialRouterToken()),
                kodein.kodein.Instance(TutorialAnalyticsToken(), "google"),
                kodein.With(TutorialCustomViewToken(), pair.first as Architecture.CustomView)
                    .Instance(TutorialUiEventHandlerToken())
        )
    }
}
