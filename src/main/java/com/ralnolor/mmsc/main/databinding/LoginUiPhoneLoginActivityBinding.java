/*
 * Wraps an inflated login_ui_phone_login_activity layout, exposing its LinearLayout root and the
 * FrameLayout with id user_phone_login_fragment. Both inflate overloads end in bind, which looks
 * that child up and throws if it is absent, so every instance holds two non-null views.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.main.R;

public final class LoginUiPhoneLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout userPhoneLoginFragment;

  private LoginUiPhoneLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout userPhoneLoginFragment) {
    this.rootView = rootView;
    this.userPhoneLoginFragment = userPhoneLoginFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUiPhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginUiPhoneLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, and attaches on the next line only if asked. With a null parent
    // and attachToParent true, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.login_ui_phone_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginUiPhoneLoginActivityBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this labeled block with id still holding the failed lookup, so
    // the exception below can name that resource.
    missingId: {
      id = R.id.user_phone_login_fragment;
      FrameLayout userPhoneLoginFragment = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginFragment == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new LoginUiPhoneLoginActivityBinding((LinearLayout) rootView, userPhoneLoginFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
