/*
 * Maps the single video-plugin layout id to its binding, in the same way as the UI module's
 * mapper. A global layout id becomes a local code through layoutCodes, and getDataBinder checks
 * the view tag before creating a VideoTextureBinding. getLayoutId resolves a tag string back to
 * the id, and convertBrIdToString names the fifteen BR ids. collectDependencies also lists the
 * play.ui mapper, so that module's layouts resolve through this one's dependency chain.
 */
package com.netease.play.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LayoutRes3;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Code 1 is the only local code. SparseIntArray.get returns 0 for any other id, which skips the
   * switch and leads to null.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    layoutCodes.put(LayoutRes3.layout_simple_video_plugin, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.common.DataBinderMapperImpl());
    result.add(new com.netease.cloudmusic.commonui.DataBinderMapperImpl());
    // Listing the UI module's mapper makes its dialog and permission layouts reachable from this
    // module.
    result.add(new com.netease.play.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // check if we can even handle it
    int localizedLayoutId = layoutCodes.get(layoutId);

    // now check if we have tag for it
    if(localizedLayoutId > 0) {
      // A view without a tag cannot be matched to a layout variant, so it throws.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }

      switch(localizedLayoutId) {
        case  1: {
          // Only the exact "_0" variant tag is accepted, and any other tag throws with the
          // received value in the message.
          if ("layout/layout_simple_video_plugin_0".equals(tag)) {
            return new unnamed.VideoTextureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_simple_video_plugin is invalid. Received: " + tag);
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
    Integer tmpVal = LayoutIds.tagToLayoutId.get(tag);
    // A tag missing from LayoutIds maps to 0, the same result as a null tag.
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
      // Only the first view is checked, and the method returns null in every case.
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Ids 0 to 14 have names, and any other id returns null.
    return BrIdNames.brNames.get(id);
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put("layout/layout_simple_video_plugin_0", LayoutRes3.layout_simple_video_plugin);
    }
  }

  private static class BrIdNames {
    static final SparseArray<String> brNames = new SparseArray<String>(15);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "click");
      brNames.put(2, "clickListener");
      brNames.put(3, "coverImage");
      brNames.put(4, "data");
      brNames.put(5, "item");
      brNames.put(6, "last");
      brNames.put(7, "listener");
      brNames.put(8, "loading");
      brNames.put(9, "playStatus");
      brNames.put(10, "selected");
      brNames.put(11, "showPlayIcon");
      brNames.put(12, "uiMeta");
      brNames.put(13, "viewmodel");
      brNames.put(14, "visility");
    }
  }
}
