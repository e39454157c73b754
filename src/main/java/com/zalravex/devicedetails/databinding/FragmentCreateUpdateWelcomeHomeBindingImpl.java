/*
 * Drives the fragment's views from six LiveData values on the view model: a flag that shows or
 * hides the delete button, four mode flags, and an address string. Each LiveData has a slot, 0 to
 * 5, and a dirty bit, 0x1 to 0x20. setVm sets bit 0x40 and invalidateAll sets bit 0x80.
 * onFieldChange turns a LiveData change into its bit. executeBindings then takes and clears
 * mDirtyFlags under the lock, re-reads only the values whose mask matches, re-registers their
 * observers and writes the affected views.
 */
package com.zalravex.devicedetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalravex.devicedetails.BR;
import com.zalravex.devicedetails.R;
import com.zalravex.devicedetails.viewmodel.CreateUpdateWelcomeHomeViewModel;

public class FragmentCreateUpdateWelcomeHomeBindingImpl extends FragmentCreateUpdateWelcomeHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views with no expression are listed here, at slots 7–12. Slots 0–6 are the
        // views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvCancel, 7);
        sViewsWithIds.put(R.id.tvDone, 8);
        sViewsWithIds.put(R.id.map_container, 9);
        sViewsWithIds.put(R.id.gps_btn, 10);
        sViewsWithIds.put(R.id.im_info, 11);
        sViewsWithIds.put(R.id.progressView, 12);
    }

    public FragmentCreateUpdateWelcomeHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Uses 13 slots: 0 is rootLayout, 1–6 are the bound views, and 7–12 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCreateUpdateWelcomeHomeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 6 reserves LiveData slots 0–5, which updateLiveDataRegistration and
        // onFieldChange use. The arguments follow superclass order, so slot 1 becomes tvAddress
        // and slot 2 becomes tvCar.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (com.zalravex.viewcore.view.ProgressBlockerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[4]
            );
        // Clears the tags that mapBindings used to find slots 0–6.
        this.btnDeleteHome.setTag(null);
        this.rootLayout.setTag(null);
        this.tvAddress.setTag(null);
        this.tvBicycle.setTag(null);
        this.tvCar.setTag(null);
        this.tvCommute.setTag(null);
        this.tvWalk.setTag(null);
        setRootTag(root);
        // Makes sure the first pass reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every block mask in executeBindings (0xc1, 0xc2, 0xc4, 0xc8,
                // 0xd0, 0xe0), so a full invalidation recomputes and rewrites all seven bound
                // views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass clears the flags, and true again after any
            // change bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, so the caller can tell the id was not handled.
        if (BR.vm == variableId) {
            setVm((CreateUpdateWelcomeHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CreateUpdateWelcomeHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 is in every block mask, so a new vm causes all six LiveData to be re-read
            // and each observer slot to move to the new objects.
            mDirtyFlags |= 0x40L;
        }
        // Notifies listeners of this binding's vm property before the rebind is scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the first argument of each updateLiveDataRegistration call
        // in executeBindings. For example, a LiveData registered at slot 3 reports here as case 3
        // and marks bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeVmWelcomeHomeExist((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmWalk((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmCar((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmBicycle((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmCommute((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmAddress((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }
    private boolean onChangeVmWelcomeHomeExist(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmWelcomeHomeExist, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. Any other fieldId returns false and
        // marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Walk's bit 0x2 is matched only by the 0xc2 block.
     */
    private boolean onChangeVmWalk(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmWalk, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Car's bit 0x4 is matched only by the 0xc4 block.
     */
    private boolean onChangeVmCar(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which the 0xc8 block tests to refresh tvBicycle.
     */
    private boolean onChangeVmBicycle(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmBicycle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Commute's bit 0x10 is matched only by the 0xd0 block.
     */
    private boolean onChangeVmCommute(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCommute, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x20, which only the 0xe0 block matches, so an address change leaves the buttons
     * untouched.
     */
    private boolean onChangeVmAddress(androidx.lifecycle.MutableLiveData<java.lang.String> VmAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A change that arrives during this pass
        // then sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mVm once, so the whole pass works on the same model even if setVm runs meanwhile.
        com.zalravex.devicedetails.viewmodel.CreateUpdateWelcomeHomeViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmWelcomeHomeExist = null;
        java.lang.Boolean vmWelcomeHomeExistValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmWelcomeHomeExist = false;
        // These are the defaults when a block is skipped. Each value is written to a view only
        // under the same mask that computed it, so a default never reaches a view.
        int vmWelcomeHomeExistViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmWalk = null;
        java.lang.Boolean vmWalkValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmWalk = false;
        boolean vmWalkEnabled = false;
        android.graphics.Typeface vmWalkTypeface = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCar = null;
        java.lang.Boolean vmCarValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCar = false;
        boolean vmCarEnabled = false;
        android.graphics.Typeface vmCarTypeface = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBicycle = null;
        java.lang.Boolean vmBicycleValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmBicycle = false;
        boolean vmBicycleEnabled = false;
        android.graphics.Typeface vmBicycleTypeface = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCommute = null;
        java.lang.Boolean vmCommuteValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmCommute = false;
        boolean vmCommuteEnabled = false;
        android.graphics.Typeface vmCommuteTypeface = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmAddress = null;
        java.lang.String vmAddressValue = null;

        // Mask 0xc1 is 0x80 | 0x40 | 0x1, so this block runs on a full invalidation, a new vm or a
        // welcomeHomeExist change. If only walk changed, dirtyFlags is 0x2 and this block is
        // skipped.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (vm != null) {
                    // read vm.welcomeHomeExist
                    vmWelcomeHomeExist = vm.getWelcomeHomeExist();
                }
                // Points slot 0 at the current LiveData. With a null vm it passes null, which
                // stops observing the previous one.
                updateLiveDataRegistration(0, vmWelcomeHomeExist);


                // read vm.welcomeHomeExist.getValue()
                vmWelcomeHomeExistValue = (vmWelcomeHomeExist != null) ? vmWelcomeHomeExist.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.welcomeHomeExist.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmWelcomeHomeExist = androidx.databinding.ViewDataBinding.safeUnbox(vmWelcomeHomeExistValue);

            if((dirtyFlags & 0xc1L) != 0) {
                // safeUnbox maps a null Boolean to false, so a missing vm or an unset value gives
                // View.GONE for btnDeleteHome.
                if(androidxDatabindingViewDataBindingSafeUnboxVmWelcomeHomeExist) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.welcomeHomeExist.getValue()) ? View.VISIBLE : View.GONE
                vmWelcomeHomeExistViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxVmWelcomeHomeExist) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xc2 adds bit 0x2 for walk. A true value disables the button and makes it bold;
        // false or null leaves it enabled and normal. For example, walk true gives
        // setEnabled(false) and Typeface.BOLD.
        if ((dirtyFlags & 0xc2L) != 0) {


                if (vm != null) {
                    // read vm.walk
                    vmWalk = vm.getWalk();
                }
                // Slot 1 here must match case 1 in onFieldChange.
                updateLiveDataRegistration(1, vmWalk);


                // read vm.walk.getValue()
                vmWalkValue = (vmWalk != null) ? vmWalk.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.walk.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmWalk = androidx.databinding.ViewDataBinding.safeUnbox(vmWalkValue);

            if((dirtyFlags & 0xc2L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmWalk) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.walk.getValue())
                vmWalkEnabled = !androidxDatabindingViewDataBindingSafeUnboxVmWalk;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.walk.getValue()) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL
                vmWalkTypeface = android.graphics.Typeface.defaultFromStyle((androidxDatabindingViewDataBindingSafeUnboxVmWalk) ? (android.graphics.Typeface.BOLD) : (android.graphics.Typeface.NORMAL));
        }
        // Car follows the same pattern on slot 2 and bit 0x4. Only the order of the typeface and
        // enabled reads differs, which does not change the result.
        if ((dirtyFlags & 0xc4L) != 0) {


                if (vm != null) {
                    // read vm.car
                    vmCar = vm.getCar();
                }
                updateLiveDataRegistration(2, vmCar);


                // read vm.car.getValue()
                vmCarValue = (vmCar != null) ? vmCar.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.car.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmCar = androidx.databinding.ViewDataBinding.safeUnbox(vmCarValue);

            if((dirtyFlags & 0xc4L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmCar) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.car.getValue()) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL
                vmCarTypeface = android.graphics.Typeface.defaultFromStyle((androidxDatabindingViewDataBindingSafeUnboxVmCar) ? (android.graphics.Typeface.BOLD) : (android.graphics.Typeface.NORMAL));
                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.car.getValue())
                vmCarEnabled = !androidxDatabindingViewDataBindingSafeUnboxVmCar;
        }
        // Bicycle uses slot 3 and bit 0x8 (mask 0xc8).
        if ((dirtyFlags & 0xc8L) != 0) {


                if (vm != null) {
                    // read vm.bicycle
                    vmBicycle = vm.getBicycle();
                }
                updateLiveDataRegistration(3, vmBicycle);


                // read vm.bicycle.getValue()
                vmBicycleValue = (vmBicycle != null) ? vmBicycle.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bicycle.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmBicycle = androidx.databinding.ViewDataBinding.safeUnbox(vmBicycleValue);

            if((dirtyFlags & 0xc8L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmBicycle) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.bicycle.getValue()) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL
                vmBicycleTypeface = android.graphics.Typeface.defaultFromStyle((androidxDatabindingViewDataBindingSafeUnboxVmBicycle) ? (android.graphics.Typeface.BOLD) : (android.graphics.Typeface.NORMAL));
                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.bicycle.getValue())
                vmBicycleEnabled = !androidxDatabindingViewDataBindingSafeUnboxVmBicycle;
        }
        // Commute uses slot 4 and bit 0x10, and 0xc0 | 0x10 gives mask 0xd0.
        if ((dirtyFlags & 0xd0L) != 0) {


                if (vm != null) {
                    // read vm.commute
                    vmCommute = vm.getCommute();
                }
                updateLiveDataRegistration(4, vmCommute);


                // read vm.commute.getValue()
                vmCommuteValue = (vmCommute != null) ? vmCommute.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.commute.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmCommute = androidx.databinding.ViewDataBinding.safeUnbox(vmCommuteValue);

            if((dirtyFlags & 0xd0L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmCommute) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read !androidx.databinding.ViewDataBinding.safeUnbox(vm.commute.getValue())
                vmCommuteEnabled = !androidxDatabindingViewDataBindingSafeUnboxVmCommute;
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.commute.getValue()) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL
                vmCommuteTypeface = android.graphics.Typeface.defaultFromStyle((androidxDatabindingViewDataBindingSafeUnboxVmCommute) ? (android.graphics.Typeface.BOLD) : (android.graphics.Typeface.NORMAL));
        }
        // Address uses slot 5 and bit 0x20 (mask 0xe0) and needs no unboxing. A null vm or an
        // unset value yields a null string.
        if ((dirtyFlags & 0xe0L) != 0) {


                if (vm != null) {
                    // read vm.address
                    vmAddress = vm.getAddress();
                }
                updateLiveDataRegistration(5, vmAddress);


                // read vm.address.getValue()
                vmAddressValue = (vmAddress != null) ? vmAddress.getValue() : null;
        }
        // View writes come after all reads and reuse the same masks. Each view is touched only
        // when its own source, the vm or a full invalidation is dirty.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.btnDeleteHome.setVisibility(vmWelcomeHomeExistViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The adapter compares the new value with the current text and skips the set when they
            // are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, vmAddressValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Enabled is the inverse of the bicycle flag, so a true flag disables the button it
            // belongs to.
            this.tvBicycle.setEnabled(vmBicycleEnabled);
            this.tvBicycle.setTypeface(vmBicycleTypeface);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The car button is disabled and bold when the car flag is true.
            this.tvCar.setEnabled(vmCarEnabled);
            this.tvCar.setTypeface(vmCarTypeface);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.tvCommute.setEnabled(vmCommuteEnabled);
            this.tvCommute.setTypeface(vmCommuteTypeface);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.tvWalk.setEnabled(vmWalkEnabled);
            this.tvWalk.setTypeface(vmWalkTypeface);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
