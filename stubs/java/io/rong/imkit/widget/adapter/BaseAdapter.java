/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.BaseAdapter: a RecyclerView adapter
 * whose rows come from a ProviderManager, with optional header and footer views around the data.
 * Items no provider claims get an empty row.
 */
package io.rong.imkit.widget.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, ViewHolder holder, int position);

        boolean onItemLongClick(View view, ViewHolder holder, int position);
    }

    private static final int TYPE_EMPTY = -1;
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    protected List<T> mDataList = new ArrayList<>();
    protected IViewProviderListener<T> mListener;
    protected ProviderManager<T> mProviderManager;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public BaseAdapter(IViewProviderListener<T> listener, ProviderManager<T> providerManager) {
        mListener = listener;
        mProviderManager = providerManager;
    }

    public void setDataCollection(List<T> data) {
        mDataList = data == null ? new ArrayList<>() : data;
    }

    public T getItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    public int getHeadersCount() {
        return headers.size();
    }

    public int getFootersCount() {
        return footers.size();
    }

    public void addFootView(View view) {
        footers.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return headers.size() + mDataList.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return TYPE_HEADER - position;
        int index = position - headers.size();
        if (index >= mDataList.size()) return TYPE_FOOTER - (index - mDataList.size());
        int type = mProviderManager.getItemViewType(mDataList.get(index), index);
        return type < 0 ? TYPE_EMPTY : type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER) return new ViewHolder(parent.getContext(), detached(footers.get(TYPE_FOOTER - viewType)));
        if (viewType <= TYPE_HEADER) return new ViewHolder(parent.getContext(), detached(headers.get(TYPE_HEADER - viewType)));
        IViewProvider<T> provider = mProviderManager.getProvider(viewType);
        if (provider == null) {
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return new ViewHolder(parent.getContext(), empty);
        }
        ViewHolder holder = provider.onCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headers.size();
            if (itemClickListener != null && position >= 0) itemClickListener.onItemClick(v, holder, position);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition() - headers.size();
            return itemClickListener != null && position >= 0 && itemClickListener.onItemLongClick(v, holder, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position - headers.size();
        if (index < 0 || index >= mDataList.size()) return;
        IViewProvider<T> provider = mProviderManager.getProvider(getItemViewType(position));
        if (provider != null) provider.bindViewHolder(holder, mDataList.get(index), index, mDataList, mListener);
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }
}
