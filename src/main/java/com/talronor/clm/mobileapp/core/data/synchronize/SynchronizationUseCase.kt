/*
 * Throttles sync work by wrapping Rx streams in transformers that check a LastUpdate record keyed
 * by class name. On subscription, unless forced, a stored time within the interval cancels the
 * subscription, so the wrapped work does not run. On completion or success, a new timestamp is
 * saved on the thread executor for the next check.
 */
package com.talronor.clm.mobileapp.core.data.synchronize

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.realm.LastUpdate
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers

class SynchronizationUseCase(
        val repository: Architecture.LocalRepository,
        val schedulerApplier: Architecture.SchedulerApplier,
        val threadExecutor: ThreadExecutor
) : SynchronizationContract.SynchronizationUseCase {

    /**
     * Times are in milliseconds: with interval 60000, a record at 1000 and a current time of 50000
     * differ by 49000, so the subscription is disposed.
     */
    override fun <T2> checkIfNeeded(type: Class<T2>, forced: Boolean, interval: Long, tag: String): CompletableTransformer {
        return CompletableTransformer {
            it.doOnSubscribe { disposable ->
                if (forced) return@doOnSubscribe
                // The tag separates records for one type: com.x.Foo with tag "a" is keyed
                // "com.x.Foo-a", and a blank tag gives "com.x.Foo".
                val registerName = if (tag.isNotBlank()) "${type.name}-$tag" else type.name
                val lastUpdate = repository.getByCode(LastUpdate::class.java, registerName)
                // Cancel when the last update is still within the interval
                if (lastUpdate != null && System.currentTimeMillis() - lastUpdate.date <= interval) disposable.dispose()
            }
                    .observeOn(Schedulers.from(threadExecutor))
                    .doOnComplete {
                        // Built like the subscription key, so the next check reads this timestamp.
                        val registerName = if (tag.isNotBlank()) "${type.name}-$tag" else type.name
                        repository.save(LastUpdate(registerName, System.currentTimeMillis()))
                    }
        }
    }

    override fun <T1, T2> checkIfNeededObservable(type: Class<T1>, forced: Boolean, interval: Long): ObservableTransformer<T2, T2> {
        return ObservableTransformer {
            it.doOnSubscribe { disposable ->
                if (forced) return@doOnSubscribe
                // This key is the bare class name, the same key a Completable use of this type
                // with a blank tag reads and writes.
                val lastUpdate = repository.getByCode(LastUpdate::class.java, "${type.name}")
                if (lastUpdate != null && System.currentTimeMillis() - lastUpdate.date <= interval) disposable.dispose()
            }
                    .observeOn(Schedulers.from(threadExecutor))
                    .doOnComplete { repository.save(LastUpdate("${type.name}", System.currentTimeMillis())) }
        }
    }

    override fun <T1, T2> checkIfNeededSingle(type: Class<T1>, forced: Boolean, interval: Long)
            : SingleTransformer<T2, T2> {
        return SingleTransformer {
            it.doOnSubscribe { disposable ->
                if (forced) return@doOnSubscribe
                val lastUpdate = repository.getByCode(LastUpdate::class.java, type.name)
                if (lastUpdate != null && System.currentTimeMillis() - lastUpdate.date <= interval) disposable.dispose()
            }
                    .observeOn(Schedulers.from(threadExecutor))
                    .doOnSuccess {
                // Runs after observeOn, so the save happens on the thread executor.
                repository.save(LastUpdate(type.name, System.currentTimeMillis()))
            }
        }
    }
}
