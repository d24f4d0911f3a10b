package com.talronor.clm.mobileapp.member.presentation

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.TypeReference

import kotlin.Pair

/**
 * Source: MyAccountScreen.kt
 **/
class CustomerDetailsViewPairReference :
    TypeReference<Pair<MemberContract.CustomerDetailsView, Fragment>>()
