/*
 * Binds the collapsed add-location layout, whose only exposed view is the add-location button, and
 * inflates it through the data binding library with the default component.
 */
package com.zalravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravex.android.R;

public abstract class FragmentOutdoorAddLocationCollapsedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonAddLocation;

    protected FragmentOutdoorAddLocationCollapsedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonAddLocation
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAddLocation = buttonAddLocation;
    }

    @NonNull
    public static FragmentOutdoorAddLocationCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A separate class from the expanded binding even though both expose buttonAddLocation;
        // they share no type beyond ViewDataBinding.
        return (FragmentOutdoorAddLocationCollapsedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_outdoor_add_location_collapsed, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
