/*
 * Declares an empty class with no members, no base type and no registered styles.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

class CLMSpinnerStyles
