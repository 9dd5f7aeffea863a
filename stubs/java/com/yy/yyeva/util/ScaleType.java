/*
 * Stand-in for YYEVA's ScaleType: how the animation is fitted into the view.
 */
package com.yy.yyeva.util;

public enum ScaleType {
    FIT_CENTER
}
