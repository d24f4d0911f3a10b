/*
 * Code/value pair sent as a customer attribute; EnrollmentData.make builds these from attribute
 * records.
 */
package com.talronor.clm.mobileapp.enroll.data

open class SendAttributes(override var code: String,
                          override var value: String): CLMSendAttributes
