/*
 * Abstract binding for the finalize layout; it exposes no views and only passes its arguments on
 * to ViewDataBinding.
 */
package com.zalravex.adddevice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityFinalizeBinding extends ViewDataBinding {

    protected ActivityFinalizeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
