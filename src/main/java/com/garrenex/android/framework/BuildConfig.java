package com.garrenex.android.framework;

public final class BuildConfig {

    /** 本库的包名 */
    public static final String LIBRARY_PACKAGE_NAME = "com.garrenex.android.framework";
    /** 编译类型 */
    public static final String BUILD_TYPE = "release";
    /** 编译风格 */
    public static final String FLAVOR = "product";
    /** 编译时间：12072109 */
    public static final String BUILD_TIME = "12072109";
    /** 当前版本 */
    public static final int APP_VERSION_CODE = 1020;

    /** 是否开启调试模式 */
    public static final boolean DEBUG = false;
    /** 是否为测试模式（只有 DEBUG 模式才能开启） */
    public static final boolean APP_TEST_MODE = true && DEBUG;
}
