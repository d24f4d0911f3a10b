package com.talronor.clm.mobileapp.core.presentation.dashboard

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Data side of a dashboard component: runTasks() starts the work whose results become states;
 * the last state is replayed to a new observer.
 */
abstract class BaseDashboardComponentModel<T> {
    val disposables = CompositeDisposable()
    /**
     * There is no initial value: an observer gets nothing until the first setState, and after that
     * the latest state.
     */
    private val states: BehaviorSubject<T> = BehaviorSubject.create()

    abstract fun runTasks()

    fun setState(state: T) {
        states.onNext(state)
    }

    fun observeStates(): Observable<T> = states

    fun clear() {
        // clear() and not dispose(), so runTasks can add work to the same container again after a
        // rebind.
        disposables.clear()
    }
}
