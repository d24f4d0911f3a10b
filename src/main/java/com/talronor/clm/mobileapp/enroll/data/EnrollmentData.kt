/*
 * Collects enrollment form values into one CLMEnrollData object. The make method walks a list of
 * EnrollRecordData records and routes each one by type, parent and id. FROM_ATTRIBUTE records
 * become SendAttributes. Records with parent "address" build the address. All other records are
 * matched by id onto top-level fields. Properties keep their defaults until make runs, so make has
 * to be called before the object is read.
 */
package com.talronor.clm.mobileapp.enroll.data

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

open class EnrollmentData(
                          override var firstName: String = "",
                          override var lastName: String = "",
                          override var birthDate: Long = 0L,
                          override var password: String = "",
                          override var login: String = "",
                          override var address: Any = Address(),
                          override var permissions: Any = Permissions(),
                          override var termsAndConditions: Boolean = true,
                          override var noIdentifier: Boolean = true,
                          // Without wildcards in the field's type, so Moshi can write the attributes.
                          override var customerAttributes: List<@JvmSuppressWildcards SendAttributes> = ArrayList()) : CLMEnrollData {

    /**
     * The loyalty card number given on the first page; null (and so left out of the request)
     * when the user has no card.
     */
    var identifierNo: String? = null

    /**
     * The two checks below are independent, so an attribute record is also matched against the
     * parent and id rules.
     */
    fun make(enrollmentHelperList: List<EnrollRecordData>) {
        val cbh = enrollmentHelperList

        var attributes: MutableList<SendAttributes> = mutableListOf()

        cbh.forEach {

            if(it.recordType == EnrollRecordType.FROM_ATTRIBUTE) {
                attributes.add(
                    SendAttributes(
                        it.id,
                        it.value ?: ""
                    )
                )
            }

            // "address" is the only parent handled, so records with any other non-empty parent are
            // ignored.
            if(it.parent != "" && it.parent != null)
                when(it.parent) {
                    "address" -> {
                        // A fresh Address is built for every address record, and only the id
                        // "email" copies a value into it, so address keeps just what the last such
                        // record set.
                        val tempAddress = Address()

                        if(it.id == "email") {
                            tempAddress.email = it.value ?: ""
                        }

                        address = tempAddress
                    }
                }
            else {
                when (it.id) {
                    "login" -> login = it.value ?: ""
                    "firstName" -> firstName = it.value ?: ""
                    "lastName" -> lastName = it.value ?: ""
                    "birthDate" -> {
                        // A null or empty value is written back into the record as "0", giving
                        // birthDate 0L. A non-numeric value such as "abc" throws
                        // NumberFormatException.
                        if (it.value == null || it.value == "") it.value = "0"
                        birthDate = (it.value)?.toLong()!!
                    }
                    "password" -> password = it.value ?: ""
                    "termsAndConditions" -> termsAndConditions = getProper(it.value ?: "")
                    "noIdentifier" -> noIdentifier = getProper(it.value ?: "")
                    // An empty card number, as left by "I don't have a loyalty card", keeps
                    // noIdentifier.
                    "cardNumber" -> if (it.value != "") {
                        // A null value also passes the check above, which leaves identifierNo null
                        // while noIdentifier still becomes false.
                        identifierNo = it.value
                        noIdentifier = false
                    }
                }
            }

        }

        // The list is replaced rather than appended to, so calling make again drops attributes
        // from the earlier call.
        customerAttributes = attributes
    }

    /**
     * Only the exact string "T" maps to true; "t", "true" and "" all give false.
     */
    private fun getProper(value: String): Boolean = value == "T"

    /**
     * Formats a millisecond epoch timestamp with the given pattern, using German locale names.
     */
    private fun convertLongToDate(formatType: String, time: Long): String {
        val date = Date(time)
        val format = SimpleDateFormat(formatType, Locale.GERMAN)

        return format.format(date)
    }
}
