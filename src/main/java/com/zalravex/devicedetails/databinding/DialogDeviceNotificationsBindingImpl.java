/*
 * Concrete binding for the device notifications dialog. Its static table gives each view with an
 * id a slot, mapBindings fills a 27-slot array from the inflated tree, and the constructor casts
 * the slots into the base class fields. A single long of dirty flags drives rebinding:
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without writing any view.
 */
package com.zalravex.devicedetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.ViewDataBinding;

import com.zalravex.devicedetails.BR;
import com.zalravex.devicedetails.R;

public class DialogDeviceNotificationsBindingImpl extends DialogDeviceNotificationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 holds the root view; 26 ids plus the root give
        // the 27 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.notifications_dialog_header, 2);
        sViewsWithIds.put(R.id.notifications_dialog_divider, 3);
        sViewsWithIds.put(R.id.pm_switch, 4);
        sViewsWithIds.put(R.id.pm25_threshold_label, 5);
        sViewsWithIds.put(R.id.pm25_threshold_value, 6);
        sViewsWithIds.put(R.id.pm25_thresh_gradient_view, 7);
        sViewsWithIds.put(R.id.pm25_thresh_seekbar, 8);
        sViewsWithIds.put(R.id.btn_pm25_description, 9);
        sViewsWithIds.put(R.id.notifications_dialog_divider_pm, 10);
        sViewsWithIds.put(R.id.tmp_switch, 11);
        sViewsWithIds.put(R.id.temp_threshold_min_value, 12);
        sViewsWithIds.put(R.id.temp_threshold_max_value, 13);
        sViewsWithIds.put(R.id.temp_thresh_gradient_view, 14);
        sViewsWithIds.put(R.id.temp_thresh_seekbar, 15);
        sViewsWithIds.put(R.id.btn_temp_description, 16);
        sViewsWithIds.put(R.id.notifications_dialog_divider_temp, 17);
        sViewsWithIds.put(R.id.hum_threshold_min_value, 18);
        sViewsWithIds.put(R.id.hum_threshold_max_value, 19);
        sViewsWithIds.put(R.id.hum_thresh_gradient_view, 20);
        sViewsWithIds.put(R.id.hum_switch, 21);
        sViewsWithIds.put(R.id.hum_thresh_seekbar, 22);
        sViewsWithIds.put(R.id.btn_hum_description, 23);
        sViewsWithIds.put(R.id.notifications_dialog_divider_hum, 24);
        sViewsWithIds.put(R.id.notification_description, 25);
        sViewsWithIds.put(R.id.progressView, 26);
    }

    public DialogDeviceNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the this(...) call so its array can feed the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DialogDeviceNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by view, not taken in order. For example, the second argument,
        // btnHumDescription, comes from slot 23, and rootLayout comes from slot 0. The 0 is the
        // observed-field count, which matches onFieldChange accepting nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (android.view.View) bindings[20]
            , (org.florescu.android.rangeseekbar.RangeSeekBar) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (com.zalravex.viewcore.view.ProgressBlockerView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[14]
            , (org.florescu.android.rangeseekbar.RangeSeekBar) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            );
        // Clears the tag on the root view, which held data binding's layout marker during mapping.
        this.rootLayout.setTag(null);
        // Links this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // The mDirtyFlags initializer runs after super returns, so this replaces all-ones with 0x2
        // and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // sets the flags back to 0.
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
        if (BR.deviceDetailViewModel == variableId) {
            setDeviceDetailViewModel((com.zalravex.devicedetails.viewmodel.DeviceNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceDetailViewModel(@Nullable com.zalravex.devicedetails.viewmodel.DeviceNotificationsViewModel DeviceDetailViewModel) {
        // Only stores the model; it leaves mDirtyFlags alone and calls no requestRebind, so no
        // binding pass follows from this call.
        this.mDeviceDetailViewModel = DeviceDetailViewModel;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since a local field count of 0 leaves no observed fields whose changes
        // could be reported.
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
