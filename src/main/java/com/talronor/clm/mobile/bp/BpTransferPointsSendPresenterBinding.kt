/*
 * Builds a BpTransferPointsSendPresenter from a pair holding the send view and its Fragment. The
 * view goes straight to the presenter and also keys a With lookup of the UI event handler. The
 * fragment keys the lookup of the view model. Router and analytics come from plain container
 * lookups.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.talronor.clm.mobile.bp.transfer_points.send.BpTransferPointsSendPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object BpTransferPointsSendPresenterBinding {
    /**
     * The pair's first element is the send view and its second is the hosting Fragment.
     */
    fun getProvider(): BindingKodein.(Pair<BpTransferPointsContract.BpTransferPointsSendView, Fragment>) -> BpTransferPointsSendPresenter {
        // The as-cast throws ClassCastException unless the view also implements
        // Architecture.CustomView. Analytics only matches a binding tagged "google".
        return { dependency ->
            BpTransferPointsSendPresenter(
                dependency.first,
                this.kodein.Instance(BpTransferPointsSendPresenterRouterType()),
                this.With(BpTransferPointsSendPresenterFragmentWith(), dependency.second)
                    .Instance(BpTransferPointsSendPresenterViewModelType()),
                this.kodein.Instance(BpTransferPointsSendPresenterAnalyticsType(), "google"),
                this.With(BpTransferPointsSendPresenterViewWith(), dependency.first as Architecture.CustomView)
                    .Instance(BpTransferPointsSendPresenterUiEventHandlerType())
            )
        }
    }
}
