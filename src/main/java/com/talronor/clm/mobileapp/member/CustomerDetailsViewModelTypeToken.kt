/*
 * Type token for MemberContract.CustomerDetailsViewModel, resolved with a Fragment argument in
 * MyAccountPresenterFactory.
 */
package com.talronor.clm.mobileapp.member

import com.github.salomonbrys.kodein.TypeReference

internal class CustomerDetailsViewModelTypeToken : TypeReference<MemberContract.CustomerDetailsViewModel>()
