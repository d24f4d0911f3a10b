/*
 * Exposes menu parameters by delegating reads and saves to the menu repository. The init block
 * registers the MenuParameter model with its realm class on the repository during construction, so
 * the mapping is in place before either method is called.
 */
package com.talronor.clm.mobileapp.core.domain.menu

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.data.model.MenuParameter
import com.talronor.clm.mobileapp.core.domain.UseCase

import io.reactivex.Completable
import io.reactivex.Observable

class MenuUseCase internal constructor(
        private val schedulerApplier: Architecture.SchedulerApplier,
        private val applicationState: ApplicationContract.ApplicationState,
        private val repository: MenuContract.MenuRepository) :
        UseCase(schedulerApplier, applicationState),
        MenuContract.MenuUseCase {

    override fun getMenuParameter(): Observable<List<com.talronor.clm.mobileapp.core.data.model.MenuParameter>>
            = repository.getMenuParameter()

    init {
        repository.registerType(MenuParameter::class.java, com.talronor.clm.mobileapp.core.data.model.realm.MenuParameter::class.java)
    }

    /**
     * The save runs only when the Completable is subscribed; if repository.save throws,
     * Completable.create reports it as an error instead of completing.
     */
    override fun saveMenuParameter(menuParameter: com.talronor.clm.mobileapp.core.data.model.MenuParameter): Completable = Completable.create { repository.save(menuParameter); it.onComplete() }
}
