/*
 * Kodein TypeReference subclass that captures BpLocationContract.BpLocationSearchViewModel as a
 * runtime type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class SearchPresenterViewModelTypeRef : TypeReference<BpLocationContract.BpLocationSearchViewModel>()
