/*
 * Stands in for PopLayer's Popi: one queued pop-up (id, priority: lower shows first, cancel type,
 * window), built by getBuilder(); pushToQueue puts it in the PopManager's queue, show asks the
 * manager to show the next pop when none is showing.
 */
package com.github.bellavik.poplayer.pop;

import com.github.bellavik.poplayer.PopLayerView;

public class Popi {

    final long popId;
    final int priority;
    final int cancelType;
    final PopLayerView<?> layerView;

    private Popi(Builder builder) {
        popId = builder.popId;
        priority = builder.priority;
        cancelType = builder.cancelType;
        layerView = builder.layerView;
    }

    public static Builder getBuilder() {
        return new Builder();
    }

    public Popi pushToQueue() {
        PopManager.getInstance(layerView.getContext()).push(this);
        return this;
    }

    public void show() {
        PopManager.getInstance(layerView.getContext()).showNextPopi();
    }

    public static class Builder {
        private long popId;
        private int priority;
        private int cancelType;
        private PopLayerView<?> layerView;

        public Builder setmPopId(long id) {
            popId = id;
            return this;
        }

        public Builder setmPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setmCancelType(int cancelType) {
            this.cancelType = cancelType;
            return this;
        }

        public Builder setLayerView(PopLayerView<?> layerView) {
            this.layerView = layerView;
            return this;
        }

        public Popi build() {
            if (layerView == null) throw new IllegalStateException("Popi needs a layer view");
            return new Popi(this);
        }
    }
}
