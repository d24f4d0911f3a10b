/*
 * Loads one help article by id as soon as the view model is built, using the use case resolved
 * from the application's injector, and puts the result into the view state's article field.
 */
package com.talronor.clm.mobile.bp.web_component.presentation

import android.app.Application

import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

import io.reactivex.rxkotlin.addTo

class BpHelpArticleViewModel(app: Application, articleId: String) :
    BaseViewModel<BpWebComponentContract.BpHelpArticleViewState>(app),
    BpWebComponentContract.BpHelpArticleViewModel {

    private val useCase: BpWebComponentContract.BpWebComponentUseCase = injector(app).instance()

    init {
        useCase.getHelpArticle(articleId)
            .subscribeWith(ViewModelSingleObserver(this) {
                // Copying the current state keeps every other field as it was, so only article
                // changes.
                setState(state.copy(article = it))
            }).addTo(disposables)
    }

    override fun getDefaultViewState() = BpWebComponentContract.BpHelpArticleViewState()
}
