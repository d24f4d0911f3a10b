/*
 * Pairs the under-construction screen's view and presenter types, each tied to the shared
 * Architecture screen and presenter interfaces.
 */
package com.talronor.clm.mobile.bp.under_construction

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView

interface BpUnderConstructionContract {
    interface BpUnderConstructionView : Architecture.Screen<BpUnderConstructionPresenter>, BaseView

    interface BpUnderConstructionPresenter : Architecture.Presenter
}
