package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

/**
 * Captures the nested MenuContract.Presenter type for runtime lookup.
 */
class MenuPresenterBinding : TypeReference<MenuContract.Presenter>()
