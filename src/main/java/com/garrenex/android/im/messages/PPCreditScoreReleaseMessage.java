/*
 * Holds a credit score release notice made of an integer score and a level string. decodeData and
 * encodeData convert it to and from the JSON payload. The Parcel constructor and writeToParcel
 * move score and then level, and the parcel form holds no base-class state.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;

import com.garrenex.android.framework.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = "TF:CreditScoreRelease", flag = 16)
public class PPCreditScoreReleaseMessage extends BaseMessageContent {

    public PPCreditScoreReleaseMessage() {
    }

    private int score;
    private String level;


    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PPCreditScoreReleaseMessage> CREATOR = new Creator<PPCreditScoreReleaseMessage>() {

        @Override
        public PPCreditScoreReleaseMessage createFromParcel(Parcel source) {
            return new PPCreditScoreReleaseMessage(source);
        }

        @Override
        public PPCreditScoreReleaseMessage[] newArray(int size) {
            return new PPCreditScoreReleaseMessage[size];
        }
    };

    public PPCreditScoreReleaseMessage(byte[] data) {
        super(data);
    }

    @Override
    public void decodeData(JSONObject data) {
        // The raw payload is passed to LogUtils.d before parsing.
        LogUtils.d("TF:CreditScoreRelease", data.toString());

        // No presence check is made, so an absent score becomes 0 and an absent level becomes an
        // empty string, overwriting any earlier values.
        score = data.optInt("score");
        level = data.optString("level");

    }

    @Override
    public void encodeData(JSONObject data) throws Exception {
        data.put("score", score);
        // A null level removes the key instead of writing JSON null, so the receiver decodes it as
        // an empty string.
        data.put("level", level);
    }

    public PPCreditScoreReleaseMessage(Parcel parcel) {
        // Reads mirror writeToParcel: score first, then level.
        this.score = ParcelUtils.readIntFromParcel(parcel);
        this.level = ParcelUtils.readFromParcel(parcel);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, score);
        ParcelUtils.writeToParcel(dest, level);
    }

    @SuppressWarnings("StringBufferReplaceableByString")
    @Override
    public String toString() {
        return new StringBuilder()
                .append("PPSeMessage{")
                .append("score='").append(score).append('\'')
                .append(", level='").append(level).append('\'')
                .append('}')
                .toString();

    }
}
