/*
 * Binds the views of the app_dialog_activity layout to typed final fields, so callers reach them
 * without their own lookups. inflate builds the tree and hands the new root to bind, or a caller
 * passes bind a root it already holds. bind looks up each required child by id, throws with the
 * missing id's resource name if any lookup returns null, and otherwise builds one holder whose
 * fields are set once in the private constructor.
 */
package com.ralnolor.mmsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
public final class AppDialogActivityBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; ll below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCTextView dialogCancel;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextView dialogDesc1;

  @NonNull
  public final TextView dialogDesc2;

  @NonNull
  public final TextView dialogDesc4;

  @NonNull
  public final TextView dialogDesc5;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final RCTextView dialogUse;

  /**
   * Same object as the root, filled in by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout ll;

  private AppDialogActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RCTextView dialogCancel, @NonNull LinearLayout dialogContent,
      @NonNull TextView dialogDesc1, @NonNull TextView dialogDesc2, @NonNull TextView dialogDesc4,
      @NonNull TextView dialogDesc5, @NonNull TextView dialogTitle, @NonNull RCTextView dialogUse,
      @NonNull ConstraintLayout ll) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogContent = dialogContent;
    this.dialogDesc1 = dialogDesc1;
    this.dialogDesc2 = dialogDesc2;
    this.dialogDesc4 = dialogDesc4;
    this.dialogDesc5 = dialogDesc5;
    this.dialogTitle = dialogTitle;
    this.dialogUse = dialogUse;
    this.ll = ll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false, so the root gets layout params from parent
   * without being added; it is then added by hand only when asked, which means attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static AppDialogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_dialog_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of missingId it names exactly
    // the view not found; lookups run in field order, so with dialog_cancel and dialog_title both
    // absent, dialog_cancel is reported.
    int id;
    missingId: {
      id = R.id.dialog_cancel;
      RCTextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      LinearLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_desc1;
      TextView dialogDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc1 == null) {
        break missingId;
      }

      id = R.id.dialog_desc2;
      TextView dialogDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc2 == null) {
        break missingId;
      }

      id = R.id.dialog_desc4;
      TextView dialogDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc4 == null) {
        break missingId;
      }

      id = R.id.dialog_desc5;
      TextView dialogDesc5 = ViewBindings.findChildViewById(rootView, id);
      if (dialogDesc5 == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_use;
      RCTextView dialogUse = ViewBindings.findChildViewById(rootView, id);
      if (dialogUse == null) {
        break missingId;
      }

      // The root doubles as ll; a root that is not a ConstraintLayout fails here with a
      // ClassCastException, not with the missing-id error.
      ConstraintLayout ll = (ConstraintLayout) rootView;

      return new AppDialogActivityBinding((ConstraintLayout) rootView, dialogCancel, dialogContent,
          dialogDesc1, dialogDesc2, dialogDesc4, dialogDesc5, dialogTitle, dialogUse, ll);
    }
    // Reached only through a break, when a lookup returned null; the full resource name makes the
    // message point at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
