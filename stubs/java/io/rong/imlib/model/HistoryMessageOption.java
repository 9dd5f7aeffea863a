/*
 * Stand-in for RongCloud's io.rong.imlib.model.HistoryMessageOption: a page request for history,
 * starting at dataTime (0 = the newest end) and going the way order says.
 */
package io.rong.imlib.model;

public class HistoryMessageOption {
    public enum PullOrder {
        DESCEND
    }

    private long dataTime;
    private int count = 20;
    private PullOrder order = PullOrder.DESCEND;

    public long getDataTime() {
        return dataTime;
    }

    public void setDataTime(long dataTime) {
        this.dataTime = dataTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PullOrder getOrder() {
        return order;
    }

    public void setOrder(PullOrder order) {
        this.order = order;
    }
}
