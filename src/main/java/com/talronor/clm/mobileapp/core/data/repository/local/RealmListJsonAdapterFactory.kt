/*
 * Moshi factory that serves RealmList types with a RealmListAdapter, using the adapter Moshi gives
 * for the list's element type.
 */
package com.talronor.clm.mobileapp.core.data.repository.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.realm.RealmList
import io.realm.RealmObject
import java.lang.reflect.Type

class RealmListJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Any qualifier annotation makes this factory decline, so annotated lists are left to
        // other adapters.
        if (annotations.isNotEmpty()) {
            return null
        }
        return when (rawType) {
            RealmList::class.java -> {
                newRealmListAdapter<RealmObject>(type, moshi).nullSafe()
            }
            else -> null
        }
    }

    private fun <T : RealmObject> newRealmListAdapter(type: Type, moshi: Moshi): JsonAdapter<RealmList<T?>?> {
        val elementAdapter: JsonAdapter<T> = moshi.adapter(Types.collectionElementType(type, RealmList::class.java))
        // The cast is unchecked, because the element type is only known at runtime from type.
        return RealmListAdapter(elementAdapter) as JsonAdapter<RealmList<T?>?>
    }
}
