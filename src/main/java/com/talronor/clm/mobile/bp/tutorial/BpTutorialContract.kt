/*
 * Pairs the tutorial view with its presenter, whose one extra call receives the selected page
 * position.
 */
package com.talronor.clm.mobile.bp.tutorial

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView

interface BpTutorialContract {
    interface BpTutorialView: BaseView, Architecture.Screen<BpTutorialPresenter>
    interface BpTutorialPresenter: Architecture.Presenter {
        fun sendAnalytics(position: Int)
    }
}
