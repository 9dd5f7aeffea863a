/*
 * A file to publish: its format, kind (1 video), link and the text that goes with it.
 */
package com.garrenex.android.framework.bean;

public class PPUploadRequest {

    private String format;
    private int type;
    private String url;
    private String text;

    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
