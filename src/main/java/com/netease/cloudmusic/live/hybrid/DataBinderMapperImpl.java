/*
 * Resolves data binding for three hybrid layouts. layoutIndexById turns each layout id into 1, 2
 * or 3. getDataBinder then checks the root view's tag against that layout's "_0" tag before
 * creating RoundedLoadingBinding, LinearLayoutBinding or HybridBackgroundBinding. LayoutIdLookup
 * maps those same tags back to layout ids for getLayoutId, and InnerBrLookup names binding
 * variable ids 0 to 11 for convertBrIdToString. collectDependencies returns seven other modules'
 * mappers for the framework to use alongside this one.
 */
package com.netease.cloudmusic.live.hybrid;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HybridBackgroundBinding;
import unnamed.HybridLayouts;
import unnamed.LinearLayoutBinding;
import unnamed.RoundedLoadingBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Unknown layout ids read as 0 from this SparseIntArray, which is why both getDataBinder
   * variants act only on values above 0. The indexes 1 to 3 must stay in step with the switch
   * cases.
   */
  private static final SparseIntArray layoutIndexById = new SparseIntArray(3);

  static {
    layoutIndexById.put(HybridLayouts.hybrid_empty_half_bottom, 1);
    layoutIndexById.put(HybridLayouts.hybrid_failed_layout, 2);
    layoutIndexById.put(HybridLayouts.hybrid_transparent_half_bottom, 3);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.common.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.commonui.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.core.vhbinding.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.live.ihybrid.DataBinderMapperImpl());
    result.add(new com.netease.live.im.DataBinderMapperImpl());
    result.add(new com.netease.play.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a view inflated from hybrid_failed_layout gives index 2, so it must carry the
    // tag "layout/hybrid_failed_layout_0" and yields a LinearLayoutBinding.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag throws rather than returning null, since the tag
      // picks the binding class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/hybrid_empty_half_bottom_0".equals(tag)) {
            return new RoundedLoadingBinding(component, view);
          }
          // A wrong tag on a known layout is an error, not a fallthrough to null.
          throw new IllegalArgumentException("The tag for hybrid_empty_half_bottom is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/hybrid_failed_layout_0".equals(tag)) {
            return new LinearLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hybrid_failed_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/hybrid_transparent_half_bottom_0".equals(tag)) {
            return new HybridBackgroundBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for hybrid_transparent_half_bottom is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout id is not one of the three handled here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    // A tag missing from LayoutIdLookup yields 0, the same as a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Each path through this variant ends in null; for a known layout the first view must still
    // have a tag or it throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 11.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bottom");
      sKeys.put(2, "click");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "closeSkeleton");
      sKeys.put(5, "data");
      sKeys.put(6, "item");
      sKeys.put(7, "last");
      sKeys.put(8, "selected");
      sKeys.put(9, "uiMeta");
      sKeys.put(10, "viewmodel");
      sKeys.put(11, "visility");
    }
  }

  private static class LayoutIdLookup {
    /**
     * Keys must match the tags checked in getDataBinder exactly, including the "_0" suffix.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/hybrid_empty_half_bottom_0", HybridLayouts.hybrid_empty_half_bottom);
      sKeys.put("layout/hybrid_failed_layout_0", HybridLayouts.hybrid_failed_layout);
      sKeys.put("layout/hybrid_transparent_half_bottom_0", HybridLayouts.hybrid_transparent_half_bottom);
    }
  }
}
