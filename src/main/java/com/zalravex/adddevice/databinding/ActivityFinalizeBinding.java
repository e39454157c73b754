package com.zalravex.adddevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravex.adddevice.R;

public abstract class ActivityFinalizeBinding extends ViewDataBinding {

    protected ActivityFinalizeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityFinalizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFinalizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityFinalizeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_finalize, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFinalizeBinding bind(@NonNull View view) {
        return (ActivityFinalizeBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.activity_finalize);
    }
}
