/*
 * Declares the typed binding for the disconnect-location dialog layout. It holds final references
 * to its guidelines, title, subtitle, icon, and cancel and disconnect controls, plus a bindable
 * DeviceDetailsViewModel. Static inflate and bind factories either fill in DataBindingUtil's
 * default component or cast what the ViewDataBinding helpers return for
 * R.layout.dialogfragment_disconnect_location. The concrete subclass supplies the view model
 * setter and passes each view into the protected constructor.
 */
package com.zalravex.devicedetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalravex.devicedetails.R;

public abstract class DialogfragmentDisconnectLocationBinding extends ViewDataBinding {
    /**
     * Like every view field here, each of the four Guideline fields is final, never null, and
     * assigned only in the constructor.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    @NonNull
    public final android.widget.TextView cancelBtn;
    @NonNull
    public final com.google.android.material.button.MaterialButton disconnectButton;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView locationIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleIconRoot;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    /**
     * Written only by the subclass setter and read through getDeviceDetailsViewModel; it stays
     * null until a model is set.
     */
    @Bindable
    protected com.zalravex.devicedetails.viewmodel.DeviceDetailsViewModel mDeviceDetailsViewModel;

    /**
     * Parameters follow the field names in sorted order; _localFieldCount tells ViewDataBinding
     * how many observable fields to watch.
     */
    protected DialogfragmentDisconnectLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline bottomGuideline, android.widget.TextView cancelBtn
        , com.google.android.material.button.MaterialButton disconnectButton
        , androidx.constraintlayout.widget.Guideline endGuideline
        , androidx.appcompat.widget.AppCompatImageView locationIcon
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.Guideline startGuideline, android.widget.TextView subtitle
        , android.widget.TextView title, androidx.constraintlayout.widget.ConstraintLayout titleIconRoot
        , androidx.constraintlayout.widget.Guideline topGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.cancelBtn = cancelBtn;
        this.disconnectButton = disconnectButton;
        this.endGuideline = endGuideline;
        this.locationIcon = locationIcon;
        this.rootLayout = rootLayout;
        this.startGuideline = startGuideline;
        this.subtitle = subtitle;
        this.title = title;
        this.titleIconRoot = titleIconRoot;
        this.topGuideline = topGuideline;
    }

    /**
     * Implemented by the concrete binding; the annotation allows null.
     */
    public abstract void setDeviceDetailsViewModel(@Nullable com.zalravex.devicedetails.viewmodel.DeviceDetailsViewModel deviceDetailsViewModel);

    @Nullable
    public com.zalravex.devicedetails.viewmodel.DeviceDetailsViewModel getDeviceDetailsViewModel() {
        return mDeviceDetailsViewModel;
    }

    @NonNull
    public static DialogfragmentDisconnectLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogfragmentDisconnectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast holds only when the inflated layout maps to this binding class or a subclass.
        return (DialogfragmentDisconnectLocationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialogfragment_disconnect_location, null, false, bindingComponent);
    }

    @NonNull
    public static DialogfragmentDisconnectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogfragmentDisconnectLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogfragmentDisconnectLocationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialogfragment_disconnect_location, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogfragmentDisconnectLocationBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogfragmentDisconnectLocationBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Calls ViewDataBinding's static bind with the component first and the layout id last,
        // matching its parameter order.
        return (DialogfragmentDisconnectLocationBinding)bind(bindingComponent, view, R.layout.dialogfragment_disconnect_location);
    }
}
