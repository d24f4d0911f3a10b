/*
 * Kodein TypeReference that captures ClmDateFormatter as a type key for injection bindings.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

class ClmDateFormatterReference : TypeReference<ClmDateFormatter>()
