/*
 * Kodein TypeReference that captures Architecture.LocalRepository for BpMessagesRepository's local
 * store.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessagesRepositoryLocalRef : TypeReference<Architecture.LocalRepository>()
