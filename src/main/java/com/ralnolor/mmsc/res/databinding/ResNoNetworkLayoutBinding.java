/*
 * Gives typed access to the res_no_network_layout layout: a FrameLayout root holding an ImageView
 * iv and a TextView tv. The root is also exposed as callShowNoNetworkRefreshBtn. The inflate
 * overloads inflate the layout and pass its root to bind. bind checks iv and tv and either returns
 * the binding or throws, naming the first missing view.
 */
package com.ralnolor.mmsc.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.res.R;

public final class ResNoNetworkLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, assigned from it in bind.
   */
  @NonNull
  public final FrameLayout callShowNoNetworkRefreshBtn;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv;

  private ResNoNetworkLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout callShowNoNetworkRefreshBtn, @NonNull ImageView iv,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.callShowNoNetworkRefreshBtn = callShowNoNetworkRefreshBtn;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResNoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout_ attributes in the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResNoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the next lines do so only on request, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.res_no_network_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResNoNetworkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup is done for this field: the root itself is cast to FrameLayout, so it cannot be
      // missing, only of the wrong type.
      FrameLayout callShowNoNetworkRefreshBtn = (FrameLayout) rootView;
      // If either lookup below fails, control breaks to the throw. id holds that lookup's id, so
      // the message names iv or tv correctly.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ResNoNetworkLayoutBinding((FrameLayout) rootView, callShowNoNetworkRefreshBtn, iv,
          tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
