/*
 * Encodes call business events as ints: the bits from 16 up name a category (a 1v1 call event or a
 * 1v1 end reason) and bits 8 to 15 carry a sub-code, so is1v1Call and is1v1End classify any code
 * by masking away the lower bits.
 */
package com.garrenex.android.rtc.bean;

public class CallBusinessType {
    private static final int OFFSET = 16;
    /**
     * Equals 0xFFFF0000 and keeps only the category bits, so any sub-code up to 255 shifted by
     * SUB_OFFSET is dropped when classifying.
     */
    private static final int MASK = 0b1111_1111_1111_1111 << OFFSET;
    private static final int SUB_OFFSET = 8;


    /**
     * 请求 1 v 1 语聊
     */
    public static final int CALL_1V1 = 1 << OFFSET;
    public static final int LAUNCH_CALL_1V1 = CALL_1V1 + (0b00000001 << (SUB_OFFSET));
    /**
     * Shifts by SUB_OFFSET + 1, so the sub-code is 2: 65536 + 512 = 66048.
     */
    public static final int LAUNCH_CALL_INVITE_1V1 = CALL_1V1 + (0b00000001 << (SUB_OFFSET + 1));
    public static final int INVITE_CALL_RECEIVE_1V1 = CALL_1V1 + (0b00000100 << (SUB_OFFSET));
    public static final int INVITE_CALL_REJECT_1V1 = CALL_1V1 + (0b00000101 << (SUB_OFFSET));
    public static final int RECEIVE_LAUNCH_CALL_1V1 = CALL_1V1 + (0b00000011 << (SUB_OFFSET));
    public static final int MATCH_CALL_RECEIVE_1V1 = CALL_1V1 + (0b00000110 << (SUB_OFFSET));

    /**
     * 结束 1 v 1
     */
    private static final int END_1V1 = 2 << OFFSET;
    public static final int END_CALLING_1V1_NORMAL = END_1V1 + (1 << SUB_OFFSET);

    public static final int END_WAITING_1V1_NORMAL = END_1V1 + (2 << SUB_OFFSET);
    public static final int END_1V1_LOGIN_PUBLISH_TIMEOUT = END_1V1 + (3 << SUB_OFFSET);
    public static final int END_1V1_PUBLISH_TIMEOUT = END_1V1 + (4 << SUB_OFFSET);
    public static final int END_1V1_LOGIN_ERROR = END_1V1 + (5 << SUB_OFFSET);
    public static final int END_1V1_RECEIVE_EXIT = END_1V1 + (6 << SUB_OFFSET);
    public static final int END_1V1_RECEIVE_END = END_1V1 + (7 << SUB_OFFSET);
    public static final int END_1V1_USER_LOGOUT = END_1V1 + (10 << SUB_OFFSET);
    /**
     * 校验错误
     */
    public static final int END_1V1_CHECK_STATUS_ERROR = END_1V1 + (8 << SUB_OFFSET);
    /**
     * 用户主动取消
     */
    public static final int END_1V1_CHECK_STATUS_CANCEL = END_1V1 + (9 << SUB_OFFSET);

    /**
     * Example: LAUNCH_CALL_1V1 is 65536 + 256 = 65792; masking leaves 65536, which equals
     * CALL_1V1, so it returns true.
     */
    public static boolean is1v1Call(int businessType) {
        return (businessType & MASK) == CALL_1V1;
    }

    public static boolean is1v1End(int businessType) {
        return (businessType & MASK) == END_1V1;
    }

}
