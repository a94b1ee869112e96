/*
 * Wraps an inflated login_ui_phone_login_fragment layout, exposing its LinearLayout root, a nested
 * ResToolbarBinding for the view with id toolber, and ten child views: edit texts, text views, an
 * image and round-corner widgets. Both inflate overloads inflate unattached, optionally add the
 * root to the parent, then call bind. bind looks every child up in a fixed order and builds the
 * instance only when all of them are found. It throws on the first one missing, so a constructed
 * binding never holds a null field.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.res.databinding.ResToolbarBinding;
import com.ralnolor.mmsc.res.widget.roundcorners.RCLinearLayout;
import com.ralnolor.mmsc.res.widget.roundcorners.RCTextView;

public final class LoginUiPhoneLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResToolbarBinding toolber;

  @NonNull
  public final LinearLayout userPhoneLoginBoxMain;

  @NonNull
  public final RCTextView userPhoneLoginBtn;

  @NonNull
  public final ImageView userPhoneLoginDescIv;

  @NonNull
  public final TextView userPhoneLoginDescTv;

  @NonNull
  public final TextView userPhoneLoginHint;

  @NonNull
  public final EditText userPhoneLoginPhoneCodeEdt;

  @NonNull
  public final RCLinearLayout userPhoneLoginPhoneCodeMain;

  @NonNull
  public final RCTextView userPhoneLoginPhoneCodeTimer;

  @NonNull
  public final EditText userPhoneLoginPhoneNumberEdt;

  @NonNull
  public final TextView userPhoneLoginTitle;

  /**
   * Private, so bind is the only way to construct one, and it passes a view only after its null
   * check.
   */
  private LoginUiPhoneLoginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ResToolbarBinding toolber, @NonNull LinearLayout userPhoneLoginBoxMain,
      @NonNull RCTextView userPhoneLoginBtn, @NonNull ImageView userPhoneLoginDescIv,
      @NonNull TextView userPhoneLoginDescTv, @NonNull TextView userPhoneLoginHint,
      @NonNull EditText userPhoneLoginPhoneCodeEdt,
      @NonNull RCLinearLayout userPhoneLoginPhoneCodeMain,
      @NonNull RCTextView userPhoneLoginPhoneCodeTimer,
      @NonNull EditText userPhoneLoginPhoneNumberEdt, @NonNull TextView userPhoneLoginTitle) {
    this.rootView = rootView;
    this.toolber = toolber;
    this.userPhoneLoginBoxMain = userPhoneLoginBoxMain;
    this.userPhoneLoginBtn = userPhoneLoginBtn;
    this.userPhoneLoginDescIv = userPhoneLoginDescIv;
    this.userPhoneLoginDescTv = userPhoneLoginDescTv;
    this.userPhoneLoginHint = userPhoneLoginHint;
    this.userPhoneLoginPhoneCodeEdt = userPhoneLoginPhoneCodeEdt;
    this.userPhoneLoginPhoneCodeMain = userPhoneLoginPhoneCodeMain;
    this.userPhoneLoginPhoneCodeTimer = userPhoneLoginPhoneCodeTimer;
    this.userPhoneLoginPhoneNumberEdt = userPhoneLoginPhoneNumberEdt;
    this.userPhoneLoginTitle = userPhoneLoginTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUiPhoneLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginUiPhoneLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means the root is added at most once. A
    // null parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.login_ui_phone_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginUiPhoneLoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, and each miss breaks out of the block with id left at that
    // lookup. For example, if user_phone_login_hint is absent, id is R.id.user_phone_login_hint
    // when the break happens, and the later lookups are skipped.
    missingId: {
      id = R.id.toolber;
      View toolber = ViewBindings.findChildViewById(rootView, id);
      if (toolber == null) {
        break missingId;
      }
      // The found view is handed to ResToolbarBinding.bind, and the field stores the binding it
      // returns for the nested layout.
      ResToolbarBinding binding_toolber = ResToolbarBinding.bind(toolber);

      id = R.id.user_phone_login_box_main;
      LinearLayout userPhoneLoginBoxMain = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginBoxMain == null) {
        break missingId;
      }

      id = R.id.user_phone_login_btn;
      RCTextView userPhoneLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginBtn == null) {
        break missingId;
      }

      id = R.id.user_phone_login_desc_iv;
      ImageView userPhoneLoginDescIv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginDescIv == null) {
        break missingId;
      }

      id = R.id.user_phone_login_desc_tv;
      TextView userPhoneLoginDescTv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginDescTv == null) {
        break missingId;
      }

      id = R.id.user_phone_login_hint;
      TextView userPhoneLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginHint == null) {
        break missingId;
      }

      id = R.id.user_phone_login_phone_code_edt;
      EditText userPhoneLoginPhoneCodeEdt = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginPhoneCodeEdt == null) {
        break missingId;
      }

      id = R.id.user_phone_login_phone_code_main;
      RCLinearLayout userPhoneLoginPhoneCodeMain = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginPhoneCodeMain == null) {
        break missingId;
      }

      id = R.id.user_phone_login_phone_code_timer;
      RCTextView userPhoneLoginPhoneCodeTimer = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginPhoneCodeTimer == null) {
        break missingId;
      }

      id = R.id.user_phone_login_phone_number_edt;
      EditText userPhoneLoginPhoneNumberEdt = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginPhoneNumberEdt == null) {
        break missingId;
      }

      id = R.id.user_phone_login_title;
      TextView userPhoneLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneLoginTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast requires the layout root
      // to be a LinearLayout, or it throws ClassCastException.
      return new LoginUiPhoneLoginFragmentBinding((LinearLayout) rootView, binding_toolber,
          userPhoneLoginBoxMain, userPhoneLoginBtn, userPhoneLoginDescIv, userPhoneLoginDescTv,
          userPhoneLoginHint, userPhoneLoginPhoneCodeEdt, userPhoneLoginPhoneCodeMain,
          userPhoneLoginPhoneCodeTimer, userPhoneLoginPhoneNumberEdt, userPhoneLoginTitle);
    }
    // getResourceName yields the full name in the form package:id/entry. In the example above, the
    // message ends with id/user_phone_login_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
