/*
 * Keeps web components fetched from the server in a local store and answers help-screen queries
 * from that store. Of the methods defined in the class, only updateWebComponentsByCode downloads
 * and writes. It stamps the requested code and fresh ids onto nested items and attributes, then
 * replaces everything stored under that code. Each read method builds a filter or sort predicate
 * and asks the local repository for an Observable list or a one-off Single, so readers see data
 * only after an update has saved it. Any other LocalRepository call made on this object is
 * forwarded to localRepository through Kotlin delegation.
 */
package com.talronor.clm.mobile.bp.web_component.data

import android.text.Html
import com.talronor.clm.mobile.bp.util.extension.fromHtml
import com.talronor.clm.mobile.bp.util.extension.removeAccents
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.data.model.BpWebComponentDataContract
import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponent
import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttribute
import com.talronor.clm.mobile.bp.web_component.data.model.realm.BpWebComponentAttributes
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.UUID

class BpWebComponentRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: BpWebComponentRemoteRepository,
    private val threadExecutor: ThreadExecutor
) : BpWebComponentContract.BpWebComponentRepository, Architecture.LocalRepository by localRepository {

    /**
     * Maps each contract interface to its concrete model class so the generic local repository can
     * resolve the interface types used in every query and delete below; it runs before any method
     * can be called.
     */
    init {
        localRepository.registerType(BpWebComponentDataContract.BpWebComponent::class.java, BpWebComponent::class.java)
        localRepository.registerType(BpWebComponentDataContract.BpWebComponentAttributes::class.java, BpWebComponentAttributes::class.java)
        localRepository.registerType(BpWebComponentDataContract.BpWebComponentAttribute::class.java, BpWebComponentAttribute::class.java)
    }

    /**
     * Completes only after the delete-then-save step finishes; a network or storage error ends the
     * Completable with that error instead.
     */
    override fun updateWebComponentsByCode(code: String): Completable {
        return remoteRepository.getWebComponentsByCode(code)
            .subscribeOn(Schedulers.io())
            .map {
                // Each nested lambda shadows it, so here it is a component, then an item, then an
                // attribute. Writing the requested code onto items and attributes is what lets the
                // code-based deletes below reach these nested rows on the next refresh.
                it.forEach {
                    it.items.forEach {
                        it.code = code
                        it.attributes.forEach {
                            it.code = code
                        }
                    }
                }
                // The list is mutated in place and passed on as the same object.
                it
            }.map {
                // every item gets a fresh id; attribute values get an accent-free plain-text copy for searching
                it.flatMap { it.items }
                    .map { it.apply { id = UUID.randomUUID().toString() } }
                    .flatMap { it.attributes }
                    .forEach { it.normalizedValue = removeAccents(it.value).fromHtml(Html.FROM_HTML_MODE_COMPACT) }
                it
            }
            .observeOn(Schedulers.from(threadExecutor))
            .map {
                // Old rows for this code are removed from the innermost type to the outermost
                // before saving, so a refresh replaces stored data rather than appending to it.
                // Because item ids are random per download, ids handed out before an update no
                // longer match afterwards.
                localRepository.delete(BpWebComponentDataContract.BpWebComponentAttribute::class.java, "code", code)
                localRepository.delete(BpWebComponentDataContract.BpWebComponentAttributes::class.java, "code", code)
                localRepository.delete(BpWebComponentDataContract.BpWebComponent::class.java, "code", code)
                // toCompletable discards whatever save returns.
                localRepository.save(it)
            }
            .toCompletable()
    }

    /**
     * Reads only the local store and never triggers a download, so nothing is found for a code
     * until updateWebComponentsByCode has saved it.
     */
    override fun getWebComponentsByCode(code: String): Observable<ClmOptional<BpWebComponentDataContract.BpWebComponent>> {
        return localRepository.getObservable(BpWebComponentDataContract.BpWebComponent::class.java, "code", code)
    }

    override fun getHelpCategories(): Observable<List<BpWebComponentDataContract.BpWebComponentAttribute>> {
        // Selects attribute rows whose name equals articleCategoryName; no deduplication happens,
        // so one row comes back for each attribute carrying a category.
        val predicate = CLMFilterPredicate().apply {
            typesFilter.add(
                CLMFilterPredicate.PredicateFilterDataAll(
                    "name", typesFilter = arrayListOf(
                        CLMFilterPredicate.PredicateFilterDataSingle(
                            true, fieldValue = "articleCategoryName"
                        )
                    ), typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL, isActive = true
                )
            )
        }

        // Categories come back in ascending order of their stored value text.
        val sortPredicate = CLMSortPredicate().apply {
            sortFieldName = "value"
            order = CLMSortPredicate.Order.ASCENDING
        }

        return localRepository.getObservableList(BpWebComponentDataContract.BpWebComponentAttribute::class.java, predicate, sortPredicate)
    }

    override fun queryHelpArticles(query: String): Observable<List<BpWebComponentDataContract.BpWebComponentAttributes>> {
        // Matches articles where an attribute's accent-free plain-text copy contains the query;
        // the query string itself is passed in unchanged.
        val predicate = CLMFilterPredicate().apply {
            typesFilter.add(
                CLMFilterPredicate.PredicateFilterDataAll(
                    "attributes.normalizedValue", typesFilter = arrayListOf(
                        CLMFilterPredicate.PredicateFilterDataSingle(
                            true, fieldValue = query
                        )
                    ), typeFilterInDataBase = CLMFilterPredicate.TypeFilter.CONTAINS, isActive = true
                )
            )
        }

        return localRepository.getObservableList(BpWebComponentDataContract.BpWebComponentAttributes::class.java, predicate)
    }

    override fun queryHelpArticles(query: String, category: String): Observable<List<BpWebComponentDataContract.BpWebComponentAttributes>> {
        val predicate = CLMFilterPredicate().apply {
            typesFilter.add(
                CLMFilterPredicate.PredicateFilterDataAll(
                    "attributes.normalizedValue", typesFilter = arrayListOf(
                        CLMFilterPredicate.PredicateFilterDataSingle(
                            true, fieldValue = query
                        )
                    ), typeFilterInDataBase = CLMFilterPredicate.TypeFilter.CONTAINS, isActive = true
                )
            )

            // Adds a category filter on attribute values to the same predicate as the text filter,
            // using exact equality rather than containment.
            typesFilter.add(
                CLMFilterPredicate.PredicateFilterDataAll(
                    "attributes.value", typesFilter = arrayListOf(
                        CLMFilterPredicate.PredicateFilterDataSingle(
                            true, fieldValue = category
                        )
                    ), typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL, isActive = true
                )
            )
        }

        return localRepository.getObservableList(BpWebComponentDataContract.BpWebComponentAttributes::class.java, predicate)
    }

    override fun getHelpArticlesByCategory(category: String): Observable<List<BpWebComponentDataContract.BpWebComponentAttributes>> {
        // The same exact-match category filter as in the two-argument search, with no text
        // condition.
        val predicate = CLMFilterPredicate().apply {
            typesFilter.add(
                CLMFilterPredicate.PredicateFilterDataAll(
                    "attributes.value", typesFilter = arrayListOf(
                        CLMFilterPredicate.PredicateFilterDataSingle(
                            true, fieldValue = category
                        )
                    ), typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL, isActive = true
                )
            )
        }

        return localRepository.getObservableList(BpWebComponentDataContract.BpWebComponentAttributes::class.java, predicate)
    }

    override fun getHelpArticle(articleId: String): Single<BpWebComponentDataContract.BpWebComponentAttributes> {
        // fromCallable defers the lookup until subscription; if getById returns null, the Single
        // fails with a NullPointerException, because RxJava 2 does not allow null values.
        return Single.fromCallable {
            localRepository.getById(BpWebComponentDataContract.BpWebComponentAttributes::class.java, articleId)
        }
    }

    override fun getSingleMobileGeofenceLocalNotificationMessage(): Single<ClmOptional<BpWebComponentDataContract.BpWebComponent>> {
        // Single.create with try/catch turns any exception from the lookup into onError instead of
        // letting it escape the emitter.
        return Single.create { emitter ->
            try {
                // Passes the fixed component code and the field name code to fetch one stored
                // component.
                val copy = localRepository.getCopyByField(
                    BpWebComponentDataContract.BpWebComponent::class.java,
                    "MOBILE_GEOFENCE_LOCAL_NOTIFICATION_MESSAGE",
                    "code"
                )
                emitter.onSuccess(ClmOptional.of(copy))
            } catch(exception: Exception) {
                emitter.onError(exception)
            }
        }
    }
}
