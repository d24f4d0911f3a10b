/*
 * Captures the CommunicationModule type so Kodein can bind or retrieve it by type.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.communication.CommunicationModule
import com.github.salomonbrys.kodein.TypeReference

internal class CommunicationModuleBinding : TypeReference<CommunicationModule>()
