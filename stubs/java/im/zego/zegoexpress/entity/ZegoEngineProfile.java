/*
 * Stand-in for ZEGO Express's ZegoEngineProfile: what the engine is created with: the app's ZEGO
 * account, scenario and Application.
 */
package im.zego.zegoexpress.entity;

import android.app.Application;

import im.zego.zegoexpress.constants.ZegoScenario;

public class ZegoEngineProfile {
    public long appID;
    public String appSign;
    public ZegoScenario scenario;
    public Application application;
}
