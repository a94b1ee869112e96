/*
 * View binding for the http_load_dialog layout, holding its rounded-corner root, a Lottie
 * animation view and a text view. inflate builds the layout and hands it to bind, which looks up
 * each required child by id and throws at once if one is missing.
 */
package com.ralnolor.mmsc.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ralnolor.mmsc.common.R;
import com.ralnolor.mmsc.res.widget.roundcorners.RCLinearLayout;

public final class HttpLoadDialogBinding implements ViewBinding {
  @NonNull
  private final RCLinearLayout rootView;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final TextView text;

  private HttpLoadDialogBinding(@NonNull RCLinearLayout rootView, @NonNull LottieAnimationView lav,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.lav = lav;
    this.text = text;
  }

  @Override
  @NonNull
  public RCLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HttpLoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HttpLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added to parent by hand. Passing true with a null
    // parent therefore fails at addView.
    View root = inflater.inflate(R.layout.http_load_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HttpLoadDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left as soon as a child is missing, with id still set to that absent
    // view for the error message.
    missingId: {
      id = R.id.lav;
      LottieAnimationView lav = ViewBindings.findChildViewById(rootView, id);
      if (lav == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is an RCLinearLayout.
      return new HttpLoadDialogBinding((RCLinearLayout) rootView, lav, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
