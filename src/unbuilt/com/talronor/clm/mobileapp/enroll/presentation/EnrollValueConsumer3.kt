/*
 * Writes each received string into the enroll record's value, replacing the previous one so the
 * record tracks the latest emission.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import com.talronor.clm.mobileapp.enroll.data.EnrollRecordData
import io.reactivex.functions.Consumer

/**
 * Enroll value consumer3
 *
 * @param T
 * @param enroll
 */
internal class EnrollValueConsumer3<T>(private val enroll: EnrollRecordData) : Consumer<String>  {
    override fun accept(t: String) {
        enroll.value = t
    }
}
