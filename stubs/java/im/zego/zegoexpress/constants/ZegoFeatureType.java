/*
 * Stand-in for ZEGO Express's ZegoFeatureType: the engine features the app asks about before it
 * creates the engine.
 */
package im.zego.zegoexpress.constants;

public enum ZegoFeatureType {
    VIDEO
}
