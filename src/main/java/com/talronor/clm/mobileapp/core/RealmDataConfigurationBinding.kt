/*
 * Captures the RealmDataConfiguration type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.github.salomonbrys.kodein.TypeReference

internal class RealmDataConfigurationBinding : TypeReference<RealmDataConfiguration>()
