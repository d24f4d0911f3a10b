/*
 * Type token used to look up the AppCompatActivity binding in Kodein.
 */
package com.talronor.clm.mobile.bp

import androidx.appcompat.app.AppCompatActivity
import com.github.salomonbrys.kodein.TypeReference

internal class BpBottomMenuFactoryAppCompatActivityRef : TypeReference<AppCompatActivity>()
