/*
 * Declares the binding for the settings_fragment layout, with references to six views, two
 * bindable variables, and static factories that inflate or bind the layout. The variables are a
 * settings view model and a ViewClickListener handler. Their setters are abstract, so dirty
 * tracking and rebinding live in the concrete subclass, while the getters return the stored
 * fields. Every factory goes through DataBindingUtil and casts the result, using the default
 * component unless one is given.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel;

public abstract class SettingsFragBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout defaultSmsNameContainer;

  @NonNull
  public final AppCompatTextView simOneBtn;

  @NonNull
  public final RelativeLayout simOneContainer;

  @NonNull
  public final AppCompatTextView simTwoBtn;

  @NonNull
  public final RelativeLayout simTwoContainer;

  @NonNull
  public final AppCompatTextView txtDefaultSmsAppName;

  /**
   * Written only by the abstract setter; the getter returns this stored value even before the
   * first rebind.
   */
  @Bindable
  protected SettingsFragViewModel mSettingsFragViewModel;

  /**
   * Click handler for the layout, stored the same way as the view model and returned as is by
   * getHandler.
   */
  @Bindable
  protected ViewClickListener mHandler;

  /**
   * View references arrive from the subclass after mapping and are fixed for the binding's
   * lifetime.
   */
  protected SettingsFragBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout defaultSmsNameContainer, @NonNull AppCompatTextView simOneBtn,
      @NonNull RelativeLayout simOneContainer, @NonNull AppCompatTextView simTwoBtn,
      @NonNull RelativeLayout simTwoContainer, @NonNull AppCompatTextView txtDefaultSmsAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultSmsNameContainer = defaultSmsNameContainer;
    this.simOneBtn = simOneBtn;
    this.simOneContainer = simOneContainer;
    this.simTwoBtn = simTwoBtn;
    this.simTwoContainer = simTwoContainer;
    this.txtDefaultSmsAppName = txtDefaultSmsAppName;
  }

  public abstract void setSettingsFragViewModel(@Nullable SettingsFragViewModel settingsFragViewModel);

  @Nullable
  public SettingsFragViewModel getSettingsFragViewModel() {
    return mSettingsFragViewModel;
  }

  public abstract void setHandler(@Nullable ViewClickListener handler);

  @Nullable
  public ViewClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, so both overloads build the same binding
    // class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class declared for
    // settings_fragment.
    return (SettingsFragBinding)DataBindingUtil.inflate(inflater, R.layout.settings_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so a fragment must return or add the root
    // view itself.
    return (SettingsFragBinding)DataBindingUtil.inflate(inflater, R.layout.settings_fragment, null, false, bindingComponent);
  }

  public static SettingsFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsFragBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from settings_fragment; a view from another layout makes the
    // cast fail.
    return (SettingsFragBinding)bind(bindingComponent, view, R.layout.settings_fragment);
  }
}
