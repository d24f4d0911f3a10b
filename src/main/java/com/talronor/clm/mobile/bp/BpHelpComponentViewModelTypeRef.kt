/*
 * Type token that lets Kodein look up the help component view model contract.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpHelpComponentViewModelTypeRef : TypeReference<BpWebComponentContract.BpHelpComponentViewModel>()
