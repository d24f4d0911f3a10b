/*
 * Backs a help screen: with a blank category it lists distinct help category titles and, after a
 * 300 ms delay, asks the use case to update mobile help; with a category it lists that category's
 * articles. A search query replaces the list with matching articles. Every result is mapped into
 * BpHelpComponentItem values and written to state.helpItems. queryDisposable holds only the
 * current list subscription, so each new load or query disposes the previous one first, and
 * clear() disposes it after the base clear.
 */
package com.talronor.clm.mobile.bp.web_component.presentation

import android.app.Application
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.BpHelpComponentItem
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.BpHelpComponentItemType
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.BpHelpViewState
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.BpWebComponentUseCase
import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract.BpWebComponentAttributes
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

class BpHelpComponentViewModel(app: Application, val category: String = "") : BaseViewModel<BpHelpViewState>(app),
    BpWebComponentContract.BpHelpComponentViewModel {

    private val useCase: BpWebComponentUseCase = injector(app).instance()
    private var queryDisposable: Disposable? = null

    init {
        // The title mirrors the category, so the category-list screen gets a blank title.
        state = state.copy(title = category)
        if(category.isBlank())
            // updateMobileHelp starts only when the 300 ms timer completes. It is kept in
            // disposables, not queryDisposable, so refreshes and queries never cancel it.
            Completable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .andThen(useCase.updateMobileHelp())
                .subscribeWith(ViewModelCompletableObserver(this, "init"))
                    .addTo(disposables)
        // Runs right away in init, so the list loads without waiting for the timer.
        refreshNoQueryData()
    }

    override fun queryArticles(query: String) {
        //if already queried - cancel previous query
        if(queryDisposable != null && !queryDisposable!!.isDisposed)
            // Disposing before reassigning stops an older, slower subscription from later
            // overwriting state with stale items.
            queryDisposable?.dispose()
        // The query is scoped by the screen's category, and the results become ARTICLE items just
        // like category articles.
        queryDisposable = useCase.queryHelpArticles(query, category)
            .subscribeWith(ViewModelObserver(this, "queryArticles", onNext = {
                state = state.copy(helpItems = it.map { item -> buildHelpItemFromComponentAttributes(item) })
            }))
    }

    override fun refreshNoQueryData() {
        //if already queried - cancel previous query
        if(queryDisposable != null && !queryDisposable!!.isDisposed)
            queryDisposable?.dispose()
        // This is the same blank check as init, so a refresh reloads whichever list the screen
        // first showed.
        if (category.isBlank()) retrieveCategories()
        else retrieveArticlesByCategory(category)
    }

    override fun clear() {
        super.clear()
        // queryDisposable is never added to disposables, so it has to be disposed here separately.
        queryDisposable?.dispose()
    }

    override fun getDefaultViewState() = BpHelpViewState()

    private fun retrieveCategories() {
        queryDisposable = useCase.getHelpCategories()
            .subscribeWith(ViewModelObserver(this, "retrieveCategories", onNext = { categoryAttributes ->
                val resultList =
                    categoryAttributes.map {
                        // Null values become "". distinctBy then keeps the first item for each
                        // title, so values "A", null, "A", null give two items, "A" and "".
                        BpHelpComponentItem(title = it.value ?: "")
                    }.distinctBy { it.title }
                state = state.copy(helpItems = resultList)
            }))
    }

    /**
     * The parameter shadows the category property; refreshNoQueryData passes that property in.
     */
    private fun retrieveArticlesByCategory(category: String) {
        queryDisposable = useCase.getHelpArticlesByCategory(category)
            .subscribeWith(ViewModelObserver(this, "retrieveArticlesByCategory", onNext = {
                state = state.copy(helpItems = it.map { item -> buildHelpItemFromComponentAttributes(item) })
            }))
    }

    /** Converts BpWebComponentAttributes into BpHelpComponentItem. */
    private fun buildHelpItemFromComponentAttributes(it: BpWebComponentAttributes) =
        BpHelpComponentItem(
            id = it.id ?: "",
            type = BpHelpComponentItemType.ARTICLE,
            title = it.attributes?.firstOrNull { attr -> attr.name == "articleTitle" }?.value ?: "",
            description = it.attributes?.firstOrNull { attr -> attr.name == "articleContent" }?.value
        )
}
