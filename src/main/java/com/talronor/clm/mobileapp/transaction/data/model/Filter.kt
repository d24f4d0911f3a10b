/*
 * Read-only contract exposing a label string and a value string.
 */
package com.talronor.clm.mobileapp.transaction.data.model

interface Filter {
    val label: String
    val value: String
}
