/*
 * Stand-in for FaceUnity's FUAIProcessorEnum: the kind of AI tracking whose status changed. The
 * stand-in renderer tracks nothing, so it reports none.
 */
package com.faceunity.core.enumeration;

public enum FUAIProcessorEnum {
}
