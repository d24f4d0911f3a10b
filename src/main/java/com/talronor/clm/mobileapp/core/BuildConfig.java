package com.talronor.clm.mobileapp.core;

/**
 * Build constants of the core part; they follow the app's build (bpes/BuildConfig.java).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.talronor.clm.mobileapp.core";
    public static final String BUILD_TYPE = "release";
}
