/*
 * Concrete binding for the delete-device dialog layout, whose root is a LinearLayout containing a
 * ConstraintLayout that is itself mapped by id. A ten-id table fills an 11-slot array, and the
 * constructor casts slots into the base fields while keeping the LinearLayout root here. One
 * dirty-flag long tracks pending rebinds. Only the device settings view model can be set, and
 * executeBindings writes no views and just clears the flags.
 */
package com.zalravex.devicedetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.zalravex.devicedetails.BR;
import com.zalravex.devicedetails.R;

public class DialogfragmentDeleteDeviceBindingImpl extends DialogfragmentDeleteDeviceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // rootLayout is looked up by id at slot 1 because slot 0 is taken by the outer
        // LinearLayout.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.top_guideline, 2);
        sViewsWithIds.put(R.id.bottom_guideline, 3);
        sViewsWithIds.put(R.id.left_guideline, 4);
        sViewsWithIds.put(R.id.right_guideline, 5);
        sViewsWithIds.put(R.id.dialog_title, 6);
        sViewsWithIds.put(R.id.dialog_msg, 7);
        sViewsWithIds.put(R.id.ok_view, 8);
        sViewsWithIds.put(R.id.cancel_view, 9);
        sViewsWithIds.put(R.id.progressView, 10);
    }
    /**
     * The outer LinearLayout root has no base-class field, so this subclass holds it from slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout linearLayout;

    public DialogfragmentDeleteDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogfragmentDeleteDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the base constructor's parameter order: the bottom guideline from slot 3
        // comes first, then cancel from 9, message from 7 and title from 6.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.zalravex.viewcore.view.ProgressBlockerView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initializer with 0x2 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.deviceSettingsViewModel == variableId) {
            setDeviceSettingsViewModel((com.zalravex.devicedetails.viewmodel.DeviceSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceSettingsViewModel(@Nullable com.zalravex.devicedetails.viewmodel.DeviceSettingsViewModel DeviceSettingsViewModel) {
        // Only stores the model; no dirty bit is set and no rebind is requested.
        this.mDeviceSettingsViewModel = DeviceSettingsViewModel;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
