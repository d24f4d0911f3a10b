/*
 * Declares the read-side contracts for web components: a component with a code holds a list of
 * entries, and each entry has a code, an id and a list of typed attributes.
 */
package com.talronor.clm.mobile.bp.web_component.data.model

import io.realm.RealmList

interface BpWebComponentDataContract {

    interface BpWebComponent {

        val code: String?
        val items: RealmList<out BpWebComponentAttributes>
    }

    interface BpWebComponentAttributes {

        val code: String?
        val attributes: RealmList<out BpWebComponentAttribute>?
        var id: String?
    }

    interface BpWebComponentAttribute {

        var normalizedValue: String?
        val code: String?
        val name: String?
        val typeCode: String?
        val value: String?
    }
}
