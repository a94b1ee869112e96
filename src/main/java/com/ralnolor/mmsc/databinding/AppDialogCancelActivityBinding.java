/*
 * Binds the views of the app_dialog_cancel_activity layout, whose root is an RCLinearLayout, to
 * typed final fields. inflate creates the tree and passes it to bind, which looks up three child
 * ids, reuses the root itself as dialogContent, and throws with the missing view's resource name
 * if any lookup returns null.
 */
package com.ralnolor.mmsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.R;
import com.ralnolor.mmsc.res.widget.roundcorners.RCLinearLayout;
import com.ralnolor.mmsc.res.widget.roundcorners.RCTextView;

/**
 * @noinspection ALL
 */
public final class AppDialogCancelActivityBinding implements ViewBinding {
  @NonNull
  private final RCLinearLayout rootView;

  @NonNull
  public final TextView cancelDescTv;

  @NonNull
  public final RCTextView dialogCancel;

  /**
   * Same object as the root returned by getRoot, filled in by a cast in bind.
   */
  @NonNull
  public final RCLinearLayout dialogContent;

  @NonNull
  public final RCTextView dialogUse;

  private AppDialogCancelActivityBinding(@NonNull RCLinearLayout rootView,
      @NonNull TextView cancelDescTv, @NonNull RCTextView dialogCancel,
      @NonNull RCLinearLayout dialogContent, @NonNull RCTextView dialogUse) {
    this.rootView = rootView;
    this.cancelDescTv = cancelDescTv;
    this.dialogCancel = dialogCancel;
    this.dialogContent = dialogContent;
    this.dialogUse = dialogUse;
  }

  @Override
  @NonNull
  public RCLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogCancelActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false the root only takes layout params from parent; it is added separately
   * when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static AppDialogCancelActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_dialog_cancel_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogCancelActivityBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id for the error message; the cast between dialog_cancel and
    // dialog_use changes no id because it cannot yield null, though a root of another type throws
    // a ClassCastException there.
    int id;
    missingId: {
      id = R.id.cancel_desc_tv;
      TextView cancelDescTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelDescTv == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      RCTextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      RCLinearLayout dialogContent = (RCLinearLayout) rootView;

      id = R.id.dialog_use;
      RCTextView dialogUse = ViewBindings.findChildViewById(rootView, id);
      if (dialogUse == null) {
        break missingId;
      }

      return new AppDialogCancelActivityBinding((RCLinearLayout) rootView, cancelDescTv,
          dialogCancel, dialogContent, dialogUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
