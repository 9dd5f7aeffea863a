/*
 * Exposes one fixed version tag string as a compile-time constant.
 */
package com.garrenex.android.framework;

public final class BuildAppEnv {

    public static final String VERSION_TAG = "12072109";
}
