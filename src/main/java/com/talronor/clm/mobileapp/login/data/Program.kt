/*
 * Pairs a program's nullable id with its code string.
 */
package com.talronor.clm.mobileapp.login.data

data class Program(val id: Long?,
                   val code: String = "")
