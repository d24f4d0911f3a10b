/*
 * Declares the root use case, which refreshes the token as an Observable Boolean.
 */
package com.talronor.clm.mobileapp.core

import io.reactivex.Observable

interface RootContract {
    interface RootUseCase : Architecture.UseCase {
        fun updateToken(): Observable<Boolean>
    }
}
