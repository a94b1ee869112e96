/*
 * Binds R.layout.main_share_dialog, a FrameLayout root with an RCTextView cancel button and two
 * LinearLayout entries, bt_wx and bt_wx_m. inflate builds it detached, attaches it on request, and
 * calls bind, which resolves the three children by id and throws with the name of the first one it
 * cannot find.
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
import com.ralnolor.mmsc.res.widget.roundcorners.RCTextView;

public final class MainShareDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCTextView btCancel;

  @NonNull
  public final LinearLayout btWx;

  @NonNull
  public final LinearLayout btWxM;

  private MainShareDialogBinding(@NonNull FrameLayout rootView, @NonNull RCTextView btCancel,
      @NonNull LinearLayout btWx, @NonNull LinearLayout btWxM) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btWx = btWx;
    this.btWxM = btWxM;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_share_dialog, parent, false);
    if (attachToParent) {
      // Added after inflation so the returned binding still wraps the dialog layout rather than
      // parent; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the child that was missing; a
    // dialog layout without bt_wx_m, for example, reports bt_wx_m.
    missingId: {
      id = R.id.bt_cancel;
      RCTextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_wx;
      LinearLayout btWx = ViewBindings.findChildViewById(rootView, id);
      if (btWx == null) {
        break missingId;
      }

      id = R.id.bt_wx_m;
      LinearLayout btWxM = ViewBindings.findChildViewById(rootView, id);
      if (btWxM == null) {
        break missingId;
      }

      // Both entries are held as LinearLayout, so their layout elements must be of that type or
      // the lookups above fail with ClassCastException.
      return new MainShareDialogBinding((FrameLayout) rootView, btCancel, btWx, btWxM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
