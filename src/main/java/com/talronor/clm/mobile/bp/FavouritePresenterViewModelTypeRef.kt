/*
 * Kodein TypeReference subclass that captures BpLocationContract.BpLocationFavouriteViewModel as a
 * runtime type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class FavouritePresenterViewModelTypeRef : TypeReference<BpLocationContract.BpLocationFavouriteViewModel>()
