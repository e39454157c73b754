/*
 * Exposes the outdoor location layout's views and holds its one layout variable, an
 * OutdoorLocationViewModel. The data binding library builds the concrete subclass when inflate is
 * called; that subclass passes the found views into the constructor, which stores them in final
 * fields, and supplies the setter for the variable. The getter returns whatever was last stored,
 * so it is null until the setter runs.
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

public abstract class FragmentOutdoorLocationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonEnableLocation;
    @NonNull
    public final android.widget.FrameLayout graphViewLayout;
    @NonNull
    public final android.widget.TextView locationTitle;
    /**
     * The sensor views come in groups of three, a color image, a label and a value text, one group
     * for each reading named in the fields: Co, Pm10, Pm25 and So2OrElse.
     */
    @NonNull
    public final android.widget.ImageView sensorCoColor;
    @NonNull
    public final android.widget.TextView sensorCoLabel;
    @NonNull
    public final android.widget.TextView sensorCoVal;
    @NonNull
    public final android.widget.ImageView sensorPm10Color;
    @NonNull
    public final android.widget.TextView sensorPm10Label;
    @NonNull
    public final android.widget.TextView sensorPm10Val;
    @NonNull
    public final android.widget.ImageView sensorPm25Color;
    @NonNull
    public final android.widget.TextView sensorPm25Label;
    @NonNull
    public final android.widget.TextView sensorPm25Val;
    @NonNull
    public final android.widget.ImageView sensorSo2OrElseColor;
    @NonNull
    public final android.widget.TextView sensorSo2OrElseLabel;
    @NonNull
    public final android.widget.TextView sensorSo2OrElseVal;
    @NonNull
    public final android.widget.LinearLayout sensorView;

    @Bindable
    protected com.zalravex.android.viewmodel.OutdoorLocationViewModel mOutdoorLocationViewModel;

    /**
     * The sixteen views arrive in field order, so the subclass's casts must line up with these
     * parameters one by one.
     */
    protected FragmentOutdoorLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonEnableLocation
        , android.widget.FrameLayout graphViewLayout
        , android.widget.TextView locationTitle
        , android.widget.ImageView sensorCoColor
        , android.widget.TextView sensorCoLabel
        , android.widget.TextView sensorCoVal
        , android.widget.ImageView sensorPm10Color
        , android.widget.TextView sensorPm10Label
        , android.widget.TextView sensorPm10Val
        , android.widget.ImageView sensorPm25Color
        , android.widget.TextView sensorPm25Label
        , android.widget.TextView sensorPm25Val
        , android.widget.ImageView sensorSo2OrElseColor
        , android.widget.TextView sensorSo2OrElseLabel
        , android.widget.TextView sensorSo2OrElseVal
        , android.widget.LinearLayout sensorView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonEnableLocation = buttonEnableLocation;
        this.graphViewLayout = graphViewLayout;
        this.locationTitle = locationTitle;
        this.sensorCoColor = sensorCoColor;
        this.sensorCoLabel = sensorCoLabel;
        this.sensorCoVal = sensorCoVal;
        this.sensorPm10Color = sensorPm10Color;
        this.sensorPm10Label = sensorPm10Label;
        this.sensorPm10Val = sensorPm10Val;
        this.sensorPm25Color = sensorPm25Color;
        this.sensorPm25Label = sensorPm25Label;
        this.sensorPm25Val = sensorPm25Val;
        this.sensorSo2OrElseColor = sensorSo2OrElseColor;
        this.sensorSo2OrElseLabel = sensorSo2OrElseLabel;
        this.sensorSo2OrElseVal = sensorSo2OrElseVal;
        this.sensorView = sensorView;
    }

    /**
     * Abstract so the concrete class decides what setting the model does; callers can also reach
     * it through setVariable with BR.outdoorLocationViewModel.
     */
    public abstract void setOutdoorLocationViewModel(@Nullable com.zalravex.android.viewmodel.OutdoorLocationViewModel outdoorLocationViewModel);

    @Nullable
    public com.zalravex.android.viewmodel.OutdoorLocationViewModel getOutdoorLocationViewModel() {
        // Null before the first set, and after a set with null.
        return mOutdoorLocationViewModel;
    }

    @NonNull
    public static FragmentOutdoorLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, as in a fragment's onCreateView, root only supplies layout
        // params and the view is returned unattached.
        return (FragmentOutdoorLocationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_outdoor_location, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
