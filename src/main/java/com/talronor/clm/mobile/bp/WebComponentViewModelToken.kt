/*
 * Kodein type key under which the web component presenter requests its contract-level view model.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.github.salomonbrys.kodein.TypeReference

internal class WebComponentViewModelToken : TypeReference<BpWebComponentContract.BpWebComponentViewModel>()
