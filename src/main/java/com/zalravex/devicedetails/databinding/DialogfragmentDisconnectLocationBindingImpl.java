/*
 * Binds the disconnect-location dialog layout. The constructor has mapBindings collect the root
 * LinearLayout and the eleven views named in sViewsWithIds into a 12-slot array, then passes slots
 * 1–11 to the superclass. No view property is driven by data, so executeBindings only clears
 * mDirtyFlags, and setDeviceDetailsViewModel just stores the model reference. The dirty flag is
 * the only shared state: invalidateAll sets it, hasPendingBindings tests it and executeBindings
 * zeroes it, each under the instance lock.
 */
package com.zalravex.devicedetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalravex.devicedetails.BR;
import com.zalravex.devicedetails.R;
import com.zalravex.devicedetails.viewmodel.DeviceDetailsViewModel;

public class DialogfragmentDisconnectLocationBindingImpl extends DialogfragmentDisconnectLocationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which
        // mapBindings fills without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 1);
        sViewsWithIds.put(R.id.top_guideline, 2);
        sViewsWithIds.put(R.id.bottom_guideline, 3);
        sViewsWithIds.put(R.id.start_guideline, 4);
        sViewsWithIds.put(R.id.end_guideline, 5);
        sViewsWithIds.put(R.id.title_icon_root, 6);
        sViewsWithIds.put(R.id.location_icon, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.disconnect_button, 10);
        sViewsWithIds.put(R.id.cancel_btn, 11);
    }
    @NonNull
    private final android.widget.LinearLayout rootView;

    public DialogfragmentDisconnectLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 sizes the array as the largest index, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogfragmentDisconnectLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // always returns false. The casts follow the superclass parameter order, not slot order,
        // so the first argument is bindings[3], the bottom guideline.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Starts with pending bindings, so the first pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes the
                // flags.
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
        if (BR.deviceDetailsViewModel == variableId) {
            setDeviceDetailsViewModel((DeviceDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested, because
     * executeBindings reads no variable.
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
