/*
 * Assembles a MessageBoardPresenter from a view and its hosting fragment. The view is passed in
 * directly and the navigator comes from the container. The view model is built by a factory keyed
 * by the fragment, and the UI event handler by a factory keyed by the same view.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.communication.presentation.MessageBoardPresenter
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object MessageBoardPresenterBinding : Function2<BindingKodein, Pair<CommunicationContract.MessageBoardView, Fragment>, MessageBoardPresenter> {
    /**
     * The view must also implement Architecture.CustomView, because the cast for the event handler
     * throws ClassCastException otherwise.
     */
    override fun invoke(
        bindingContext: BindingKodein,
        dependency: Pair<CommunicationContract.MessageBoardView, Fragment>
    ): MessageBoardPresenter =
        MessageBoardPresenter(
            dependency.first,
            bindingContext.kodein.Instance(NavigatorType(), null),
            bindingContext.With(FragmentType(), dependency.second).Instance(MessageBoardViewModelType(), null),
            bindingContext.With(CustomViewType(), dependency.first as Architecture.CustomView)
                .Instance(UiEventHandlerType(), null)
        )
}
