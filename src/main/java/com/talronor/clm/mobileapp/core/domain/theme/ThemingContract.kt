/*
 * Declares the theming use case; both palette operations default to completing at once without
 * doing anything.
 */
package com.talronor.clm.mobileapp.core.domain.theme

import io.reactivex.Completable

interface ThemingContract {

    interface ThemingUseCase {

        fun initializeColorPalette(): Completable = Completable.complete()

        fun synchronizeColorPalette(): Completable = Completable.complete()

    }

}
