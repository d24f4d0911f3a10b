/*
 * Stores styles in a HashMap keyed by style.key. Adding an existing key replaces that entry, and
 * fromKey throws if the key is absent.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

abstract class CLMStyleContainer<T: CLMBaseStyle> {

    private val container: HashMap<Int, T> = hashMapOf()

    fun addStyles(styles: List<T>) {
        container.putAll(styles.map { Pair(it.key, it) })
    }

    fun addStyle(style: T) {
        container[style.key] = style
    }

    fun fromKey(key: Int): T {
        return container[key]!!
    }
}
