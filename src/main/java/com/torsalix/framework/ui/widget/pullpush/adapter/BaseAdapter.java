/*
 * RecyclerView adapter whose rows are data-binding layouts wrapped in Holder. onCreateViewHolder
 * inflates the layout chosen by setLayId. onBindViewHolder installs the click listeners, lets the
 * subclass fill the row through setViews and then setViewWithHolder, and flushes the binding.
 * getItemCount follows the size of mData, and a null list counts as empty.
 */
package com.torsalix.framework.ui.widget.pullpush.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 数据绑定列表的基类：子类给出条目布局（setLayId）并填充条目（setViews / setViewWithHolder）。
 * 条目点击、长按交给 setOnItemClickListener / setOnItemLongClickListener 设置的监听，position 为 mData 中的下标。
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mData;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected OnItemClickListener mOnItemClickListener;
    protected onItemLongClickListener mOnItemLongClickListener;

    public BaseAdapter(List<T> data, Context context) {
        mData = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * @return 该 viewType 的条目布局（数据绑定布局）
     */
    public abstract int setLayId(ViewGroup parent, int viewType);

    /**
     * 填充 position 处的条目
     */
    public abstract void setViews(ViewDataBinding binding, int position);

    /**
     * 需要 ViewHolder 时在此填充，在 setViews 之后调用
     */
    public void setViewWithHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder this adapter creates is a Holder, and the cast in onBindViewHolder relies
        // on that.
        ViewDataBinding binding = DataBindingUtil.inflate(mInflater, setLayId(parent, viewType), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 先设置条目点击，子类在 setViews 中可以覆盖
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still takes effect.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a listener the long press is not consumed, so the view falls back to its
                // normal long-press handling.
                if (mOnItemLongClickListener == null) {
                    return false;
                }
                mOnItemLongClickListener.onLongClick(v, position);
                return true;
            }
        });
        ViewDataBinding binding = ((Holder) holder).getBinding();
        setViews(binding, position);
        setViewWithHolder(holder, position);
        // Applies pending binding changes now instead of on the next frame, so the row shows the
        // new data before it is laid out.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(onItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    public interface onItemLongClickListener {
        void onLongClick(View view, int position);
    }
}
