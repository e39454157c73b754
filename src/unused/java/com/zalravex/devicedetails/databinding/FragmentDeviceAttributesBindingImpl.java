/*
 * Binds a layout that holds a ConstraintLayout root and one RecyclerView. mapBindings fills a
 * 2-slot array: slot 0 is the root and slot 1 comes from the recyclerViewAttributes id. No view
 * reads data here, so executeBindings just zeroes mDirtyFlags, and setDeviceDetailsViewModel only
 * stores the model.
 */
package com.zalravex.devicedetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalravex.devicedetails.BR;
import com.zalravex.devicedetails.R;
import com.zalravex.devicedetails.viewmodel.DeviceDetailsViewModel;

public class FragmentDeviceAttributesBindingImpl extends FragmentDeviceAttributesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView needs an id entry; the root is found as slot 0.
        sViewsWithIds.put(R.id.recyclerViewAttributes, 1);
    }

    public FragmentDeviceAttributesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceAttributesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the root's tag before setRootTag attaches this binding to the view.
        this.layoutMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Any other variable id is refused with false.
        if (BR.deviceDetailsViewModel == variableId) {
            setDeviceDetailsViewModel((DeviceDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit or rebind follows, because no view depends on this variable.
     */
    public void setDeviceDetailsViewModel(@Nullable DeviceDetailsViewModel DeviceDetailsViewModel) {
        this.mDeviceDetailsViewModel = DeviceDetailsViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
