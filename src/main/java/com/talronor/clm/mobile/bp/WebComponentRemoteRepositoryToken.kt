/*
 * Kodein type key for BpWebComponentRemoteRepository, which WebComponentRepositoryFactory resolves
 * as its second dependency.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.data.BpWebComponentRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

internal class WebComponentRemoteRepositoryToken : TypeReference<BpWebComponentRemoteRepository>()
