/*
 * Builds the link-card confirmation presenter for a Kodein factory binding, taking the view from
 * the pair and the rest from the container.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.presentation.link.confirmation.BpLinkCardConfirmationPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpLinkCardConfirmationPresenterFactory:
    (BindingKodein, Pair<BpCardContract.BpLinkCardConfirmationView, Fragment>) -> BpLinkCardConfirmationPresenter {

    override fun invoke(key: BindingKodein,
                        dependency: Pair<BpCardContract.BpLinkCardConfirmationView, Fragment>): BpLinkCardConfirmationPresenter {
        val view = dependency.first
        // The untagged instance() calls resolve by constructor parameter type, and the third uses
        // the "google" tag. The last is looked up with the view as its factory argument, so the
        // view must also be an Architecture.CustomView or the cast throws.
        return BpLinkCardConfirmationPresenter(view, key.instance(), key.instance(), key.instance("google"),
                key.with(dependency.first as Architecture.CustomView).instance())
    }
}
