/*
 * Maps this module's layout resource ids to their generated data-binding classes. A layout id is
 * first turned into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must
 * then equal the expected "layout/<name>_0" string before a binding is built. getLayoutId maps a
 * tag back to a layout id, convertBrIdToString turns BR ids into names, and collectDependencies
 * lists the mappers of the other modules this one works with.
 */
package com.ralnolor.mmsc.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnolor.mmsc.main.databinding.MainHomeFragmentBindingImpl;
import com.ralnolor.mmsc.main.databinding.MainMineFragmentBindingImpl;
import com.ralnolor.mmsc.main.databinding.MainMineNotLoginBindingImpl;
import com.ralnolor.mmsc.main.databinding.MainSettingFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MAINHOMEFRAGMENT = 1;

  private static final int LAYOUT_MAINMINEFRAGMENT = 2;

  private static final int LAYOUT_MAINMINENOTLOGIN = 3;

  private static final int LAYOUT_MAINSETTINGFRAGMENT = 4;

  /**
   * Keys are R.layout ids and values are the local codes 1 to 4. SparseIntArray.get returns 0 for
   * a missing key, so 0 is never used as a code and means "not a layout of this module".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_home_fragment, LAYOUT_MAINHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_mine_fragment, LAYOUT_MAINMINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_mine_not_login, LAYOUT_MAINMINENOTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_setting_fragment, LAYOUT_MAINSETTINGFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout gives code 0, skips the switch and ends in the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MAINHOMEFRAGMENT: {
          // The tag must match exactly. For example, a view tagged "layout/main_home_fragment_0"
          // gets a MainHomeFragmentBindingImpl, and any other non-null tag throws
          // IllegalArgumentException.
          if ("layout/main_home_fragment_0".equals(tag)) {
            return new MainHomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINMINEFRAGMENT: {
          if ("layout/main_mine_fragment_0".equals(tag)) {
            return new MainMineFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINMINENOTLOGIN: {
          if ("layout/main_mine_not_login_0".equals(tag)) {
            return new MainMineNotLoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_mine_not_login is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINSETTINGFRAGMENT: {
          if ("layout/main_setting_fragment_0".equals(tag)) {
            return new MainSettingFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_setting_fragment is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // With a null or empty array there is no root view to read a tag from.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only views[0]'s tag is checked, and the method returns null either way.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag finds no entry, and the null check turns that into 0 instead of unboxing
    // null, which would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0 or 1.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralnolor.mmsc.common.DataBinderMapperImpl());
    result.add(new com.ralnolor.mmsc.res.DataBinderMapperImpl());
    return result;
  }

  /**
   * These holder classes are initialized only on first use, so their tables are filled only when
   * getLayoutId or convertBrIdToString first needs them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each binding tag string to its R.layout id, the reverse of the tag check in
     * getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/main_home_fragment_0", com.ralnolor.mmsc.main.R.layout.main_home_fragment);
      sKeys.put("layout/main_mine_fragment_0", com.ralnolor.mmsc.main.R.layout.main_mine_fragment);
      sKeys.put("layout/main_mine_not_login_0", com.ralnolor.mmsc.main.R.layout.main_mine_not_login);
      sKeys.put("layout/main_setting_fragment_0", com.ralnolor.mmsc.main.R.layout.main_setting_fragment);
    }
  }
}
