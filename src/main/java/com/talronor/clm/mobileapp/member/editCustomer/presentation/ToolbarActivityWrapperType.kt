/*
 * Kodein type token for ActivityWrapper, capturing the type through subclassing so it can be used
 * for typed binding lookups.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.github.salomonbrys.kodein.TypeReference

internal class ToolbarActivityWrapperType : TypeReference<ActivityWrapper>()
