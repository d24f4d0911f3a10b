/*
 * Captures BaseRouter.BackHandler as a Kodein type token for binding and retrieval.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.github.salomonbrys.kodein.TypeReference

internal class BackHandlerBinding : TypeReference<BaseRouter.BackHandler>()
