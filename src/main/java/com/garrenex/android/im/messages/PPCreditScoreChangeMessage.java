/*
 * Holds a credit score change notice: old and new score, an increment, a form code and four
 * display strings (category, reason, top tip and bottom tip). decodeData copies only the keys
 * present in the JSON payload. encodeData always writes the four ints but writes a string only
 * when it is non-empty. The Parcel constructor and writeToParcel move all eight fields in one
 * fixed order, and the parcel form holds only these fields.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.text.TextUtils;

import com.garrenex.android.framework.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:CreditScoreChange", flag = 16)
public class PPCreditScoreChangeMessage extends BaseMessageContent {

    public PPCreditScoreChangeMessage() {
    }

    private int form;
    private int inc;
    private int oldScore;
    private int newScore;
    private String category;
    private String reason;
    private String topTip;
    private String bottomTip;

    public String getTopTip() {
        return topTip;
    }

    public void setTopTip(String topTip) {
        this.topTip = topTip;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public int getInc() {
        return inc;
    }

    public void setInc(int inc) {
        this.inc = inc;
    }

    public int getOldScore() {
        return oldScore;
    }

    public void setOldScore(int oldScore) {
        this.oldScore = oldScore;
    }

    public int getNewScore() {
        return newScore;
    }

    public void setNewScore(int newScore) {
        this.newScore = newScore;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBottomTip() {
        return bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PPCreditScoreChangeMessage> CREATOR = new Creator<PPCreditScoreChangeMessage>() {

        @Override
        public PPCreditScoreChangeMessage createFromParcel(Parcel source) {
            return new PPCreditScoreChangeMessage(source);
        }

        @Override
        public PPCreditScoreChangeMessage[] newArray(int size) {
            return new PPCreditScoreChangeMessage[size];
        }
    };

    public PPCreditScoreChangeMessage(byte[] data) {
        super(data);
    }

    @Override
    public void decodeData(JSONObject data) {
        // The raw payload is handed to LogUtils.d before any field is read.
        LogUtils.d("TF:CreditScoreChange", data.toString());
        try {

            // Every key is copied only when present, so a payload without, say, topTip leaves that
            // field at its earlier value, which is null on a fresh instance.
            if (data.has("form")) {
                // optInt converts numeric strings and falls back to 0 for values that are not
                // numbers, e.g. "12" gives 12 and "abc" gives 0.
                form = data.optInt("form");
            }
            if (data.has("inc")) {
                inc = data.optInt("inc");
            }
            if (data.has("oldScore")) {
                oldScore = data.optInt("oldScore");
            }
            if (data.has("newScore")) {
                newScore = data.optInt("newScore");
            }
            if (data.has("category")) {
                category = data.optString("category");
            }
            if (data.has("reason")) {
                reason = data.optString("reason");
            }
            if (data.has("topTip")) {
                topTip = data.optString("topTip");
            }
            if (data.has("bottomTip")) {
                bottomTip = data.optString("bottomTip");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void encodeData(JSONObject data) throws Exception {
        // The four ints are written even when they are zero, so a receiver always gets explicit
        // values for them.
        data.put("form", form);
        data.put("inc", inc);
        data.put("oldScore", oldScore);
        data.put("newScore", newScore);
        // TextUtils.isEmpty treats null and "" alike, so an empty category is left out entirely. A
        // receiver then keeps its own value, null on a fresh instance, rather than getting "".
        if (!TextUtils.isEmpty(category)) {
            data.put("category", category);
        }
        if (!TextUtils.isEmpty(reason)) {
            data.put("reason", reason);
        }
        if (!TextUtils.isEmpty(topTip)) {
            data.put("topTip", topTip);
        }
        if (!TextUtils.isEmpty(bottomTip)) {
            data.put("bottomTip", bottomTip);
        }
    }

    public PPCreditScoreChangeMessage(Parcel parcel) {
        // Reads must match writeToParcel one for one: four ints, then category, reason, topTip and
        // bottomTip. A new field has to go in the same position on both sides.
        this.form = ParcelUtils.readIntFromParcel(parcel);
        this.inc = ParcelUtils.readIntFromParcel(parcel);
        this.oldScore = ParcelUtils.readIntFromParcel(parcel);
        this.newScore = ParcelUtils.readIntFromParcel(parcel);
        this.category = ParcelUtils.readFromParcel(parcel);
        this.reason = ParcelUtils.readFromParcel(parcel);
        this.topTip = ParcelUtils.readFromParcel(parcel);
        this.bottomTip = ParcelUtils.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the parcel layout the Parcel constructor relies on.
        ParcelUtils.writeToParcel(dest, form);
        ParcelUtils.writeToParcel(dest, inc);
        ParcelUtils.writeToParcel(dest, oldScore);
        ParcelUtils.writeToParcel(dest, newScore);
        ParcelUtils.writeToParcel(dest, category);
        ParcelUtils.writeToParcel(dest, reason);
        ParcelUtils.writeToParcel(dest, topTip);
        ParcelUtils.writeToParcel(dest, bottomTip);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        // Every value, ints included, is wrapped in single quotes, e.g. form 1 and inc 5 print as
        // form='1', inc='5'.
        return new StringBuilder()
                .append("PPSeMessage{")
                .append("form='").append(form).append('\'')
                .append(", inc='").append(inc).append('\'')
                .append(", oldScore='").append(oldScore).append('\'')
                .append(", newScore='").append(newScore).append('\'')
                .append(", category='").append(category).append('\'')
                .append(", reason='").append(reason).append('\'')
                .append(", topTip='").append(topTip).append('\'')
                .append(", bottomTip='").append(bottomTip).append('\'')
                .append('}')
                .toString();

    }
}
