/*
 * Abstract data-binding class for the main_mine_fragment layout, holding a NotLoginView, a nested
 * toolbar binding, a YouzanWebView and a bindable title. Each static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.main_mine_fragment. Overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(). setTitle is left to
 * subclasses, and getTitle returns the mTitle they store.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.main.widget.NotLoginView;
import com.ralnolor.mmsc.main.widget.YouzanWebView;
import com.ralnolor.mmsc.res.databinding.ResToolbarBinding;

public abstract class MainMineFragmentBinding extends ViewDataBinding {
  @NonNull
  public final NotLoginView notLogin;

  @NonNull
  public final ResToolbarBinding toolbar;

  @NonNull
  public final YouzanWebView view;

  /**
   * Written by the subclass's setTitle and read by getTitle. It is null until a title is set.
   */
  @Bindable
  protected String mTitle;

  protected MainMineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NotLoginView notLogin, ResToolbarBinding toolbar, YouzanWebView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notLogin = notLogin;
    this.toolbar = toolbar;
    this.view = view;
  }

  /**
   * Abstract here. The subclass decides whether a new title reaches any view.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects both the layout inflated and the binding created. The result is
    // returned as this abstract type.
    return ViewDataBinding.<MainMineFragmentBinding>inflateInternal(inflater, R.layout.main_mine_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the caller must place the returned root itself.
    return ViewDataBinding.<MainMineFragmentBinding>inflateInternal(inflater, R.layout.main_mine_fragment, null, false, component);
  }

  @NonNull
  public static MainMineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree rather than inflating one. The cast relies on the layout id
    // passed alongside it.
    return (MainMineFragmentBinding)bind(component, view, R.layout.main_mine_fragment);
  }
}
