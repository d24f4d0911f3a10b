/*
 * Declares the enrollment flow's contracts across layers. The view pages through step screens. The
 * presenter builds the ordered screens with their records and handles clicks. The view model
 * tracks terms acceptance and submits enrollment. The use case and repository return a Completable
 * for enrollment.
 */
package com.talronor.clm.mobileapp.enroll

import android.view.View
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import com.talronor.clm.mobileapp.enroll.data.EnrollmentData
import com.talronor.clm.mobileapp.enroll.presentation.EnrollViewState
import io.reactivex.Completable
import java.util.ArrayList
import java.util.LinkedHashMap

interface EnrollContract {

    interface EnrollView : Architecture.Screen<EnrollPresenter>, BaseView {

        fun enrollPressed(renderProgress: Boolean)

        fun goToNextPage()

        fun goToPreviousPage()

        /**
         * Each screen arrives paired with the records it displays.
         */
        fun addAsNextScreen(view: Pair<out View, List<EnrollRecordData>>)

        fun getViewById(id: String): View?

        fun setToolbarTitle(title: String)

        fun goBackOnError()
    }

    interface EnrollPresenter : Architecture.Presenter {

        /**
         * A LinkedHashMap iterates in insertion order, which keeps the step screens in their
         * defined sequence. Each view maps to its records.
         */
        fun generateEnrollSteps(): LinkedHashMap<View, List<EnrollRecordData>>

        fun enroll(enrollmentHelperList: List<EnrollRecordData>)

        fun setTitleList(): ArrayList<String>

        fun onNextClicked()

        /**
         * The record list defaults to null, so a caller can report a click without passing
         * records.
         */
        fun onButtonClicked(id: String, enrollmentHelperList: List<EnrollRecordData>? = null)
    }

    interface EnrollViewModel : Architecture.ViewModel<EnrollViewState> {

        fun setTermsAndConditionsState(accepted: Boolean)

        fun onEnroll(enrollmentData: EnrollmentData)
    }

    interface EnrollUseCase : Architecture.UseCase {

        fun enroll(enrollmentData: EnrollmentData): Completable
    }

    interface EnrollRepository : Architecture.LocalRepository {

        fun enroll(enrollmentData: EnrollmentData): Completable

        fun saveEnrollData(enrollmentData: EnrollmentData)
    }
}
