/*
 * Stand-in for VAP's AnimConfig: the configuration of the animation being played, handed to the
 * listener. The stand-in decodes no frames, so it carries nothing the app reads.
 */
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
