/*
 * Invites a user to call back: the invitee and audio or video.
 */
package com.garrenex.android.framework.bean;

public class InviteCallRequest {

    private Long inviteeId;
    private String category;

    public Long getInviteeId() { return inviteeId; }
    public void setInviteeId(Long inviteeId) { this.inviteeId = inviteeId; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
}
