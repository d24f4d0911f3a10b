/*
 * Tests the address use case on MemberTestApp. The add helper runs through offMain, because the
 * local store refuses main-thread writes, and ids reads back the sorted list of ids. The tests
 * check three things: ids start at SINGLETON_ID and rise by one, the active flag passed in is not
 * kept, and deleting the first address fails with ForbiddenAddressModificationException while
 * deleting another succeeds.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.member.data.model.realm.Address
import com.github.salomonbrys.kodein.instance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Addresses: added ones get the next id and start unselected; the main address cannot be deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MemberTestApp::class)
class AddressTest {
    private lateinit var app: MemberTestApp
    private val useCase get() = app.kodein.instance<AddressContract.AddressUseCase>()

    @Before
    fun setUp() {
        app = MemberTestApp.start()
    }

    @After
    fun tearDown() = MemberTestApp.stop()

    private fun add(name: String) = MemberTestApp.offMain {
        // Each address is sent with active = true and no house value.
        useCase.addAddress(Address(name = name, street = "Main St 1", city = "Vigo", postalCode = "36201", active = true)).blockingAwait()
    }

    private fun ids() = useCase.getCustomerAddresses().blockingGet().map { it.id }.sorted()

    @Test
    fun addedAddressesGetTheNextIdAndStartUnselected() {
        add("Home")
        add("Work")

        // Two adds give SINGLETON_ID and SINGLETON_ID + 1.
        assertEquals(listOf(SINGLETON_ID, SINGLETON_ID + 1), ids())
        val addresses = useCase.getCustomerAddresses().blockingGet()
        // Both were added as active, yet none comes back active.
        assertTrue(addresses.none { it.active })
        // Although add never sets house, every stored address has "A".
        assertTrue(addresses.all { it.house == "A" })
    }

    @Test
    fun theMainAddressCannotBeDeletedButAnotherCan() {
        add("Home")
        add("Work")

        // test() subscribes and asserts the error type; this call is made on the test thread, not
        // through offMain.
        useCase.deleteAddress(SINGLETON_ID).test().assertError(AddressContract.ForbiddenAddressModificationException::class.java)
        MemberTestApp.offMain { useCase.deleteAddress(SINGLETON_ID + 1).blockingAwait() }

        // Only the main address remains.
        assertEquals(listOf(SINGLETON_ID), ids())
    }
}
