/*
 * Kodein type token for the contract's BpRewardDetailsViewModel interface, usable as a binding
 * key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpRewardDetailsViewModelToken : TypeReference<BpRewardContract.BpRewardDetailsViewModel>()
