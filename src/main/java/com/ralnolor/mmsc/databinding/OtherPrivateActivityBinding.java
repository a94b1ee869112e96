/*
 * Binds the other_private_activity layout: a LinearLayout root, a toolbar subtree wrapped in its
 * own ResToolbarBinding, and a WebView. inflate builds the tree and calls bind; bind finds
 * res_toolbar_view, binds it through ResToolbarBinding.bind, then finds x5_web_view, throwing with
 * the missing id's resource name if either lookup returns null.
 */
package com.ralnolor.mmsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnolor.mmsc.R;
import com.ralnolor.mmsc.res.databinding.ResToolbarBinding;

/**
 * @noinspection ALL
 */
public final class OtherPrivateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding object built over the toolbar subtree rather than the toolbar view itself.
   */
  @NonNull
  public final ResToolbarBinding resToolbarView;

  @NonNull
  public final WebView x5WebView;

  private OtherPrivateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ResToolbarBinding resToolbarView, @NonNull WebView x5WebView) {
    this.rootView = rootView;
    this.resToolbarView = resToolbarView;
    this.x5WebView = x5WebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherPrivateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root to parent afterwards, so parent must be non-null in that
   * case.
   */
  @NonNull
  public static OtherPrivateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_private_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherPrivateActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.res_toolbar_view;
      View resToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (resToolbarView == null) {
        break missingId;
      }
      // The nested bind runs before the WebView lookup, so any failure inside it surfaces ahead of
      // a missing x5_web_view.
      ResToolbarBinding binding_resToolbarView = ResToolbarBinding.bind(resToolbarView);

      id = R.id.x5_web_view;
      WebView x5WebView = ViewBindings.findChildViewById(rootView, id);
      if (x5WebView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a root of another type throws
      // ClassCastException only once both children were found.
      return new OtherPrivateActivityBinding((LinearLayout) rootView, binding_resToolbarView,
          x5WebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
