/*
 * Stand-in for YYEVA's EvaAnimConfig: the configuration of the animation being played, handed to the
 * listener. The stand-in decodes no frames, so it carries nothing the app reads.
 */
package com.yy.yyeva;

public class EvaAnimConfig {
}
