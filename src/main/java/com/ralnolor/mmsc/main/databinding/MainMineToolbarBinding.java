/*
 * Wraps an inflated main_mine_toolbar layout, exposing its LinearLayout root and a TextView with
 * id bt_setting. Both inflate overloads inflate unattached, optionally add the root to the parent,
 * and then call bind. bind throws if that child is missing, so an instance always holds both
 * views.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.main.R;

public final class MainMineToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btSetting;

  private MainMineToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView btSetting) {
    this.rootView = rootView;
    this.btSetting = btSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the view is added at most once, by the next lines. A null
    // parent combined with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.main_mine_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineToolbarBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, the break leaves id set to R.id.bt_setting, and the exception below
    // reports that name.
    missingId: {
      id = R.id.bt_setting;
      TextView btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new MainMineToolbarBinding((LinearLayout) rootView, btSetting);
    }
    // getResourceName returns the full package:id/bt_setting form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
