/*
 * Implements the login repository contract by combining four collaborators: a REST login source
 * for programs and password reset, a token REST repository for authorization, a local token store
 * and a general local repository. Sign-in authorizes through the token repository and pairs the
 * returned token with user details built locally. Resending a verification code first reads the
 * stored token and then calls the token repository with it. Only getPrograms fixes its threads;
 * the other network chains leave scheduling to the caller. Every LocalRepository member is
 * forwarded unchanged to localRepository, so storage behaviour and its init and deInit lifecycle
 * come entirely from that object.
 */
package com.talronor.clm.mobileapp.login.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.EmptyRequestDataClass
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.token.TokenRestRepository
import com.talronor.clm.mobileapp.core.presentation.CLMCountPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.login.LoginContract

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.realm.RealmQuery
import io.realm.RealmResults

import kotlin.Triple

/**
 * Declared open, so subclasses can override its members; tokenLocalRepository is read only when
 * resending a verification code.
 */
internal open class LoginRepository(private val localRepository: Architecture.LocalRepository,
                                    private val remoteRepository: RestLoginRepository,
                                    private val tokenRepository: TokenRestRepository,
                                    private val tokenLocalRepository: Architecture.TokenRepository
) : LoginContract.LoginRepository {
    /**
     * Work runs on the IO scheduler and results are delivered on the Android main thread, so any
     * operator a caller chains after this also runs on the main thread unless it switches again.
     */
    override fun getPrograms(): Single<List<Program>> {
        return remoteRepository.getPrograms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returned as is, with no schedulers applied, unlike getPrograms.
     */
    override fun resetPassword(resetPasswordData: ResetPasswordData): Completable =
            remoteRepository.resetPassword(resetPasswordData)

    /**
     * The Triple holds the token model from the authorize response, the user details created
     * below, and false as its third element.
     */
    override fun login(
            login: String,
            password: String,
            programId: Long?,
            encryptedPassword: String,
            captchaToken: String?,
            imei: String?,
            cookie: String?
    ): Single<Triple<TokenModel, UserLoginDetails, Boolean>> {
        // Qualified by package because the UserLoginDetails imported at the top is a different
        // class with the same simple name; this realm model is the one that goes into the Triple.
        val userLog = com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails(login = login, programId = programId)
        // programId is sent as a string or null: programId 42 is sent as "42", and a null
        // programId passes null. No schedulers are set on this chain.
        return tokenRepository.authorize(login, password, userLog.programId?.toString())
                .map { response ->
                    Triple(response.tokenModel, userLog, false)
                }
    }

    /**
     * observeOn moves the token handling and the subscription to authorizeBpResendVerificationCode
     * onto the IO scheduler; an error from getToken ends the Completable with that error without
     * calling the token repository.
     */
    override fun loginResendVerificationCode(): Completable {
        return tokenLocalRepository.getToken()
                .observeOn(Schedulers.io())
                .flatMapCompletable { tokenModel ->
                    tokenRepository.authorizeBpResendVerificationCode(
                            tokenModel.token, EmptyRequestDataClass()
                    )
                }
    }


    /**
     * init and deInit only forward, so this repository adds no setup or teardown of its own.
     */
    override fun init() {
        localRepository.init()
    }

    override fun deInit() {
        localRepository.deInit()
    }

    override fun <T> save(obj: T) {
        localRepository.save(obj)
    }

    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: Long) {
        localRepository.delete(type, fieldName, fieldValue)
    }

    override fun <T> delete(type: Class<T>, fieldName: String, fieldValue: String) {
        localRepository.delete(type, fieldName, fieldValue)
    }

    override fun <T> delete(obj: T) {
        localRepository.delete(obj)
    }

    override fun <T> deleteAll(type: Class<T>) {
        localRepository.deleteAll(type)
    }

    /**
     * All six arguments are passed through to localRepository in the same order.
     */
    override fun <T, T2> deleteNotExistingIn(
            list: List<T>,
            type: Class<T>,
            idFieldName: String,
            idFieldType: Architecture.IdFieldType,
            sharedFieldName: String?,
            sharedFieldValue: T2?
    ) {
        localRepository.deleteNotExistingIn(list, type, idFieldName, idFieldType, sharedFieldName, sharedFieldValue)
    }

    override fun <T> get(type: Class<T>): T {
        return localRepository.get(type)
    }

    override fun <T> getById(type: Class<T>, id: Long): T {
        return localRepository.getById(type, id)
    }

    override fun <T> getById(type: Class<T>, id: String): T {
        return localRepository.getById(type, id)
    }

    override fun <T> getByCode(type: Class<T>, code: String): T? {
        return localRepository.getByCode(type, code)
    }

    override fun <T> getByField(type: Class<T>, code: Long, field: String): T? {
        return localRepository.getByField(type, code, field)
    }

    override fun <T> getByField(type: Class<T>, code: String, field: String): T? {
        return localRepository.getByField(type, code, field)
    }

    override fun <T> getCopyByCode(type: Class<T>, code: String): T? {
        return localRepository.getCopyByCode(type, code)
    }

    override fun <T> getCopyByField(type: Class<T>, value: Long, field: String): T? {
        return localRepository.getCopyByField(type, value, field)
    }

    override fun <T> getCopyByField(type: Class<T>, value: String, field: String): T? {
        return localRepository.getCopyByField(type, value, field)
    }

    /**
     * Unlike the Long and String overloads, which return a nullable T, this Boolean overload
     * returns ClmOptional.
     */
    override fun <T> getCopyByField(type: Class<T>, value: Boolean, field: String): ClmOptional<T> {
        return localRepository.getCopyByField(type, value, field)
    }

    override fun <T> getList(type: Class<T>, predicate: Predicate?): List<T> {
        return localRepository.getList(type, predicate)
    }

    override fun <T> getListCopy(type: Class<T>, predicate: Predicate?): List<T> {
        return localRepository.getListCopy(type, predicate)
    }

    override fun <T> getList(type: Class<T>, predicate: CLMFilterPredicate?, clmSort: CLMSortPredicate?): List<T> {
        return localRepository.getList(type, predicate, clmSort)
    }

    override fun <T> getListCopy(type: Class<T>, predicate: CLMFilterPredicate?, clmSort: CLMSortPredicate?): List<T> {
        return localRepository.getListCopy(type, predicate, clmSort)
    }

    override fun <T> getObservable(type: Class<T>): Observable<ClmOptional<T>> {
        return localRepository.getObservable(type)
    }

    override fun <T, T2> getObservable(type: Class<T>, fieldName: String?, fieldValue: T2?): Observable<ClmOptional<T>> {
        return localRepository.getObservable(type, fieldName, fieldValue)
    }

    override fun <T> getObservableList(type: Class<T>, predicate: Predicate?): Observable<List<T>> {
        return localRepository.getObservableList(type, predicate)
    }

    /**
     * The optional filter function and count predicate are handed to localRepository unchanged,
     * together with the filter and sort predicates.
     */
    override fun <T> getObservableList(type: Class<T>, predicate: CLMFilterPredicate?, clmSort: CLMSortPredicate?, filter: Function<RealmQuery<T>, RealmResults<T>>?, clmCount: CLMCountPredicate?): Observable<List<T>> {
        return localRepository.getObservableList(type, predicate, clmSort, filter, clmCount)
    }

    override fun <T> getUniqueObjectForFilter(type: Class<T>, columnName: String): List<T> {
        return localRepository.getUniqueObjectForFilter(type, columnName)
    }

    override fun executeTransaction(transaction: () -> Unit) {
        localRepository.executeTransaction(transaction)
    }

    override fun removeAllData() {
        localRepository.removeAllData()
    }

    /**
     * The spread operator forwards the received classes as individual vararg elements.
     */
    override fun removeAllDataExcept(vararg classes: Class<*>) {
        localRepository.removeAllDataExcept(*classes)
    }

    override fun registerType(fromType: Class<out Any>, toType: Class<out Any>) {
        localRepository.registerType(fromType, toType)
    }

}
