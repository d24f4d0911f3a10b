/*
 * Data-free singleton case of the sealed EnrollRoute type.
 */
package com.talronor.clm.mobileapp.enroll

object LOGIN_ROUTE : EnrollRoute()
