/*
 * Stand-in for ZEGO Express's ZegoPlayerState: the state of a played stream: not played, waiting for
 * the stream to appear in the room, playing.
 */
package im.zego.zegoexpress.constants;

public enum ZegoPlayerState {
    NO_PLAY, PLAY_REQUESTING, PLAYING
}
