/*
 * Resolves data-binding objects for this module's ten layouts. A layout resource id is first
 * mapped to a local case number from 1 to 10. The root view's tag is then compared with the one
 * tag expected for that layout before the matching binding class is built. getLayoutId runs the
 * reverse lookup from tag to resource id, and ids unknown here are left to the mappers listed by
 * collectDependencies. Two nested holders keep the tag and name tables and fill them once, on
 * first use.
 */
package com.netease.cloudmusic.commonui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CommonBottomSheetBinding;
import unnamed.CommonFragmentDialogBottomsheetWithfixedBinding;
import unnamed.ImageBrowserBinding;
import unnamed.LayoutIds3;
import unnamed.LayoutSwipeRecyclerBinding;
import unnamed.PressBackgroundBinding;
import unnamed.PressBackgroundBinding2;
import unnamed.RecyclerFrameBinding;
import unnamed.SlideContainerBinding;
import unnamed.SwitchBindingImpl;
import unnamed.ViewPagerToolbarBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, so case numbers start at 1 and callers treat 0
   * as "not this module's layout".
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(LayoutIds3.activity_image_browser, 1);
    layoutIds.put(LayoutIds3.common_fragment_dialog_bottomsheet_withfixed, 2);
    layoutIds.put(LayoutIds3.common_layout_bottom_sheet_dialog, 3);
    layoutIds.put(LayoutIds3.item_common_list, 4);
    layoutIds.put(LayoutIds3.item_common_list2, 5);
    layoutIds.put(LayoutIds3.item_common_selected_list, 6);
    layoutIds.put(LayoutIds3.item_image, 7);
    layoutIds.put(LayoutIds3.layout_common_dialog_fragment, 8);
    layoutIds.put(LayoutIds3.layout_simple_list_window, 9);
    layoutIds.put(LayoutIds3.layout_swipe_recycler, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers of other modules handle layout and variable ids this class does not know; the
    // capacity of 3 matches the three entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.common.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.vhbinding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds3.item_image gives 7, which selects the case expecting tag
    // "layout/item_image_0"; an id from another module gives 0, and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout id is recognised, a root view without a tag is a hard error rather than a
      // null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag; any other tag on a recognised layout throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_image_browser_0".equals(tag)) {
            return new ViewPagerToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_browser is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/common_fragment_dialog_bottomsheet_withfixed_0".equals(tag)) {
            return new CommonFragmentDialogBottomsheetWithfixedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_dialog_bottomsheet_withfixed is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/common_layout_bottom_sheet_dialog_0".equals(tag)) {
            return new CommonBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_layout_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/item_common_list_0".equals(tag)) {
            return new PressBackgroundBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_list is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/item_common_list2_0".equals(tag)) {
            return new PressBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_list2 is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/item_common_selected_list_0".equals(tag)) {
            return new SwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_selected_list is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/item_image_0".equals(tag)) {
            return new ImageBrowserBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/layout_common_dialog_fragment_0".equals(tag)) {
            return new SlideContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_dialog_fragment is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/layout_simple_list_window_0".equals(tag)) {
            return new RecyclerFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_simple_list_window is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/layout_swipe_recycler_0".equals(tag)) {
            return new LayoutSwipeRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_swipe_recycler is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returning 0 before the map is read means LayoutIdLookup is loaded only when a real tag is
    // looked up; an unknown tag also yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.tagToId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for include layouts
    if(views == null || views.length == 0) return null;
    // For a known layout the first view must still carry a tag, but no binding is built: every
    // path through this method returns null.
    if(layoutIds.get(layoutId) > 0) {
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
        final Object tag = views[0].getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids missing from the table, such as 10 or -1, give null; 3 gives "data".
    String tmpVal = BrIdLookup.idToName.get(localId);
    return tmpVal;
  }

  /**
   * Java initialises this holder, and runs its static block, only on first access to tagToId, so
   * the map is not built when the mapper itself loads.
   */
  private static class LayoutIdLookup {
    /**
     * Keys must equal the tags tested in getDataBinder, and values the ids in layoutIds; change
     * all three together.
     */
    static final HashMap<String, Integer> tagToId = new HashMap<String, Integer>(10);

    static {
      tagToId.put("layout/activity_image_browser_0", LayoutIds3.activity_image_browser);
      tagToId.put("layout/common_fragment_dialog_bottomsheet_withfixed_0", LayoutIds3.common_fragment_dialog_bottomsheet_withfixed);
      tagToId.put("layout/common_layout_bottom_sheet_dialog_0", LayoutIds3.common_layout_bottom_sheet_dialog);
      tagToId.put("layout/item_common_list_0", LayoutIds3.item_common_list);
      tagToId.put("layout/item_common_list2_0", LayoutIds3.item_common_list2);
      tagToId.put("layout/item_common_selected_list_0", LayoutIds3.item_common_selected_list);
      tagToId.put("layout/item_image_0", LayoutIds3.item_image);
      tagToId.put("layout/layout_common_dialog_fragment_0", LayoutIds3.layout_common_dialog_fragment);
      tagToId.put("layout/layout_simple_list_window_0", LayoutIds3.layout_simple_list_window);
      tagToId.put("layout/layout_swipe_recycler_0", LayoutIds3.layout_swipe_recycler);
    }
  }

  /**
   * Names for the bindable ids 0 to 9, read only by convertBrIdToString and loaded lazily in the
   * same way as LayoutIdLookup.
   */
  private static class BrIdLookup {
    static final SparseArray<String> idToName = new SparseArray<String>(10);

    static {
      idToName.put(0, "_all");
      idToName.put(1, "click");
      idToName.put(2, "clickListener");
      idToName.put(3, "data");
      idToName.put(4, "item");
      idToName.put(5, "last");
      idToName.put(6, "selected");
      idToName.put(7, "uiMeta");
      idToName.put(8, "viewmodel");
      idToName.put(9, "visility");
    }
  }
}
