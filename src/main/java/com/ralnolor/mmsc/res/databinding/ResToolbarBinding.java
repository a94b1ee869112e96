/*
 * Maps the views of the res_toolbar layout onto typed fields, so callers reach them without
 * looking each one up themselves. The inflate overloads build the view tree, add it to a parent
 * when asked, and pass its root to bind. bind finds each of the seven child views by id and builds
 * a binding only when all of them are found; otherwise it throws. The private constructor sets
 * each final field once, so every instance comes from bind.
 */
package com.ralnolor.mmsc.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.res.R;

/**
 * Binding for res_toolbar, the toolbar that screens include; ResToolbarExt sets it up. Every field
 * is non-null once bind returns.
 */
public final class ResToolbarBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final LinearLayout centerV;

  @NonNull
  public final LinearLayout leftV;

  @NonNull
  public final Toolbar resToolbar;

  @NonNull
  public final View resToolbarLine;

  @NonNull
  public final LinearLayout rightV;

  @NonNull
  public final TextView toolbarRightTv;

  private ResToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView centerTitle,
      @NonNull LinearLayout centerV, @NonNull LinearLayout leftV, @NonNull Toolbar resToolbar,
      @NonNull View resToolbarLine, @NonNull LinearLayout rightV,
      @NonNull TextView toolbarRightTv) {
    this.rootView = rootView;
    this.centerTitle = centerTitle;
    this.centerV = centerV;
    this.leftV = leftV;
    this.resToolbar = resToolbar;
    this.resToolbarLine = resToolbarLine;
    this.rightV = rightV;
    this.toolbarRightTv = toolbarRightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and its XML layout params are not measured
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand, so root is always the layout's
    // own root and not the parent that an attaching inflate would return. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.res_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is the layout's root, which is the view an include of res_toolbar carries its id on.
   */
  @NonNull
  public static ResToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before the check, so after a break, id holds the first missing view
    // in this order; later ids are not checked.
    missingId: {
      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.center_v;
      LinearLayout centerV = ViewBindings.findChildViewById(rootView, id);
      if (centerV == null) {
        break missingId;
      }

      id = R.id.left_v;
      LinearLayout leftV = ViewBindings.findChildViewById(rootView, id);
      if (leftV == null) {
        break missingId;
      }

      id = R.id.res_toolbar;
      Toolbar resToolbar = ViewBindings.findChildViewById(rootView, id);
      if (resToolbar == null) {
        break missingId;
      }

      id = R.id.res_toolbar_line;
      View resToolbarLine = ViewBindings.findChildViewById(rootView, id);
      if (resToolbarLine == null) {
        break missingId;
      }

      id = R.id.right_v;
      LinearLayout rightV = ViewBindings.findChildViewById(rootView, id);
      if (rightV == null) {
        break missingId;
      }

      id = R.id.toolbar_right_tv;
      TextView toolbarRightTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightTv == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ResToolbarBinding((LinearLayout) rootView, centerTitle, centerV, leftV,
          resToolbar, resToolbarLine, rightV, toolbarRightTv);
    }
    // Turns the int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
