/*
 * Plain mutable holder with a URL string and two public int fields.
 */
package com.garrenex.android.bean;

public class PhotoInfo {

    public String url;
    public int w;
    public int h;
}
