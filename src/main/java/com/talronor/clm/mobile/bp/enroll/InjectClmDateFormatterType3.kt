/*
 * Kodein type token that captures ClmDateFormatter through its generic superclass at runtime.
 */
package com.talronor.clm.mobile.bp.enroll

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.TypeReference

internal class InjectClmDateFormatterType3 : TypeReference<ClmDateFormatter>()
