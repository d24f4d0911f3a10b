package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

/**
 * Typed Kodein key for the fragment used by the virtual pot presenter.
 */
class BpVirtualPotPresenterFactoryFragmentType: TypeReference<Fragment>()
