/*
 * Binds the app_splash_fragment layout: a ConstraintLayout root, also exposed as splashLl, two
 * FrameLayout children and an RCTextView found by id. inflate builds the tree and calls bind,
 * which checks splash_bg, splash_container and start_time in that order, throws with the first
 * absent id's resource name, and otherwise returns a holder of final fields.
 */
package com.ralnolor.mmsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.R;
import com.ralnolor.mmsc.res.widget.roundcorners.RCTextView;

/**
 * @noinspection ALL
 */
public final class AppSplashFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout splashBg;

  @NonNull
  public final FrameLayout splashContainer;

  /**
   * Alias of the root, taken by a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout splashLl;

  @NonNull
  public final RCTextView startTime;

  private AppSplashFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout splashBg, @NonNull FrameLayout splashContainer,
      @NonNull ConstraintLayout splashLl, @NonNull RCTextView startTime) {
    this.rootView = rootView;
    this.splashBg = splashBg;
    this.splashContainer = splashContainer;
    this.splashLl = splashLl;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root takes layout params from parent without being attached; attachToParent true adds it
   * by hand and then requires a non-null parent.
   */
  @NonNull
  public static AppSplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSplashFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_bg;
      FrameLayout splashBg = ViewBindings.findChildViewById(rootView, id);
      if (splashBg == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // The cast sits between lookups and cannot yield null, so it needs no break; id still holds
      // splash_container here, which is harmless because the next step reassigns it before any
      // break.
      ConstraintLayout splashLl = (ConstraintLayout) rootView;

      id = R.id.start_time;
      RCTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      return new AppSplashFragmentBinding((ConstraintLayout) rootView, splashBg, splashContainer,
          splashLl, startTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
