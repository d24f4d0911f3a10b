/*
 * Kodein factory that builds a MessageDetailsPresenter from a view and fragment pair. The view is
 * passed straight to the presenter and also keys one argument-taking binding, the fragment keys
 * another, and the remaining argument comes from a plain binding.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

import kotlin.Pair

internal object MessageDetailsPresenterFactory : Function2<BindingKodein, Pair<CommunicationContract.MessageDetailsView, Fragment>, MessageDetailsPresenter> {

    override fun invoke(kodein: BindingKodein, dep: Pair<CommunicationContract.MessageDetailsView, Fragment>) =
            MessageDetailsPresenter(dep.first,
                    kodein.instance(),
                    kodein.with(dep.second).instance(),
                    kodein.with(dep.first as Architecture.CustomView).instance())
}
