/*
 * Declares an empty class that has no fields, methods or constructor parameters.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.util

class BpDynamicPriceplanDialogKt {
}
