/*
 * The two keyboard states emitted by KeyboardManager's status stream.
 */
package com.talronor.clm.mobile.bp.util

enum class KeyboardStatus {
    OPEN, CLOSED
}
