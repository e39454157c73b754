/*
 * Gives typed access to the collapsed outdoor-location layout. It holds one final field for each
 * view that has an id, plus the bindable view-model variable. inflate hands the layout resource to
 * ViewDataBinding.inflateInternal, which builds the views and returns the concrete subclass. That
 * subclass's constructor fills these fields, so callers reach each view through a field instead of
 * looking it up. The model arrives through setViewModel.
 */
package com.zalravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalravex.android.R;

public abstract class FragmentOutdoorLocationCollapsedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonEnableLocation;
    @NonNull
    public final android.widget.TextView locationTitleCollapsed;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView progressView;
    @NonNull
    public final android.widget.LinearLayout sensorView;
    @NonNull
    public final android.widget.ImageView severityColor;
    @NonNull
    public final android.widget.TextView severityLabel;

    /**
     * Only a subclass's setViewModel assigns this, so getViewModel returns null until that has
     * been called.
     */
    @Bindable
    protected com.zalravex.android.viewmodel.OutdoorLocationViewModel mViewModel;

    protected FragmentOutdoorLocationCollapsedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonEnableLocation
        , android.widget.TextView locationTitleCollapsed
        , com.airbnb.lottie.LottieAnimationView progressView
        , android.widget.LinearLayout sensorView
        , android.widget.ImageView severityColor
        , android.widget.TextView severityLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonEnableLocation = buttonEnableLocation;
        this.locationTitleCollapsed = locationTitleCollapsed;
        this.progressView = progressView;
        this.sensorView = sensorView;
        this.severityColor = severityColor;
        this.severityLabel = severityLabel;
    }

    public abstract void setViewModel(@Nullable com.zalravex.android.viewmodel.OutdoorLocationViewModel viewModel);

    @Nullable
    public com.zalravex.android.viewmodel.OutdoorLocationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentOutdoorLocationCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentOutdoorLocationCollapsedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_outdoor_location_collapsed, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
