/*
 * Exposes the add-location button and the read-more text of the outdoor add-location layout, and
 * inflates that layout through the data binding library, which chooses the concrete subclass and
 * fills the constructor's view arguments.
 */
package com.zalravex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravex.android.R;

public abstract class FragmentOutdoorAddLocationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonAddLocation;
    @NonNull
    public final android.widget.TextView readMore;

    /**
     * Parameters follow field order; the subclass maps its found views onto them, so it must keep
     * that order.
     */
    protected FragmentOutdoorAddLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonAddLocation
        , android.widget.TextView readMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAddLocation = buttonAddLocation;
        this.readMore = readMore;
    }

    @NonNull
    public static FragmentOutdoorAddLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentOutdoorAddLocationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_outdoor_add_location, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
