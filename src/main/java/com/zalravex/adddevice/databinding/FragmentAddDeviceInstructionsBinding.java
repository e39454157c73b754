/*
 * Gives the add-device instructions layout a typed binding whose only exposed view is the next
 * button; inflate resolves the concrete class through the data binding library, and the
 * constructor stores the button in a final field.
 */
package com.zalravex.adddevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravex.adddevice.R;

public abstract class FragmentAddDeviceInstructionsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonNext;

    protected FragmentAddDeviceInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton buttonNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
    }

    @NonNull
    public static FragmentAddDeviceInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // There is no parentless overload here, so callers always pass root and attachToRoot
        // themselves.
        return (FragmentAddDeviceInstructionsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_device_instructions, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
