/*
 * Response carrying, beside the BaseResult status, a list of City entries, each an id and a count,
 * filled by Gson from the "data", "_id" and "count" JSON keys.
 */
package com.garrenex.android.framework.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CityRoomResult extends BaseResult {

    private static final long serialVersionUID = 8209255961608028486L;

    @SerializedName("data")
    private List<City> mData;

    /**
     * Returns null when the response had no "data" key.
     */
    public List<City> getData() {
        return mData;
    }

    public static class City implements Serializable {

        private static final long serialVersionUID = 8385412929456238197L;

        @SerializedName("_id")
        private String mId;
        @SerializedName("count")
        private long mCount;

        public String getId() {
            return mId;
        }

        public long getCount() {
            return mCount;
        }
    }
}
