/*
 * Binds R.layout.main_setting_item, a ConstraintLayout row with a left icon, a title, a right
 * description, a right icon and a Switch. inflate produces the row detached, attaches it only when
 * asked, and defers to bind, which must find all five children by id before it builds the binding.
 */
package com.ralnolor.mmsc.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.main.R;

public final class MainSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLeftIconIv;

  @NonNull
  public final TextView itemRightDescTv;

  @NonNull
  public final ImageView itemRightIconIv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final Switch switch1;

  private MainSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLeftIconIv, @NonNull TextView itemRightDescTv,
      @NonNull ImageView itemRightIconIv, @NonNull TextView itemTitleTv,
      @NonNull Switch switch1) {
    this.rootView = rootView;
    this.itemLeftIconIv = itemLeftIconIv;
    this.itemRightDescTv = itemRightDescTv;
    this.itemRightIconIv = itemRightIconIv;
    this.itemTitleTv = itemTitleTv;
    this.switch1 = switch1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container even though
    // attaching is deferred.
    View root = inflater.inflate(R.layout.main_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent child: if the left icon, description and right icon are
    // found but item_title_tv is not, id is left as item_title_tv, the switch is never searched,
    // and the exception names the title view.
    missingId: {
      id = R.id.item_left_icon_iv;
      ImageView itemLeftIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemLeftIconIv == null) {
        break missingId;
      }

      id = R.id.item_right_desc_tv;
      TextView itemRightDescTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRightDescTv == null) {
        break missingId;
      }

      id = R.id.item_right_icon_iv;
      ImageView itemRightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (itemRightIconIv == null) {
        break missingId;
      }

      id = R.id.item_title_tv;
      TextView itemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.switch1;
      // The found view is assigned as a Switch, so a view with id switch1 of another type fails
      // with ClassCastException.
      Switch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      // Every argument is non-null here, matching the @NonNull fields.
      return new MainSettingItemBinding((ConstraintLayout) rootView, itemLeftIconIv,
          itemRightDescTv, itemRightIconIv, itemTitleTv, switch1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
