/*
 * Stand-in for FaceUnity's FUBeautyConfigManager: holds the saved beauty settings and the data
 * factory that edits them.
 */
package com.faceunity.nama.utils;

import com.faceunity.nama.data.FaceUnityDataFactory;
import com.faceunity.nama.data.disksource.facebeauty.FUDiskFaceBeautyUtils;

import org.json.JSONObject;

public class FUBeautyConfigManager {
    private static FUBeautyConfigManager instance;

    /** The settings as saved on disk. */
    public final JSONObject fUDiskFaceBeautyData = FUDiskFaceBeautyUtils.load();
    private final FaceUnityDataFactory faceUnityDataFactory = new FaceUnityDataFactory(fUDiskFaceBeautyData);

    public static synchronized FUBeautyConfigManager getInstance() {
        if (instance == null) instance = new FUBeautyConfigManager();
        return instance;
    }

    public FaceUnityDataFactory getFaceUnityDataFactory() {
        return faceUnityDataFactory;
    }

    /** The settings being edited, as one record. */
    public JSONObject getCurrentBeautyConfig() {
        return faceUnityDataFactory.toJson();
    }
}
