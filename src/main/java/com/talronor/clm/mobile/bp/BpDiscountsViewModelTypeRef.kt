/*
 * Kodein type token for looking up the discounts view model by its contract interface.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.discounts.BpDiscountsContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpDiscountsViewModelTypeRef : TypeReference<BpDiscountsContract.BpDiscountsViewModel>()
