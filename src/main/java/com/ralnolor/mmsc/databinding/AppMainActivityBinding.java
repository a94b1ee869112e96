/*
 * Binds the app_main_activity layout's line, mainViewPager and navView children, plus its
 * LinearLayout root, to final fields. inflate builds the tree from the layout resource and hands
 * it to bind; bind casts the root, looks up each child by id in turn, and either returns the
 * filled holder or throws naming the first id it could not find.
 */
package com.ralnolor.mmsc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralnolor.mmsc.R;
import com.ralnolor.mmsc.res.widget.tablayout.CommonTabLayout;

/**
 * @noinspection ALL
 */
public final class AppMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed as a public field while rootView is reached only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View line;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final CommonTabLayout navView;

  private AppMainActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View line, @NonNull ViewPager2 mainViewPager, @NonNull CommonTabLayout navView) {
    this.rootView = rootView;
    this.container = container;
    this.line = line;
    this.mainViewPager = mainViewPager;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false gives the root its layout params; attachToParent true
   * then adds it and needs a non-null parent.
   */
  @NonNull
  public static AppMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is still unassigned at this cast; that compiles only because every break below follows
      // an assignment to id.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      ViewPager2 mainViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.nav_view;
      CommonTabLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new AppMainActivityBinding((LinearLayout) rootView, container, line, mainViewPager,
          navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
