/*
 * Binds R.layout.main_trans_activity, which exposes only its FrameLayout root and no child views.
 * The inflate overloads create the layout unattached, add it to a parent when asked, and pass it
 * to bind.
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

public final class MainTransActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MainTransActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTransActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTransActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_trans_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTransActivityBinding bind(@NonNull View rootView) {
    // With no children to look up, the only failures are a null view, reported as a
    // NullPointerException naming rootView, and a root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainTransActivityBinding((FrameLayout) rootView);
  }
}
