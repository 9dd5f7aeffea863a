/*
 * Stand-in for FaceUnity's FUInputTextureEnum: the kind of GL texture the renderer is given.
 */
package com.faceunity.core.enumeration;

public enum FUInputTextureEnum {
    FU_ADM_FLAG_COMMON_TEXTURE
}
