/*
 * Models the notice, sent over the IM channel, that a task is finished and its reward granted:
 * text fields plus a list of award items. The object moves between JSON, through decodeData and
 * encodeData, and Android parcels, through the Parcel constructor and writeToParcel, with CREATOR
 * rebuilding it from a parcel. Both parcel directions handle the base class first, and the field
 * order in writeToParcel must match the order read back.
 */
package com.garrenex.android.im.messages;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrenex.android.framework.bean.TaskFinishAwardItem;
import com.garrenex.android.framework.utils.JSONUtils;
import com.garrenex.android.framework.utils.LogUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 完成任务领取奖励通知
 */
@MessageTag(value = "TF:TaskFinish",flag = 16)
public class HiFinishTaskNotifyMessage extends BaseMessageContent {

    public HiFinishTaskNotifyMessage(byte[] data) {
        super(data);
    }
    /**
     * 任务id
     */
    private String taskId;

    /**
     * 任务名称
     */
    private String taskName;


    /**
     * 任务类型
     */
    private String taskType;


    /**
     * 奖励描述
     */
    private String awardDesc;
    /**
     * 奖励物品
     */
    private List<TaskFinishAwardItem> items;

    public String getTaskId() {
        return taskId;
    }

    /**
     * Reads the base part first, then five fields in the order writeToParcel writes them. Adding
     * or reordering a field on one side only shifts every later read onto the wrong value.
     */
    public HiFinishTaskNotifyMessage(Parcel in) {
        super(in);
        taskId = ParcelUtils.readFromParcel(in);
        taskName = ParcelUtils.readFromParcel(in);
        taskType = ParcelUtils.readFromParcel(in);
        awardDesc = ParcelUtils.readFromParcel(in);
        items = ParcelUtils.readListFromParcel(in, TaskFinishAwardItem.class);
    }

    @Override
    public void decodeData(JSONObject jsonObject) {
        // Logs the whole received payload under the class tag before any field is read.
        LogUtils.d("HiFinishTaskNotifyMessage",jsonObject.toString());
        // optString turns a missing key into an empty string, so the four text fields are never
        // null after decoding, even when the sender leaves them out.
        taskId = jsonObject.optString("taskId");
        taskName = jsonObject.optString("taskName");
        taskType = jsonObject.optString("taskType");
        awardDesc = jsonObject.optString("awardDesc");
        // When "items" is absent or not an array, items keeps its earlier value, which is null on
        // a fresh instance. Only a present array replaces it.
        if (jsonObject.has("items")) {
            JSONArray jsonArray = jsonObject.optJSONArray("items");
            if (jsonArray != null) {
                int len = jsonArray.length();
                List<TaskFinishAwardItem> awardList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so an array such as [{...},
                    // 5, {...}] yields a list of two items.
                    if (object != null) {
                        TaskFinishAwardItem item = JSONUtils.fromJsonString(object.toString(), TaskFinishAwardItem.class);
                        awardList.add(item);
                    }
                }
                items = awardList;
            }
        }
    }

    @Override
    public void encodeData(JSONObject jsonObject) throws Exception {
        jsonObject.putOpt("taskId",taskId);
        jsonObject.putOpt("taskName",taskName);
        jsonObject.putOpt("taskType",taskType);
        jsonObject.putOpt("awardDesc",awardDesc);
        // The "items" key is always written, as an empty array when items is null. A null list
        // that is encoded and then decoded therefore comes back as an empty list, not null.
        JSONArray array = new JSONArray();
        if (items != null) {
            for (TaskFinishAwardItem item : items){
                array.put(item.encode());
            }
        }
        jsonObject.putOpt("items",array);
    }

    @Override
    public void writeToParcel(Parcel in, int flags) {
        super.writeToParcel(in, flags);
        // Same order as the reads in the Parcel constructor.
        ParcelUtils.writeToParcel(in, taskId);
        ParcelUtils.writeToParcel(in, taskName);
        ParcelUtils.writeToParcel(in, taskType);
        ParcelUtils.writeToParcel(in, awardDesc);
        ParcelUtils.writeToParcel(in, items);
    }


    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    public List<TaskFinishAwardItem> getItems() {
        return items;
    }

    public void setItems(List<TaskFinishAwardItem> items) {
        this.items = items;
    }

    /**
     * Lets Android rebuild the message from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<HiFinishTaskNotifyMessage> CREATOR = new Parcelable.Creator<HiFinishTaskNotifyMessage>() {
        @Override
        public HiFinishTaskNotifyMessage createFromParcel(Parcel in) {
            return new HiFinishTaskNotifyMessage(in);
        }

        @Override
        public HiFinishTaskNotifyMessage[] newArray(int size) {
            return new HiFinishTaskNotifyMessage[size];
        }
    };
}
