/*
 * ViewHolder whose item view is the binding's root; it keeps the binding so BaseAdapter can fill
 * and flush it on every bind.
 */
package com.torsalix.framework.ui.widget.pullpush.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * 持有条目数据绑定的 ViewHolder
 */
public class Holder extends RecyclerView.ViewHolder {
    private final ViewDataBinding mBinding;

    public Holder(ViewDataBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }
}
