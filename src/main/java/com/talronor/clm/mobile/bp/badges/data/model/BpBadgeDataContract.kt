/*
 * Declares read-only views of a badge, its category and its progress tracker, which the Realm
 * classes in the realm package implement; a badge links to at most one category and at most one
 * tracker.
 */
package com.talronor.clm.mobile.bp.badges.data.model

interface BpBadgeDataContract {

    interface BpBadge {
        val code: String
        val name: String
        val description: String?
        val disclaimer: String?
        val imageId: Long
        val displayPriority: Long
        val achieved: Boolean
        val category: BpBadgeCategory?
        val tracker: BpBadgeTracker?
    }

    interface BpBadgeCategory {
        val code: String
        val name: String
        val description: String
        val disclaimer: String
        val imageId: Long
        val displayPriority: Long
    }

    interface BpBadgeTracker {
        val maxValue: Long
        /**
         * Read against maxValue; nothing in these types keeps currValue within 0..maxValue.
         */
        val currValue: Long
        val displayTypeCode: String
    }
}
