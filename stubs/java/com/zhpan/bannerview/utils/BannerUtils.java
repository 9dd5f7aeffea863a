/*
 * Stands in for BannerViewPager's BannerUtils: a looping banner's pager runs over a long range of
 * positions; these map between them and the item index.
 */
package com.zhpan.bannerview.utils;

public final class BannerUtils {

    /** The pager positions of a looping banner. */
    public static final int MAX_VALUE = 500;

    private BannerUtils() {}

    public static int getRealPosition(int position, int pageSize) {
        return pageSize <= 0 ? 0 : position % pageSize;
    }

    /** The pager position in the middle of the range that shows item 0. */
    public static int getOriginalPosition(int pageSize) {
        return pageSize <= 0 ? 0 : MAX_VALUE / 2 - (MAX_VALUE / 2) % pageSize;
    }
}
