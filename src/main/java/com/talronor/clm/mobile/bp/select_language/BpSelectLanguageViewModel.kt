/*
 * Backs the language screen with local preferences from the synchronization use case. setLanguage
 * writes the chosen code under the LANGUAGE key. language and walkthrough read the LANGUAGE and
 * WALKTHROUGH_SEEN keys afresh on every access. The constructor's languageCode seeds the initial
 * view state.
 */
package com.talronor.clm.mobile.bp.select_language

import android.app.Application

import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpSelectLanguageViewModel (
    app: Application,
    override val languageCode: String
) : BaseViewModel<BpSelectLanguageContract.BpSelectLanguageViewState>(app),
    BpSelectLanguageContract.BpSelectLanguageViewModel {


    private val LANGUAGE = "LANGUAGE"
    private val WALKTHROUGH_SEEN = "WALKTHROUGH_SEEN"

    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).instance()

    init {
        setState(getState().copy(languageCode = languageCode))
    }

    override fun setLanguage(lang: String) {
        // The write is a Completable whose result is handled by ViewModelCompletableObserver. Its
        // subscription is added to disposables.
        synchronizationUseCase.setLocalPreference(LANGUAGE, lang)
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)
    }

    override val language: String?
        get() = synchronizationUseCase.getLocalPreference(LANGUAGE)


    override val walkthrough: String?
        get() = synchronizationUseCase.getLocalPreference(WALKTHROUGH_SEEN)


    override fun getDefaultViewState() = BpSelectLanguageContract.BpSelectLanguageViewState()
}
