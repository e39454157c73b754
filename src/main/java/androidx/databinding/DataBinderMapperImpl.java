/*
 * getDataBinder picks the binding for an inflated view by comparing the layout id against each
 * data-bound layout from the app's modules in turn. On a match it constructs that layout's
 * BindingImpl with the given component and root view. A layout that matches none falls through to
 * null. The ids come from several modules' R classes, and an if chain is used because R fields in
 * library modules are not compile-time constants and cannot be switch labels.
 */
package androidx.databinding;

import android.view.View;

/** Maps each data-bound layout of the app to its binding class. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each check stands alone, so the first matching id wins and the order of the checks does
        // not matter while ids stay distinct.
        if (layoutId == com.zalravex.adddevice.R.layout.dialog_onboarding_pause) {
            return new com.zalravex.adddevice.databinding.DialogOnboardingPauseBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.adddevice.R.layout.dialogfragment_troubleshooting) {
            return new com.zalravex.adddevice.databinding.DialogfragmentTroubleshootingBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.android.R.layout.fragment_webview) {
            return new com.zalravex.android.databinding.FragmentWebviewBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.devicedetails.R.layout.dialog_device_notifications) {
            return new com.zalravex.devicedetails.databinding.DialogDeviceNotificationsBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.devicedetails.R.layout.dialogfragment_disconnect_location) {
            return new com.zalravex.devicedetails.databinding.DialogfragmentDisconnectLocationBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.adddevice.R.layout.activity_finalize) {
            return new com.zalravex.adddevice.databinding.ActivityFinalizeBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.adddevice.R.layout.fragment_add_device_instructions) {
            return new com.zalravex.adddevice.databinding.FragmentAddDeviceInstructionsBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.login.R.layout.fragment_gigya) {
            return new com.zalravex.login.databinding.FragmentGigyaBindingImpl(component, view);
        }
        // The expanded and collapsed outdoor location layouts are separate layouts, each with its
        // own binding class.
        if (layoutId == com.zalravex.android.R.layout.fragment_outdoor_location) {
            return new com.zalravex.android.databinding.FragmentOutdoorLocationBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.android.R.layout.fragment_outdoor_location_collapsed) {
            return new com.zalravex.android.databinding.FragmentOutdoorLocationCollapsedBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.android.R.layout.fragment_outdoor_add_location) {
            return new com.zalravex.android.databinding.FragmentOutdoorAddLocationBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.android.R.layout.fragment_outdoor_add_location_collapsed) {
            return new com.zalravex.android.databinding.FragmentOutdoorAddLocationCollapsedBindingImpl(component, view);
        }
        if (layoutId == com.zalravex.devicedetails.R.layout.fragment_create_update_welcome_home) {
            return new com.zalravex.devicedetails.databinding.FragmentCreateUpdateWelcomeHomeBindingImpl(component, view);
        }
        // Null means the layout has no binding here, so callers must handle it rather than assume
        // one exists.
        return null;
    }
}
