/*
 * Declares the typed view handles and the vm variable for the fragment_create_update_welcome_home
 * layout, and leaves setVm and the binding logic to a concrete subclass. The static inflate and
 * bind methods all end in ViewDataBinding.inflateInternal or bind with that layout id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). The constructor only
 * stores the views it is given, so callers must pass them in parameter order.
 */
package com.zalravex.devicedetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalravex.devicedetails.R;
import com.zalravex.devicedetails.viewmodel.CreateUpdateWelcomeHomeViewModel;
import com.zalravex.viewcore.view.ProgressBlockerView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentCreateUpdateWelcomeHomeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnDeleteHome;

  @NonNull
  public final ImageButton gpsBtn;

  @NonNull
  public final TextView imInfo;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ProgressBlockerView progressView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final Button tvBicycle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final Button tvCar;

  @NonNull
  public final Button tvCommute;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final Button tvWalk;

  /**
   * Holds the current view model. getVm returns it as is, and it is null until setVm assigns it.
   */
  @Bindable
  protected CreateUpdateWelcomeHomeViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
   * tracking.
   */
  protected FragmentCreateUpdateWelcomeHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnDeleteHome, ImageButton gpsBtn, TextView imInfo,
      FrameLayout mapContainer, ProgressBlockerView progressView, ConstraintLayout rootLayout,
      TextView tvAddress, Button tvBicycle, TextView tvCancel, Button tvCar, Button tvCommute,
      TextView tvDone, Button tvWalk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteHome = btnDeleteHome;
    this.gpsBtn = gpsBtn;
    this.imInfo = imInfo;
    this.mapContainer = mapContainer;
    this.progressView = progressView;
    this.rootLayout = rootLayout;
    this.tvAddress = tvAddress;
    this.tvBicycle = tvBicycle;
    this.tvCancel = tvCancel;
    this.tvCar = tvCar;
    this.tvCommute = tvCommute;
    this.tvDone = tvDone;
    this.tvWalk = tvWalk;
  }

  /**
   * FragmentCreateUpdateWelcomeHomeBindingImpl implements this by storing vm in mVm and scheduling
   * a rebind.
   */
  public abstract void setVm(@Nullable CreateUpdateWelcomeHomeViewModel vm);

  @Nullable
  public CreateUpdateWelcomeHomeViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates the layout under root. With attachToRoot false, root only supplies layout params and
   * the view is not added to it.
   */
  @NonNull
  public static FragmentCreateUpdateWelcomeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, but the three-argument overload still delegates here. The component may be
   * null.
   */
  @NonNull
  @Deprecated
  public static FragmentCreateUpdateWelcomeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateUpdateWelcomeHomeBinding>inflateInternal(inflater, R.layout.fragment_create_update_welcome_home, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentCreateUpdateWelcomeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUpdateWelcomeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateUpdateWelcomeHomeBinding>inflateInternal(inflater, R.layout.fragment_create_update_welcome_home, null, false, component);
  }

  /**
   * Binds to a view that is already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentCreateUpdateWelcomeHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateUpdateWelcomeHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentCreateUpdateWelcomeHomeBinding)bind(component, view, R.layout.fragment_create_update_welcome_home);
  }
}
