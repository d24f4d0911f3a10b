/*
 * A Kodein type token that names BpRestLocationRepository, read from this subclass's generic
 * superclass.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.data.BpRestLocationRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpRestLocationRepositoryTypeReference : TypeReference<BpRestLocationRepository>()
