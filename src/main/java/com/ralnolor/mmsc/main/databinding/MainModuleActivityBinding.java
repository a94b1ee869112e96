/*
 * Wraps the views of R.layout.main_module_activity, whose root FrameLayout is exposed both as the
 * binding root and as baseContent. Both inflate overloads end in bind, which can also wrap a view
 * inflated elsewhere.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralnolor.mmsc.main.R;

public final class MainModuleActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout baseContent;

  private MainModuleActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseContent) {
    this.rootView = rootView;
    this.baseContent = baseContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainModuleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainModuleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_module_activity, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than letting inflate attach it, keeps root as the inflated
      // layout instead of the parent; parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainModuleActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // baseContent is the root itself, so it and getRoot() are the same object.
    FrameLayout baseContent = (FrameLayout) rootView;

    return new MainModuleActivityBinding((FrameLayout) rootView, baseContent);
  }
}
