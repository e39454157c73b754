/*
 * Gives typed access to the web-view fragment layout. The constructor stores the layout's WebView
 * and its progress overlay as final fields, so the fragment reaches them directly.
 */
package com.zalravex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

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
}
