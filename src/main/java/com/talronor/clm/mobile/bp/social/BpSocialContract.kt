/*
 * Declares the repository and use-case contracts for this module, each extending the shared social
 * contracts and adding pre-enroll, login and enroll operations. The use case takes a social
 * channel name for pre-enrollment and returns an Observable of SocialEnrollResult. The repository
 * takes the request data and signals only completion.
 */
package com.talronor.clm.mobile.bp.social

import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract
import com.talronor.clm.mobileapp.social.SocialContract
import io.reactivex.Completable
import io.reactivex.Observable

interface BpSocialContract {
    interface BpSocialRepository : SocialContract.SocialRepository {
        fun socialPreEnroll(data: BpEnrollDataContract.Request.BpEnrollSocialData): Completable

        fun login(): Completable

        fun socialEnroll(data: BpEnrollDataContract.Request.BpEnrollData): Completable
    }

    interface BpSocialUseCase : SocialContract.SocialUseCase {
        fun socialPreEnroll(socialChannel: String): Observable<SocialContract.SocialEnrollResult>

        fun login(): Completable

        fun socialEnroll(data: BpEnrollDataContract.Request.BpEnrollData): Completable
    }
}
