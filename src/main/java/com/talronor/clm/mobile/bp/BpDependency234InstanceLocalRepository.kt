/*
 * Type token used to resolve Architecture.LocalRepository from Kodein by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency234InstanceLocalRepository: TypeReference<Architecture.LocalRepository>()
