/*
 * Stand-in for RongCloud's io.rong.imlib.IMLibExtensionModuleManager: asks the extension modules
 * (a call module) whether they hold a device resource. No such module runs here, so none does.
 */
package io.rong.imlib;

import io.rong.imlib.model.HardwareResource;

public class IMLibExtensionModuleManager {
    private static final IMLibExtensionModuleManager INSTANCE = new IMLibExtensionModuleManager();

    public static IMLibExtensionModuleManager getInstance() {
        return INSTANCE;
    }

    public boolean onRequestHardwareResource(HardwareResource.ResourceType type) {
        return false;
    }
}
