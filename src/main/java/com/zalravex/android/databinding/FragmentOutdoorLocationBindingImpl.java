/*
 * Concrete binding for the outdoor location layout. A static table assigns the sixteen ids their
 * slots, mapBindings collects the views, and the private constructor casts each slot to its
 * field's type, ties the binding to the root and marks a pass pending. setVariable routes the one
 * known variable id to the setter, which only stores the model.
 */
package com.zalravex.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalravex.android.BR;
import com.zalravex.android.R;

/** No view takes a value from the layout's variables, so a pass only clears the pending state. */
public class FragmentOutdoorLocationBindingImpl extends FragmentOutdoorLocationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button_enable_location, 1);
        sViewsWithIds.put(R.id.graphViewLayout, 2);
        sViewsWithIds.put(R.id.location_title, 3);
        sViewsWithIds.put(R.id.sensor_co_color, 4);
        sViewsWithIds.put(R.id.sensor_co_label, 5);
        sViewsWithIds.put(R.id.sensor_co_val, 6);
        sViewsWithIds.put(R.id.sensor_pm10_color, 7);
        sViewsWithIds.put(R.id.sensor_pm10_label, 8);
        sViewsWithIds.put(R.id.sensor_pm10_val, 9);
        sViewsWithIds.put(R.id.sensor_pm25_color, 10);
        sViewsWithIds.put(R.id.sensor_pm25_label, 11);
        sViewsWithIds.put(R.id.sensor_pm25_val, 12);
        sViewsWithIds.put(R.id.sensor_so2_or_else_color, 13);
        sViewsWithIds.put(R.id.sensor_so2_or_else_label, 14);
        sViewsWithIds.put(R.id.sensor_so2_or_else_val, 15);
        // Slots 1 to 16 must match the casts in the private constructor: slot 16 is sensor_view,
        // hence the LinearLayout cast.
        sViewsWithIds.put(R.id.sensor_view, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOutdoorLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 = the root in slot 0 plus sixteen ids in slots 1 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentOutdoorLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots run in argument order here, 1 through 16; a wrong cast type throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root view is both bindings[0] and mboundView0; its plain tag is cleared and
        // setRootTag links the binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; only zero versus nonzero is ever tested.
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
        // Only BR.outdoorLocationViewModel, id 1, is accepted; BR.viewModel, id 2, falls through
        // and returns false. A value of the wrong class throws ClassCastException at the cast.
        if (BR.outdoorLocationViewModel == variableId) {
            setOutdoorLocationViewModel((com.zalravex.android.viewmodel.OutdoorLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOutdoorLocationViewModel(@Nullable com.zalravex.android.viewmodel.OutdoorLocationViewModel OutdoorLocationViewModel) {
        // Stores the model only: no flag is set and no rebind is requested, so hasPendingBindings
        // is unchanged.
        this.mOutdoorLocationViewModel = OutdoorLocationViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so there is nothing to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Done under the lock, since a long field write is not atomic in Java without it.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
