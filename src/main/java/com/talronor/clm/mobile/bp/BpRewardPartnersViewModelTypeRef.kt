/*
 * Holds the BpRewardContract.BpRewardPartnersViewModel type at runtime so Kodein can bind and
 * resolve it.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpRewardPartnersViewModelTypeRef :
    TypeReference<BpRewardContract.BpRewardPartnersViewModel>()
