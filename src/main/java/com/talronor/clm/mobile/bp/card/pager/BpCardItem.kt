/*
 * Holds one pager card's number, status text and virtual flag, which picks its page layout.
 */
package com.talronor.clm.mobile.bp.card.pager

class BpCardItem(val cardNumber: String,
                 val cardStatus: String,
                 val isCardVirtual: Boolean)
