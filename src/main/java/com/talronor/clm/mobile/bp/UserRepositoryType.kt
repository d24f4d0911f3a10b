/*
 * Type token that lets Kodein bind and resolve the user repository contract.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.github.salomonbrys.kodein.TypeReference

internal class UserRepositoryType : TypeReference<UserContract.UserRepository>()
