/*
 * Builds the language selection presenter from a view and its fragment, which arrive together as a
 * pair.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.select_language.BpSelectLanguageContract
import com.talronor.clm.mobile.bp.select_language.BpSelectLanguagePresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

internal object BpSelectLanguagePresenterBinding : Function2<BindingKodein, Pair<BpSelectLanguageContract.BpSelectLanguageView, Fragment>, BpSelectLanguagePresenter> {
    override fun invoke(bind: BindingKodein, args: Pair<BpSelectLanguageContract.BpSelectLanguageView, Fragment>): BpSelectLanguagePresenter = with(bind) {
        BpSelectLanguagePresenter(
            args.first,
            with(args.second).instance<BpSelectLanguageContract.BpSelectLanguageViewModel>(),
            instance<Architecture.Router>(),
            instance<ClmAnalytics>(tag = "google"),
            with(args.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        )
    }
}
