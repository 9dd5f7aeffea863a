/*
 * Request body for sending a gift. The three factories fill the same fields and differ only in the
 * scene string ("IM", "CALL" or "LIVE_ROOM") and in whether an extra map is attached. The price
 * argument of each factory is stored in the from field through setFrom. The recipient list and the
 * extra map are kept by reference, not copied.
 */
package com.garrenex.android.framework.bean;

import java.util.List;
import java.util.Map;

public class SendGiftBody {

    /**
     * IM gifts carry no extra map, so extra stays null for bodies built here.
     */
    public static SendGiftBody imGift(long wavesGiftid, long number, int wavesPrice, List<Long> toUserIdList) {
        SendGiftBody sendGiftBody = new SendGiftBody();
        sendGiftBody.setToUserIdList(toUserIdList);
        sendGiftBody.setGiftId(wavesGiftid);
        sendGiftBody.setNumber(number);
        // The wavesPrice argument becomes the from field; getFrom returns that same value.
        sendGiftBody.setFrom(wavesPrice);
        sendGiftBody.setScene("IM");
        return sendGiftBody;
    }
    /**
     * extra is stored exactly as passed, including null.
     */
    public static SendGiftBody callGift(long wavesGiftid, long number, int wavesPrice, List<Long> toUserIdList, Map<String, Object> extra) {
        SendGiftBody sendGiftBody = new SendGiftBody();
        sendGiftBody.setToUserIdList(toUserIdList);
        sendGiftBody.setGiftId(wavesGiftid);
        sendGiftBody.setNumber(number);
        sendGiftBody.setFrom(wavesPrice);
        sendGiftBody.setScene("CALL");
        sendGiftBody.setExtra(extra);
        return sendGiftBody;
    }
    public static SendGiftBody matchmakingGift(long wavesGiftid, long number, int wavesPrice, List<Long> toUserIdList, Map<String, Object> extra) {
        SendGiftBody sendGiftBody = new SendGiftBody();
        sendGiftBody.setToUserIdList(toUserIdList);
        sendGiftBody.setGiftId(wavesGiftid);
        sendGiftBody.setNumber(number);
        sendGiftBody.setFrom(wavesPrice);
        sendGiftBody.setScene("LIVE_ROOM");
        sendGiftBody.setExtra(extra);
        return sendGiftBody;
    }

    private List<Long> toUserIdList;
    private long giftId;
    private long number;
    /**
     * Holds whatever was passed as wavesPrice to a factory or to setFrom.
     */
    private int from;
    private String scene;
    private Map<String,Object> extra;

    public List<Long> getToUserIdList() {
        return toUserIdList;
    }

    /**
     * The list is assigned, not copied, so later changes the caller makes to it show up in this
     * body.
     */
    public void setToUserIdList(List<Long> toUserIdList) {
        this.toUserIdList = toUserIdList;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int wavesPrice) {
        this.from = wavesPrice;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }
}
