/*
 * Declares the typed binding for the device notifications dialog layout. It holds one final
 * reference per view that has an id, plus the bindable notifications view model, and offers static
 * factories that inflate or bind that layout. Each factory either passes DataBindingUtil's default
 * component or casts what the ViewDataBinding helpers return, and the concrete subclass fills the
 * fields through the protected constructor. The threshold controls come in three groups, PM2.5,
 * temperature and humidity, each with a switch, a gradient view, a seekbar, value text and a
 * description button.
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

/**
 * Abstract so that the concrete binding supplies the variable setter, while the view fields and
 * the getter are shared here.
 */
public abstract class DialogDeviceNotificationsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnBack;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnHumDescription;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnPm25Description;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnTempDescription;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat humSwitch;
    @NonNull
    public final android.view.View humThreshGradientView;
    /**
     * Temperature and humidity use a two-thumb RangeSeekBar paired with min and max TextViews,
     * while PM2.5 uses a plain AppCompatSeekBar with a single value TextView.
     */
    @NonNull
    public final org.florescu.android.rangeseekbar.RangeSeekBar humThreshSeekbar;
    @NonNull
    public final android.widget.TextView humThresholdMaxValue;
    @NonNull
    public final android.widget.TextView humThresholdMinValue;
    @NonNull
    public final android.widget.TextView notificationDescription;
    @NonNull
    public final android.view.View notificationsDialogDivider;
    @NonNull
    public final android.view.View notificationsDialogDividerHum;
    @NonNull
    public final android.view.View notificationsDialogDividerPm;
    @NonNull
    public final android.view.View notificationsDialogDividerTemp;
    @NonNull
    public final android.widget.TextView notificationsDialogHeader;
    @NonNull
    public final android.view.View pm25ThreshGradientView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar pm25ThreshSeekbar;
    @NonNull
    public final android.widget.TextView pm25ThresholdLabel;
    @NonNull
    public final android.widget.TextView pm25ThresholdValue;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat pmSwitch;
    @NonNull
    public final com.zalravex.viewcore.view.ProgressBlockerView progressView;
    /**
     * Root of the layout; the subclass takes it from slot 0 of its bindings array.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.view.View tempThreshGradientView;
    @NonNull
    public final org.florescu.android.rangeseekbar.RangeSeekBar tempThreshSeekbar;
    @NonNull
    public final android.widget.TextView tempThresholdMaxValue;
    @NonNull
    public final android.widget.TextView tempThresholdMinValue;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat tmpSwitch;
    @Bindable
    protected com.zalravex.devicedetails.viewmodel.DeviceNotificationsViewModel mDeviceDetailViewModel;

    /**
     * Parameters follow the field names in case-sensitive sorted order, not layout order.
     * _localFieldCount is the number of observable fields the base class tracks, and the subclass
     * passes 0.
     */
    protected DialogDeviceNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnBack, com.google.android.material.button.MaterialButton btnHumDescription
        , com.google.android.material.button.MaterialButton btnPm25Description
        , com.google.android.material.button.MaterialButton btnTempDescription
        , androidx.appcompat.widget.SwitchCompat humSwitch, android.view.View humThreshGradientView
        , org.florescu.android.rangeseekbar.RangeSeekBar humThreshSeekbar, android.widget.TextView humThresholdMaxValue
        , android.widget.TextView humThresholdMinValue, android.widget.TextView notificationDescription
        , android.view.View notificationsDialogDivider, android.view.View notificationsDialogDividerHum
        , android.view.View notificationsDialogDividerPm, android.view.View notificationsDialogDividerTemp
        , android.widget.TextView notificationsDialogHeader, android.view.View pm25ThreshGradientView
        , androidx.appcompat.widget.AppCompatSeekBar pm25ThreshSeekbar, android.widget.TextView pm25ThresholdLabel
        , android.widget.TextView pm25ThresholdValue, androidx.appcompat.widget.SwitchCompat pmSwitch
        , com.zalravex.viewcore.view.ProgressBlockerView progressView
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.view.View tempThreshGradientView
        , org.florescu.android.rangeseekbar.RangeSeekBar tempThreshSeekbar, android.widget.TextView tempThresholdMaxValue
        , android.widget.TextView tempThresholdMinValue, androidx.appcompat.widget.SwitchCompat tmpSwitch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnHumDescription = btnHumDescription;
        this.btnPm25Description = btnPm25Description;
        this.btnTempDescription = btnTempDescription;
        this.humSwitch = humSwitch;
        this.humThreshGradientView = humThreshGradientView;
        this.humThreshSeekbar = humThreshSeekbar;
        this.humThresholdMaxValue = humThresholdMaxValue;
        this.humThresholdMinValue = humThresholdMinValue;
        this.notificationDescription = notificationDescription;
        this.notificationsDialogDivider = notificationsDialogDivider;
        this.notificationsDialogDividerHum = notificationsDialogDividerHum;
        this.notificationsDialogDividerPm = notificationsDialogDividerPm;
        this.notificationsDialogDividerTemp = notificationsDialogDividerTemp;
        this.notificationsDialogHeader = notificationsDialogHeader;
        this.pm25ThreshGradientView = pm25ThreshGradientView;
        this.pm25ThreshSeekbar = pm25ThreshSeekbar;
        this.pm25ThresholdLabel = pm25ThresholdLabel;
        this.pm25ThresholdValue = pm25ThresholdValue;
        this.pmSwitch = pmSwitch;
        this.progressView = progressView;
        this.rootLayout = rootLayout;
        this.tempThreshGradientView = tempThreshGradientView;
        this.tempThreshSeekbar = tempThreshSeekbar;
        this.tempThresholdMaxValue = tempThresholdMaxValue;
        this.tempThresholdMinValue = tempThresholdMinValue;
        this.tmpSwitch = tmpSwitch;
    }

    /**
     * Implemented by the concrete subclass, which also routes BR.deviceDetailViewModel from
     * setVariable here; null is allowed.
     */
    public abstract void setDeviceDetailViewModel(@Nullable com.zalravex.devicedetails.viewmodel.DeviceNotificationsViewModel deviceDetailViewModel);

    @Nullable
    public com.zalravex.devicedetails.viewmodel.DeviceNotificationsViewModel getDeviceDetailViewModel() {
        return mDeviceDetailViewModel;
    }

    @NonNull
    public static DialogDeviceNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDeviceNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.dialog_device_notifications and returns the binding
        // created for it; the cast relies on that layout mapping to this type or a subclass.
        return (DialogDeviceNotificationsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_device_notifications, null, false, bindingComponent);
    }

    @NonNull
    public static DialogDeviceNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDeviceNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DialogDeviceNotificationsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_device_notifications, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogDeviceNotificationsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDeviceNotificationsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding for view under this layout id; the cast holds only if view is the
        // root of dialog_device_notifications.
        return (DialogDeviceNotificationsBinding)bind(bindingComponent, view, R.layout.dialog_device_notifications);
    }
}
