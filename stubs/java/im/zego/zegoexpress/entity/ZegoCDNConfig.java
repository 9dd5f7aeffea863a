/*
 * Stand-in for ZEGO Express's ZegoCDNConfig: where a stream is played from when it comes through a CDN.
 */
package im.zego.zegoexpress.entity;

public class ZegoCDNConfig {
    public String url;
}
