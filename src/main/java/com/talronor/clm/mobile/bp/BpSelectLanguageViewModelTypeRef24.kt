/*
 * Type token for the language selection view model, resolved in the fragment's context.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.select_language.BpSelectLanguageContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpSelectLanguageViewModelTypeRef24: TypeReference<BpSelectLanguageContract.BpSelectLanguageViewModel>()
