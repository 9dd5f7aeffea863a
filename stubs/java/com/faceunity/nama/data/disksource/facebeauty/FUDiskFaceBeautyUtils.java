/*
 * Stand-in for FaceUnity's FUDiskFaceBeautyUtils: keeps the beauty settings in a JSON file (set by
 * FURenderer.setup) and reads them back.
 */
package com.faceunity.nama.data.disksource.facebeauty;

import com.faceunity.nama.data.FaceUnityDataFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FUDiskFaceBeautyUtils {
    public static volatile File file;

    /** The saved settings, or an empty record when none were saved. */
    public static JSONObject load() {
        try {
            if (file != null && file.exists()) return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // unreadable: start from the defaults
        }
        return new JSONObject();
    }

    /** Copies the current settings into the saved record (a filter only if it is offered) and writes it. */
    public static void saveFaceBeautyData2File(JSONObject disk, JSONObject current, List<String> filters) {
        try {
            for (Iterator<String> names = current.keys(); names.hasNext(); ) {
                String name = names.next();
                if (!FaceUnityDataFactory.FILTER.equals(name) || filters.contains(current.getString(name))) disk.put(name, current.get(name));
            }
            if (file != null) Files.write(file.toPath(), disk.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("beauty settings not saved", e);
        }
    }
}
