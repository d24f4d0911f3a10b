package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.realm.Parameter
import com.talronor.clm.mobileapp.core.presentation.BaseApplication
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Filtered and unfiltered list queries on the app's local repository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class RealmRepositoryQueryTest {

    @Test
    fun filterPredicateSelectsOnlyCheckedValuesOfTheField() {
        val repository = CoreTestGraph.localRepository(CoreTestGraph.app())
        CoreTestGraph.offMain {
            // Saves three parameters: names a, b, c, codes A, B, C and values va, vb, vc.
            listOf("a", "b", "c").forEach { repository.save(Parameter(name = it, code = it.uppercase(), value = "v$it")) }
        }

        // EQUAL with a list of values matches any one of them, here a or c.
        val filter = CLMFilterPredicate().addCondition("name", CLMFilterPredicate.TypeFilter.EQUAL, listOf("a", "c"))
        // Sorted so the assertion does not depend on query order.
        val found = repository.getList(Parameter::class.java, filter, null).map { it.name }.sorted()

        assertEquals(listOf("a", "c"), found)
        // A null filter returns all three rows. The cast selects the overload.
        assertEquals(3, repository.getList(Parameter::class.java, null as CLMFilterPredicate?, null).size)
    }
}
