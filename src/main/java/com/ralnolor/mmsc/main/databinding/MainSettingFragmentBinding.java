/*
 * Declares the data-binding base for R.layout.main_setting_fragment, exposing the settings
 * RCRecyclerView, the included toolbar binding and two RCTextView entries. Each inflate and bind
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated variant, which calls into ViewDataBinding with this layout id. The
 * instance returned comes from ViewDataBinding, not from a constructor in this abstract class.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.res.databinding.ResToolbarBinding;
import com.ralnolor.mmsc.res.widget.roundcorners.RCRecyclerView;
import com.ralnolor.mmsc.res.widget.roundcorners.RCTextView;

public abstract class MainSettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RCRecyclerView rv;

  /**
   * Nullable because it is built only when the toolbar view was found while mapping the layout.
   */
  @Nullable
  public final ResToolbarBinding toolbar;

  @NonNull
  public final RCTextView userLogOff;

  @NonNull
  public final RCTextView userSafeLoginOut;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed
   * unchanged to ViewDataBinding.
   */
  protected MainSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCRecyclerView rv, ResToolbarBinding toolbar, RCTextView userLogOff,
      RCTextView userSafeLoginOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.toolbar = toolbar;
    this.userLogOff = userLogOff;
    this.userSafeLoginOut = userSafeLoginOut;
  }

  @NonNull
  public static MainSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainSettingFragmentBinding>inflateInternal(inflater, R.layout.main_setting_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument inflate with no parent and no attachment.
    return ViewDataBinding.<MainSettingFragmentBinding>inflateInternal(inflater, R.layout.main_setting_fragment, null, false, component);
  }

  public static MainSettingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainSettingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // This calls the static ViewDataBinding.bind with the layout id, not the one-argument overload
    // above; the cast relies on the binding found for this view being a
    // MainSettingFragmentBinding.
    return (MainSettingFragmentBinding)bind(component, view, R.layout.main_setting_fragment);
  }
}
