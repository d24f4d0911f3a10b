package com.talronor.clm.mobile.bp.payment

/**
 * One row of the points-and-voucher list of a payment.
 */
class BpPointsAndVoucherData
