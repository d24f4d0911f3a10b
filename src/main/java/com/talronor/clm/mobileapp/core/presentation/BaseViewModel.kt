/*
 * Holds a screen's view state and one-shot result events in LiveData, and lets subclasses run Rx
 * streams whose subscriptions are disposed when the model is cleared. Filter and search changes
 * pass through shared singletons: setFilterPredicates merges the active predicates for a
 * FilterType into one predicate, stores it in FilterSingleton and then notifies that type's
 * listeners, while setPredicates and setSearch notify listeners kept on CLMDialogViewModel.
 * Because those singletons outlive any one view model, listeners stay registered until they are
 * removed. Subscribe, complete and error callbacks become ProgressResult, SuccessResult and
 * ErrorResult events.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.app.Application
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateSort
import com.talronor.clm.mobileapp.core.data.repository.filter.realm.predicate.RealmPredicateSortMultiple
import com.talronor.clm.mobileapp.core.util.ClmDisposableSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

abstract class BaseViewModel<T>(app: Application) : AndroidViewModel(app),
        Architecture.ViewModel<T>, CLMListViewModel, CLMListener {

    /**
     * Resolved once from the application injector and used only to AND and sort the active filter
     * predicates.
     */
    private val predicateFactory =
            app.injector().instance<PredicateFactory>()

    /**
     * The backing store for state; it stays null until the first setState, and the getter then
     * falls back to getDefaultViewState().
     */
    private val model: MutableLiveData<T> = MutableLiveData()
    /**
     * Each event is wrapped in a new ViewStateEvent on every post, separate from the view state.
     */
    private val events: MutableLiveData<ViewStateEvent<ResultEventData>> = MutableLiveData()

    /**
     * Points at the shared CLMDialogViewModel object, so its observer lists are common to every
     * view model.
     */
    var singleton = CLMDialogViewModel
    var sort   = CLMSortPredicate()

    val filterSingleton : FilterSingleton = FilterSingleton

    /**
     * Collects every subscription started through the helpers below; clear() empties it when the
     * model is cleared.
     */
    val disposables = CompositeDisposable()


    protected abstract fun getDefaultViewState(): T

    /**
     * Null values are dropped here, so implementations only ever receive non-null states.
     */
    interface ClmObserver<T> : Observer<T> {
        override fun onChanged(t: T?) {
            if (t != null) {
                onViewStateChanged(t)
            }
        }

        fun onViewStateChanged(state: T)
    }

    interface FilterChangeListener {
        fun onFilterChanged()
    }

    interface SearchChangeListener {
        fun onSearchChanged()
    }
    override fun setPredicates(
            clmSort: CLMSortPredicate?,
            filterTypes : ArrayList<CLMFilterPredicate.PredicateFilterDataAll>){
        singleton.filterPredicate.typesFilter = filterTypes

        singleton.observers.forEach {
            it?.onFilterChanged()
        }
    }


    //region Filtering

    fun setFilterPredicates(filterType: FilterType,
                            filterTypes: List<CLMFilterPredicate.PredicateFilterDataAll>,
                            data: List<Triple<String, Boolean, Pair<Predicate, List<String>>>>) {
        // Creates an empty FilterData on first use, so the lookup below finds an entry for any
        // type.
        createFilterDataIfNeeded(filterType)
        val fillter = filterSingleton.filters[filterType]
        fillter?.let {
            it.filterPredicate.typesFilter.clear()
            it.filterPredicate.typesFilter.addAll(filterTypes)
            // Only entries whose Boolean is true count as active, and each contributes the
            // predicate in the first slot of its Pair.
            val activeFilters = data.filter { it.second }
                    .map {
                        it.third.first
                    }.toList()
            // One active predicate is used as is, even if it is a sort. With several, the non-sort
            // ones are ANDed and the last sort predicate seen wraps the result. With none, the
            // predicate becomes null.
            val mFilterPredicate = when {
                activeFilters.size == 1 ->
                    activeFilters[0]
                activeFilters.size > 1 -> {
                    val filterPredicates = ArrayList<Predicate>()
                    var sortPredicate: Predicate? = null
                    // Sort predicates are applied on top of the combined filter predicates
                    activeFilters.forEach {
                        if (it is RealmPredicateSort || it is RealmPredicateSortMultiple) {
                            sortPredicate = it
                        } else
                            filterPredicates.add(it)
                    }
                    var activeFilterPredicate: Predicate = predicateFactory.and(filterPredicates)
                    if (sortPredicate is RealmPredicateSort)
                        activeFilterPredicate = predicateFactory.sort(activeFilterPredicate,
                                (sortPredicate as RealmPredicateSort).nameField,
                                (sortPredicate as RealmPredicateSort).sortOrder)
                    if (sortPredicate is RealmPredicateSortMultiple)
                        activeFilterPredicate = predicateFactory.sort(activeFilterPredicate,
                                (sortPredicate as RealmPredicateSortMultiple).nameFields,
                                (sortPredicate as RealmPredicateSortMultiple).sortOrders)
                    activeFilterPredicate
                }
                else ->
                    null
            }
            // For example, three entries with two set to true give a count of 2.
            it.activeFilterCount = data.filter { it.second }.size
            it.data = data
            if (it.predicate != null) {
                it.predicate = null
            }
            it.predicate = mFilterPredicate
            // Listeners run only after the predicate, data and count are stored, so they read the
            // new values.
            it.observers.forEach {
                it.onFilterChanged()
            }
        }
    }

    fun addFilterListener(filterType: FilterType, listener: FilterChangeListener) {
        createFilterDataIfNeeded(filterType)
        filterSingleton.filters[filterType]?.observers?.add(listener)
    }

    /**
     * Unlike add, this creates no entry, so it does nothing for a type that was never registered.
     */
    fun removeFilterListener(filterType: FilterType, listener: FilterChangeListener) {
        filterSingleton.filters[filterType]?.observers?.remove(listener)
    }

    private fun createFilterDataIfNeeded(filterType: FilterType) {
        if (!filterSingleton.filters.containsKey(filterType)) {
            filterSingleton.filters[filterType] = FilterData()
        }
    }

    //end region

    override fun setSearch(){
        singleton.observersSearch.forEach {
            it?.onSearchChanged()
        }
    }


    fun addListener(listener: FilterChangeListener) {
        singleton.observers.add(listener)
    }

    fun removeListener(listener: FilterChangeListener) {
        singleton.observers.remove(listener)
    }
    fun addSearchListener(listener: SearchChangeListener) {
        singleton.observersSearch.add(listener)
    }

    fun removeSearchListener(listener: SearchChangeListener) {
        singleton.observersSearch.remove(listener)
    }

    override fun observe(lifecycleOwner: LifecycleOwner, observer: ClmObserver<T>) {
        model.observe(lifecycleOwner, observer)
    }

    override fun stopObserving(observer: Observer<T>) {
        model.removeObserver(observer)
    }

    /**
     * The current view state; assigning it publishes the new state like [setState].
     */
    override var state: T
        get() = model.value ?: getDefaultViewState()
        set(value) = setState(value)

    /**
     * A plain getState() would clash with the JVM getter of the state property, so it is exported
     * as currentState.
     */
    @JvmName("currentState")
    fun getState(): T = state

    override fun observeEvents(lifecycleOwner: LifecycleOwner, observer: Observer<ViewStateEvent<ResultEventData>>) {
        events.observe(lifecycleOwner, observer)
    }

    /**
     * Renamed for the JVM because the state property's setter already takes the name setState(T).
     */
    @JvmName("postState")
    fun setState(model: T) {
        // On the main thread the value is set at once. Elsewhere postValue hands it to the main
        // thread later, and if several posts arrive before delivery, only the last one is seen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.model.value = model
        } else {
            this.model.postValue(model)
        }
    }

    fun postEvent(eventData: ResultEventData) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            events.value = ViewStateEvent(eventData)
        } else {
            events.postValue(ViewStateEvent(eventData))
        }
    }

    /**
     * Work runs on the io scheduler and results arrive on the main thread. The subscriber is
     * tracked, so clearing the model disposes it.
     */
    fun <T> Single<T>.subscribeOnBackgroundScheduler(subscriber: ClmDisposableSingleObserver<T>) {
        this.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        addToDisposables(subscriber)
    }

    /**
     * No subscribeOn is applied, so upstream work runs on whichever thread subscribes, and only
     * delivery moves to the main thread.
     */
    fun <T> Observable<T>.subscribeOnMainScheduler(observer: DisposableObserver<T>) {
        val disposable = this
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer)
        addToDisposables(disposable)
    }

    /**
     * Failures go to this view model's onError, which logs them and posts an ErrorResult.
     */
    fun Completable.subscribeOnMainScheduler(observer: Action) {
        val disposable = this
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, Consumer<Throwable> { this@BaseViewModel.onError(it) })
        addToDisposables(disposable)
    }


    protected fun addToDisposables(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun clear() {
        // Disposes the tracked subscriptions but leaves the container usable, so new subscriptions
        // can be added after clear().
        disposables.clear()
    }

    override fun onCleared() {
        clear()
        super.onCleared()
    }

    override fun onComplete() {
        postEvent(SuccessResult())
    }

    override fun onError(e: Throwable) {
        ClmLogger.log(e.message ?: "")
        postEvent(ErrorResult(e))
    }

    /**
     * Tracks the upstream subscription so it is disposed on clear, and signals that work has
     * started.
     */
    override fun onSubscribe(d: Disposable) {
        addToDisposables(d)
        postEvent(ProgressResult())
    }

    override fun callErrorAction(errorCause: Throwable) {
    }

    interface ApplicationViewState {
        val stateNetwork: String?
        val stateSync: String?
    }
}
