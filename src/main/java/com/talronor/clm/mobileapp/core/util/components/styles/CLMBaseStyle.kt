/*
 * Abstract root for styles, each one carrying only an integer key.
 */
package com.talronor.clm.mobileapp.core.util.components.styles

abstract class CLMBaseStyle(val key: Int)
