/*
 * Feeds a chat-room message list into a RecyclerView adapter. setDataCollection swaps in a new
 * list and reports the change either as one full refresh or as item updates computed by DiffUtil.
 * The inner callback compares the adapter's current mDataList, the old list, with the incoming
 * list set just before the diff, and every reported position is shifted past the header rows.
 */
package com.garrenex.android.ui.matchmaking.adapter;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.garrenex.android.im.RongHelper;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imkit.widget.adapter.IViewProviderListener;

import java.util.ArrayList;
import java.util.List;

public class MatchMakingFeedListAdapter extends BaseAdapter<UiMessage> {

    MessageDiffCallBack mDiffCallback;

    public MatchMakingFeedListAdapter(IViewProviderListener<UiMessage> mViewProviderListener) {
        super(mViewProviderListener, RongHelper.INSTANCE.getChatRoomMessageProviderManager());
        mDiffCallback = new MessageDiffCallBack();
    }

    @Override
    public void setDataCollection(List<UiMessage> data) {
        // A null list is treated as empty, so it clears the feed.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Going from empty to non-empty or back needs no diff, so a full refresh is used; two
        // empty lists fall through to the diff, which reports nothing.
        if (mDataList.size() == 0 && data.size() > 0
                || (mDataList.size() > 0 && data.size() == 0)) {
            super.setDataCollection(data);
            notifyDataSetChanged();
        } else {
            mDiffCallback.setNewList(data);
            // The diff must run before super.setDataCollection because the callback reads
            // mDataList as the old list. Move detection is off, so reorders show as removals and
            // insertions.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(mDiffCallback, false);
            super.setDataCollection(data);
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    notifyItemRangeInserted(getHeadersCount() + position, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    notifyItemRangeRemoved(getHeadersCount() + position, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(getHeadersCount() + fromPosition, getHeadersCount() + toPosition);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    // DiffUtil's payload is replaced with null, so changed rows get a full rebind.
                    notifyItemRangeChanged(getHeadersCount() + position, count, null);
                }
            });
        }
    }

    private class MessageDiffCallBack extends DiffUtil.Callback {
        private List<UiMessage> newList;

        public MessageDiffCallBack() {
            super();
        }

        @Override
        public int getOldListSize() {
            if (null != mDataList) {
                return mDataList.size();
            }
            return 0;
        }

        @Override
        public int getNewListSize() {
            if (null != newList) {
                return newList.size();
            }
            return 0;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            UiMessage mOldBean = mDataList.get(oldItemPosition);
            UiMessage mNewBean = newList.get(newItemPosition);
            return mOldBean.getMessageId() == mNewBean.getMessageId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            UiMessage mNewBean = newList.get(newItemPosition);
            // Only the new item's isChange flag decides; a message marked changed is rebound even
            // if nothing else differs.
            return !mNewBean.isChange();
        }

        public void setNewList(List<UiMessage> newList) {
            this.newList = newList;
        }

    }
}
