/*
 * Stand-in for RongCloud's io.rong.common.ParcelUtils: the null-safe Parcel reads and writes that
 * message contents use. Each value is written behind a presence flag, so a null reads back as null
 * (numbers as 0), and reads must follow the order of the writes.
 */
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    private static boolean present(Parcel in) {
        return in.readInt() == 1;
    }

    private static boolean flag(Parcel out, Object value) {
        out.writeInt(value == null ? 0 : 1);
        return value != null;
    }

    public static void writeToParcel(Parcel out, String value) {
        if (flag(out, value)) out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Integer value) {
        if (flag(out, value)) out.writeInt(value);
    }

    public static void writeToParcel(Parcel out, Long value) {
        if (flag(out, value)) out.writeLong(value);
    }

    public static void writeToParcel(Parcel out, Double value) {
        if (flag(out, value)) out.writeDouble(value);
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        if (flag(out, value)) out.writeParcelable(value, 0);
    }

    public static void writeToParcel(Parcel out, List<?> value) {
        writeListToParcel(out, value);
    }

    public static void writeToParcel(Parcel out, Map<?, ?> value) {
        if (flag(out, value)) out.writeMap(value);
    }

    public static void writeListToParcel(Parcel out, List<?> value) {
        if (flag(out, value)) out.writeList(value);
    }

    public static String readFromParcel(Parcel in) {
        return present(in) ? in.readString() : null;
    }

    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return present(in) ? in.readParcelable(type.getClassLoader()) : null;
    }

    public static int readIntFromParcel(Parcel in) {
        return present(in) ? in.readInt() : 0;
    }

    public static long readLongFromParcel(Parcel in) {
        return present(in) ? in.readLong() : 0L;
    }

    public static double readDoubleFromParcel(Parcel in) {
        return present(in) ? in.readDouble() : 0.0;
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> readListFromParcel(Parcel in, Class<T> type) {
        if (!present(in)) return null;
        ArrayList<T> list = new ArrayList<>();
        in.readList(list, type.getClassLoader());
        return list;
    }

    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> readMapFromParcel(Parcel in) {
        if (!present(in)) return null;
        HashMap<K, V> map = new HashMap<>();
        in.readMap(map, ParcelUtils.class.getClassLoader());
        return map;
    }
}
