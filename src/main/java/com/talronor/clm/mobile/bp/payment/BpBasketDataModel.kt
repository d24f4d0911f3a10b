package com.talronor.clm.mobile.bp.payment

/**
 * The basket shown on the points-and-voucher step of a payment; the state holds it as a whole.
 */
class BpBasketDataModel
