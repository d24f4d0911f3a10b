/*
 * A Moshi adapter that converts between a JSON array and a Realm list, delegating each element to
 * the supplied element adapter.
 */
package com.talronor.clm.mobile.bp.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import io.realm.RealmList
import io.realm.RealmModel

class BasicRealmListAdapter<T: RealmModel>(val elementAdapter: JsonAdapter<T>): JsonAdapter<RealmList<T>>() {

    override fun fromJson(reader: JsonReader): RealmList<T>? {
        val result = RealmList<T>()

        reader.beginArray()
        while (reader.hasNext()) {
            val value = elementAdapter.fromJson(reader)
            result.add(value)
        }
        reader.endArray()
        return result
    }

    override fun toJson(writer: JsonWriter, value: RealmList<T>?) {
        writer.beginArray()
        // A null list is written as an empty JSON array, so this adapter never emits a JSON null.
        value?.forEach {
            elementAdapter.toJson(writer, it)
        }
        writer.endArray()
    }
}
