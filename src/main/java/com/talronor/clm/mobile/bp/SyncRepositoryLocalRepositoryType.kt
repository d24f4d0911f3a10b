/*
 * Kodein type token that keeps Architecture.LocalRepository readable at runtime through its
 * superclass.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SyncRepositoryLocalRepositoryType : TypeReference<Architecture.LocalRepository>()
