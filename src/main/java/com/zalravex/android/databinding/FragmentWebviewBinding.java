package com.zalravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravex.android.R;

public abstract class FragmentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final com.zalravex.viewcore.view.ProgressBlockerView progressView;
    @NonNull
    public final android.webkit.WebView webHtmlWidget;

    protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalravex.viewcore.view.ProgressBlockerView progressView
        , android.webkit.WebView webHtmlWidget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.webHtmlWidget = webHtmlWidget;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentWebviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View view) {
        return (FragmentWebviewBinding)bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_webview);
    }
}
