/*
 * Binds the app_mine_fragment layout: the FrameLayout root, also exposed as splashLl, and one
 * TextView found by the id textView. inflate builds the tree and calls bind, which throws a
 * NullPointerException naming that id if the TextView is missing.
 */
package com.ralnolor.mmsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.R;

/**
 * @noinspection ALL
 */
public final class AppMineFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of the root, set by a cast in bind.
   */
  @NonNull
  public final FrameLayout splashLl;

  @NonNull
  public final TextView textView;

  private AppMineFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashLl,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.splashLl = splashLl;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent, so parent must then be non-null.
   */
  @NonNull
  public static AppMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a failure always reports textView; a root that is not a FrameLayout
   * throws ClassCastException before that lookup runs.
   */
  @NonNull
  public static AppMineFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout splashLl = (FrameLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AppMineFragmentBinding((FrameLayout) rootView, splashLl, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
