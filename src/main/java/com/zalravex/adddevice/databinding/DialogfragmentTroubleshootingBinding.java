/*
 * Holds direct references to the six views of the troubleshooting dialog layout and inflates that
 * layout into a binding. Callers use one of the inflate methods; the data binding library picks
 * the concrete subclass for R.layout.dialogfragment_troubleshooting and passes the found views
 * into the protected constructor, which stores them once in final fields.
 */
package com.zalravex.adddevice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zalravex.adddevice.R;

public abstract class DialogfragmentTroubleshootingBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton btnBack;
    @NonNull
    public final android.widget.Button btnClose;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnNext;
    @NonNull
    public final android.widget.TextView txtStepDescription;
    @NonNull
    public final android.widget.TextView txtStepNum;
    @NonNull
    public final android.widget.TextView txtStepTitle;

    /**
     * Arguments arrive in field order, not layout order; the subclass decides which found view
     * goes to which parameter, so a swapped argument would bind the wrong button without any
     * error.
     */
    protected DialogfragmentTroubleshootingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnBack
        , android.widget.Button btnClose
        , com.google.android.material.button.MaterialButton btnNext
        , android.widget.TextView txtStepDescription
        , android.widget.TextView txtStepNum
        , android.widget.TextView txtStepTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnNext = btnNext;
        this.txtStepDescription = txtStepDescription;
        this.txtStepNum = txtStepNum;
        this.txtStepTitle = txtStepTitle;
    }

    @NonNull
    public static DialogfragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not resolved against any
        // container and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogfragmentTroubleshootingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (DialogfragmentTroubleshootingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialogfragment_troubleshooting, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
