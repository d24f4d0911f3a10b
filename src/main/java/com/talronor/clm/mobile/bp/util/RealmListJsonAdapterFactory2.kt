/*
 * Lets Moshi read and write RealmList types. For an unannotated RealmList it builds a null-safe
 * adapter chosen by element type: BpRealmString elements use RealmStringListAdapter, and all
 * others use BasicRealmListAdapter. Other types and annotated ones get null, leaving them to other
 * factories.
 */
package com.talronor.clm.mobile.bp.util

import com.talronor.clm.mobile.bp.offers.data.model.realm.BpRealmString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.realm.RealmList
import io.realm.RealmObject

import java.lang.reflect.Type

class RealmListJsonAdapterFactory2 : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        return when {
            // Any qualifier annotation opts out, so qualified RealmList fields fall through to
            // other adapters.
            !annotations.isEmpty()              -> null
            rawType == RealmList::class.java    -> newRealmListAdapter<RealmObject>(type, moshi).nullSafe()
            else                                -> null
        }
    }

    private fun <T : RealmObject> newRealmListAdapter(type: Type, moshi: Moshi): JsonAdapter<RealmList<T>> {
        // Example: RealmList<BpRealmString> yields BpRealmString, which selects the String-based
        // adapter below.
        val elementType = Types.collectionElementType(type, RealmList::class.java)

        return if(elementType == BpRealmString::class.java) {
            RealmStringListAdapter<T>(moshi.adapter(String::class.java))
        } else {
            BasicRealmListAdapter<T>(moshi.adapter(elementType))
        }
    }

}
