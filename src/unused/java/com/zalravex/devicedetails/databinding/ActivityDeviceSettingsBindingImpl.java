/*
 * Concrete binding for the device settings activity layout. A five-id slot table feeds
 * mapBindings, and the constructor casts slots into the base fields while keeping the
 * CoordinatorLayout root itself. A single dirty-flag long tracks pending rebinds. Only the device
 * settings view model can be set, and executeBindings writes no views and only clears the flags.
 */
package com.zalravex.devicedetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.zalravex.devicedetails.BR;
import com.zalravex.devicedetails.R;

public class ActivityDeviceSettingsBindingImpl extends ActivityDeviceSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 are the views with ids; slot 0 is the root, so mapBindings gets 6 slots.
        sViewsWithIds.put(R.id.recyclerViewSettings, 1);
        sViewsWithIds.put(R.id.buttonWarranty, 2);
        sViewsWithIds.put(R.id.buttonDeleteProduct, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    /**
     * The root CoordinatorLayout has no field in the base class, so this subclass keeps its own
     * reference from slot 0.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ActivityDeviceSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of order: appbar's slot 4 comes first, then slots 3, 2, 1 and 5,
        // matching the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first binding pass.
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
        // Stores the model into the inherited field without marking anything dirty.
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
