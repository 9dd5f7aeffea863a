/*
 * Asks the server to start a 1-to-1 call: the invitee, how the call was started, audio or video,
 * the source page, and whether the system started it.
 */
package com.garrenex.android.framework.bean;

public class LaunchCallRequest {

    private Long inviteeId;
    private String callType;
    private String category;
    private String source;
    private boolean systemLaunch;

    public Long getInviteeId() { return inviteeId; }
    public void setInviteeId(Long inviteeId) { this.inviteeId = inviteeId; }
    public String getCallType() { return callType; }
    public void setCallType(String callType) { this.callType = callType; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public boolean getSystemLaunch() { return systemLaunch; }
    public void setSystemLaunch(boolean systemLaunch) { this.systemLaunch = systemLaunch; }
}
