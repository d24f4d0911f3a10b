/*
 * Loads one badge for the details screen by its code: the init block raises the progress flag,
 * sends an update for the badge and subscribes to the badge stream. Both subscriptions are added
 * to the shared disposables. A received badge clears the progress flag, but null values are
 * ignored, so progress stays on until a badge or an error arrives.
 */
package com.talronor.clm.mobile.bp.badges.presentation.details

import android.app.Application
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpBadgesDetailsViewModel(app: Application, private val badgeCode: String) : BaseViewModel<BpBadgesContract.BpBadgesViewState>(app), BpBadgesContract.BpBadgesDetailsViewModel {

    private val badgeUseCase: BpBadgesContract.BpBadgesUseCase = app.injector().instance()

    init {
        // The flag is raised before subscribing, so if the stream below emits at once, this line
        // cannot overwrite the cleared flag.
        state = state.copy(showProgress = true)

        badgeUseCase.updateBadge(badgeCode)
                .subscribeWith(ViewModelCompletableObserver(this))
                .addTo(disposables)

        badgeUseCase.getBadge(badgeCode)
                .doOnError { state = state.copy(showProgress = false) }
                .subscribeWith(ViewModelObserver(this, onNext = {
                    it.value?.let { badge ->
                        state = state.copy(badge = badge, showProgress = false)
                    }
                }))
                .addTo(disposables)
    }

    override fun getDefaultViewState(): BpBadgesContract.BpBadgesViewState = BpBadgesContract.BpBadgesViewState()
}
