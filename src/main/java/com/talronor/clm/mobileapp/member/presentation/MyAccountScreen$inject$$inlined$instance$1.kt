package com.talronor.clm.mobileapp.member.presentation

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Source: MyAccountScreen.kt
 **/
class CustomerDetailsPresenterReference :
    TypeReference<MemberContract.CustomerDetailsPresenter>()
