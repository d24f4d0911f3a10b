/*
 * Defines the core Kodein module, whose init block registers no bindings.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.Kodein

val coreDependency = Kodein.Module(init = {
})
