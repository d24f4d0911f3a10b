/*
 * Type token for looking up the wishlist view model in Kodein.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.github.salomonbrys.kodein.TypeReference

internal class WishlistViewModelTypeRef : TypeReference<BpRewardContract.BpRewardWishlistViewModel>()
