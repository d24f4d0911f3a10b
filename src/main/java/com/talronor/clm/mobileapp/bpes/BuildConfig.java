package com.talronor.clm.mobileapp.bpes;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.talronor.clm.mobileapp.bpes";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "bpEs";
    public static final int VERSION_CODE = 39;
    public static final String VERSION_NAME = "3.0.23";
}
