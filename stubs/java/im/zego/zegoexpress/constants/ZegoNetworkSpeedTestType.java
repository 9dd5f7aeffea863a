/*
 * Stand-in for ZEGO Express's ZegoNetworkSpeedTestType: the kind of network speed test that failed;
 * the stand-in runs no speed test, so it reports none.
 */
package im.zego.zegoexpress.constants;

public enum ZegoNetworkSpeedTestType {
}
