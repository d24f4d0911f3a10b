/*
 * Checks how the local Realm repository turns CLMFilterPredicate objects into queries, using a
 * repository from CoreTestGraph with rows saved off the main thread. The first test uses a plain
 * condition on one field of Parameter. The second builds relation filters, where a Parameter row
 * is kept when its value, used as a foreign key, points to a Dictionary whose fields match. The
 * test relies on each parameter's value naming the id of one saved dictionary.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.realm.Dictionary
import com.talronor.clm.mobileapp.core.data.model.realm.Parameter
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RealmRepositoryQueryTest {

    @Test
    fun filterPredicateSelectsOnlyCheckedValuesOfTheField() {
        val repository = CoreTestGraph.localRepository(CoreTestGraph.app())
        CoreTestGraph.offMain {
            listOf("a", "b", "c").forEach { repository.save(Parameter(name = it, code = it.uppercase(), value = "v$it")) }
        }

        // An EQUAL condition with two values keeps rows whose name equals either one, so a and c
        // are kept and b is dropped.
        val filter = CLMFilterPredicate().addCondition("name", CLMFilterPredicate.TypeFilter.EQUAL, listOf("a", "c"))
        val found = repository.getList(Parameter::class.java, filter, null).map { it.name }.sorted()

        assertEquals(listOf("a", "c"), found)
        // A null filter applies no condition and returns all three rows.
        assertEquals(3, repository.getList(Parameter::class.java, null as CLMFilterPredicate?, null).size)
    }

    @Test
    fun relationFiltersKeepTheirOwnKeysAndReadFieldTypesOnTheRelatedClass() {
        val repository = CoreTestGraph.localRepository(CoreTestGraph.app())
        CoreTestGraph.offMain {
            repository.save(listOf(Dictionary(code = "A", domain = "D", imageId = 7), Dictionary(code = "B", domain = "D", imageId = 8)))
            repository.save(listOf(Parameter(name = "p1", value = "A-D"), Parameter(name = "p2", value = "B-D")))
        }
        // Builds one active relation filter on a field of Dictionary. Parameter.value is the
        // foreign key and Dictionary.id is the key it must match, with one checked value;
        // defaultNumberValue carries the value used for numeric fields.
        fun related(field: String, value: String, number: Double = 0.0) = CLMFilterPredicate.PredicateFilterDataAll(
            nameField = "value.$field", isActive = true, foreignKeyField = "value", relationClass = Dictionary::class.java.name,
            primaryKeyField = "id", typeFilterInDataBase = CLMFilterPredicate.TypeFilter.EQUAL,
            typesFilter = arrayListOf(CLMFilterPredicate.PredicateFilterDataSingle(isChecked = true, fieldValue = value, defaultNumberValue = number)))
        fun names(vararg entries: CLMFilterPredicate.PredicateFilterDataAll) = repository.getList(Parameter::class.java,
            CLMFilterPredicate().apply { typesFilter = arrayListOf(*entries) }, null).map { it.name }

        // Domain D matches both parameters but code B matches only p2, so the two filters must all
        // hold, each with its own foreign and primary key.
        assertEquals(listOf("p2"), names(related("domain", "D"), related("code", "B")))
        // imageId is numeric on Dictionary, so its type is read from the related class and the
        // number 8.0 is compared instead of the empty string, which gives p2.
        assertEquals(listOf("p2"), names(related("imageId", "", 8.0)))
    }
}
