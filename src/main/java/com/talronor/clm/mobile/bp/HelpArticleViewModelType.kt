/*
 * Kodein type token for the BpHelpArticleViewModel contract, which is nested in
 * BpWebComponentContract.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.github.salomonbrys.kodein.TypeReference

internal class HelpArticleViewModelType : TypeReference<BpWebComponentContract.BpHelpArticleViewModel>()
