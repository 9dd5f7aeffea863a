/*
 * Holds a lazily built list of count and label pairs. Six entries carry fixed positive counts and
 * two carry the negative sentinel counts defined here, so those two can never be mistaken for a
 * real amount.
 */
package com.garrenex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GiftCountInfo implements Serializable {

    private List<Data> list;
    /**
     * Both sentinels are below zero, while every fixed entry is at least 1.
     */
    public static long CLEAR_COUNT = -1;
    public static long EDIT_COUNT = -2;

    public static class Data {
        public Data() {
        }

        public Data(long count, String desc) {
            this.count = count;
            this.desc = desc;
        }

        private long count;

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        private String desc;
    }

    /**
     * Builds the eight entries only on the first call and returns that same mutable list
     * afterwards, so changes made by a caller persist. The sentinel values are read when the list
     * is built.
     */
    public List<Data> getList() {
        if (list == null) {
            list = new ArrayList<>();
            list.add(new Data(1, "一心一意"));
            list.add(new Data(10, "十全十美"));
            list.add(new Data(188, "要抱抱"));
            list.add(new Data(520, "我爱你"));
            list.add(new Data(999, "长长久久"));
            list.add(new Data(1314, "生生世世"));
            list.add(new Data(CLEAR_COUNT, "余额清空"));
            list.add(new Data(EDIT_COUNT, "自定义"));
        }
        return list;
    }


}
