/*
 * Keeps a local Realm-backed store of surveys in step with a REST service and exposes it to
 * callers as Rx streams. Reads come straight from the local repository. The update paths fetch a
 * token, call the remote repository on the io scheduler, switch to the main thread to read the
 * stored copies, and then write on the thread executor. The local repository is the one shared
 * state. This class also forwards the rest of the LocalRepository interface to that same instance,
 * and the constructor registers the contract-to-Realm type pairs before any query runs.
 */
package com.talronor.clm.mobile.bp.survey.data

import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpAnswerChoice
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurvey
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyAnswer
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyFilled
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyQuestion
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import org.joda.time.DateTime

/**
 * Because of `by localRepository`, every LocalRepository member not overridden here runs on the
 * same instance that the survey methods read from and write to.
 */
class BpSurveyRepository(private val localRepository: Architecture.LocalRepository,
                         private val remoteRepository: BpRestSurveyRepository,
                         private val tokenRepository: Architecture.TokenRepository,
                         private val threadExecutor: ThreadExecutor)
    : BpContentContract.BpSurveyRepository, Architecture.LocalRepository by localRepository {

    /**
     * Pairs each contract interface with its Realm class. The reads and deletes below pass the
     * contract interface class rather than the Realm class, so they rely on this mapping being in
     * place.
     */
    init {
        localRepository.registerType(BpSurveyDataContract.BpSurvey::class.java, BpSurvey::class.java)
        localRepository.registerType(BpSurveyDataContract.BpSurveyQuestion::class.java, BpSurveyQuestion::class.java)
        localRepository.registerType(BpSurveyDataContract.BpAnswerChoice::class.java, BpAnswerChoice::class.java)
        localRepository.registerType(BpSurveyDataContract.BpSurveyAnswer::class.java, BpSurveyAnswer::class.java)
        localRepository.registerType(BpSurveyDataContract.BpSurveyFilled::class.java, BpSurveyFilled::class.java)
        localRepository.registerType(BpSurveyDataContract.BpSurveyRequest::class.java, BpSurveyRequest::class.java)
    }

    /**
     * Emits from the local store only and never touches the network. The null sort or predicate is
     * handed on as is, and the local repository takes the arguments as predicate then sort, which
     * is the reverse of this signature.
     */
    override fun getSurveys(sort: CLMSortPredicate?, predicate: CLMFilterPredicate?): Observable<List<BpSurveyDataContract.BpSurvey>> {
        return localRepository.getObservableList(BpSurveyDataContract.BpSurvey::class.java, predicate, sort)
    }

    override fun updateSurveys(): Completable {
        // Everything waits on the token, because both list requests need `token.token`. Single.zip
        // starts both requests and combines them only when both succeed. If either one fails, the
        // whole Completable errors before anything is written.
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { token ->
                    Single.zip(remoteRepository.getSurveyList(token.token),
                            remoteRepository.getFilledSurveyList(token.token),
                            BiFunction<List<BpSurvey>,
                                    List<BpSurveyFilled>,
                                    List<BpSurvey>> { a, b ->
                                // marks the surveys the user has already filled
                                b.forEach { filledSurve ->
                                    a.map { survey ->
                                        if (survey.code == filledSurve.survey?.code.orEmpty()) {
                                            // The result of `a.map` is thrown away; it is used
                                            // only to change the surveys in place. The check runs
                                            // once per filled × survey pair. Example: surveys S1
                                            // and S2 with one filled record for S2 flag only S2. A
                                            // survey is never set back to false here, so an
                                            // unmatched survey keeps whatever value the server
                                            // sent.
                                            survey.filledByUser = true
                                        }
                                    }
                                }
                                // Returns the same list, with the matching surveys now flagged.
                                a
                            })
                            .toObservable()
                            .flatMapIterable { it }
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { surveyFromRest ->
                                val surveyFromLocal = localRepository.getByCode(BpSurvey::class.java, surveyFromRest.code)
                                // Only non-empty date strings are parsed. Joda reads an ISO string
                                // such as "2019-10-15" as the start of that day in the device's
                                // default time zone. A string Joda cannot parse throws, and that
                                // fails the whole update.
                                if (surveyFromRest.startDate != "") surveyFromRest.startDateLong = DateTime(surveyFromRest.startDate).millis
                                if (surveyFromRest.endDate != "") surveyFromRest.endDateLong = DateTime(surveyFromRest.endDate).millis
                                // The list endpoint's surveys are merged with the stored copy, so
                                // a list refresh keeps the details fetched earlier by
                                // updateSurvey: questions, description, status and the downloaded
                                // flag. A survey not yet stored keeps only what the list response
                                // carried.
                                if (surveyFromLocal != null) {
                                    surveyFromRest.questions = surveyFromLocal.questions
                                    surveyFromRest.description = surveyFromLocal.description
                                    surveyFromRest.status = surveyFromLocal.status
                                    surveyFromRest.statusName = surveyFromLocal.statusName
                                    surveyFromRest.isSurveyDetailsDownloaded = surveyFromLocal.isSurveyDetailsDownloaded
                                }
                                // Each merged survey flows on, and toList gathers them back into
                                // one list so the write step sees the full set at once.
                                surveyFromRest
                            }
                            .toList()
                            .observeOn(Schedulers.from(threadExecutor))
                            .map {
                                // Every stored question and answer choice is wiped on each
                                // refresh, not only those of surveys that were removed. Stored
                                // surveys are then pruned against the fresh list before that list
                                // is saved.
                                localRepository.deleteAll(BpAnswerChoice::class.java)
                                localRepository.deleteAll(BpSurveyQuestion::class.java)
                                localRepository.deleteNotExistingIn<BpSurveyDataContract.BpSurvey, Any>(it, BpSurveyDataContract.BpSurvey::class.java)
                                // The value returned by save is dropped by toCompletable, so
                                // callers only learn whether the refresh succeeded or failed.
                                localRepository.save(it)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                }
                .toCompletable()

    }

    /**
     * Writes one fixed sample survey, code S1 with a set of typed questions, into the local store
     * without any network call, using the same write sequence as updateSurveys.
     */
    override fun makeFake(): Completable {

        // fromArray with a single argument emits exactly one item: the whole list. The main-thread
        // `map { it }` passes it on unchanged, and ignoreElements turns the stream into a
        // Completable.
        return Observable
                .fromArray(listOf(
                        BpSurvey(code = "S1",
                                name = "Survey 1",
                                startDate = "2019-10-15",
                                endDate = "2020-10-15",
                                status = "A",
                                statusName = "ACTIVE",
                                description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do " +
                                        "eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad " +
                                        "minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip " +
                                        "ex ea commodo consequat. Duis aute irure dolor in reprehenderit in " +
                                        "voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur " +
                                        "sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt " +
                                        "mollit anim id est laborum.",
                                filledByUser = false,
                                questions = RealmList(
                                        BpSurveyQuestion(questionId = 1003,
                                                question = "Date text",
                                                name = "Date question",
                                                type = "D",
                                                required = true,
                                                answerChoices = RealmList(
                                                        BpAnswerChoice(
                                                                code = "A_4",
                                                                answer = "variant one",
                                                                name = "one")
                                                )
                                        ),
                                        BpSurveyQuestion(questionId = 1007,
                                                question = "Boolean text",
                                                name = "Boolean question",
                                                type = "B",
                                                required = true,
                                                answerChoices = RealmList(
                                                        BpAnswerChoice(
                                                                code = "A_8",
                                                                answer = "variant one",
                                                                name = "one"),
                                                        BpAnswerChoice(
                                                                code = "A_9",
                                                                answer = "variant two",
                                                                name = "two")
                                                )
                                        ),
                                        BpSurveyQuestion(questionId = 1009,
                                                question = "List text NPS",
                                                name = "List NPS question",
                                                type = "L",
                                                displayMode = "NPS"
                                        ),
                                        BpSurveyQuestion(questionId = 1004,
                                                question = "Integer text",
                                                name = "Integer question",
                                                type = "I",
                                                required = true,
                                                answerChoices = RealmList(
                                                        BpAnswerChoice(
                                                                code = "A_5",
                                                                answer = "variant one",
                                                                name = "one")
                                                )
                                        ),
                                        BpSurveyQuestion(questionId = 1005,
                                                question = "Long text",
                                                name = "Long text question",
                                                type = "T",
                                                required = true,
                                                answerChoices = RealmList(
                                                        BpAnswerChoice(
                                                                code = "A_6",
                                                                answer = "variant one",
                                                                name = "one")
                                                )
                                        ),
                                        BpSurveyQuestion(questionId = 1006,
                                                question = "Number text",
                                                name = "Number question",
                                                type = "R",
                                                required = true,
                                                answerChoices = RealmList(
                                                        BpAnswerChoice(
                                                                code = "A_7",
                                                                answer = "variant one",
                                                                name = "one")
                                                )
                                        ),
                                        BpSurveyQuestion(questionId = 1007,
                                                question = "Boolean text",
                                                name = "Boolean question",
                                                type = "B",
                                                required = true,
                                                answerChoices = RealmList(
                                                        BpAnswerChoice(
                                                                code = "A_8",
                                                                answer = "variant one",
                                                                name = "one"),
                                                        BpAnswerChoice(
                                                                code = "A_9",
                                                                answer = "variant two",
                                                                name = "two")
                                                )
                                        ),
                                        BpSurveyQuestion(questionId = 1001,
                                                question = "MultiChoice",
                                                name = "Multichoice question",
                                                type = "M",
                                                required = true,
                                                answerChoices = RealmList(
                                                        BpAnswerChoice(
                                                                code = "A_1",
                                                                answer = "variant one",
                                                                name = "one"),
                                                        BpAnswerChoice(
                                                                code = "A_2",
                                                                answer = "variant two",
                                                                name = "two")
                                                )
                                        ),
                                        BpSurveyQuestion(questionId = 1002,
                                                question = "Short text",
                                                name = "Short text question",
                                                type = "S",
                                                required = true,
                                                answerChoices = RealmList(
                                                        BpAnswerChoice(
                                                                code = "A_3",
                                                                answer = "variant one",
                                                                name = "one")
                                                )
                                        )
                                )
                        )
                ))
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
                .observeOn(Schedulers.from(threadExecutor))
                .map {
                    // This is the same delete-then-save order as the list refresh. Since S1 is the
                    // only survey passed, every stored question and answer choice is replaced, and
                    // stored surveys are pruned against this one-item list.
                    localRepository.deleteAll(BpAnswerChoice::class.java)
                    localRepository.deleteAll(BpSurveyQuestion::class.java)
                    localRepository.deleteNotExistingIn<BpSurveyDataContract.BpSurvey, Any>(it, BpSurveyDataContract.BpSurvey::class.java)
                    localRepository.save(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .ignoreElements()
    }

    /**
     * Downloads the full details of one survey and overwrites the stored copy with them. The saved
     * object is whatever the server returned, except that a stored `filledByUser` of true is kept.
     */
    override fun updateSurvey(code: String): Completable {
        // The token is fetched first, and the detail request then runs on the io scheduler. The
        // main-thread read and the thread-executor write that follow match the hops in
        // updateSurveys.
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMap { token ->
                    remoteRepository.getSurvey(token.token, code)
                            .map {
                                // Setting this flag is what lets the list refresh in updateSurveys
                                // carry this survey's questions and description over instead of
                                // dropping them.
                                it.isSurveyDetailsDownloaded = true
                                // This is the same date rule as the list refresh: empty strings
                                // leave the long fields as they are, and an unparseable string
                                // fails the call.
                                if (it.startDate != "") it.startDateLong = DateTime(it.startDate).millis
                                if (it.endDate != "") it.endDateLong = DateTime(it.endDate).millis
                                it
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .map {
                                // Read on the main thread, where the reader Realm lives.
                                val surveyFromLocal = localRepository.getByCode(BpSurvey::class.java, it.code)
                                // Only a stored true is carried over. If the stored value is
                                // false, or nothing is stored, the server's value stands.
                                if (surveyFromLocal != null && surveyFromLocal.filledByUser) it.filledByUser = true
                                it
                            }
                            .observeOn(Schedulers.from(threadExecutor))
                            .map {
                                // The write runs on the thread executor like the other saves, and
                                // its return value is discarded by toCompletable.
                                localRepository.save(it)
                            }
                }
                .toCompletable()
    }

    /**
     * Observes the stored survey whose "code" field equals `code`, wrapped in ClmOptional. It
     * reads the local store only, and `filterPredicate` is not passed on.
     */
    override fun getSurvey(code: String, filterPredicate: CLMFilterPredicate?): Observable<ClmOptional<BpSurveyDataContract.BpSurvey>> {
        return localRepository.getObservable(BpSurveyDataContract.BpSurvey::class.java, "code", code)
    }

    /**
     * The request is cast to the Realm class before sending. A BpSurveyRequest of another
     * implementation throws inside the lambda, and Rx delivers that as an error on the returned
     * Completable. Unlike the other writers, there is no switch back to the main thread, so
     * completion arrives on whatever thread the remote call finishes on.
     */
    override fun sendSurvey(surveyRequest: BpSurveyDataContract.BpSurveyRequest): Completable {
        return tokenRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { token ->
                    remoteRepository.sendSurvey(token.token, surveyRequest as BpSurveyRequest)
                }
    }

    /**
     * fromCallable defers the delete until subscription, so nothing is removed unless the
     * Completable is subscribed. The delete then runs on the thread executor alongside the other
     * local writes, and completion is delivered on the main thread.
     */
    override fun deleteSurvey(code: String): Completable {
        return Completable
                .fromCallable { localRepository.delete(BpSurveyDataContract.BpSurvey::class.java, "code", code) }
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(AndroidSchedulers.mainThread())
    }
}
