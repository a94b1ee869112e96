/*
 * View binding for the my_tab_layout layout: a FrameLayout root with two text views, tabSelectTv
 * and tabUnselectTv. bind checks for both children in that order and throws NullPointerException
 * naming the first one not found.
 */
package com.ralnolor.mmsc.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.common.R;

public final class MyTabLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tabSelectTv;

  @NonNull
  public final TextView tabUnselectTv;

  private MyTabLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tabSelectTv,
      @NonNull TextView tabUnselectTv) {
    this.rootView = rootView;
    this.tabSelectTv = tabSelectTv;
    this.tabUnselectTv = tabUnselectTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.my_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so leaving missingId early keeps the id of the view that
      // was not found. For example, if only tab_unselect_tv is absent, id ends as that id.
      id = R.id.tab_select_tv;
      TextView tabSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (tabSelectTv == null) {
        break missingId;
      }

      id = R.id.tab_unselect_tv;
      TextView tabUnselectTv = ViewBindings.findChildViewById(rootView, id);
      if (tabUnselectTv == null) {
        break missingId;
      }

      return new MyTabLayoutBinding((FrameLayout) rootView, tabSelectTv, tabUnselectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
