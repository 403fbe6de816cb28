/*
 * Maps layout resource ids and view tags to binding classes for four layouts, and lists two
 * further mappers as dependencies. A binding lookup first turns the layout id into a local index
 * 1–4 through LAYOUT_IDS. It then checks the root view's tag against the expected string before it
 * builds the binding. getLayoutId works the other way, from tag to layout id, and
 * convertBrIdToString turns binding variable ids into names. Each table is static and filled once
 * in a static initializer.
 */
package com.netease.cloudmusic.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EmptyViewBinding;
import unnamed.FrameLayoutBinding;
import unnamed.LayoutIds4;
import unnamed.LoadingProgressBinding;
import unnamed.ModelViewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps each layout id to a local index. SparseIntArray.get returns 0 for an unknown id, so 0 is
   * never used as an index and means "not ours".
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

  static {
    LAYOUT_IDS.put(LayoutIds4.dummy_layout, 1);
    LAYOUT_IDS.put(LayoutIds4.emptylayout, 2);
    LAYOUT_IDS.put(LayoutIds4.layout_list_empty, 3);
    LAYOUT_IDS.put(LayoutIds4.layout_list_loading, 4);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two dependency mappers added below, and a new list is built on
    // each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.vhbinding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // An unknown layout id gives 0 and falls through to return null instead of throwing.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag is treated as an error, not as a null result.
        throw new RuntimeException("view must have a tag");
      } else {
        switch(localizedLayoutId) {
          case  1: {
            if("layout/dummy_layout_0".equals(tag)) {
              return new FrameLayoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dummy_layout is invalid. Received: " + tag);
          }
          case  2: {
            if("layout/emptylayout_0".equals(tag)) {
              return new ModelViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for emptylayout is invalid. Received: " + tag);
          }
          case  3: {
            // The tag must match exactly, suffix included. For example, a layout_list_empty view
            // tagged "layout/layout_list_empty_0" yields an EmptyViewBinding, and any other tag
            // throws IllegalArgumentException.
            if("layout/layout_list_empty_0".equals(tag)) {
              return new EmptyViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_list_empty is invalid. Received: " + tag);
          }
          case  4: {
            if("layout/layout_list_loading_0".equals(tag)) {
              return new LoadingProgressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for layout_list_loading is invalid. Received: " + tag);
          }
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse lookup: "layout/emptylayout_0" returns LayoutIds4.emptylayout, and unknown tags
    // return 0, as null does above.
    Integer tmpVal = LayoutTagIds.LAYOUT_TAG_IDS.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no tag to check, so it returns null early.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Whenever no exception is thrown, this method returns
      // null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0–4 return null from SparseArray.get.
    String tmpVal = BrNames.BR_ID_NAMES.get(localId);
    return tmpVal;
  }

  private static class LayoutTagIds {
    static final HashMap<String, Integer> LAYOUT_TAG_IDS = new HashMap<String, Integer>(4);

    static {
      LAYOUT_TAG_IDS.put("layout/dummy_layout_0", LayoutIds4.dummy_layout);
      LAYOUT_TAG_IDS.put("layout/emptylayout_0", LayoutIds4.emptylayout);
      LAYOUT_TAG_IDS.put("layout/layout_list_empty_0", LayoutIds4.layout_list_empty);
      LAYOUT_TAG_IDS.put("layout/layout_list_loading_0", LayoutIds4.layout_list_loading);
    }
  }

  private static class BrNames {
    /**
     * The capacity of 5 covers ids 0 through 4, where 0 is the "_all" entry.
     */
    static final SparseArray<String> BR_ID_NAMES = new SparseArray<String>(5);

    static {
      BR_ID_NAMES.put(0, "_all");
      BR_ID_NAMES.put(1, "click");
      BR_ID_NAMES.put(2, "data");
      BR_ID_NAMES.put(3, "item");
      BR_ID_NAMES.put(4, "viewmodel");
    }
  }
}
