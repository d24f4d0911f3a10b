/*
 * Holds the per-bind state of a component: the built renderer and the subscription to the model's
 * states. bind() replaces both each time it runs. unbind() drops the subscription and clears the
 * model's running work.
 */
package com.talronor.clm.mobileapp.core.presentation.dashboard

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.DashboardComponentRenderer
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract.UsesRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Controller of one dashboard component: initBuilder() sets the renderer builder, bind() builds
 * the renderer (handing it the router when it asks for one) and renders every model state.
 */
abstract class BaseDashboardComponentController<T> : DashboardComponentContract.DashboardComponentController {
    abstract val componentModel: BaseDashboardComponentModel<T>
    protected var rendererBuilder: DashboardComponentRenderer.Builder<T>? = null
    private var renderer: DashboardComponentRenderer<T>? = null
    private var statesDisposable: Disposable? = null

    abstract fun initBuilder()

    override fun bind(view: View, router: Architecture.Router) {
        initBuilder()
        (rendererBuilder as? UsesRouter)?.router = router
        // If rendererBuilder is still null, renderer stays null, so states are received but drawn
        // nowhere.
        renderer = rendererBuilder?.build(view)
        // Drops the subscription from an earlier bind, so rebinding the same controller does not
        // render into two views.
        statesDisposable?.dispose()
        statesDisposable = componentModel.observeStates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { renderer?.render(it) }
        // Tasks start only after the subscription exists, and the model replays its last state, so
        // no result is missed.
        componentModel.runTasks()
    }

    override fun unbind() {
        statesDisposable?.dispose()
        componentModel.clear()
    }
}
