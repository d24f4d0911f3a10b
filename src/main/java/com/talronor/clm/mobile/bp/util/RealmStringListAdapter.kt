/*
 * Converts between a JSON array of strings and a RealmList of BpRealmString wrappers, using the
 * supplied String adapter for each element.
 */
package com.talronor.clm.mobile.bp.util

import com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import io.realm.RealmList
import io.realm.RealmModel

class RealmStringListAdapter<T: RealmModel>(val elementAdapter: JsonAdapter<String>) : JsonAdapter<RealmList<T>>() {

    override fun fromJson(reader: JsonReader): RealmList<T>? {

        val realmList = RealmList<T>()

        reader.beginArray()

        while (reader.hasNext()) {

            // If the element adapter yields null, an empty string is stored instead, so the list
            // keeps one entry per array element.
            val element = elementAdapter.fromJson(reader) ?: ""

            // The unchecked cast assumes this adapter is used only for lists whose element type is
            // BpRealmString, as the factory arranges.
            realmList.add(BpRealmString(element) as T)
        }

        reader.endArray()

        return realmList
    }

    override fun toJson(writer: JsonWriter, value: RealmList<T>?) {

        writer.beginArray()

        // A null list is written as an empty array, and elements that are not BpRealmString are
        // left out.
        if(value != null) {
            for (realmObject in value) {
                if(realmObject is BpRealmString) {
                    elementAdapter.toJson(writer, realmObject.stringValue)
                }
            }
        }

        writer.endArray()
    }
}
