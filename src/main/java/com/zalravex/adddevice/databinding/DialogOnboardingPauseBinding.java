package com.zalravex.adddevice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogOnboardingPauseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button closeButton;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;

    protected DialogOnboardingPauseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button closeButton
        , android.widget.ImageView icon
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The three views are set once here and are final, so holders of the binding can keep
        // references to them.
        this.closeButton = closeButton;
        this.icon = icon;
        this.title = title;
    }
}
