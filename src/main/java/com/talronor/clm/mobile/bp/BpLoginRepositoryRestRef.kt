/*
 * An empty Kodein TypeReference that captures BpRestLoginRepository as a container lookup key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.login.data.BpRestLoginRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpLoginRepositoryRestRef: TypeReference<BpRestLoginRepository>()
