/*
 * Type token for looking up the activity that hosts the menu presenter.
 */
package com.talronor.clm.mobileapp.core

import androidx.appcompat.app.AppCompatActivity

import com.github.salomonbrys.kodein.TypeReference

internal class MenuPresenterProviderActivityRef : TypeReference<AppCompatActivity>()
