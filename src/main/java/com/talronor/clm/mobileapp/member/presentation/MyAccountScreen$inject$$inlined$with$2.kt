package com.talronor.clm.mobileapp.member.presentation

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

/**
 * Source: MyAccountScreen.kt
 **/
class FragmentReference : TypeReference<Fragment>()
