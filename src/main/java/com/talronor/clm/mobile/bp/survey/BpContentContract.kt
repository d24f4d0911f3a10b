/*
 * Declares the contract for the survey feature: a repository and a use case with matching survey
 * operations, view states, and the presenter, view model and view interfaces for a survey list
 * screen and a survey details screen. Reads return RxJava Observables that take optional sort and
 * filter predicates, while writes and refreshes return Completables. Each view draws itself from a
 * view state through render, and the details screen is reached through a serializable route that
 * carries a survey code.
 */
package com.talronor.clm.mobile.bp.survey

import com.talronor.clm.mobile.bp.survey.data.model.BpSurveyDataContract
import com.talronor.clm.mobile.bp.survey.data.model.realm.BpSurveyRequest
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.ClmOptional

import io.reactivex.Completable
import io.reactivex.Observable

import java.io.Serializable

interface BpContentContract {

    // Repository
    interface BpSurveyRepository : Architecture.LocalRepository {
        /**
         * Both parameters default to null, so getSurveys() can be called with no arguments at all.
         */
        fun getSurveys(sort: CLMSortPredicate? = null, predicate: CLMFilterPredicate? = null): Observable<List<BpSurveyDataContract.BpSurvey>>
        /**
         * The result is wrapped in ClmOptional because RxJava 2 streams cannot emit null, so a
         * code with no matching survey still needs a non-null value to emit.
         */
        fun getSurvey(code: String, filterPredicate: CLMFilterPredicate? = null): Observable<ClmOptional<BpSurveyDataContract.BpSurvey>>
        fun sendSurvey(surveyRequest: BpSurveyDataContract.BpSurveyRequest): Completable
        fun updateSurveys(): Completable
        fun updateSurvey(code: String): Completable
        fun deleteSurvey(code: String): Completable
        fun makeFake(): Completable
    }

    // UseCase
    interface BpSurveyUseCase : Architecture.UseCase {
        /**
         * The signatures match the repository one to one, but the second parameter is named
         * filterPredicate here rather than predicate, which matters to callers that use named
         * arguments.
         */
        fun getSurveys(sort: CLMSortPredicate? = null, filterPredicate: CLMFilterPredicate? = null): Observable<List<BpSurveyDataContract.BpSurvey>>
        fun getSurvey(code: String, filterPredicate: CLMFilterPredicate? = null): Observable<ClmOptional<BpSurveyDataContract.BpSurvey>>
        fun sendSurvey(surveyRequest: BpSurveyDataContract.BpSurveyRequest): Completable
        fun updateSurveys(): Completable
        fun updateSurvey(code: String): Completable
        fun deleteSurvey(code: String): Completable
        fun makeFake(): Completable
    }

    // SURVEY LIST
    data class BpSurveyListViewState(
            val surveys: List<BpSurveyDataContract.BpSurvey> = listOf(),
            override val stateNetwork: String? = null,
            override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    interface BpSurveyListPresenter : Architecture.Presenter {
        fun onSurveyClick(surveyDetails: BpSurveyDataContract.BpSurvey)
    }

    interface BpSurveyListViewModel : Architecture.ViewModel<BpSurveyListViewState>

    interface BpSurveyListView : Architecture.Screen<BpSurveyListPresenter>, BaseView {
        fun render(state: BpSurveyListViewState)
    }

    // SURVEY DETAILS
    data class BpSurveyDetailsViewState(
            val survey: BpSurveyDataContract.BpSurvey? = null,
            var surveyRequest: BpSurveyDataContract.BpSurveyRequest = BpSurveyRequest(),
            override val stateNetwork: String? = null,
            override val stateSync: String? = null,
            val isFinishSurvey: Boolean = false,
            val showProgress: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * Unlike the list view model, this one adds its own calls for the survey code, a completion
     * check and sending.
     */
    interface BpSurveyDetailsViewModel : Architecture.ViewModel<BpSurveyDetailsViewState> {
        fun getCode(): String
        fun checkSurveyCompleted(): Boolean
        fun sendSurvey()
    }
    interface BpSurveyDetailsPresenter : Architecture.Presenter {
        fun getState(): BpSurveyDetailsViewState
        fun onCheckSurveyCompleted()
        fun toPreviousScreen()
    }
    interface BpSurveyDetailsView : Architecture.Screen<BpSurveyDetailsPresenter>, BaseView {
        /**
         * Button presses arrive as Observable<Any>, so only the moment of each emission carries
         * meaning, not its value.
         */
        fun onBackButtonPressed(): Observable<Any>
        fun onNextButtonPressed(): Observable<Any>
        fun render(state: BpSurveyDetailsViewState)
        fun toPreviousPage()
        fun toNextPageOrFinish()
    }

    /**
     * Being sealed, all routes are declared inside this class, and being Serializable, a route can
     * be passed wherever Java serialization is required.
     */
    sealed class BpSurveyRoutes : Serializable {
        class BpSurveyDetailsRoute(val code: String) : BpSurveyRoutes()
    }
}
