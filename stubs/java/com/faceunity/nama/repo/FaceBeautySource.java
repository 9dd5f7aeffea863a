/*
 * Stand-in for FaceUnity's FaceBeautySource: the filters the beauty panel offers, the first being none.
 */
package com.faceunity.nama.repo;

import java.util.ArrayList;
import java.util.Arrays;

public class FaceBeautySource {
    public static ArrayList<String> buildFilters() {
        return new ArrayList<>(Arrays.asList("原图", "自然", "清新", "白皙"));
    }
}
