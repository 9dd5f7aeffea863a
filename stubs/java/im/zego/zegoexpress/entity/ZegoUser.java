/*
 * Stand-in for ZEGO Express's ZegoUser: a user of a room, by ID and display name.
 */
package im.zego.zegoexpress.entity;

public class ZegoUser {
    public String userID;
    public String userName;

    public ZegoUser(String userID, String userName) {
        this.userID = userID;
        this.userName = userName;
    }
}
