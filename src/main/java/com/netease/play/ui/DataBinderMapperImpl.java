/*
 * Maps this module's data-binding layout ids to binding objects. layoutCodes turns a global layout
 * id into a small local code, and getDataBinder switches on that code and checks the root view's
 * tag string before building the binding. getLayoutId goes the other way, from tag string to
 * layout id, through LayoutIds, and convertBrIdToString looks names up in BrIdNames.
 * collectDependencies lists the other mappers, so layouts this class returns null or 0 for can
 * still be resolved by one of them.
 */
package com.netease.play.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.PlayUiLayout;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is not one of this module's.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(2);

  static {
    layoutCodes.put(PlayUiLayout.dialog_common_bae, 1);
    layoutCodes.put(PlayUiLayout.permission_float_layout, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.common.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.commonui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // check if we can even handle it
    int localizedLayoutId = layoutCodes.get(layoutId);

    // now check if we have tag for it
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be matched to a layout variant, so it throws instead of
      // returning null.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }

      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the exact variant string. For example, dialog_common_bae with tag
          // "layout/dialog_common_bae_0" yields a BottomContainerBinding, and any other tag throws
          // with the received value in the message.
          if ("layout/dialog_common_bae_0".equals(tag)) {
            return new unnamed.BottomContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_bae is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/permission_float_layout_0".equals(tag)) {
            return new unnamed.PermissionFloatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_float_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not know the layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.tagToLayoutId.get(tag);
    // An unknown tag gives 0, the same result as a null tag.
    int tmpCode = tmpVal == null ? 0 : tmpVal;
    return tmpCode;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    // check if we can even handle it
    int localizedLayoutId = layoutCodes.get(layoutId);

    // now check if we have tag for it; only the first view is checked
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and null is returned for every layout id, whether or
      // not the tag is present.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id outside the table, such as 10.
    return BrIdNames.brNames.get(id);
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

    static {
      tagToLayoutId.put("layout/dialog_common_bae_0", PlayUiLayout.dialog_common_bae);
      tagToLayoutId.put("layout/permission_float_layout_0", PlayUiLayout.permission_float_layout);
    }
  }

  private static class BrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(10);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "click");
      brNames.put(2, "clickListener");
      brNames.put(3, "data");
      brNames.put(4, "item");
      brNames.put(5, "last");
      brNames.put(6, "selected");
      brNames.put(7, "uiMeta");
      brNames.put(8, "viewmodel");
      brNames.put(9, "visility");
    }
  }
}
