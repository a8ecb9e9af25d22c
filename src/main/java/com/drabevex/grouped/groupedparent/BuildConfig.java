package com.drabevex.grouped.groupedparent;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.drabevex.grouped.groupedparent";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 131;
    public static final String VERSION_NAME = "3.3.1";
}
