/*
 * Adapts an attribute that stores a list position into the text of that list entry, so a field
 * shows and edits labels while the shared attribute reference keeps only index strings.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.member.MemberContract
import kotlin.jvm.internal.Ref

class RenderForEachTextListener constructor(private val listBoolean: List<String>, private val screen: EditCustomerScreen, private val state: MemberContract.EditCustomerViewState, private val profileAttribute: Ref.ObjectRef<Attribute?>) : EditCustomerScreen.TextListener {
    /**
     * Reading parses the value as an index: "1" with list [No, Yes] gives "Yes". A null attribute
     * or value gives empty text, and a non-numeric or out-of-range value throws.
     */
    override var value: String
        get() = profileAttribute.element?.value?.let { listBoolean[it.toInt()] } ?: ""
        set(value) {
            // A label not in the list leaves the value unchanged, and with duplicate labels the
            // last matching index wins.
            listBoolean.forEachIndexed { index, s ->
                if (s == value) {
                    profileAttribute.element?.value = index.toString()
                }
            }
        }

}
