/*
 * Holds an array of classes marked not removable, compared by reference.
 */
package com.talronor.clm.mobileapp.core.data.model

class RealmDataConfiguration(val notRemovableClasses: Array<Class<*>>)
