/*
 * Bundles a label, an Int icon id, a destination string and an app name.
 */
package com.talronor.clm.mobileapp.core.data.model

class ShortcutData(
    val label: String,
    val iconId: Int,
    val shortcutDestination: String,
    val appName: String
)
