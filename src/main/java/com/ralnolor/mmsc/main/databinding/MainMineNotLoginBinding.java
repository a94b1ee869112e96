/*
 * Abstract data-binding class for the main_mine_not_login layout, exposing a round-corner text
 * view btLogin, a TextView and a bindable title. Each static inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or bind with R.layout.main_mine_not_login. The overloads without
 * a component use DataBindingUtil.getDefaultComponent(). Subclasses implement setTitle, and
 * getTitle returns what they store in mTitle.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.res.widget.roundcorners.RCTextView;

public abstract class MainMineNotLoginBinding extends ViewDataBinding {
  @NonNull
  public final RCTextView btLogin;

  @NonNull
  public final TextView textView;

  /**
   * Set by the subclass and returned by getTitle. It is null until assigned.
   */
  @Bindable
  protected String mTitle;

  protected MainMineNotLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RCTextView btLogin, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.textView = textView;
  }

  /**
   * Abstract. The subclass determines whether the title is pushed to textView or anywhere else.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static MainMineNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMineNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the layout to inflate and the binding to create, which is returned as
    // this abstract type.
    return ViewDataBinding.<MainMineNotLoginBinding>inflateInternal(inflater, R.layout.main_mine_not_login, root, attachToRoot, component);
  }

  @NonNull
  public static MainMineNotLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainMineNotLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the caller must insert the root into a hierarchy.
    return ViewDataBinding.<MainMineNotLoginBinding>inflateInternal(inflater, R.layout.main_mine_not_login, null, false, component);
  }

  @NonNull
  public static MainMineNotLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainMineNotLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one. The result is cast using the same
    // layout id.
    return (MainMineNotLoginBinding)bind(component, view, R.layout.main_mine_not_login);
  }
}
