/*
 * Stand-in for FaceUnity's FaceUnityDataFactory: the beauty settings being edited, each beauty
 * parameter's intensity (0 to 1) and the chosen filter, starting from the saved ones. FaceUnityView
 * edits them; the stand-in renderer leaves frames unchanged, so binding them to it changes nothing.
 */
package com.faceunity.nama.data;

import com.faceunity.nama.repo.FaceBeautySource;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class FaceUnityDataFactory {
    public static final String FILTER = "filter";

    public final LinkedHashMap<String, Float> params = new LinkedHashMap<>();
    public String filter;

    public FaceUnityDataFactory(JSONObject saved) {
        params.put("磨皮", 0.7f);
        params.put("美白", 0.5f);
        params.put("红润", 0.5f);
        params.put("瘦脸", 0.3f);
        params.put("大眼", 0.3f);
        for (String name : params.keySet()) {
            params.put(name, (float) saved.optDouble(name, params.get(name)));
        }
        filter = saved.optString(FILTER, FaceBeautySource.buildFilters().get(0));
    }

    public void bindCurrentRenderer() {
    }

    /** The settings as one record, as they are saved. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (String name : params.keySet()) json.put(name, (double) params.get(name));
            json.put(FILTER, filter);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
