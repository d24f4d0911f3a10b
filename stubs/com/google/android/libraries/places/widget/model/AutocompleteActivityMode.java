/*
 * Stand-in for the Places SDK's AutocompleteActivityMode (see api/Places.java for why Places is a
 * stand-in).
 */
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode { FULLSCREEN, OVERLAY }
