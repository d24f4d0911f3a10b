/*
 * Moshi adapter that reads and writes a RealmList as a JSON array and hands each element to
 * elementAdapter. FACTORY builds one for any requested RealmList type, wrapped with nullSafe, and
 * looks up the element adapter from the list's type argument.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.realm.RealmList
import io.realm.RealmModel
import java.lang.reflect.Type

class RealmListAdapter<T : RealmModel>(
    val elementAdapter: JsonAdapter<T>
) : JsonAdapter<RealmList<T>>() {

    override fun toJson(writer: JsonWriter, value: RealmList<T>?) {
        // A null list called directly writes an empty array. Through nullSafe, null is written as
        // a JSON null before this method runs.
        writer.beginArray()
        value?.forEach {
            elementAdapter.toJson(writer, it)
        }
        writer.endArray()
    }

    override fun fromJson(reader: JsonReader): RealmList<T>? {
        // Every element of the array is read in order into a new list that is not yet managed by
        // any realm.
        val realmList = RealmList<T>()
        reader.beginArray()

        while (reader.hasNext()) {
            realmList.add(elementAdapter.fromJson(reader))
        }

        reader.endArray()
        return realmList
    }

    companion object {
        val FACTORY = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<RealmList<RealmModel>>? {
                val rawType = Types.getRawType(type)
                // Other types return null, so Moshi moves on to its next factory.
                if (rawType == RealmList::class.java) {
                    val elementAdapter: JsonAdapter<RealmModel> = moshi.adapter(Types.collectionElementType(type, RealmList::class.java))
                    return RealmListAdapter(elementAdapter).nullSafe()
                }
                return null
            }
        }
    }

}
