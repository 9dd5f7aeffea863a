/*
 * Stand-in for ZEGO Express's ZegoScenario: the scenario the engine is tuned for.
 */
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    BROADCAST
}
