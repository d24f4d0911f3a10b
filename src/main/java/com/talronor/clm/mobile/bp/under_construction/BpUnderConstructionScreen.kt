/*
 * A layout-backed view for the under-construction screen, linked to its presenter through Kodein
 * injection. inject must run before anything reads the presenter, because it is what fills the
 * lateinit field. init then switches the toolbar to its back-arrow state.
 */
package com.talronor.clm.mobile.bp.under_construction

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpUnderConstructionScreen
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    ConstraintLayout(context, attrs, defStyle),
    BpUnderConstructionContract.BpUnderConstructionView {

    // Set only in inject; reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var presenter: BpUnderConstructionContract.BpUnderConstructionPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // Kodein resolves the presenter with this view and the hosting fragment passed as a Pair
        // argument, so the binding must accept exactly that pair type.
        presenter = injector(context)
            .with<Pair<BpUnderConstructionContract.BpUnderConstructionView, Fragment>>(this to fragment)
            .instance()
    }

    override fun init() {
        // The qualified super selects the view interface's default init rather than anything from
        // ConstraintLayout.
        super<BpUnderConstructionContract.BpUnderConstructionView>.init()
        (findViewById<View>(R.id.toolbar) as CLMToolbar).setState(ToolbarContract.State.BACK)
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_under_construction_omv)
    }
}
