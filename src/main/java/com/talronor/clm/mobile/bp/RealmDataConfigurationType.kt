/*
 * Kodein type token for RealmDataConfiguration, the last argument to BpSocialUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.github.salomonbrys.kodein.TypeReference

internal class RealmDataConfigurationType : TypeReference<RealmDataConfiguration>()
