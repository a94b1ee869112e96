/*
 * Binds R.layout.main_save_image_dialog, a FrameLayout root with cancel and save RCTextView
 * children. inflate builds the layout detached, attaches it only on request, and passes it to
 * bind, which resolves both children by id and throws if either is absent.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.main.R;
import com.ralnolor.mmsc.res.widget.roundcorners.RCTextView;

public final class MainSaveImageDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCTextView btCancel;

  @NonNull
  public final RCTextView btSave;

  private MainSaveImageDialogBinding(@NonNull FrameLayout rootView, @NonNull RCTextView btCancel,
      @NonNull RCTextView btSave) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSaveImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSaveImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_save_image_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSaveImageDialogBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order, and the first missing one stops the search; for
    // example, if bt_cancel is present but bt_save is not, id ends as bt_save and the exception
    // reports that name.
    missingId: {
      id = R.id.bt_cancel;
      RCTextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_save;
      RCTextView btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new MainSaveImageDialogBinding((FrameLayout) rootView, btCancel, btSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
