/*
 * Kodein TypeReference recording UserContract.UserUseCase as a generic type readable at run time.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpRouterSpecialInlinedInstance3 : TypeReference<UserContract.UserUseCase>()
