/*
 * Declares the language selection screen's pieces: the view state, a view model that stores the
 * chosen language and reads the walkthrough flag, and a view that exposes both language buttons as
 * click streams and restyles them. A presenter type binds them together.
 */
package com.talronor.clm.mobile.bp.select_language

import android.view.View

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

import io.reactivex.Observable

interface BpSelectLanguageContract {

    data class BpSelectLanguageViewState(
        val languageCode: String = "",
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface BpSelectLanguageViewModel : Architecture.ViewModel<BpSelectLanguageViewState> {
        fun setLanguage(lang: String)
        val language: String?
        val languageCode: String
        /**
         * Stored flag value. The presenter treats null or empty as "walkthrough not seen yet."
         */
        val walkthrough: String?
    }

    interface BpSelectLanguageView : Architecture.Screen<BpSelectLanguagePresenter>, BaseView {
        fun buttonNederlandsPressed(): Observable<Any>
        fun buttonFrancaisPressed(): Observable<Any>
        fun changeLanguage(lang: String)
        fun changeLanguageButtonsColor(lang: String?)
        fun render(state: BpSelectLanguageViewState)
    }

    interface BpSelectLanguagePresenter: Architecture.Presenter

}
