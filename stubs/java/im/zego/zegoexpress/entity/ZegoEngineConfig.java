/*
 * Stand-in for ZEGO Express's ZegoEngineConfig: advanced key/value settings, set before the engine is
 * created.
 */
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
